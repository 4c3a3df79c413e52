/*
 * Tests the letter-finding game through Robolectric, starting it either from the menu or directly.
 * For each question it checks the prompt sounds, that five different letters are shown, and the
 * sounds after a right or wrong tap. It also checks the score handed to the score screen. asked()
 * and letter() read the page the flipper is showing, so the test must set frog before calling
 * them. HostSoundPool.played is the record of every sound played, and the test reads it from the
 * end.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.HashSet;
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
public class FrogTest {
	/**
	 * The five letter views on each flipper page; each question must show five different letters,
	 * one of them the asked letter.
	 */
	private static final int[] TEXTS = { R.id.letterText1, R.id.letterText2, R.id.letterText3, R.id.letterText4, R.id.letterText5 };
	private FrogActivity frog;

	@Before
	public void setUp() {
		// Clears HostSoundPool.played, so indexes counted back from its end refer only to sounds
		// played in this test.
		Host.prepareMedia();
	}

	private String asked() {
		return ((TextView) frog.findViewById(R.id.questionText)).getText().toString();
	}

	/** The letter on screen that is (or is not) the one asked. */
	private TextView letter(boolean right) {
		// Only the page the flipper currently shows is searched for letters.
		View screen = ((ViewFlipper) frog.findViewById(R.id.flipper)).getCurrentView();
		for (int id : TEXTS) {
			TextView letter = (TextView) screen.findViewById(id);
			// With right true this returns the first letter equal to the question, and with false
			// the first that differs; if none qualifies the loop ends and the error is thrown.
			if (letter.getText().toString().equals(asked()) == right) {
				return letter;
			}
		}
		throw new AssertionError("no such letter");
	}

	/**
	 * Looks up the sound id of a letter's text in App.frogs, taking the first match; a letter that
	 * is not there fails the test with that letter as the message.
	 */
	private static int sound(String letter) {
		for (Frog frog : App.frogs) {
			if (frog.getText().equals(letter)) {
				return frog.getSoundId();
			}
		}
		throw new AssertionError(letter);
	}

	@Test
	public void tenRightAnswersGiveTheScore() throws Exception {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category7).performClick();
		// The category button asked for an activity, and that intent is started here.
		frog = Host.start(Host.nextStarted());
		Host.screenshot(frog, "frog-question");
		Set<String> asked = new HashSet<String>();
		for (int question = 0; question < 10; question++) {
			// After one second the question's sounds have played: second to last is the prompt and
			// last is the sound of the letter asked.
			Host.idle(1000);
			int played = HostSoundPool.played.size();
			assertEquals(R.raw.find_the_letter2, (int) HostSoundPool.played.get(played - 2));
			assertEquals(sound(asked()), (int) HostSoundPool.played.get(played - 1));
			View screen = ((ViewFlipper) frog.findViewById(R.id.flipper)).getCurrentView();
			Set<String> letters = new HashSet<String>();
			for (int id : TEXTS) {
				letters.add(((TextView) screen.findViewById(id)).getText().toString());
			}
			assertEquals(5, letters.size());
			assertTrue(letters.contains(asked()));
			asked.add(asked());

			letter(true).performClick();
			// A right tap plays the check sound and then a success word, both within 1.1 s.
			Host.idle(1100);
			played = HostSoundPool.played.size();
			assertEquals(R.raw.check, (int) HostSoundPool.played.get(played - 2));
			assertTrue(Host.contains(App.mSuccessWords, HostSoundPool.played.get(played - 1)));
			// Each question takes 1000 + 1100 + 1500 = 3600 ms, so the next question is ready when
			// the loop comes round.
			Host.idle(1500);
		}
		Intent score = Host.nextStarted();
		// Ten right answers must give 100; the second test shows that one right answer scores 10.
		assertEquals(100, score.getIntExtra("score", -1));
		FrogScoreActivity scoreScreen = Host.start(score);
		assertEquals("100", ((TextView) scoreScreen.findViewById(R.id.score)).getText().toString());
		Host.idle(100);
		assertEquals(R.raw.correct, (int) HostSoundPool.played.get(HostSoundPool.played.size() - 1));
		Host.screenshot(scoreScreen, "frog-score");
		scoreScreen.findViewById(R.id.score_layout).performClick();
		// A tap anywhere on the score layout finishes the score screen.
		assertTrue(scoreScreen.isFinishing());
	}

	@Test
	public void aRightAnswerCountsOnceAndALetterLeftBehindIsNotScored() {
		// sounds long enough that the praise still plays when the 2.5 s lock ends
		Host.prepareMedia(1500);
		frog = Host.start(FrogActivity.class);
		TextView right = letter(true);
		right.performClick();
		// 2700 ms is past the 2.5 s lock, so this second tap on the same letter must not add
		// points.
		Host.idle(2700);
		right.performClick();
		Host.idle(5000);
		// a letter tapped, then next before its sound ends
		letter(true).performClick();
		frog.findViewById(R.id.next).performClick();
		Host.idle(5000);
		// Nine more presses of next, added to the one above, end the tenth question; the score of
		// 10 is the single right answer counted once.
		for (int question = 2; question < 11; question++) {
			frog.findViewById(R.id.next).performClick();
		}
		assertEquals(10, Host.nextStarted().getIntExtra("score", -1));
		// Only one score screen is started.
		assertNull(Host.nextStarted());
	}

	@Test
	public void aScoreBelowZeroShowsZero() {
		frog = Host.start(FrogActivity.class);
		letter(false).performClick();
		Host.idle(1100);
		assertTrue(Host.contains(App.mFailureWords, HostSoundPool.played.get(HostSoundPool.played.size() - 1)));
		for (int question = 0; question < 10; question++) {
			frog.findViewById(R.id.next).performClick();
		}
		// One wrong answer and no right ones must give 0 rather than a negative score.
		assertEquals(0, Host.nextStarted().getIntExtra("score", -1));
	}
}
