/*
 * Tests the menu: the settings panel and saved sound levels, the about panel, the rating dialog,
 * the full-version and other-apps store links, and back leading to the promotion screen. setUp
 * clears the recorded sounds and resets MenuActivity's static isAppLaunched flag. Calling setUp
 * again within a test therefore acts as a fresh process for the rating dialog. click() taps a view
 * and then lets 500 ms pass, so panel changes and sounds take effect before the next check.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	@Before
	public void setUp() {
		Host.prepareMedia();
		// Each test is a new process for the rating dialog's once-per-process flag.
		ReflectionHelpers.setStaticField(MenuActivity.class, "isAppLaunched", false);
	}

	private static void click(MenuActivity menu, int id) {
		menu.findViewById(id).performClick();
		Host.idle(500);
	}

	private static Fragment panel(MenuActivity menu, int id) {
		// Panels are support fragments found by their container id; being hidden means closed.
		return menu.getSupportFragmentManager().findFragmentById(id);
	}

	@Test
	public void settingsPanelSavesTheSoundSettingsAndANewLaunchReadsThemBack() throws Exception {
		MenuActivity menu = Host.launch();
		assertTrue(panel(menu, R.id.settingsFragment).isHidden());
		// Cleared so the button sound is the first entry after the click.
		HostSoundPool.played.clear();
		click(menu, R.id.settingsButton);
		assertFalse(panel(menu, R.id.settingsFragment).isHidden());
		assertEquals(App.BUTTON_EFFECT, (int) HostSoundPool.played.get(0));
		Host.screenshot(menu, "menu-settings");

		SharedPreferences prefs = menu.getSharedPreferences(App.PREFS_NAME, 0);
		SeekBar fxBar = (SeekBar) menu.findViewById(R.id.fxBar);
		// Setting the bar to 90 must store 90 as fxPercentage and 0.5 as the effects volume.
		fxBar.setProgress(90);
		assertEquals(90, prefs.getInt("fxPercentage", -1));
		assertEquals(0.5f, prefs.getFloat("fx", -1), 0.001f);
		// The fx button toggles between two states. Muted hides the bar and stores 0. Pressed
		// again, it shows the bar and stores the earlier 0.5.
		click(menu, R.id.fxButton);
		assertEquals(View.INVISIBLE, fxBar.getVisibility());
		assertEquals(0f, prefs.getFloat("fx", -1), 0f);
		click(menu, R.id.fxButton);
		assertEquals(View.VISIBLE, fxBar.getVisibility());
		assertEquals(0.5f, prefs.getFloat("fx", -1), 0.001f);

		((SeekBar) menu.findViewById(R.id.musicBar)).setProgress(90);
		// The music bar at 90 must give the music player a volume of 0.5, and the music button
		// must mute it and store 0.
		assertEquals(0.5f, App.music.getVolume(), 0.001f);
		click(menu, R.id.musicButton);
		assertEquals(0f, App.music.getVolume(), 0f);
		assertEquals(0f, prefs.getFloat("music", -1), 0f);

		// The panel hides on a tap outside its controls.
		panel(menu, R.id.settingsFragment).getView().findViewById(com.telrelor.games.R.id.root).performClick();
		Host.idle(500);
		assertTrue(panel(menu, R.id.settingsFragment).isHidden());
		menu.finish();

		// A new launch must read back the saved settings: music muted with its bar hidden, and the
		// effects bar still at 90.
		MenuActivity again = Host.launch();
		assertEquals(0f, App.music.getVolume(), 0f);
		click(again, R.id.settingsButton);
		assertEquals(View.INVISIBLE, again.findViewById(R.id.musicBar).getVisibility());
		assertEquals(View.VISIBLE, again.findViewById(R.id.fxBar).getVisibility());
		assertEquals(90, ((SeekBar) again.findViewById(R.id.fxBar)).getProgress());
		click(again, R.id.musicButton);
		// Unmuting after a relaunch must give a music volume of 1.
		assertEquals(1f, App.music.getVolume(), 0.001f);
	}

	@Test
	public void infoOpensTheAboutPanelWhichATapCloses() throws Exception {
		MenuActivity menu = Host.launch();
		click(menu, R.id.settingsButton);
		click(menu, R.id.infoButton);
		// Info closes the settings panel and opens the about panel.
		assertTrue(panel(menu, R.id.settingsFragment).isHidden());
		assertFalse(panel(menu, R.id.aboutFragment).isHidden());
		Host.screenshot(menu, "menu-about");

		HostSoundPool.played.clear();
		click(menu, R.id.home);
		assertTrue(panel(menu, R.id.aboutFragment).isHidden());
		assertEquals(App.BUTTON_EFFECT, (int) HostSoundPool.played.get(0));

		// Back closes an open panel before it leaves the menu.
		click(menu, R.id.settingsButton);
		click(menu, R.id.infoButton);
		// With the about panel open, back must close it and leave the menu running.
		menu.onBackPressed();
		Host.idle(500);
		assertTrue(panel(menu, R.id.aboutFragment).isHidden());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void ratingDialogComesFromTheSecondLaunchUntilTheUserRates() throws Exception {
		Host.launch().finish();
		// The first launch must show no rating dialog.
		assertNull(ShadowDialog.getLatestDialog());
		// A second launch in a fresh process must show the dialog, and maybe-later closes it.
		setUp();
		Host.launch().finish();
		Dialog later = ShadowDialog.getLatestDialog();
		assertTrue(later.isShowing());
		later.findViewById(R.id.rate_maybe_later_button).performClick();
		assertFalse(later.isShowing());

		// once per process
		Host.launch().finish();
		// Without a setUp the flag is still set, so no new dialog may appear.
		assertEquals(later, ShadowDialog.getLatestDialog());

		setUp();
		MenuActivity menu = Host.launch();
		Dialog rate = ShadowDialog.getLatestDialog();
		Host.screenshot(rate.getWindow().getDecorView(), "menu-rating");
		// Rate now must open the market page of App.PACKAGE_NAME and close the dialog.
		rate.findViewById(R.id.rate_now_button).performClick();
		Intent store = Host.nextStarted();
		assertEquals("market://details?id=" + App.PACKAGE_NAME, store.getDataString());
		assertFalse(rate.isShowing());
		menu.finish();

		setUp();
		Host.launch();
		// After the user has rated, a later launch must show no new dialog.
		assertEquals(rate, ShadowDialog.getLatestDialog());
	}

	@Test
	public void rateNowOnADeviceWithoutAStoreClosesTheDialog() {
		Host.launch().finish();
		setUp();
		Host.launch();
		// Starting an activity with no handler now throws, so the market intent cannot be opened;
		// the dialog must still close.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		Dialog rate = ShadowDialog.getLatestDialog();
		rate.findViewById(R.id.rate_now_button).performClick();
		assertFalse(rate.isShowing());
	}

	@Test
	public void fullVersionButtonOpensTheFullVersionsStorePage() {
		MenuActivity menu = Host.launch();
		click(menu, R.id.fullVersionButton1);
		Intent store = Host.nextStarted();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=" + App.FULL_VERSION_PACKAGENAME, store.getDataString());
	}

	@Test
	public void backLeavesTheMenuForThePromotionScreen() throws Exception {
		MenuActivity menu = Host.launch();
		// Back must finish the menu and start the promotion screen.
		menu.onBackPressed();
		assertTrue(menu.isFinishing());
		PromotionActivity promotion = Host.start(Host.nextStarted());
		Host.screenshot(promotion, "promotion");

		HostSoundPool.played.clear();
		promotion.findViewById(R.id.our_other_apps_button).performClick();
		Host.idle(100);
		// The other-apps button must play the correct sound and open the URI from other_apps_uri.
		assertEquals(R.raw.correct, (int) HostSoundPool.played.get(0));
		assertEquals(promotion.getString(R.string.other_apps_uri), Host.nextStarted().getDataString());
		promotion.findViewById(R.id.not_now_button).performClick();
		// Not now must finish the promotion screen.
		assertTrue(promotion.isFinishing());
	}
}
