/*
 * Main menu screen that builds eight game buttons from parallel arrays; each button opens its game
 * activity when the matching App.LITE_INFO entry allows it, and otherwise shows a toast. The
 * settings and about fragments come from the layout, are hidden at start, and settings is given a
 * reference to about. Each creation counts a launch in shared preferences and may show a rating
 * dialog. The lifecycle callbacks start and stop the looping candy animation and the shared
 * App.music together. The back key closes any open fragment before leaving for the promotion
 * screen.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.telrelor.framework.FullVersionButton;
import com.telrelor.memorygame.fragments.AboutFragment;
import com.telrelor.memorygame.fragments.SettingsFragment;
import com.telrelor.tools.FrameSequenceAnimationForMS;
import com.telrelor.tools.SoundEffect;

public class MenuActivity extends FragmentActivity {
	/**
	 * Index i here, in buttonResources, in buttonBackgrounds and in App.LITE_INFO all describe the
	 * same button; index 5, for instance, is the memory-animation button that opens MatchActivity.
	 */
	private static Class<?>[] activities = { LettersActivity.class,
			MoleGameActivity.class, CompareActivity.class,
			TouchActivity.class, DragDropActivity.class, MatchActivity.class,
			FrogActivity.class, SoundMatchActivity.class };
	private ImageButton category1;
	private ImageButton category2;
	private ImageButton category3;
	private ImageButton category4;
	private ImageButton category5;
	private ImageButton category6;
	private ImageButton category7;
	private ImageButton category8;
	private ImageButton settingsButton;
	/**
	 * Holds the views that initButtonListener finds in the layout; its length must match
	 * buttonResources, because the loop in initListeners walks that array to fill these slots.
	 */
	private ImageButton[] buttons = { category1, category2, category3,
			category4, category5, category6, category7, category8 };
	private int[] buttonResources = { R.id.category1, R.id.category2,
			R.id.category3, R.id.category4, R.id.category5, R.id.category6,
			R.id.category7, R.id.category8 };
	private int[] buttonBackgrounds = { R.drawable.menu_learn_animation,
			R.drawable.menu_practise_animation, R.drawable.menu_test_animation,
			R.drawable.menu_touch_animation,
			R.drawable.menu_dragdrop_animation, R.drawable.menu_memory_animation,
			R.drawable.menu_find_animation, R.drawable.menu_matching_animation };
	private RelativeLayout root;

	SoundEffect sound;

	private SettingsFragment settingsFragment;
	private AboutFragment about;

	private FullVersionButton fullVer;

	private FragmentManager fm;
	private FragmentTransaction ft;

	private ImageView candy;

	private FrameSequenceAnimationForMS animation;
	/**
	 * Static, so it outlives recreation of this activity within the process; the rating dialog can
	 * show only on the first menu creation after the process starts.
	 */
	private static boolean isAppLaunched = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_menu);

		fm = getSupportFragmentManager();
		settingsFragment = (SettingsFragment) fm
				.findFragmentById(R.id.settingsFragment);
		about = (AboutFragment) fm.findFragmentById(R.id.aboutFragment);

		candy = (ImageView) findViewById(R.id.animation);
		animation = new FrameSequenceAnimationForMS(candy,
				App.menuAnimation, App.menuAnimationDurations);

		animation.setInfinitive(true);
		
		settingsButton = (ImageButton) findViewById(R.id.settingsButton);

		initListeners();
		root = (RelativeLayout) findViewById(R.id.root);

		settingsFragment.hide();

		fullVer = (FullVersionButton) findViewById(R.id.fullVersionButton1);

		about.hide();

		fullVer.setRightTop();
		fullVer.setVisibility(View.VISIBLE);

		settingsFragment.setAbout(about);

		sound = new SoundEffect(this);
		about.setSound(sound);
		initListeners();

		SharedPreferences prefs = getSharedPreferences(App.PACKAGE_NAME, 0);
		Editor editor = prefs.edit();
		
		// The count is raised and committed on each creation, before the check below, so with 4
		// stored this run saves 5 and compares 5 against the threshold.
		long launch_count = prefs.getLong("launch_count", 0);
		boolean rated = prefs.getBoolean("dontshowagain", false);
		
		launch_count++;
		editor.putLong("launch_count", launch_count);
		editor.commit();
		
		if(!isAppLaunched && launch_count >= App.APP_RATER_FIRST_SHOW_COUNT && !rated) {
			showRating();
		}
		
		isAppLaunched = true;
	}

	private void initListeners() {

		settingsButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				sound.playSound(App.BUTTON_EFFECT);
				settingsFragment.show();

			}
		});

		for (int i = 0; i < buttonResources.length; i++) {
			initButtonListener(i);
		}

	}

	/**
	 * The id is both the index into these arrays and, captured by the listener, the key into
	 * activities and App.LITE_INFO when the button is tapped.
	 */
	private void initButtonListener(final int id) {
		buttons[id] = (ImageButton) findViewById(buttonResources[id]);

		buttons[id].setImageResource(buttonBackgrounds[id]);

		buttons[id].setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// An out-of-range or null entry does nothing but play the click sound; the sound
				// at the end plays on every tap, whether a game was launched or not.
				if (id < activities.length && activities[id] != null) {
					if (App.LITE_INFO[id]) {
						startActivity(new Intent(MenuActivity.this,
								activities[id]));
					} else {
						Toast.makeText(
								getBaseContext(),
								MenuActivity.this
										.getString(R.string.unavailable_in_lite),
								Toast.LENGTH_LONG).show();
					}
				}
				sound.playSound(App.BUTTON_EFFECT);
			}
		});
	}
	
	
	private void showRating() {

		final Dialog dialog = new Dialog(this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.rate_fun4kids);
		dialog.setCancelable(false);
		
		Resources res = MenuActivity.this.getResources();
		
		// The app name is looked up by resource name in this package's strings at run time.
		String APP_TITLE = res.getText(res.getIdentifier("app_name", "string", MenuActivity.this.getPackageName())).toString();
		
		ImageButton rateNowButton = (ImageButton) dialog.findViewById(R.id.rate_now_button);
		ImageButton rateLaterButton = (ImageButton) dialog.findViewById(R.id.rate_maybe_later_button);
		
		setTitle("Rate " + APP_TITLE);
		
		rateNowButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		    	SharedPreferences prefs = MenuActivity.this.getSharedPreferences(App.PACKAGE_NAME, 0);
		    	Editor prefsEditor = prefs.edit();
		    	
		    	try {
		    		MenuActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(App.GOOGLE_PLAY_PREFIX + App.PACKAGE_NAME)));
		    	} catch (ActivityNotFoundException e) {
		    		// no store app on this device: the dialog closes all the same
		    	}
		    	
		    	// Set even when no store app could open the link, so a tap on rate now ends the
		    	// prompts; rate later saves nothing, so the dialog may show again on a later
		    	// process start.
		    	prefsEditor.putBoolean("dontshowagain", true);
		    	prefsEditor.commit();
		    	
		        dialog.dismiss();
		    }
		});
		rateLaterButton.setOnClickListener(new View.OnClickListener() {
		    public void onClick(View v) {
		        dialog.dismiss();
		    }
		});
		
		// Overrides the earlier setCancelable(false), so the dialog is cancelable once shown.
		dialog.setCancelable(true);
		dialog.show();
	}
	

	@Override
	public void onResume() {
		super.onResume();

		// Started here and stopped in both onPause and onStop, so the animation and App.music run
		// only while the menu is in the foreground.
		animation.start();

		/** if music != null */
		if (App.music != null) {
			App.music.play();
		}
	}

	public void onStop() {
		super.onStop();
		animation.stop();

		if (App.music != null) {
			App.music.stop();
		}

	}

	public void onPause() {
		super.onPause();
		animation.stop();

		if (App.music != null) {
			App.music.stop();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		if (App.music != null) {
			App.music.stop();
		}

		sound.resetThread();
		animation.stop();
	}

	@Override
	public void onBackPressed() {
		// Back closes settings first, then about; only when both are hidden does it finish the
		// menu and open PromotionActivity.
		if (!settingsFragment.isHidden()) {
			settingsFragment.hide();
		} else if (!about.isHidden()) {
			about.hide();
		} else {
			animation.stop();
			finish();

			Intent intent = new Intent();
			intent.setClass(this, PromotionActivity.class);
			startActivity(intent);

			super.onBackPressed();
		}
	}
}
