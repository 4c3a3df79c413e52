package com.telrelor.games.soundmatch;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.zalriria.android.fun4kids.abcphonicslite.RateActivity;

public class AppRater {
	private final static int DAYS_UNTIL_PROMPT = 0;
	private final static int LAUNCHES_UNTIL_PROMPT = 0;

	/**
	 * Called on each launch. It bumps the stored launch count, records the first-launch time once,
	 * and then opens either the rating screen or the promotion screen.
	 */
	public static void app_launched(Context mContext) {
		mContext.getResources();
		SharedPreferences prefs = mContext .getSharedPreferences("apprater", 0);
		SharedPreferences.Editor editor = prefs.edit();

		// Increment launch counter
		long launch_count = prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		// Get date of first launch
		Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch", date_firstLaunch);
		}

		// Commits before any activity starts so the new count is stored even if the launch is
		// interrupted.
		editor.commit();

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT)
			if (System.currentTimeMillis() >= date_firstLaunch + (DAYS_UNTIL_PROMPT * 24 * 60 * 60	* 1000)) 
			{
				// Odd launches show the rate page until "dontshowagain" is set. Even launches, and
				// every launch after opting out, show the promotion.
				if ((launch_count % 2) == 1 && (prefs.getBoolean("dontshowagain", false) == false)) {  // show rate page every other launch (1st, 3rd, 5th...)
					mContext.startActivity(new Intent(mContext, RateActivity.class));
				} 
				else {    // otherwise show promotion
					mContext.startActivity(new Intent(mContext, CrossPromotionActivity.class));
				}
			}
	}
}
