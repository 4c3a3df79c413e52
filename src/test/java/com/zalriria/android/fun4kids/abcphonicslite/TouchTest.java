/*
 * Plays the touch-the-letter game as a child would. The letter asked is recovered from the sound
 * log HostSoundPool keeps, and a bubble holding or lacking that letter is found by its text. The
 * test then checks the fish's swim across a 1280-pixel-wide screen, the sounds that a wrong touch
 * and a right touch bring, and the new round that follows.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.TextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TouchTest {
	/**
	 * The bubble ids and text ids are paired by index.
	 */
	private static final int[] BUBBLES = { R.id.bubble1, R.id.bubble2, R.id.bubble3, R.id.bubble4 };
	private static final int[] TEXTS = { R.id.bubleText1, R.id.bubleText2, R.id.bubleText3, R.id.bubleText4 };

	@Before
	public void setUp() {
		Host.prepareMedia();
	}

	private static List<Integer> played() {
		return HostSoundPool.played;
	}

	/** The letter asked: the sound that follows "touch the letter". */
	private static String asked() {
		// The sound right after the last prompt is the letter's sound, and its index in
		// TouchActivity.letters is the same index in App.LETTERS; with no prompt logged, at is −1
		// and the first sound is read.
		int at = played().lastIndexOf(R.raw.touch_the_letter);
		int sound = played().get(at + 1);
		for (int i = 0; i < TouchActivity.letters.length; i++) {
			if (TouchActivity.letters[i] == sound) {
				return App.LETTERS[i];
			}
		}
		throw new AssertionError("no letter asked");
	}

	private static int bubble(TouchActivity touch, String letter, boolean asked) {
		for (int i = 0; i < TEXTS.length; i++) {
			String text = ((TextView) touch.findViewById(TEXTS[i])).getText().toString();
			// The case is ignored because bubbles show lower-case and upper-case letters; with
			// asked false, the first bubble without the letter is returned.
			if (text.equalsIgnoreCase(letter) == asked) {
				return i;
			}
		}
		throw new AssertionError("no such bubble");
	}

	@Test
	@Config(qualifiers = "+xhdpi")
	public void aLetterIsAThirdOfItsBubbleOnADenseScreen() {
		TouchActivity touch = Host.start(TouchActivity.class);
		TextView text = (TextView) touch.findViewById(TEXTS[0]);
		int bubble = ((View) text.getParent()).getLayoutParams().width;
		// The text size must be 32% of the bubble's width, within half a pixel.
		assertEquals(bubble * 0.32f, text.getTextSize(), 0.5f);
	}

	@Test
	public void theFishLetsTheLettersGoAndTheChildTouchesTheOneAsked() throws Exception {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category4).performClick();
		TouchActivity touch = Host.start(Host.nextStarted());
		View fish = touch.findViewById(R.id.fish);
		AbsoluteLayout.LayoutParams fishPlace = (AbsoluteLayout.LayoutParams) fish.getLayoutParams();
		// The fish is a fifth of the width, 1280 / 5 = 256, and starts at the bottom left, y = 800
		// − 256 = 544.
		assertEquals(1280 / 5, fishPlace.width);
		assertEquals(0, fishPlace.x, 4);
		assertEquals(800 - 256, fishPlace.y);

		Host.idleUntil(() -> !played().isEmpty() && played().contains(R.raw.touch_the_letter), 20000);
		Host.idle(600);
		// 600 ms after the prompt, the fish is at the right edge, x = 1280 − 256 = 1024.
		assertEquals(1280 - 256, fishPlace.x, 4);
		String letter = asked();
		Set<String> letters = new HashSet<String>();
		for (int i = 0; i < TEXTS.length; i++) {
			TextView text = (TextView) touch.findViewById(TEXTS[i]);
			assertEquals(View.VISIBLE, text.getVisibility());
			String shown = text.getText().toString();
			// Bubbles at even positions show lower case and those at odd positions upper case.
			assertEquals(i % 2 == 0 ? shown.toLowerCase() : shown.toUpperCase(), shown);
			letters.add(shown.toUpperCase());
		}
		// The four bubbles hold four different letters, one of them the letter asked.
		assertEquals(4, letters.size());
		assertTrue(letters.contains(letter));
		Host.screenshot(touch, "touch");

		played().clear();
		// Tapping the fish repeats the prompt with the same letter.
		fish.performClick();
		Host.idle(1100);
		assertEquals(letter, asked());

		int wrong = bubble(touch, letter, false);
		played().clear();
		touch.findViewById(BUBBLES[wrong]).performClick();
		// This right tap comes straight after the wrong one and adds no sound; only the wrong
		// letter's sound and a failure word are logged.
		touch.findViewById(BUBBLES[bubble(touch, letter, true)]).performClick();
		Host.idle(1100);
		String wrongLetter = ((TextView) touch.findViewById(TEXTS[wrong])).getText().toString().toUpperCase();
		assertEquals(TouchActivity.letters[java.util.Arrays.asList(App.LETTERS).indexOf(wrongLetter)], (int) played().get(0));
		assertTrue(Host.contains(App.mFailureWords, played().get(1)));
		assertEquals(2, played().size());

		// A right tap after the failure feedback logs a success word as the third sound.
		touch.findViewById(BUBBLES[bubble(touch, letter, true)]).performClick();
		Host.idle(100);
		assertTrue(Host.contains(App.mSuccessWords, played().get(2)));
		// a new round: the fish swims again from the start
		assertTrue(fishPlace.x < 100);
		Host.idleUntil(() -> played().lastIndexOf(R.raw.touch_the_letter) > 2, 20000);
		assertEquals(1280 - 256, fishPlace.x, 4);
	}
}
