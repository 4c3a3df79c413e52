/*
 * Shows one randomly chosen promotion from App.gamePromos, with a logo, a text and two buttons,
 * unless the "apprater" preferences already hold ad_dontshowagain, in which case the activity
 * closes at once. Tapping the logo or the download button opens the promotion's store page and
 * sets that flag so the screen is not shown again. The not-now button only closes it and leaves
 * the flag unset. downloadFree writes through the editor created in onCreate, so it depends on
 * onCreate having taken the showing branch.
 */
package com.telrelor.framework;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelor.promolib.PromoAd;
import com.zalriria.android.fun4kids.abcphonicslite.R;

import java.text.MessageFormat;
import java.util.Random;

public class AdActivity extends Activity implements View.OnClickListener {

	private static final String TAG = "AdActivity";

	private SharedPreferences.Editor editor;
	private PromoAd ad;

	public static MediaPlayer mp;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.getResources();
		final SharedPreferences prefs = getSharedPreferences("apprater", 0);

		boolean show = !prefs.getBoolean("ad_dontshowagain", false);

		if (!show) {
			finish();
		} else {
			editor = prefs.edit();
			Random r = new Random();
			// App.gamePromos must be non-empty, since Random.nextInt throws for a bound of zero;
			// with three promos, index is 0, 1 or 2.
			int index = r.nextInt(App.gamePromos.size());
			ad = App.gamePromos.get(index);

			setContentView(R.layout.ad);
			final ImageView logo = (ImageView) findViewById(R.id.logo);
			final TextView text = (TextView) findViewById(R.id.text);
			text.setTextSize(12.0F);
			final ImageButton downloadNowButton = (ImageButton) findViewById(R.id.download_now_button);
			final ImageButton downloadNotNowButton = (ImageButton) findViewById(R.id.download_not_now_button);

			setTitle(getString(R.string.download_title));
			// The promo's text resource fills the MessageFormat placeholder of the download
			// template.
			text.setText(MessageFormat.format(getString(R.string.promo_download), getString(ad.getTxtResId())));
			logo.setImageResource(ad.getImgResId());
			logo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloadFree();
				}
			});
			downloadNowButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					downloadFree();
				}
			});
			downloadNotNowButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}
	}

	private TextView initTextView(TextView tv, int fontSize, String font) {
		tv.setTextSize(fontSize);
		tv.setTypeface(Typeface.createFromAsset(getAssets(), font));
		return tv;
	}

	private void downloadFree() {
		try {
			startActivity(new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("market://details?id="
							+ getString(ad.getPkgNameResId()))));
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "No app opens the store page");
		}
		// The flag is written even when no app handled the store intent, so a failed open still
		// stops the ad from reappearing.
		editor.putBoolean("ad_dontshowagain", true);
		editor.commit();
		finish();
	}

	@Override
	public void onClick(View src) {
		finish();
	}

	public void playSound(int resId) {
		// MediaPlayer.create returns null when the resource cannot be prepared; each call replaces
		// the static mp, and the completion listener releases the player it is handed.
		mp = MediaPlayer.create(this, resId);
		if (mp != null) {
			mp.start();
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();

				}
			});				
		} else {
			Log.e(TAG, "Cannot create media player!");
		}
	}
	
}
