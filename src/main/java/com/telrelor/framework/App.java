package com.telrelor.framework;

import com.telrelor.promolib.PromoAd;
import com.telrelor.promolib.RatePromoComboActivity;

import java.util.Arrays;
import java.util.List;

/**
 * What the app tells the framework about itself at start.
 */
public class App {
	/**
	 * Each of these stays 0 or null until the app calls its setter below. Nothing here checks that
	 * the setter was called.
	 */
	public static int APP_ID;
	public static int APP_SPLASH_IMAGE;
	public static int APP_INTRO_SOUND;
	public static Class<?> APP_START_ACTIVITY;
	public static String PACKAGE_NAME;

	/**
	 * The promolib's promotions, the same array seen as a list.
	 */
	public static List<PromoAd> gamePromos = Arrays.asList(RatePromoComboActivity.promos);

	public static void setAppInfo(int appId) {
		APP_ID = appId;
	}

	public static void setAppSplashImage(int splashImage) {
		APP_SPLASH_IMAGE = splashImage;
	}

	public static void setAppIntroSound(int introSound) {
		APP_INTRO_SOUND = introSound;
	}

	public static void setAppStartActivity(Class<?> startActivity) {
		APP_START_ACTIVITY = startActivity;
	}

	public static void setPACKAGE_NAME(String packageName) {
		PACKAGE_NAME = packageName;
	}
}
