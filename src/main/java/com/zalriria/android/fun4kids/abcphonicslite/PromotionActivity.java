/*
 * Shows a promotion screen whose buttons open the store search for other apps or close the screen.
 * The other-apps link comes from the other_apps_uri string resource, not from a constant. The
 * buy-full-version button is looked up, but no listener is attached to it here.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;

public class PromotionActivity extends BaseActivity {
	
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_promo);        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        ImageButton button = (ImageButton) findViewById(R.id.buy_full_version_button);
        ImageButton ourOtherAppsButton = (ImageButton) findViewById(R.id.our_other_apps_button);
        ImageButton notNowButton = (ImageButton) findViewById(R.id.not_now_button);
        
        ourOtherAppsButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
        		playSound(R.raw.correct);
                // If the resource text is not a URI that any app can open, the startActivity
                // override below catches the failure.
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse(getText(R.string.other_apps_uri).toString())));
			}
		});
        
        notNowButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Dismisses only this screen and goes back to the caller.
				finish();
			}
		});
    }

    /**
     * Store links need an app that opens them; on a device without one a tap does nothing.
     */
    @Override
    public void startActivity(Intent intent) {
        try {
            super.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
