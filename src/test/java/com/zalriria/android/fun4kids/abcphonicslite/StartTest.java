/*
 * Follows the app's start: StartActivity finishes after starting the splash, the splash starts the
 * menu after about two seconds of main-looper time, and each of the menu's eight category buttons
 * shows its own animation drawable. It also checks that music was set up and that the framework's
 * app id matches this app's.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
public class StartTest {

	@Before
	public void setUp() {
		Host.prepareMedia();
	}

	@Test
	public void startGoesThroughTheSplashToTheMenuWithItsEightGames() {
		Activity start = Host.start(StartActivity.class);
		assertTrue(start.isFinishing());
		Activity splash = Host.start(Host.nextStarted());
		assertEquals(SplashActivity.class, splash.getClass());

		// At 1900 ms nothing has started yet; 100 ms more, 2000 ms in all, brings the menu.
		Host.idle(1900);
		assertNull(Host.nextStarted());
		Host.idle(100);
		MenuActivity menu = Host.start(Host.nextStarted());
		assertTrue(splash.isFinishing());

		int[] buttons = { R.id.category1, R.id.category2, R.id.category3, R.id.category4,
				R.id.category5, R.id.category6, R.id.category7, R.id.category8 };
		// These are listed in the same order as the buttons, so index i pairs each button with its
		// drawable.
		int[] images = { R.drawable.menu_learn_animation, R.drawable.menu_practise_animation,
				R.drawable.menu_test_animation, R.drawable.menu_touch_animation,
				R.drawable.menu_dragdrop_animation, R.drawable.menu_memory_animation,
				R.drawable.menu_find_animation, R.drawable.menu_matching_animation };
		for (int i = 0; i < buttons.length; i++) {
			ImageButton button = (ImageButton) menu.findViewById(buttons[i]);
			assertEquals(images[i], shadowOf(button.getDrawable()).getCreatedFromResId());
		}
		assertTrue(App.music != null);
		assertEquals(App.APP_ID, com.telrelor.framework.App.APP_ID);
	}
}
