/*
 * Holds build-wide constants: feature flags, store prefixes and the promotion tables that
 * CrossPromotionActivity and ImageAdapter read. It extends Application but adds no behaviour of
 * its own.
 */
package com.telrelor.games.soundmatch;

import android.app.Application;

import com.telrelor.games.R;

public class App extends Application {

	public static final boolean DEBUG = false;
	/**
	 * When true, CrossPromotionActivity makes the buy-full-version button visible and points it at
	 * the store page for FULL_VERSION_PACKAGENAME.
	 */
	public static final boolean TRIAL = true;
	public static final boolean IS_LITE = true;

	public static final boolean IS_AMAZON_APPSTORE = false;

	public static final String PACKAGENAME = "com.samplestudio.android.soundmatch";
	public static final String FULL_VERSION_PACKAGENAME = "com.samplestudio.android.soundmatch";

	public static final int COMPLETED_PUZZLE_TIME = 1000;

	/**
	 * The store prefixes are joined with a package name to build the URI for an ACTION_VIEW
	 * intent, for example GOOGLE_PLAY_PREFIX plus promoLinks[0].
	 */
	public static final String GOOGLE_PLAY_PREFIX = "market://details?id=";
	public static final String AMAZON_PREFIX = "http://www.amazon.com/gp/mas/dl/android?p=";

	public static final String PUBLISHER = "Sample%20Studio"; 	//use %20 instead of spaces
	/**
	 * Joined with PUBLISHER, this gives the store search that the other-apps button opens.
	 */
	public static final String GOOGLE_PLAY_PUBLISHER_PREFIX = "market://search?q=pub:";

	/**
	 * promoImages, promoText and promoLinks are parallel: entry i of each describes the same app,
	 * so all three must keep the same length and order. ImageAdapter sizes the gallery from
	 * promoImages.length, and CrossPromotionActivity uses the gallery position to index the other
	 * two, so a shorter array throws ArrayIndexOutOfBoundsException.
	 */
	public static final int [] promoImages = new int[]{R.drawable.animals_cd_promo, R.drawable.animals_cp_promo, R.drawable.coloring_pages_promo, R.drawable.connect_dots_promo, R.drawable.painting_promo, R.drawable.puzzle_game_promo, R.drawable.shapepuzzle_promo, R.drawable.learningmath_promo, R.drawable.learningnumbers_promo, R.drawable.learningletters_promo, R.drawable.phonics_promo, R.drawable.soundmatch_promo, R.drawable.patterns_promo};
	public static final int [] promoText = new int[]{R.string.animals_cd_promo, R.string.animals_cp_promo, R.string.coloring_pages_promo, R.string.connect_dots_promo, R.string.painting_promo, R.string.puzzle_game_promo, R.string.shapepuzzle_promo, R.string.learningmath_promo, R.string.learningnumbers_promo, R.string.learningletters_promo, R.string.phonics_promo, R.string.soundmatch_promo, R.string.patterns_promo};
	public static final String [] promoLinks = new String[]{"com.samplestudio.android.animalsconnectthedots", "com.samplestudio.android.animalscoloringpages", "com.samplestudio.android.coloringpages", "com.samplestudio.android.connectthedots", "com.samplestudio.android.paintingapp", "com.samplestudio.android.puzzleapp", "com.samplestudio.android.kidsshapepuzzle", "com.samplestudio.android.kidsmath", "com.samplestudio.android.kidsnumbers", "com.samplestudio.android.kidsletters", "com.samplestudio.android.kidsphonics", "com.samplestudio.android.soundmatch", "com.samplestudio.android.patterngame"};

}
