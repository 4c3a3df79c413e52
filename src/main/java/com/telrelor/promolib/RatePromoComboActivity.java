/*
 * Decides on each launch whether to show a rating prompt, a single full-screen promotion or a
 * scrolling cross-promotion gallery, and opens market pages when the user taps. onCreate reads the
 * host's package names and lite flag from the intent extras, then app_launched bumps a launch
 * counter kept in shared preferences. From that count, the lite flag and a stored don't-show flag
 * it picks one of showRate, showCrossPromo or showFullPromo. Each show method replaces the content
 * view and wires its own buttons, and showCrossPromo can switch to showRate in place. Market links
 * go through the overridden startActivity, and several buttons play a short clip through
 * playSound.
 */
package com.telrelor.promolib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

/**
 * Expects to be started with an intent whose extras carry the three CONST_ keys below; onCreate
 * reads them before any view exists.
 */
public class RatePromoComboActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Name of the shared preferences file that holds the launch counter, first-launch time and
	 * don't-show flag.
	 */
	public static final String APPRATER = "apprater";
	public static final String DONTSHOWAGAIN = "dontshowagain";
	public static final String LAUNCH_COUNT = "launch_count";
	public static final String DATE_FIRSTLAUNCH = "date_firstlaunch";
	public static final String PUBLISHER = "ExamplePublisher";
	/**
	 * Extra keys the caller must put in the launching intent: the host's own package, the package
	 * of its full version, and whether the host is the lite build.
	 */
	public static final String CONST_PACKAGENAME = "packageName";
	public static final String CONST_FULL_VERSION_PACKAGENAME = "fullVersionPackageName";
	public static final String CONST_IS_LITE = "isLite";
	/**
	 * market: URIs need an app that handles them. If none is installed, startActivity below
	 * catches the ActivityNotFoundException, and the tap opens nothing.
	 */
	public static final String GOOGLE_PLAY_PREFIX = "market://details?id=";
	/**
	 * Joined with PUBLISHER to build a market search for all apps of that publisher, used by both
	 * promo screens.
	 */
	public static final String GOOGLE_PLAY_PUBLISHER_PREFIX = "market://search?q=pub:";
	public static final String AMAZON_PREFIX = "http://www.amazon.com/gp/mas/dl/android?p=";
	public static final boolean IS_AMAZON_APPSTORE = false;

	/**
	 * prefs and editor both point at the APPRATER file; editor is reused for every write, and each
	 * write is followed by commit.
	 */
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	private static final String TAG = "AboutActivity";
	/**
	 * With both thresholds at 0, the launch-count gate in app_launched always passes, since the
	 * count is at least 1. The time gate passes unless the clock reads earlier than the stored
	 * first launch.
	 */
	private static final int DAYS_UNTIL_PROMPT = 0;
	private static final int LAUNCHES_UNTIL_PROMPT = 0;
	/**
	 * Static and replaced on each playSound call; earlier players are not stopped and release
	 * themselves when done.
	 */
	public static MediaPlayer mp;
	/**
	 * Static, so it holds the title of whichever host app last created this activity.
	 */
	private static String APP_TITLE;
	private String packageName;
	private String fullVersionPackageName;
	private boolean isLite = false;
	private static int TEXTSIZE = 24;
	private static final String FONT = "fonts/Full-Dece-Sans-1.0.ttf";
	/**
	 * The first eleven entries take a second drawable; showFullPromo picks only among indices 0 to
	 * 10 and shows that drawable full screen. All entries feed the cross-promotion gallery, whose
	 * positions index straight into this array.
	 */
	public static PromoAd[] promos = { 
		
			new PromoAd(
					R.drawable.abc_promo, 
					R.drawable.abc_splash,
					R.string.abc_promo, 
					R.string.abc_promo_link),
			new PromoAd(
					R.drawable.phonics_promo, 
					R.drawable.phonics_splash,
					R.string.phonics_promo,
					R.string.phonics_promo_link),
			new PromoAd(
					R.drawable.preschoollearning_promo,
					R.drawable.preschool_splash,
					R.string.preschoollearning_promo, 
					R.string.preschoollearning_promo_link),
			new PromoAd(
					R.drawable.abcgame_promo, 
					R.drawable.abcgame_splash,
					R.string.abcgame_promo, 
					R.string.abcgame_promo_link),
			new PromoAd(
					R.drawable.essentials_promo,
					R.drawable.essentials_splash,
					R.string.essentials_promo, 
					R.string.essentials_promo_link),
			new PromoAd(
					R.drawable.learninnumbers_promo,
					R.drawable.learningnumbers_splash,
					R.string.learninnumbers_promo,
					R.string.learninnumbers_promo_link),
			new PromoAd(
					R.drawable.math_promo,
					R.drawable.math_splash, 
					R.string.math_promo,
					R.string.math_promo_link),
			new PromoAd(
					R.drawable.coloringbook_promo,
					R.drawable.coloringbook_splash,
					R.string.coloringbook_promo,
					R.string.coloringbook_promo_link),
			new PromoAd(
					R.drawable.plus_promo,
					R.drawable.kids_memory_game_plus_splash,
					R.string.plus_promo, 
					R.string.plus_promo_link),
			new PromoAd(
					R.drawable.animalsmemory_promo,
					R.drawable.animals_memory_game_splash,
					R.string.animalsmemory_promo,
					R.string.animalsmemory_promo_link),
			new PromoAd(
					R.drawable.preschoolmemgame_promo,
					R.drawable.preschool_memory_game_splash,
					R.string.preschoolmemgame_promo,
					R.string.preschoolmemgame_promo_link),
			new PromoAd(R.drawable.numbersmem_promo, R.string.numbersmem_promo,
					R.string.numbersmem_promo_link),
			new PromoAd(R.drawable.connectdots_promo,
					R.string.connectdots_promo, R.string.connectdots_promo_link),
			new PromoAd(R.drawable.slidingpuzzle_promo,
					R.string.slidingpuzzle_promo,
					R.string.slidingpuzzle_promo_link),
			new PromoAd(R.drawable.puzzlegame_promo,
					R.string.puzzlegame_promo, R.string.puzzlegame_promo_link),
			new PromoAd(R.drawable.animalsslidingpuzzle_promo,
					R.string.animalsslidingpuzzle_promo,
					R.string.animalsslidingpuzzle_promo_link),
			new PromoAd(R.drawable.preschoolpractice_promo,
					R.string.preschoolpractice_promo,
					R.string.preschoolpractice_promo_link),
			new PromoAd(R.drawable.preschoolquiz_promo,
					R.string.preschoolquiz_promo,
					R.string.preschoolquiz_promo_link),
			new PromoAd(R.drawable.kidsbasicscolors_promo,
					R.string.kidsbasicscolors_promo,
					R.string.kidsbasicscolors_promo_link),
			new PromoAd(R.drawable.kidsbasicsshapes_promo,
					R.string.kidsbasicsshapes_promo,
					R.string.kidsbasicsshapes_promo_link),
			new PromoAd(R.drawable.kidsbasicsopposite_promo,
					R.string.kidsbasicsopposite_promo,
					R.string.kidsbasicsopposite_promo_link),
			new PromoAd(R.drawable.kidsbasicspatterns_promo,
					R.string.kidsbasicspatterns_promo,
					R.string.kidsbasicspatterns_promo_link),
			new PromoAd(R.drawable.kidspuzzlegame_promo,
					R.string.kidspuzzlegame_promo,
					R.string.kidspuzzlegame_promo_link),
			new PromoAd(R.drawable.christmasgame_promo,
					R.string.christmasgame_promo,
					R.string.christmasgame_promo_link),
			new PromoAd(R.drawable.animalsflashcards_promo,
					R.string.animalsflashcards_promo,
					R.string.animalsflashcards_promo_link),
			new PromoAd(R.drawable.halloweenmem_promo,
					R.string.halloweenmem_promo,
					R.string.halloweenmem_promo_link),
			new PromoAd(R.drawable.halloweenpuzzle_promo,
					R.string.halloweenpuzzle_promo,
					R.string.halloweenpuzzle_promo_link),
			new PromoAd(R.drawable.honeybee_learning_numbers_promo,
					R.string.honeybee_learning_numbers_promo,
					R.string.honeybee_learning_numbers_promo_link),
			new PromoAd(R.drawable.honeybee_learning_math_promo,
					R.string.honeybee_learning_math_promo,
					R.string.honeybee_learning_math_promo_link),
			new PromoAd(R.drawable.honeybee_learning_letters_promo,
					R.string.honeybee_learning_letters_promo,
					R.string.honeybee_learning_letters_promo_link),
			new PromoAd(R.drawable.honeybee_painting_promo,
					R.string.honeybee_painting_promo,
					R.string.honeybee_painting_promo_link),
			new PromoAd(R.drawable.honeybee_kids_coloring_promo,
					R.string.honeybee_kids_coloring_promo,
					R.string.honeybee_kids_coloring_promo_link),
			new PromoAd(R.drawable.honeybee_animals_dots_promo,
					R.string.honeybee_animals_dots_promo,
					R.string.honeybee_animals_dots_promo_link),
			new PromoAd(R.drawable.honeybee_kids_puzzle_game_promo,
					R.string.honeybee_kids_puzzle_game_promo,
					R.string.honeybee_kids_puzzle_game_promo_link),
			new PromoAd(R.drawable.honeybee_kids_dots_promo,
					R.string.honeybee_kids_dots_promo,
					R.string.honeybee_kids_dots_promo_link),
			new PromoAd(R.drawable.honeybee_kids_shape_puzzle_promo,
					R.string.honeybee_kids_shape_puzzle_promo,
					R.string.honeybee_kids_shape_puzzle_promo_link),
			new PromoAd(R.drawable.honeybee_memory_game_promo,
					R.string.honeybee_memory_game_promo,
					R.string.honeybee_memory_game_promo_link),
			new PromoAd(R.drawable.honeybee_animals_coloring_promo,
					R.string.honeybee_animals_coloring_promo,
					R.string.honeybee_animals_coloring_promo_link), };
	/**
	 * Static and shared by both promo screens: showFullPromo sets it at random, and the gallery's
	 * selection listener sets it to the centered item so the text link opens that item.
	 */
	private static int promoIndex = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getExtras returns null when the intent has no extras, so callers must always supply
		// them.
		Bundle bundle = this.getIntent().getExtras();
		packageName = bundle.getString(CONST_PACKAGENAME);
		fullVersionPackageName = bundle.getString(CONST_FULL_VERSION_PACKAGENAME);
		isLite = bundle.getBoolean(CONST_IS_LITE);

		Resources appR = this.getResources();
		// Looks the string up by name in the running app's package, so the same code works inside
		// whichever host app bundles it; the host must define app_name or getText fails.
		int id_app_name = appR.getIdentifier("app_name", "string",
				this.getPackageName());

		APP_TITLE = appR.getText(id_app_name).toString();

		// Mode 0 is MODE_PRIVATE.
		prefs = this.getSharedPreferences(APPRATER, 0);
		editor = prefs.edit();

		app_launched();
	}

	/**
	 * Traces for the non-lite build: with the don't-show flag unset, the rate screen shows on
	 * every launch; once set, odd counts show the gallery and even counts the full promo. For
	 * lite, count 1 shows the gallery, count 2 the rate screen (if not dismissed), count 3 the
	 * full promo, and count 5 the gallery again.
	 */
	private void app_launched() {
		long[] counterArray = incrementCounter();
		long launch_count = counterArray[0];
		long date_firstLaunch = counterArray[1];

		// Wait at least n days before opening
		if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
			if (System.currentTimeMillis() >= date_firstLaunch
					+ (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
				if (!isLite) {
					if (!prefs.getBoolean(DONTSHOWAGAIN, false)) {
						showRate();
					}else if(launch_count%2 == 1){
						showCrossPromo();
					} else { // if we already rated, show full promo
						showFullPromo();
					}
				} else { // if isLite
					// Lite builds alternate: even counts ask for a rating until the flag is set,
					// while odd counts, or every count once it is set, show promotions. Counts of
					// 1, 5, 9 and so on give the gallery and the rest give the full promo.
					if (launch_count%2 == 1 || prefs.getBoolean(DONTSHOWAGAIN, false)) {
						if(launch_count%4 == 1){
							showCrossPromo();
						}else{
							showFullPromo();
						}
					} else {
						showRate();
					}
				}
			}
		}
	}

	/**
	 * Returns a two-element array: the count after this launch, then the first-launch time in
	 * milliseconds. A stored time of 0 means no launch was recorded yet, so the current time is
	 * saved once and kept after that.
	 */
	private long[] incrementCounter() {
		long launch_count = prefs.getLong(LAUNCH_COUNT, 0) + 1;
		editor.putLong(LAUNCH_COUNT, launch_count);

		Long date_firstLaunch = prefs.getLong(DATE_FIRSTLAUNCH, 0);
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong(DATE_FIRSTLAUNCH, date_firstLaunch);
		}
		// commit writes synchronously, so the new count is stored before the screen is chosen.
		editor.commit();
		long[] longArray = { launch_count, date_firstLaunch };
		return longArray;
	}

	private void showFullPromo() {
		// Locks this activity to portrait for the full promo; the other screens keep the default
		// orientation.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_fullpromo);
		ImageButton getitFreeButton = (ImageButton) findViewById(R.id.getItFreeButton);
		ImageButton otherAppsButton = (ImageButton) findViewById(R.id.otherApps);
		ImageButton notNowButton = (ImageButton) findViewById(R.id.notNow);
		ImageView promoImage = (ImageView) findViewById(R.id.promoBg);
		Random r = new Random();
		// nextInt(11) yields 0 through 10, so only the entries built with a full image are chosen.
		this.promoIndex = r.nextInt(11);
		promoImage.setImageResource(promos[promoIndex].getFullImgResId());
		getitFreeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playSound(R.raw.correct);
				// promoIndex is read at tap time, not when the listener is set.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(GOOGLE_PLAY_PREFIX
								+ getLinkUrl(promos[promoIndex]
										.getPkgNameResId()))));

			}

		});

		otherAppsButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				playSound(R.raw.correct);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(GOOGLE_PLAY_PUBLISHER_PREFIX + PUBLISHER)));

			}

		});

		notNowButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				RatePromoComboActivity.this.finish();

			}

		});
	}

	private void showRate() {
		setContentView(R.layout.activity_rate);
		ImageButton rateNowButton = (ImageButton) findViewById(R.id.rate_now_button);
		ImageButton rateLaterButton = (ImageButton) findViewById(R.id.rate_maybe_later_button);
		ImageButton rateNotNowButton = (ImageButton) findViewById(R.id.rate_not_now_button);
		LinearLayout rateNotNowLayout = (LinearLayout) findViewById(R.id.rate_not_now_layout);
		// All four labels get the same fixed size of 14 and the asset font.
		initTextView((TextView) findViewById(R.id.rate_text), 14, FONT);
		initTextView((TextView) findViewById(R.id.rate_now), 14, FONT);
		initTextView((TextView) findViewById(R.id.rate_later), 14, FONT);
		initTextView((TextView) findViewById(R.id.rate_dont_show), 14, FONT);

		if (isLite) {
			// Lite builds lose the don't-show choice; the flag can then be set only by rating now.
			rateNotNowLayout.setVisibility(View.GONE);
		}
		setTitle("Rate " + APP_TITLE);
		rateNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RatePromoComboActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse(GOOGLE_PLAY_PREFIX + packageName)));
				// Setting the flag stops the rate screen on later launches and moves both builds
				// onto the promo screens.
				editor.putBoolean(DONTSHOWAGAIN, true);
				editor.commit();
				finish();
			}
		});
		rateLaterButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Leaves the flag unset, so the rate screen returns on a later launch.
				finish();
			}
		});
		rateNotNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (editor != null) {
					editor.putBoolean(DONTSHOWAGAIN, true);
					editor.commit();
				}
				finish();
			}
		});
	}

	private void showCrossPromo() {
		setContentView(R.layout.activity_crosspromotion);
		// Makes the hardware volume keys adjust the music stream while this screen is in front.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		ImageButton buyFullVersionButton = (ImageButton) findViewById(R.id.buy_full_version_button);
		ImageButton ourOtherAppsButton = (ImageButton) findViewById(R.id.our_other_apps_button);
		ImageButton notNowButton = (ImageButton) findViewById(R.id.not_now_button);
		ImageButton rateButton = (ImageButton) findViewById(R.id.rate_button);

		// Adjust text size for large screens
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;
		// TEXTSIZE is static, so once an extra-large screen sets it, later instances in the same
		// process keep the larger value. The value is 50 dp converted to pixels for this display,
		// then to the sp that setTextSize takes.
		if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			// on an extra large screen device ...
			TEXTSIZE = (int) (TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, 50, getResources()
							.getDisplayMetrics()) / getResources().getDisplayMetrics().scaledDensity);
		} 

		// initTextView returns its argument, so the view is styled and kept in one step; it is
		// final because the listeners below use it.
		final TextView promoText = initTextView((TextView) findViewById(R.id.txtPromo), TEXTSIZE, FONT);
		Gallery promoGallery = (Gallery) findViewById(R.id.galleryPromo);
		promoGallery.setAdapter(new ImageAdapter(this, promos));

		rateButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSound(R.raw.correct);
				// Replaces this screen's content view with the rate screen inside the same
				// activity, without starting a new one.
				showRate();
			}
		});

		promoGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView parent, View v, int position,
					long id) {
				// Shows the item's text as a toast, then opens the market page for that same
				// position.
				Toast.makeText(getBaseContext(),
						promos[position].getTxtResId(), Toast.LENGTH_SHORT)
						.show();
				playSound(R.raw.correct);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(GOOGLE_PLAY_PREFIX
								+ getLinkUrl(promos[position]
										.getPkgNameResId()))));
			}

		});

		promoGallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Keeps promoIndex and the caption in step with the centered item, which is what
				// the caption's click listener opens.
				promoIndex = position;
				promoText.setText(promos[position].getTxtResId());
				
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		promoText.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSound(R.raw.correct);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(GOOGLE_PLAY_PREFIX
								+ getLinkUrl(promos[promoIndex]
										.getPkgNameResId()))));

			}

		});

		// Shown on every cross-promo screen, even for non-lite builds, and uses the full-version
		// package from the extras.
		buyFullVersionButton.setVisibility(View.VISIBLE);
		buyFullVersionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSound(R.raw.correct);
				RatePromoComboActivity.this.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(GOOGLE_PLAY_PREFIX + fullVersionPackageName)));

			}
		});

		ourOtherAppsButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				playSound(R.raw.correct);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(GOOGLE_PLAY_PUBLISHER_PREFIX + PUBLISHER)));

			}
		});

		notNowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				RatePromoComboActivity.this.finish();

			}
		});
		
		Random r = new Random();
		// Runs after the listeners are attached, so the selection listener can fill the caption
		// and promoIndex for the random starting item. nextInt(promos.length) covers every gallery
		// position.
		promoGallery.setSelection(r.nextInt(promos.length), true);
	}

	/**
	 * Resolves a string resource id to its text, which the promo screens append to the market
	 * prefix as a package name.
	 */
	private String getLinkUrl(int id) {
		return getString(id);
	}

	/**
	 * Sets the size in sp, loads the font from the app's assets on each call, and returns the same
	 * view.
	 */
	private TextView initTextView(TextView tv, int textSize, String font) {
		tv.setTextSize(textSize);
		Typeface tf = Typeface.createFromAsset(getAssets(), font);
		tv.setTypeface(tf);
		return tv;
	}

	/**
	 * Finishes the activity for any view that registers this activity itself as its click
	 * listener.
	 */
	@Override
	public void onClick(View src) {
		this.finish();
	}

	/**
	 * Every startActivity call in this class, including those made from the inner listeners, comes
	 * through here, so a missing handler is logged under TAG with the target URI.
	 */
	@Override
	public void startActivity(Intent intent) {
		try {
			super.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.e(TAG, "No app opens " + intent.getData());
		}
	}

	/**
	 * MediaPlayer.create returns null when the clip cannot be prepared, which is logged instead of
	 * played.
	 */
	public void playSound(int sound) {
		// Create a new sound clip
		mp = MediaPlayer.create(this, sound);
		// If sound is created, then proceed
		if (mp != null) {
			// Play the sound
			mp.start();
			// Make sure the resources are freed after the sound is played
			mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				// Releases the player passed in, not the static field, so each clip frees its own
				// player even if mp has since been replaced.
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
		} else {
			Log.e(TAG, "Cannot create media player!");
		}
	}

}
