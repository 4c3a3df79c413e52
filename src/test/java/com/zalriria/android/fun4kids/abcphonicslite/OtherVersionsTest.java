/*
 * Starts the rating and promotion screens of three rater classes and of one combined activity,
 * each from a StartActivity caller made in setUp. Each rater's app_launched is called again and
 * again, and the activity it starts is read from the host's queue. The order of the asserts
 * therefore fixes which screen each launch picks, and the launch count and rated flag carry over
 * between the calls of one test. Store links are checked as the data string of the intent each
 * button fires. noStore makes starting any intent that no activity resolves fail, so the tests can
 * check what the screens do when there is no store.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelor.framework.AdActivity;
import com.telrelor.framework.EdRateActivity;
import com.telrelor.promolib.PromoAd;
import com.telrelor.promolib.RatePromoComboActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The rating and promotion screens of other versions, started as their callers start them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OtherVersionsTest {
	/**
	 * Prefix of each expected store link; the package name or promo link is appended to it.
	 */
	private static final String STORE = "market://details?id=";
	private Activity caller;

	@Before
	public void setUp() {
		Host.prepareMedia();
		caller = Host.start(StartActivity.class);
		// Drops the intent StartActivity itself fires, so each test's first nextStarted sees only
		// what the test triggers.
		Host.nextStarted();
	}

	/**
	 * Clicks the button and returns the data of the next started intent; if the click starts
	 * nothing, nextStarted gives null and getDataString throws.
	 */
	private static String store(Activity activity, int button) {
		activity.findViewById(button).performClick();
		return Host.nextStarted().getDataString();
	}

	/** Selects a promo of the gallery; returns the caption shown. */
	private static String select(Activity activity, int position) {
		Gallery gallery = (Gallery) activity.findViewById(R.id.galleryPromo);
		gallery.setSelection(position);
		// The main looper runs for 100 ms before the caption is read, so work posted by the
		// selection change can take effect.
		Host.idle(100);
		return ((TextView) activity.findViewById(R.id.txtPromo)).getText().toString();
	}

	/** Taps a picture of the gallery, the selected one or another; returns the page opened. */
	private static String tapPicture(Activity activity, int position) {
		Gallery gallery = (Gallery) activity.findViewById(R.id.galleryPromo);
		// No view is passed, and the position doubles as the item id.
		gallery.performItemClick(null, position, position);
		return Host.nextStarted().getDataString();
	}

	/** From here on the device has no app that opens store links. */
	private static void noStore() {
		// Robolectric then throws ActivityNotFoundException for any started intent that no
		// activity resolves.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
	}

	@Test
	public void appRaterAlternatesTheRateScreenAndTheCrossPromotion() throws Exception {
		// First launch: the rate screen, with its not-now row hidden.
		AppRater.app_launched(caller);
		RateActivity rate = Host.start(Host.nextStarted());
		assertEquals(View.GONE, rate.findViewById(R.id.rate_not_now_layout).getVisibility());
		Host.screenshot(rate, "other-rate");
		rate.findViewById(R.id.rate_maybe_later_button).performClick();
		assertTrue(rate.isFinishing());

		// Second launch: the cross promotion.
		AppRater.app_launched(caller);
		CrossPromotionActivity promotion = Host.start(Host.nextStarted());
		assertEquals(CrossPromotionActivity.class, promotion.getClass());
		Host.screenshot(promotion, "other-crosspromotion");
		assertEquals(promotion.getString(com.telrelor.games.soundmatch.App.promoText[2]), select(promotion, 2));
		// The caption opens the store page of the selected promo, here index 2.
		assertEquals(STORE + com.telrelor.games.soundmatch.App.promoLinks[2], store(promotion, R.id.txtPromo));
		// Tapping a picture other than the selected one opens that picture's own link, here index
		// 3.
		assertEquals(STORE + com.telrelor.games.soundmatch.App.promoLinks[3], tapPicture(promotion, 3));
		assertEquals(STORE + App.FULL_VERSION_PACKAGENAME, store(promotion, R.id.buy_full_version_button));
		assertEquals("market://search?q=pub:Sample Publisher", store(promotion, R.id.our_other_apps_button));
		promotion.findViewById(R.id.not_now_button).performClick();
		assertTrue(promotion.isFinishing());

		// Third launch: the rate screen again; rating now opens this app's store page and closes
		// the screen.
		AppRater.app_launched(caller);
		rate = Host.start(Host.nextStarted());
		assertEquals(STORE + App.PACKAGENAME, store(rate, R.id.rate_now_button));
		assertTrue(rate.isFinishing());
		// Once rated, a RateActivity started directly finishes at once.
		assertTrue(Host.<RateActivity>start(new Intent(caller, RateActivity.class)).isFinishing());

		// After rating, each further launch goes to the cross promotion.
		AppRater.app_launched(caller);
		assertEquals(CrossPromotionActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		AppRater.app_launched(caller);
		assertEquals(CrossPromotionActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
	}

	@Test
	public void soundMatchAppRaterAlternatesTheRateScreenAndItsCrossPromotion() throws Exception {
		// The second rater also begins with RateActivity on its first launch and shows its own
		// cross promotion on the second.
		com.telrelor.games.soundmatch.AppRater.app_launched(caller);
		assertEquals(RateActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		com.telrelor.games.soundmatch.AppRater.app_launched(caller);
		com.telrelor.games.soundmatch.CrossPromotionActivity promotion = Host.start(Host.nextStarted());
		Host.screenshot(promotion, "other-soundmatch-crosspromotion");
		assertEquals(View.VISIBLE, promotion.findViewById(R.id.buy_full_version_button).getVisibility());
		assertEquals(STORE + com.telrelor.games.soundmatch.App.FULL_VERSION_PACKAGENAME,
				store(promotion, R.id.buy_full_version_button));
		assertEquals(promotion.getString(com.telrelor.games.soundmatch.App.promoText[4]), select(promotion, 4));
		assertEquals(STORE + com.telrelor.games.soundmatch.App.promoLinks[5], tapPicture(promotion, 5));
		assertEquals("market://search?q=pub:Sample%20Studio", store(promotion, R.id.our_other_apps_button));
		// Without a store, the other-apps button starts nothing and the screen stays until not-now
		// is pressed.
		noStore();
		promotion.findViewById(R.id.our_other_apps_button).performClick();
		assertNull(Host.nextStarted());
		promotion.findViewById(R.id.not_now_button).performClick();
		assertTrue(promotion.isFinishing());
	}

	@Test
	public void frameworkAppRaterAsksForARatingThenShowsAnAd() throws Exception {
		com.telrelor.framework.AppRater.app_launched(caller);
		assertEquals(RateActivity.class.getName(), Host.nextStarted().getComponent().getClassName());
		// The two-argument call starts the EdRateActivity screen; its rate-now click fires an
		// intent, which is dropped.
		com.telrelor.framework.AppRater.app_launched(caller, true);
		EdRateActivity rate = Host.start(Host.nextStarted());
		rate.findViewById(R.id.rate_now_button).performClick();
		Host.nextStarted();

		// After rating, the next launch shows an ad.
		com.telrelor.framework.AppRater.app_launched(caller);
		AdActivity ad = Host.start(Host.nextStarted());
		Host.screenshot(ad, "other-ad");
		// The ad's promo is found by matching its logo's resource id against the promo list, and
		// the last match wins.
		int logo = shadowOf(((ImageView) ad.findViewById(R.id.logo)).getDrawable()).getCreatedFromResId();
		PromoAd shown = null;
		for (PromoAd promo : RatePromoComboActivity.promos) {
			if (promo.getImgResId() == logo) {
				shown = promo;
			}
		}
		assertEquals("Get " + ad.getString(shown.getTxtResId()) + " for free!",
				((TextView) ad.findViewById(R.id.text)).getText().toString());
		assertEquals(STORE + ad.getString(shown.getPkgNameResId()), store(ad, R.id.download_now_button));
		assertTrue(ad.isFinishing());

		// After the ad, the next launch starts nothing.
		com.telrelor.framework.AppRater.app_launched(caller);
		assertNull(Host.nextStarted());
	}

	/**
	 * The lite flag picks the build kind, and the two package names are the ones the asserts below
	 * expect in store links.
	 */
	private RatePromoComboActivity combo(boolean lite) {
		Intent intent = new Intent(caller, RatePromoComboActivity.class);
		intent.putExtra(RatePromoComboActivity.CONST_PACKAGENAME, "com.samplestudio.android.game");
		intent.putExtra(RatePromoComboActivity.CONST_FULL_VERSION_PACKAGENAME, "com.samplestudio.android.gamefull");
		intent.putExtra(RatePromoComboActivity.CONST_IS_LITE, lite);
		return Host.start(intent);
	}

	private static boolean shows(Activity activity, int id) {
		View view = activity.findViewById(id);
		// isShown is false when the view or any of its ancestors is not visible, and a missing
		// view counts as not shown.
		return view != null && view.isShown();
	}

	@Test
	public void ratePromoComboInALiteBuild() throws Exception {
		// In a lite build the first launch is the cross promotion, with the caption of the
		// selected promo.
		RatePromoComboActivity cross = combo(true);
		assertTrue(shows(cross, R.id.galleryPromo));
		Host.screenshot(cross, "combo-crosspromotion");
		int selected = ((Gallery) cross.findViewById(R.id.galleryPromo)).getSelectedItemPosition();
		assertEquals(cross.getString(RatePromoComboActivity.promos[selected].getTxtResId()),
				((TextView) cross.findViewById(R.id.txtPromo)).getText().toString());
		// The modulo wraps the index, so if the last promo is selected, other is 0.
		int other = (selected + 1) % RatePromoComboActivity.promos.length;
		assertEquals(STORE + cross.getString(RatePromoComboActivity.promos[other].getPkgNameResId()),
				tapPicture(cross, other));
		assertEquals(STORE + "com.samplestudio.android.gamefull", store(cross, R.id.buy_full_version_button));
		assertEquals("market://search?q=pub:ExamplePublisher", store(cross, R.id.our_other_apps_button));
		// The rate button swaps in the rate view inside the same activity.
		cross.findViewById(R.id.rate_button).performClick();
		assertTrue(shows(cross, R.id.rate_now_button));

		// Second launch: the rate screen, without the not-now row that a full build shows.
		RatePromoComboActivity rate = combo(true);
		assertTrue(shows(rate, R.id.rate_text));
		assertFalse(shows(rate, R.id.rate_not_now_layout));
		Host.screenshot(rate, "combo-rate");
		rate.findViewById(R.id.rate_maybe_later_button).performClick();
		assertTrue(rate.isFinishing());

		// Third launch: the full promo, whose promo is found by matching its full image id.
		RatePromoComboActivity full = combo(true);
		assertTrue(shows(full, R.id.getItFreeButton));
		Host.screenshot(full, "combo-fullpromo");
		int picture = shadowOf(((ImageView) full.findViewById(R.id.promoBg)).getDrawable()).getCreatedFromResId();
		PromoAd shown = null;
		for (int i = 0; i < 11; i++) {
			if (RatePromoComboActivity.promos[i].getFullImgResId() == picture) {
				shown = RatePromoComboActivity.promos[i];
			}
		}
		assertEquals(STORE + full.getString(shown.getPkgNameResId()), store(full, R.id.getItFreeButton));
		full.findViewById(R.id.notNow).performClick();
		assertTrue(full.isFinishing());

		// Fourth launch: the rate screen, where rating now opens the store page of the package
		// passed in.
		rate = combo(true);
		assertEquals(STORE + "com.samplestudio.android.game", store(rate, R.id.rate_now_button));
		// once rated, a lite build shows only the promotions: launch 5 the cross one, 6 the full one
		assertTrue(shows(combo(true), R.id.galleryPromo));
		assertTrue(shows(combo(true), R.id.getItFreeButton));
	}

	@Test
	public void onADeviceWithoutAStoreRatingStillRatesAndPromotionsStay() throws Exception {
		noStore();
		// Even with no store, rating now closes the screen, and the next launch goes on to the
		// full promo.
		RatePromoComboActivity combo = combo(false);
		combo.findViewById(R.id.rate_now_button).performClick();
		assertTrue(combo.isFinishing());
		assertTrue(shows(combo(false), R.id.getItFreeButton));

		RateActivity rate = Host.start(new Intent(caller, RateActivity.class));
		rate.findViewById(R.id.rate_now_button).performClick();
		assertTrue(rate.isFinishing());
		// RateActivity also counts as rated after the tap, so a later start finishes at once.
		assertTrue(Host.<RateActivity>start(new Intent(caller, RateActivity.class)).isFinishing());

		CrossPromotionActivity promotion = Host.start(CrossPromotionActivity.class);
		promotion.findViewById(R.id.our_other_apps_button).performClick();
		// The other-apps button cannot start the store, and the screen stays open.
		assertFalse(promotion.isFinishing());
	}

	@Test
	public void ratePromoComboInAFullBuild() throws Exception {
		// In a full build the first launch offers not-now; after it, the launches go full promo,
		// cross promotion, then full promo again.
		RatePromoComboActivity rate = combo(false);
		assertTrue(shows(rate, R.id.rate_not_now_layout));
		rate.findViewById(R.id.rate_not_now_button).performClick();
		assertTrue(rate.isFinishing());
		assertTrue(shows(combo(false), R.id.getItFreeButton));
		assertTrue(shows(combo(false), R.id.galleryPromo));
		assertTrue(shows(combo(false), R.id.getItFreeButton));
	}
}
