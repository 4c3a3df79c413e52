/*
 * Asks the user to rate the app, with three choices. Rate now opens the lite app's store page.
 * Maybe later closes the screen and changes nothing, so AppRater can show it again on a later odd
 * launch. The other two buttons set "dontshowagain" in the same "apprater" preferences that
 * AppRater reads, which stops the prompt from appearing again.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.LinearLayout;

public class RateActivity extends Activity implements OnClickListener{

	/**
	 * Filled in onCreate from the "app_name" string resource, looked up by name in this package.
	 */
	private static String APP_TITLE;
	
	private static final String TAG = "AboutActivity";
	public static MediaPlayer mp;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        Resources appR = getResources();
        APP_TITLE = appR.getText(appR.getIdentifier("app_name", "string", getPackageName())).toString();
        
        SharedPreferences prefs = getSharedPreferences( "apprater", 0);
        if ( prefs.getBoolean("dontshowagain", false)) {
            // finish() does not return from onCreate, so the layout and listeners below are still
            // set up before the activity closes.
            finish();
        }
        final SharedPreferences.Editor editor = prefs.edit();
        
        setContentView(R.layout.rate);
        
        ImageButton rateNowButton = (ImageButton) findViewById(R.id.rate_now_button);
        ImageButton rateLaterButton = (ImageButton) findViewById(R.id.rate_maybe_later_button);
        ImageButton rateNotNowButton = (ImageButton) findViewById(R.id.rate_not_now_button);
        
        LinearLayout notNowLayout = (LinearLayout)findViewById(R.id.rate_not_now_layout);
        
        // Hides the not-now row, so only the other choices show.
        notNowLayout.setVisibility(View.GONE);
        
        setTitle("Rate "+APP_TITLE);
        
        rateNowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {                
            	try {
            		startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=com.zalriria.android.fun4kids.abcphonicslite")));
            	} catch (ActivityNotFoundException e) {
            		Log.e(TAG, "No app opens the store page");
            	}
            	
            	// Written after starting the store, or finding none, so the prompt never appears again
            	// once the user went to rate.
            	editor.putBoolean("dontshowagain", true);
            	editor.commit();
                finish();
            }
        });
        
        rateLaterButton.setOnClickListener(new View.OnClickListener() {
        	 @Override
             public void onClick(View v) {
                 // Writes no preference, so the prompt can come back.
                 finish();
             }        
        });
        
        rateNotNowButton.setOnClickListener(new View.OnClickListener() {
       	 @Override
            public void onClick(View v) {
       		 	if (editor != null) {
       		 		editor.putBoolean("dontshowagain", true);
            		editor.commit();
       		 	}
       		 	finish();                
            }
        });
        
    }
    
    /**
     * Interface callback that closes the screen for any view that uses this activity as its click
     * listener. The buttons above use their own listeners.
     */
    public void onClick(View src) {
        finish();
    }
    
    /**
     * Creates a player for the raw resource and starts it. Its completion listener releases that
     * player when playback ends. The static mp always points to the most recently created player.
     */
    public void playSound(final int resource) {   		
    	mp = MediaPlayer.create(this, resource);
    	if (mp != null) {
    		mp.start();
    		mp.setOnCompletionListener(new OnCompletionListener() {
    			public void onCompletion(MediaPlayer mp) {
    				mp.release();
    			}
    		});
    	} else {
    		Log.e(TAG, "Cannot create media player!");
    	}
    }    
}
