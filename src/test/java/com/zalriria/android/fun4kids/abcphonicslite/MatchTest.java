/*
 * Tests the matching game: a board of twelve cards, six pictures and six words. A picture matched
 * with its own word leaves both cards hidden and plays a success word. A mismatch turns the cards
 * back and lowers the final score. cards() collects the clickable leaf views on the board,
 * pictures() keeps the visible image cards, and word() finds a word card through App.matchImages.
 * Each check waits with both Thread.sleep and main-looper time before reading the result.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriria.android.fun4kids.abcphonicslite.model.ObjectCard;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MatchTest {
	private MatchActivity match;

	@Before
	public void setUp() {
		Host.prepareMedia();
	}

	/**
	 * Goes depth-first through the view tree; a ViewGroup is never added itself, only leaf views
	 * with a click listener.
	 */
	private static void cards(View view, List<View> cards) {
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				cards(((ViewGroup) view).getChildAt(i), cards);
			}
		} else if (view.hasOnClickListeners()) {
			cards.add(view);
		}
	}

	private List<View> cards() {
		List<View> cards = new ArrayList<View>();
		cards(match.findViewById(R.id.TableLayout03), cards);
		return cards;
	}

	private List<ImageView> pictures() {
		List<ImageView> pictures = new ArrayList<ImageView>();
		for (View card : cards()) {
			// Matched cards become INVISIBLE, so the list shrinks by one for each pair found.
			if (card instanceof ImageView && card.getVisibility() == View.VISIBLE) {
				pictures.add((ImageView) card);
			}
		}
		return pictures;
	}

	/** The word card of a picture card, or of another picture when other is true. */
	private TextView word(ImageView picture, boolean other) {
		// Finds the resource the picture's drawable came from, then the word for it in
		// App.matchImages; the loop has no break, so the last match wins.
		int image = shadowOf(picture.getDrawable()).getCreatedFromResId();
		String word = null;
		for (ObjectCard card : App.matchImages) {
			if (card.getObjectImageId() == image) {
				word = match.getString(card.getObjectTextId());
			}
		}
		for (View card : cards()) {
			if (card instanceof TextView && card.getVisibility() == View.VISIBLE
					&& ((TextView) card).getText().toString().equals(word) != other) {
				return (TextView) card;
			}
		}
		throw new AssertionError("no word card");
	}

	/** Turns two cards and lets the 1.6 s the child has to look at them go by. */
	private void turn(View first, View second) throws InterruptedException {
		first.performClick();
		second.performClick();
		// Real time and main-looper time both pass before the turned cards are checked.
		Thread.sleep(1700);
		Host.idle(1000);
	}

	@Test
	public void findingTheSixPairsShowsTheScore() throws Exception {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category6).performClick();
		match = Host.start(Host.nextStarted());
		Host.idle(100);
		assertTrue(HostSoundPool.played.contains(R.raw.find_a_match));
		assertEquals(12, cards().size());
		assertEquals(6, pictures().size());
		Host.screenshot(match, "match-board");

		for (int pair = 0; pair < 6; pair++) {
			ImageView picture = pictures().get(0);
			TextView word = word(picture, false);
			picture.performClick();
			word.performClick();
			assertTrue(picture.isSelected() && word.isSelected());
			// a third card is not taken while two are turned
			View third = pictures().get(1 % pictures().size());
			int sounds = HostSoundPool.played.size();
			if (third != picture) {
				third.performClick();
				// No new sound means the third card was ignored.
				assertEquals(sounds, HostSoundPool.played.size());
			}
			Thread.sleep(1700);
			Host.idle(1000);
			// After the sixth pair chimes follow the success word, so the success word is then
			// second to last instead of last.
			assertTrue(Host.contains(App.mSuccessWords, HostSoundPool.played.get(HostSoundPool.played.size() - 1 - (pair == 5 ? 1 : 0))));
			assertEquals(View.INVISIBLE, picture.getVisibility());
			assertEquals(View.INVISIBLE, word.getVisibility());
		}
		assertEquals(R.raw.chimes, (int) HostSoundPool.played.get(HostSoundPool.played.size() - 1));
		ViewGroup board = (ViewGroup) match.findViewById(R.id.FrameLayout01);
		assertEquals(R.drawable.test_bg, shadowOf(board.getBackground()).getCreatedFromResId());
		// The score is read from the last child added to the board.
		TextView score = (TextView) board.getChildAt(board.getChildCount() - 1);
		assertEquals("100", score.getText().toString());
		Host.screenshot(match, "match-score");

		board.performClick();
		assertTrue(match.isFinishing());
	}

	@Test
	@Config(qualifiers = "+xhdpi")
	public void aWordIsATenthOfItsCardOnADenseScreen() {
		match = Host.start(MatchActivity.class);
		TextView word = word(pictures().get(0), false);
		// On an xhdpi screen the word's text size must be one tenth of the card's layout width.
		assertEquals(word.getLayoutParams().width * 0.1f, word.getTextSize(), 0.5f);
	}

	@Test
	public void aMissTurnsTheCardsBackAndCostsTwoPoints() throws Exception {
		match = Host.start(MatchActivity.class);
		ImageView picture = pictures().get(0);
		TextView wrong = word(picture, true);
		picture.performClick();
		wrong.performClick();
		// the focus leaves and comes back before the cards are checked
		match.onWindowFocusChanged(false);
		match.onWindowFocusChanged(true);
		Thread.sleep(1700);
		Host.idle(1000);
		assertTrue(cards().contains(picture));
		assertTrue(!picture.isSelected() && !wrong.isSelected());
		assertEquals(View.VISIBLE, wrong.getVisibility());

		while (!pictures().isEmpty()) {
			picture = pictures().get(0);
			turn(picture, word(picture, false));
		}
		ViewGroup board = (ViewGroup) match.findViewById(R.id.FrameLayout01);
		// One miss and six matches give 100 - 2 = 98.
		assertEquals("98", ((TextView) board.getChildAt(board.getChildCount() - 1)).getText().toString());
	}
}
