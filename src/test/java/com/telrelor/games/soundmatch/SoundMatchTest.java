/*
 * Robolectric tests of the sound-matching drag-and-drop game, driven by touch events sent straight
 * to its view. The helpers read the board from view.objects, one entry per row, whose children are
 * split by type: 0 for the question picture, 1 for a drop area and 2 for a draggable picture. Rows
 * are matched by the letter in each picture's resource name. Pointing and dropping need the board
 * laid out by the screenshot in open, so the tests that touch the board call open first, and
 * played sounds are read in order from HostSoundPool.played.
 */
package com.telrelor.games.soundmatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zalriria.android.fun4kids.abcphonicslite.App;
import com.zalriria.android.fun4kids.abcphonicslite.Host;
import com.zalriria.android.fun4kids.abcphonicslite.HostSoundPool;
import com.zalriria.android.fun4kids.abcphonicslite.MenuActivity;
import com.zalriria.android.fun4kids.abcphonicslite.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundMatchTest {
	private SoundMatchActivity game;
	private SoundMatchView view;

	@Before
	public void setUp() {
		Host.prepareMedia();
	}

	private void open(SoundMatchActivity activity) throws Exception {
		game = activity;
		view = game.view;
		// a device draws the first frame, which lays the board out
		Host.screenshot(game, "soundmatch-board");
	}

	/** The letter a picture starts with: s_<letter>_<word>. */
	private char letter(Child child) {
		// charAt(2) takes the character after the "s_" prefix, so a picture named s_b_ball gives
		// 'b'.
		return game.getResources().getResourceEntryName(child.getPicture()).charAt(2);
	}

	private List<Child> pieces(int row, int type) {
		List<Child> pieces = new ArrayList<Child>();
		for (Child child : view.objects[row].childs) {
			if (child.getType() == type) {
				pieces.add(child);
			}
		}
		return pieces;
	}

	private Bitmap picture(Child child) {
		return view.pictures.get(child.getPicture());
	}

	private boolean covers(Child child, int x, int y) {
		// Bounds are inclusive on every side, measured from the child's top-left corner with the
		// size of its bitmap.
		return x >= child.getX() && x <= child.getX() + picture(child).getWidth()
				&& y >= child.getY() && y <= child.getY() + picture(child).getHeight();
	}

	/** A point of the picture where no picture searched before it lies on top; null if hidden. */
	private Point pointOn(Child target) {
		// Samples the picture on a 10-pixel grid starting 2 pixels in. For each point it walks
		// rows from last to first and each row's children from last to first, taking the first
		// type 2 picture that covers the point, so later rows and children count as lying on top.
		// For a picture at (100, 50) the samples are (102, 52), (112, 52) and so on.
		Bitmap bitmap = picture(target);
		for (int dy = 2; dy < bitmap.getHeight(); dy += 10) {
			for (int dx = 2; dx < bitmap.getWidth(); dx += 10) {
				int x = target.getX() + dx;
				int y = target.getY() + dy;
				Child first = null;
				for (int i = view.objects.length - 1; i >= 0 && first == null; i--) {
					for (int z = view.objects[i].childs.size() - 1; z >= 0 && first == null; z--) {
						Child c = view.objects[i].getChild(z);
						if (c.getType() == 2 && covers(c, x, y)) {
							first = c;
						}
					}
				}
				if (first == target) {
					return new Point(x, y);
				}
			}
		}
		return null;
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	private void drop(Child picture, Child area) {
		// The picture is grabbed where it lies on top, and the same offset from its corner is kept
		// on release, so its corner lands on the area's: grabbed at (112, 62) on a picture at
		// (100, 50), it is released over an area at (300, 400) at (312, 412).
		Point from = pointOn(picture);
		touch(MotionEvent.ACTION_DOWN, from.x, from.y);
		int x = area.getX() + from.x - picture.getX();
		int y = area.getY() + from.y - picture.getY();
		touch(MotionEvent.ACTION_MOVE, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		Host.idle(100);
	}

	/** The row whose question picture starts with the letter of this picture. */
	private int rowOf(Child picture) {
		for (int row = 0; row < 3; row++) {
			if (letter(pieces(row, 0).get(0)) == letter(picture)) {
				return row;
			}
		}
		throw new AssertionError("no row for " + letter(picture));
	}

	/** A picture not yet on an area that can be seen, as the ones on top of a pile can. */
	private Child visiblePicture() {
		for (int row = 0; row < 3; row++) {
			for (Child picture : pieces(row, 2)) {
				// isSetted marks a picture already placed on an area; a hidden picture is passed
				// over until the ones above it have been dragged away.
				if (!picture.isSetted && pointOn(picture) != null) {
					return picture;
				}
			}
		}
		throw new AssertionError("no picture left");
	}

	private Child freeArea(int row) {
		for (Child area : pieces(row, 1)) {
			if (!area.isSetted) {
				return area;
			}
		}
		throw new AssertionError("no free area");
	}

	@Test
	public void nineRightDropsShowTheScoreBoardThenTheGameCloses() throws Exception {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category8).performClick();
		open(Host.start(Host.nextStarted()));
		Host.idle(100);
		assertTrue(HostSoundPool.played.contains(R.raw.drag_and_drop_the_images_that_start_with_the_same_letter));
		// Three rows, each with three areas and three pictures whose letters match the row's
		// question, so nine right drops fill the board.
		assertEquals(3, view.objects.length);
		for (int row = 0; row < 3; row++) {
			assertEquals(3, pieces(row, 1).size());
			assertEquals(3, pieces(row, 2).size());
			for (Child picture : pieces(row, 2)) {
				assertEquals(letter(pieces(row, 0).get(0)), letter(picture));
			}
		}

		Child question = pieces(0, 0).get(0);
		// Tapping 5 pixels inside the question picture replays its word.
		touch(MotionEvent.ACTION_DOWN, question.getX() + 5, question.getY() + 5);
		touch(MotionEvent.ACTION_UP, question.getX() + 5, question.getY() + 5);
		Host.idle(100);
		assertEquals(question.getSound(), (int) HostSoundPool.played.get(HostSoundPool.played.size() - 1));

		// Each round takes a picture that can be seen, finds its row by letter and drops it on
		// that row's first free area; idling 600 ms lets the three sounds of a right drop play.
		for (int drop = 0; drop < 9; drop++) {
			Child picture = visiblePicture();
			Child area = freeArea(rowOf(picture));
			int before = HostSoundPool.played.size();
			drop(picture, area);
			assertTrue(picture.isSetted);
			assertEquals(area.getX(), picture.getX());
			Host.idle(600);
			// its word, then the check sound and a praise word
			List<Integer> played = HostSoundPool.played.subList(before, HostSoundPool.played.size());
			assertEquals(3, played.size());
			assertEquals(picture.getSound(), (int) played.get(0));
			assertEquals(R.raw.check2, (int) played.get(1));
			assertTrue(Host.contains(view.successSoundSource, played.get(2)));
		}
		View board = game.findViewById(R.id.scoreBoard);
		// The board is still hidden right after the last drop; the sleep lets about five seconds
		// of real time pass before the looper runs what is due.
		assertEquals(View.GONE, board.getVisibility());
		Thread.sleep(5200);
		Host.idle(100);
		assertEquals(View.VISIBLE, board.getVisibility());
		// No drop was wrong, so the score stays at 100.
		assertEquals("100", ((TextView) game.findViewById(R.id.scoreOutput)).getText().toString());
		Host.screenshot(game, "soundmatch-score");
		assertFalse(game.isFinishing());
		// About five more seconds later the activity finishes on its own.
		Thread.sleep(5200);
		Host.idle(100);
		assertTrue(game.isFinishing());
	}

	@Test
	public void theScreenGoesWithoutAnError() {
		Host.launch().findViewById(R.id.category8).performClick();
		// Runs the activity class from the app's own package through its whole lifecycle, built
		// with the intent the menu's category8 started.
		Robolectric.buildActivity(com.zalriria.android.fun4kids.abcphonicslite.SoundMatchActivity.class,
				Host.nextStarted()).setup().pause().stop().destroy();
	}

	@Test
	public void aGameWithoutPicturesFailsWithItsOwnError() {
		try {
			// Built with no intent, setup is expected to fail with an IllegalStateException caused
			// by an IllegalArgumentException.
			Robolectric.buildActivity(SoundMatchActivity.class).setup();
			fail();
		} catch (IllegalStateException e) {
			assertTrue(e.getCause() instanceof IllegalArgumentException);
		}
	}

	@Test
	public void aPictureOnAnotherRowCostsFivePointsAndGoesBack() throws Exception {
		open(com.zalriria.android.fun4kids.abcphonicslite.Host.start(
				com.zalriria.android.fun4kids.abcphonicslite.SoundMatchActivity.class));
		Child picture = visiblePicture();
		int x = picture.getX();
		int y = picture.getY();
		// (row + 1) % 3 picks the next row, wrapping row 2 round to row 0, so the area lies in a
		// different row from the picture's.
		Child area = freeArea((rowOf(picture) + 1) % 3);
		drop(picture, area);
		// A wrong drop plays the wrong sound at once and takes 5 from 100, shown as Score:95;
		// after 600 ms the picture is back at its start and the area is still free.
		assertEquals(R.raw.wrong, (int) HostSoundPool.played.get(HostSoundPool.played.size() - 1));
		assertEquals(95, view.getMaximumPoint());
		assertEquals("Score:95", ((TextView) game.findViewById(R.id.score)).getText().toString());
		Host.idle(600);
		assertEquals(x, picture.getX());
		assertEquals(y, picture.getY());
		assertFalse(area.isSetted);
	}
}
