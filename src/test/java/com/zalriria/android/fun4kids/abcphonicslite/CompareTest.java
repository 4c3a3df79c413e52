/*
 * Robolectric tests of the compare quiz, where the child taps the one of three options whose
 * picture starts with the letter shown. asked finds that letter by matching the top button's
 * drawable against App.shapes. option sorts the current screen's buttons by whether their
 * backgrounds are among that letter's related objects. The tests check the sounds played, the
 * score in the score screen's intent, the clouds' movement and the lock after a wrong answer.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CompareTest {
	private static final int[] OPTIONS = { R.id.option0, R.id.option1, R.id.option2 };

	@Before
	public void setUp() {
		Host.prepareMedia();
	}

	/** The letter asked, read from the picture at the top. */
	private static ConceptObject asked(CompareActivity compare) {
		ImageButton letter = (ImageButton) compare.findViewById(R.id.letter_qu);
		int image = shadowOf(letter.getDrawable()).getCreatedFromResId();
		for (ConceptObject shape : App.shapes) {
			if (shape.getImageId() == image) {
				return shape;
			}
		}
		throw new AssertionError("no letter shown");
	}

	/** The option on screen whose picture does (or does not) start with the asked letter. */
	private static View option(CompareActivity compare, boolean right) {
		// Only the flipper's current screen is searched, and the first button whose match result
		// equals right is returned.
		View screen = ((ViewFlipper) compare.findViewById(R.id.flipper)).getCurrentView();
		ConceptObject asked = asked(compare);
		for (int id : OPTIONS) {
			View button = screen.findViewById(id);
			int picture = shadowOf(button.getBackground()).getCreatedFromResId();
			boolean starts = false;
			for (ConceptObject object : asked.getRelatedObjects()) {
				starts |= object.getImageId() == picture;
			}
			if (starts == right) {
				return button;
			}
		}
		throw new AssertionError("no such option");
	}

	private static int lastSound() {
		return HostSoundPool.played.get(HostSoundPool.played.size() - 1);
	}

	@Test
	public void eightRightAnswersGiveTheScore() throws Exception {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category3).performClick();
		CompareActivity compare = Host.start(Host.nextStarted());
		Host.idle(100);
		// The game is opened from menu category3, and its first sound asks the child to tap the
		// screen.
		assertEquals(R.raw.tap_the_screen, lastSound());
		Host.screenshot(compare, "compare-question");

		HostSoundPool.played.clear();
		// Tapping the letter plays the instruction first and the letter's own sound last.
		compare.findViewById(R.id.letter_qu).performClick();
		Host.idle(1500);
		assertEquals(R.raw.find_the_object_that_starts_with, (int) HostSoundPool.played.get(0));
		assertEquals(asked(compare).getSoundId(), lastSound());

		AbsoluteLayout.LayoutParams cloud =
				(AbsoluteLayout.LayoutParams) compare.findViewById(R.id.cloud1).getLayoutParams();
		// Kept to show that the clouds have moved by the end.
		int cloudX = cloud.x;
		ConceptObject first = asked(compare);
		// Eight right answers, each given 3000 ms for its sounds and the move on to the next
		// question.
		for (int question = 0; question < 8; question++) {
			HostSoundPool.played.clear();
			option(compare, true).performClick();
			Host.idle(3000);
			// the picture's word, the check sound and a praise word
			assertEquals(R.raw.check, (int) HostSoundPool.played.get(1));
			assertTrue(Host.contains(App.mSuccessWords, HostSoundPool.played.get(2)));
		}
		assertNotEquals(first, asked(compare));
		assertNotEquals(cloudX, cloud.x);

		Intent score = Host.nextStarted();
		// Each right answer is worth 10, so eight give 80.
		assertEquals(80, score.getIntExtra("score", -1));
		CompareScoreActivity scoreScreen = Host.start(score);
		assertEquals("80", ((TextView) scoreScreen.findViewById(R.id.score)).getText().toString());
		Host.screenshot(scoreScreen, "compare-score");
		HostSoundPool.played.clear();
		// Tapping the score screen closes it with the chimes sound.
		scoreScreen.findViewById(R.id.score_layout).performClick();
		Host.idle(100);
		assertTrue(scoreScreen.isFinishing());
		assertEquals(R.raw.chimes, lastSound());
	}

	@Test
	public void focusComingBackRedrawsTheQuestionShownAndTheCloudsKeepOnePace() {
		CompareActivity compare = Host.start(CompareActivity.class);
		AbsoluteLayout.LayoutParams cloud =
				(AbsoluteLayout.LayoutParams) compare.findViewById(R.id.cloud1).getLayoutParams();
		// After resume, 1000 ms moves the cloud by at most 11 pixels.
		compare.cloudMover.resume();
		int x = cloud.x;
		Host.idle(1000);
		assertTrue(Math.abs(cloud.x - x) <= 11);

		// Questions 1 to 7 are skipped with next, the window losing and regaining focus each time;
		// only the last is answered, so the score is 10.
		for (int question = 1; question < 8; question++) {
			compare.findViewById(R.id.next).performClick();
			compare.onWindowFocusChanged(false);
			compare.onWindowFocusChanged(true);
		}
		option(compare, true).performClick();
		Host.idle(3000);
		assertEquals(10, Host.nextStarted().getIntExtra("score", -1));
	}

	@Test
	public void aWrongAnswerCostsTwoAndLocksTapsForTwoAndAHalfSeconds() {
		CompareActivity compare = Host.start(CompareActivity.class);
		option(compare, false).performClick();
		Host.idle(1000);
		assertTrue(Host.contains(App.mFailureWords, lastSound()));

		// A tap within 2.5 s of the last is not taken.
		int sounds = HostSoundPool.played.size();
		// This tap comes about 1000 ms after the wrong one, so it plays nothing.
		option(compare, true).performClick();
		Host.idle(100);
		assertEquals(sounds, HostSoundPool.played.size());

		// 1500 ms more takes the wait past the 2.5 s lock, so the right answer is taken.
		Host.idle(1500);
		option(compare, true).performClick();
		Host.idle(3000);
		// The remaining questions are skipped until the score screen's intent is started: 10 for
		// the right answer less 2 for the wrong one gives 8.
		for (int question = 1; question < 8; question++) {
			compare.findViewById(R.id.next).performClick();
		}
		compare.findViewById(R.id.next).performClick();
		assertEquals(10 - 2, Host.nextStarted().getIntExtra("score", -1));
	}
}
