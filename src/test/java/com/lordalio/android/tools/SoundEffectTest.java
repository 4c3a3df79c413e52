package com.lordalio.android.tools;

import static org.junit.Assert.assertEquals;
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

@RunWith(RobolectricTestRunner.class)
public class SoundEffectTest {
	private SoundEffect sound;

	@Before
	public void setUp() {
		Host.prepareMedia();
		sound = new SoundEffect(Robolectric.buildActivity(TestAssets.AssetActivity.class).setup().get());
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
		sound.playSound("sounds/tone.wav");
		assertTrue(sound.player2.isPlaying());
	}

	@Test
	public void aRawSequenceRunsItsJobsAsEachSoundStartsThenTheCallbackOnce() throws Exception {
		final List<String> events = Collections.synchronizedList(new ArrayList<String>());
		final MediaPlayer player = sound.getMp2();
		Runnable[] jobs = new Runnable[2];
		for (int i = 0; i < jobs.length; i++) {
			final String job = "job" + i;
			jobs[i] = new Runnable() {
				public void run() {
					events.add(job + (player.isPlaying() ? " while playing" : ""));
				}
			};
		}
		sound.setSource(new int[] { R.raw.a, R.raw.b }, jobs, new Runnable() {
			public void run() {
				events.add("callback" + (player.isPlaying() ? " while playing" : ""));
			}
		});
		pass(700);
		assertEquals("[job0 while playing, job1 while playing]", events.toString());
		pass(700);
		assertEquals("[job0 while playing, job1 while playing, callback]", events.toString());
		pass(300);
		assertEquals(3, events.size());
	}
}
