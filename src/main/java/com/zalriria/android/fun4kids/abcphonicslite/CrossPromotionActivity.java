/*
 * Shows a scrolling gallery of promoted apps with a caption, plus buttons that open store pages or
 * close the screen. The gallery's selection listener saves the selected position in the static
 * promoIndex and shows that app's caption. A tap on the caption then opens the link at promoIndex,
 * and a tap on a gallery image opens the link at that image's position. App.promoText and
 * App.promoLinks are read at the same positions as the adapter's App.promoImages, so each needs at
 * least as many entries.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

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

import com.telrelor.games.soundmatch.App;

public class CrossPromotionActivity extends BaseActivity {
	
	private static final String FONT = "fonts/Full-Dece-Sans-1.0.ttf";
	/**
	 * Static, so a change made for one instance also applies to every later instance in the same
	 * process.
	 */
	private static int TEXTSIZE = 27;
	/**
	 * Static position of the last selected gallery item. It starts at 0, so the caption opens the
	 * first link if nothing has been selected yet.
	 */
	private static int promoIndex = 0;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crosspromotion);        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        ImageButton buyFullVersionButton = (ImageButton) findViewById(R.id.buy_full_version_button);
        ImageButton ourOtherAppsButton = (ImageButton) findViewById(R.id.our_other_apps_button);
        ImageButton notNowButton = (ImageButton) findViewById(R.id.not_now_button);
        
        // On an extra-large screen the text size becomes 50 dp converted to pixels and then to
        // the sp that setTextSize takes, and the static value stays changed for later instances.
        if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
        	// For example, with density 2.0 and scaledDensity 2.6 (font scale 1.3), 50 dp is 100
        	// px, and 100 / 2.6 = 38.46 truncates to 38.
        	TEXTSIZE = (int) (TypedValue.applyDimension( TypedValue.COMPLEX_UNIT_DIP, 50,
        			getResources().getDisplayMetrics() ) / getResources().getDisplayMetrics().scaledDensity);
        }
        
        // text
        final TextView promoText = initTextView((TextView) findViewById(R.id.txtPromo), TEXTSIZE, FONT);
        
        // gallery
        Gallery promoGallery = (Gallery) findViewById(R.id.galleryPromo);
        promoGallery.setAdapter(new ImageAdapter(this));
        
        promoGallery.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView parent, View v, int position, long id) {
                // Shows the tapped app's caption briefly and then opens its store page. The link
                // is the shared prefix followed by the entry at the same position.
                Toast.makeText(CrossPromotionActivity.this, App.promoText[position], Toast.LENGTH_SHORT).show();
                
                playSound(R.raw.correct);
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse(App.GOOGLE_PLAY_PREFIX + App.promoLinks[position])));
            }
        });
        
        promoGallery.setOnItemSelectedListener(new OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            	// Saved here so the caption's click listener opens the link for the item currently
            	// shown.
            	promoIndex = position;
            	promoText.setText(App.promoText[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // do nothing
            }
        });
        
        promoText.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
        		playSound(R.raw.correct);
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse(App.GOOGLE_PLAY_PREFIX + App.promoLinks[promoIndex])));
			}
		});
              
        // Forced visible whatever the layout sets, so this screen always offers the full version.
        buyFullVersionButton.setVisibility(View.VISIBLE);
        buyFullVersionButton.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
        		playSound(R.raw.correct);
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("market://details?id=com.zalriria.android.fun4kids.abcphonics")));
			}
		});
        
        ourOtherAppsButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
        		playSound(R.raw.correct);
                startActivity(new Intent(Intent.ACTION_VIEW,  Uri.parse("market://search?q=pub:Sample Publisher")));
			}
		});
        
        notNowButton.setOnClickListener(new OnClickListener() {			
			@Override
			public void onClick(View v) {
				// Closes only this screen and returns to whatever started it.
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
            // The failure is only logged, and the activity stays open.
            e.printStackTrace();
        }
    }

    /**
     * Sets the size in sp and loads the typeface from the assets path on every call, then returns
     * the same view so it can be used inline.
     */
    private TextView initTextView(TextView tv, int fontSize, String fontType) {
    	tv.setTextSize(fontSize);
    	tv.setTypeface(Typeface.createFromAsset(getAssets(), fontType));
		return tv;
	}

}
