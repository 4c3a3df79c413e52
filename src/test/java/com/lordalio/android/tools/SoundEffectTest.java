/*
 * Checks SoundEffect against TestAssets' activity. Asset sounds go to the first player not already
 * playing and close their file. A sequence of raw or asset sounds runs one job as each sound
 * starts, then the callback once. The sequencer thread ends when the activity is destroyed.
 * tearDown interrupts and joins that thread so none outlives a test.
 */
package com.lordalio.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;

import com.zalriria.android.fun4kids.abcphonicslite.Host;
import com.zalriria.android.fun4kids.abcphonicslite.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SoundEffectTest {
	private ActivityController<TestAssets.AssetActivity> activity;
	private SoundEffect sound;

	@Before
	public void setUp() {
		// Host.prepareMedia is called before the activity and the SoundEffect are built.
		Host.prepareMedia();
		activity = Robolectric.buildActivity(TestAssets.AssetActivity.class).setup();
		sound = new SoundEffect(activity.get());
	}

	@After
	public void tearDown() throws InterruptedException {
		sound.thread.interrupt();
		sound.thread.join();
	}

	/** The sequencer's thread ticks in real time; the main thread's time keeps up with it. */
	private static void pass(int millis) throws InterruptedException {
		for (int waited = 0; waited < millis; waited += 10) {
			Thread.sleep(10);
			Host.idle(10);
		}
	}

	@Test
	public void assetSoundsPlayOnTheFirstFreePlayer() {
		sound.playSound("sounds/tone.wav");
		assertTrue(sound.player.isPlaying());
		// The first player is still busy with the first tone, so the second call must go to
		// player2.
		sound.playSound("sounds/tone.wav");
		assertTrue(sound.player2.isPlaying());
	}

	@Test
	public void eachAssetSoundClosesItsFile() {
		sound.playSound("sounds/tone.wav");
		// afd is the descriptor of the asset just opened; it must be invalid once playSound
		// returns.
		assertFalse(sound.afd.getFileDescriptor().valid());
	}

	/** Jobs that log whether the sequence's player plays as they run, and a callback that logs. */
	private Runnable[] logging(final List<String> events, int count) {
		final MediaPlayer player = sound.getMp2();
		Runnable[] jobs = new Runnable[count + 1];
		// The slot at index count is the callback, so callers pass the same array as the jobs and
		// its last entry as the callback.
		for (int i = 0; i <= count; i++) {
			final String job = i < count ? "job" + i : "callback";
			jobs[i] = new Runnable() {
				public void run() {
					events.add(job + (player.isPlaying() ? " while playing" : ""));
				}
			};
		}
		return jobs;
	}

	@Test
	public void aRawSequenceRunsItsJobsAsEachSoundStartsThenTheCallbackOnce() throws Exception {
		List<String> events = Collections.synchronizedList(new ArrayList<String>());
		Runnable[] jobs = logging(events, 2);
		// The jobs array also holds the callback at index 2. Yet the log shows each job running
		// while its sound plays, then the callback just once, after both sounds, with nothing more
		// 300 ms later.
		sound.setSource(new int[] { R.raw.a, R.raw.b }, jobs, jobs[2]);
		pass(700);
		assertEquals("[job0 while playing, job1 while playing]", events.toString());
		pass(700);
		assertEquals("[job0 while playing, job1 while playing, callback]", events.toString());
		pass(300);
		assertEquals(3, events.size());
	}

	@Test
	public void anAssetSequenceRunsItsJobsThenTheCallback() throws Exception {
		List<String> events = Collections.synchronizedList(new ArrayList<String>());
		Runnable[] jobs = logging(events, 2);
		sound.setSource(new String[] { "sounds/tone.wav", "sounds/tone.wav" }, jobs, jobs[2]);
		pass(1400);
		assertEquals("[job0 while playing, job1 while playing, callback]", events.toString());
	}

	@Test
	public void theSequencerStopsWhenItsActivityIsDestroyed() throws Exception {
		// Driving the activity through pause, stop and destroy must end the sequencer thread
		// within one second.
		activity.pause().stop().destroy();
		sound.thread.join(1000);
		assertFalse(sound.thread.isAlive());
	}
}
