/*
 * Shows a promotion screen: a gallery of other apps, the selected app's text below it, and buttons
 * for the full version, the publisher's listing and closing the screen. Tapping a gallery item or
 * the text plays a sound and opens the store page for that index in App.promoLinks; the text uses
 * promoIndex, which the selection listener keeps in step with the gallery. The BaseActivity game
 * hooks are empty here, and only the base class's playSound is used.
 */
package com.telrelor.games.soundmatch;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelor.games.R;

public class CrossPromotionActivity  extends BaseActivity{
	 /**
	  * TEXTSIZE is static and not final, so once an extra-large screen changes it, the new value
	  * stays for the rest of the process.
	  */
	 private static int TEXTSIZE = 27;
    private static final String FONT = "font/Full-Dece-Sans-1.0.ttf";
    /**
     * Static and starting at 0, so the text opens promoLinks[0] until the first selection arrives,
     * and it keeps its last value across instances.
     */
    private static int promoIndex = 0;

    @Override
    protected void scaleObjects() {
    	
    }

	@Override
	protected void initGameVars() {
		
	}

	@Override
	protected void initGameData() {
    	
	}

	@Override
	protected void loadGame() {
		
	}

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crosspromotion);
        
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
        ImageButton buyFullVersionButton = (ImageButton) findViewById(R.id.buy_full_version_button);
        ImageButton ourOtherAppsButton = (ImageButton) findViewById(R.id.our_other_apps_button);
        ImageButton notNowButton = (ImageButton) findViewById(R.id.not_now_button);
        // Applies only on extra-large screens. With density 2 and scaledDensity 2, 50 dp is 100 px
        // and the size becomes 50; a user font scale of 1.3 makes scaledDensity 2.6, giving 38.
        if ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
        	// Converts 50 dp to pixels, then to the sp that setTextSize takes.
        	TEXTSIZE = (int)(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, this.getResources().getDisplayMetrics()) / this.getResources().getDisplayMetrics().scaledDensity);
        }
        final TextView promoText = initTextView((TextView) findViewById(R.id.txtPromo), TEXTSIZE, FONT);
		Gallery promoGallery= (Gallery) findViewById(R.id.galleryPromo);
	    promoGallery.setAdapter(new ImageAdapter(this));
	    
	    promoGallery.setOnItemClickListener(new OnItemClickListener(){
			public void onItemClick(AdapterView parent, View v, int position, long id) {
				// position indexes promoText and promoLinks directly, so both arrays must match
				// promoImages in length.
				Toast.makeText(CrossPromotionActivity.this,App.promoText[position], Toast.LENGTH_SHORT).show();
				playSound(R.raw.correct);
				 // The startActivity override below catches the case where no app can open the
				 // store link.
				 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(App.GOOGLE_PLAY_PREFIX+App.promoLinks[position])));
			}    	
		});
	    
	    promoGallery.setOnItemSelectedListener(new OnItemSelectedListener(){
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				promoIndex = position;
				promoText.setText(App.promoText[position]);
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}
	    });
	    promoText.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playSound(R.raw.correct);
				 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(App.GOOGLE_PLAY_PREFIX+App.promoLinks[promoIndex])));
				}
		});
	    // When TRIAL is false, the button keeps its layout visibility and gets no listener.
	    if (App.TRIAL) {
	    	buyFullVersionButton.setVisibility(View.VISIBLE);
	    	buyFullVersionButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					playSound(R.raw.correct);
					 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(App.GOOGLE_PLAY_PREFIX+App.FULL_VERSION_PACKAGENAME)));
					}
			});  	
	    }
	    ourOtherAppsButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				playSound(R.raw.correct);
				 startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(App.GOOGLE_PLAY_PUBLISHER_PREFIX+App.PUBLISHER)));
				}
		});
	    notNowButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				CrossPromotionActivity.this.finish();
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

    /**
     * setTextSize with a plain number is read as sp, and a new Typeface is built from the asset on
     * every call.
     */
    private TextView initTextView(TextView tv, int fontSize, String fontType){
    	tv.setTextSize(fontSize);
    	tv.setTypeface(Typeface.createFromAsset(getAssets(), fontType));
    	
    	return tv;
    }
}
