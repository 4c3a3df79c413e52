/*
 * Tests the letter-card screen: the first card and its sounds, the sound of each part of a card,
 * next and previous wrapping around, turning a card with a fling, and reopening at the last card
 * shown. shown() renders the card on screen as capital, small letter and word, such as "Aa apple".
 * lastSound() lets queued plays run before reading the last sound.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LettersTest {

	@Before
	public void setUp() {
		Host.prepareMedia();
	}

	/** The card on screen: capital, small letter, word. */
	private static String shown(LettersActivity letters) {
		View screen = ((ViewFlipper) letters.findViewById(R.id.flipper)).getCurrentView();
		// The flipper's two pages use different view ids, so the ids read depend on which page is
		// showing.
		boolean current = screen.getId() == R.id.current_view;
		return text(screen, current ? R.id.currentBigLetter : R.id.nextBigLetter)
				+ text(screen, current ? R.id.currentLittleLetter : R.id.nextLittleLetter) + " "
				+ text(screen, current ? R.id.currentObjectWriting : R.id.nextObjectWriting);
	}

	private static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static int lastSound() {
		// Lets 100 ms of main-thread time pass, so that plays posted by a click are run before the
		// list is read.
		Host.idle(100);
		return HostSoundPool.played.get(HostSoundPool.played.size() - 1);
	}

	@Test
	public void lettersShowTheCardsWithTheirSounds() throws Exception {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category1).performClick();
		LettersActivity letters = Host.start(Host.nextStarted());
		// Opening the screen must play the first card's phonics sound.
		assertEquals(R.raw.phonics_a, lastSound());
		assertEquals("Aa apple", shown(letters));
		TextView big = (TextView) letters.findViewById(R.id.currentBigLetter);
		// The capital on the first card uses the first entry of App.colors.
		assertEquals(App.colors[0], big.getCurrentTextColor());
		ImageButton picture = (ImageButton) letters.findViewById(R.id.currentObject);
		assertEquals(R.drawable.s_a_apple, shadowOf(picture.getDrawable()).getCreatedFromResId());
		Host.screenshot(letters, "letters");

		// Each part of the card plays its own sound; the picture and the written word both play
		// the word's sound.
		big.performClick();
		assertEquals(R.raw.big_a, lastSound());
		letters.findViewById(R.id.currentLittleLetter).performClick();
		assertEquals(R.raw.little_a, lastSound());
		picture.performClick();
		assertEquals(R.raw.apple, lastSound());
		letters.findViewById(R.id.currentObjectWriting).performClick();
		assertEquals(R.raw.apple, lastSound());

		letters.findViewById(R.id.next).performClick();
		assertEquals("Bb bird", shown(letters));
		assertEquals(R.raw.phonics_b, lastSound());
	}

	@Test
	public void nextAndPreviousWrapAround() {
		LettersActivity letters = Host.start(LettersActivity.class);
		letters.findViewById(R.id.previous).performClick();
		// Previous from the first card wraps to the last card, J. Because next from J returns to
		// A, ten more presses must land on A again.
		assertEquals("Jj jar", shown(letters));
		assertEquals(R.raw.phonics_j, lastSound());
		letters.findViewById(R.id.next).performClick();
		assertEquals("Aa apple", shown(letters));
		for (int i = 0; i < 10; i++) {
			letters.findViewById(R.id.next).performClick();
		}
		assertEquals("Aa apple", shown(letters));
	}

	@Test
	@Config(qualifiers = "+xhdpi")
	public void aFlingTurnsTheCardAndTheWordIsFortyDpHigh() {
		LettersActivity letters = Host.start(LettersActivity.class);
		// +xhdpi doubles pixels per dp, so a 40 dp word is 80 px, within half a pixel.
		assertEquals(80f, ((TextView) letters.findViewById(R.id.currentObjectWriting)).getTextSize(), 0.5f);
		long down = SystemClock.uptimeMillis();
		// A touch sent through the activity moves 600 px to the left in 100 ms at the same height,
		// and it must turn to the next card.
		letters.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1500, 700, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE, 1200, 700, 0));
		letters.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 900, 700, 0));
		assertEquals("Bb bird", shown(letters));
	}

	@Test
	public void theLastCardShownOpensTheNextTime() {
		// The controller is built directly so that the activity can be paused, stopped and
		// destroyed by hand.
		ActivityController<LettersActivity> first = Robolectric.buildActivity(LettersActivity.class).setup().windowFocusChanged(true);
		first.get().findViewById(R.id.next).performClick();
		first.get().findViewById(R.id.next).performClick();
		// Destroying the activity must bring both of its media players, read from the fields mp
		// and mp2, to the END state.
		first.pause().stop().destroy();
		for (String player : new String[] { "mp", "mp2" }) {
			assertEquals(ShadowMediaPlayer.State.END,
					shadowOf((MediaPlayer) ReflectionHelpers.getField(first.get(), player)).getState());
		}
		// Two presses of next moved from A to C, and a new activity must open at C.
		assertEquals("Cc car", shown(Host.start(LettersActivity.class)));
	}
}
