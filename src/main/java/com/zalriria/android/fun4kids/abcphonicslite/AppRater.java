/*
 * Records each launch in the "apprater" preferences and then opens one of two screens. It adds one
 * to the stored launch count and saves the first-launch time once, committing both before it
 * decides. Odd launches open RateActivity unless the user has set "dontshowagain"; every other
 * launch opens CrossPromotionActivity.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppRater {
 
	private final static int DAYS_UNTIL_PROMPT = 0;
    private final static int LAUNCHES_UNTIL_PROMPT = 0;
     
    public static void app_launched(Context mContext) {
    	
    	mContext.getResources();
	
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
         
        SharedPreferences.Editor editor = prefs.edit();
 
        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);
 
        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // Zero means no time was stored yet, so only the first launch writes it.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }
         
        editor.commit();
         
        // Wait at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            if (System.currentTimeMillis() >= date_firstLaunch + 
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
            	
            	// Launch 1 gives 1 % 2 == 1 and opens the rate screen; launch 2 gives 0 and opens
            	// cross-promotion. Once "dontshowagain" is true, every launch goes to
            	// cross-promotion.
            	if (launch_count  % 2 == 1 && !prefs.getBoolean("dontshowagain", false)) {
            		mContext.startActivity(new Intent(mContext, RateActivity.class));
            	}
            	else {
            		mContext.startActivity(new Intent(mContext, CrossPromotionActivity.class));
            	}
                
            }
        }
         
    }
	
}
