/*
 * Drives the mole game end to end on a host surface of 854 by 480, where the game's thread runs in
 * real time. open() goes from the menu to the game and sets view and surface, so it must run
 * before game(), tap() or hit(). The helpers read the thread's private fields by reflection to
 * find a mole worth tapping, then touch its bounds. pause() advances the main looper and
 * wall-clock time together in 10 ms steps, and both waitFor and hit poll through it. tearDown
 * destroys the surface that open() stored.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.zalriria.android.fun4kids.games.molegame.HuntingMoleView;
import com.zalriria.android.fun4kids.games.molegame.Mole;

import java.util.Collections;
import java.util.concurrent.locks.ReentrantLock;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/** The game's thread runs in real time on the host's surface; the test taps as a child would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = { HostSoundPool.class, HostSurfaceView.class })
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoleGameTest {
	// The moleState value hit() requires before tapping a mole; a mole in any other state is
	// skipped.
	private static final int UNHIT_MOLE = 11;
	private HuntingMoleView view;
	private HostSurfaceView.Holder surface;

	@Before
	public void setUp() {
		Host.prepareMedia();
	}

	@After
	public void tearDown() {
		surface.destroy();
	}

	private MoleGameActivity open() {
		MenuActivity menu = Host.launch();
		menu.findViewById(R.id.category2).performClick();
		MoleGameActivity game = Host.start(Host.nextStarted());
		view = (HuntingMoleView) game.findViewById(R.id.game_view);
		surface = HostSurfaceView.create(view, 854, 480);
		return game;
	}

	// The thread is fetched from the view on every call, so reads follow whatever thread the view
	// holds at that moment.
	private Object game(String field) {
		return ReflectionHelpers.getField(view.getWallThread(), field);
	}

	// Only an ACTION_DOWN is sent, with the down time and event time both set to now, and no UP
	// follows.
	private void tap(float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** Waits for a mole that just came up with (or without) the letter asked, and taps it. */
	private void hit(boolean asked) {
		// The counter for the kind of hit asked is read first, so the check below can require that
		// it rose by exactly one.
		String counter = asked ? "mCorrectLetter" : "mIncorrectLetter";
		int hits = (Integer) game(counter);
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end) {
			pause();
			Mole[] moles = (Mole[]) game("moles");
			int[] states = (int[]) game("moleState");
			long[] appeared = (long[]) game("appearTime");
			// When moles is null the board is not read this round, and polling goes on until the
			// 20 s run out.
			if (moles == null) {
				continue;
			}
			int current = (Integer) game("currentIndex");
			for (int i = 0; i < moles.length; i++) {
				// The final copies let the lambda below wait until that slot holds a different
				// Mole object.
				final int hole = i;
				final Mole mole = moles[i];
				// A mole stays up 2.5 s; a young one is still there when the tap lands.
				if (mole != null && states[i] == UNHIT_MOLE && (mole.index == current) == asked
						&& System.currentTimeMillis() - appeared[i] < 1000) {
					Rect bound = mole.bound;
					tap(bound.exactCenterX(), bound.exactCenterY());
					// The hit mole leaves half a second later.
					waitFor(() -> moles[hole] != mole);
					assertEquals(hits + 1, (int) (Integer) game(counter));
					return;
				}
			}
		}
		// Reached only when no fitting mole was tapped within the 20 s.
		fail("no mole came up");
	}

	/** Lets the main thread's time pass as the game thread's real time does. */
	private static void pause() {
		Host.idle(10);
		try {
			Thread.sleep(10);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private void waitFor(java.util.function.BooleanSupplier condition) {
		// After 5 s this returns quietly even if the condition is still false, so callers assert
		// the outcome themselves.
		long end = System.currentTimeMillis() + 5000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			pause();
		}
	}

	@Test
	public void hittingTheAskedLettersEndsOnTheScoreScreenWhichATapCloses() throws Exception {
		MoleGameActivity game = open();
		waitFor(() -> (Integer) game("mState") == HuntingMoleView.WallThread.STATE_RUNNING);
		hit(true);
		surface.screenshot("mole-board");
		// With the hit above, this makes ten hits on the asked letter.
		for (int i = 1; i < 10; i++) {
			hit(true);
		}
		waitFor(() -> HostSoundPool.played.contains(R.raw.correct));
		assertEquals(HuntingMoleView.WallThread.STATE_UNKNOWN, (int) (Integer) game("mState"));
		// Ten right hits at 10 points each give 100.
		assertEquals(100, (int) (Integer) game("score"));
		// The yupi sound is played once for each of the ten hits.
		assertEquals(10, Collections.frequency(HostSoundPool.played, R.raw.yupi));
		surface.screenshot("mole-score");

		// Once the score screen shows, a tap anywhere, here near the corner, finishes the
		// activity.
		tap(10, 10);
		assertTrue(game.isFinishing());
	}

	@Test
	public void aSurfaceMadeAgainGetsARunningGameAndAnEndedGameLetsTheSurfaceGo() throws Exception {
		open();
		waitFor(() -> (Integer) game("mState") == HuntingMoleView.WallThread.STATE_RUNNING);
		// Destroying the surface and making a new one must leave a game that reaches the running
		// state again.
		surface.destroy();
		HostSurfaceView.create(view, 854, 480);
		waitFor(() -> (Integer) game("mState") == HuntingMoleView.WallThread.STATE_RUNNING);
		HuntingMoleView.WallThread thread = view.getWallThread();
		assertTrue(thread.isAlive());

		thread.endGame();
		thread.join(5000);
		// Once the ended thread has joined, or 5 s have passed, the surface's lock must not be
		// held.
		assertFalse(((ReentrantLock) ReflectionHelpers.getField(surface, "lock")).isLocked());
	}

	@Test
	public void aWrongLetterCostsFivePoints() {
		open();
		hit(true);
		hit(false);
		Host.idle(100);
		// One right hit (+10) then one wrong hit (−5) leave 10 − 5 = 5.
		assertEquals(5, (int) (Integer) game("score"));
		assertEquals(R.raw.cute_sound, (int) HostSoundPool.played.get(HostSoundPool.played.size() - 1));
	}
}
