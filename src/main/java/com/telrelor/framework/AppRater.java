/*
 * Counts launches and stores the first-launch time in the "apprater" preferences, then chooses
 * what to open: the rating screen until dontshowagain is set, and after that the promotion screen
 * until ad_dontshowagain is set. With both thresholds at zero, the launch test always passes and
 * the time test passes unless the clock reads earlier than the stored first launch.
 */
package com.telrelor.framework;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.zalriria.android.fun4kids.abcphonicslite.RateActivity;

public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 0;
	private final static int LAUNCHES_UNTIL_PROMPT = 0;
	private static String APP_PNAME;
	private static String APP_TITLE;
	private static boolean kidsEducation = false;
	
	public static boolean isFirstTime(Context mContext)
	{
		final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		prefs.edit();
		// True until two launches are recorded: stored counts 0 and 1 give 1 and 2, both below 3,
		// while a stored 2 gives 3 and so false.
		return prefs.getLong("launch_count", 0) + 1 < 3;
	}
	
	public static void app_launched(Context mContext) {
		Resources appR = mContext.getResources();
		APP_TITLE = appR.getText(
				appR.getIdentifier("app_name",
								   "string",
								   mContext.getPackageName())).toString();
		APP_PNAME = AppRater.class.getPackage().getName()+"."+APP_TITLE;

		final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
		final SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}
		// Committed before any screen opens, so the count and the first-launch time are saved on
		// every launch.
		editor.commit();

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT  * 24 * 60 * 60 * 1000)) {
				if (!prefs.getBoolean("dontshowagain", false)) {
					showRate(mContext);
				} else {
					if(!prefs.getBoolean("ad_dontshowagain", false))
						mContext.startActivity(new Intent(mContext, AdActivity.class));
				}
			}
		}
	}

	private static void showRate(Context mContext)
	{
		if (kidsEducation) 
			mContext.startActivity(new Intent(mContext, EdRateActivity.class));
		else
			mContext.startActivity(new Intent(mContext, RateActivity.class));
	}

	
	public static void app_launched(Context mContext, boolean edEducation) {
		// The flag is static, so it also governs later calls of the one-argument overload.
		kidsEducation = edEducation;
		app_launched(mContext);
	}
}
