/*
 * Tests of SoundEffect against HostSoundPool, which records the sounds played, the volumes set and
 * the last stream. They cover sequences with callbacks, the fade done by resetThread, and a
 * playable setting shared between instances. setUp sets the effect volume to 0.5, the level the
 * fade starts from.
 */
package com.telrelor.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalriria.android.fun4kids.abcphonicslite.Host;
import com.zalriria.android.fun4kids.abcphonicslite.HostSoundPool;
import com.zalriria.android.fun4kids.abcphonicslite.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostSoundPool.class)
public class SoundEffectTest {
	private final List<String> events = new ArrayList<String>();
	private Context context;

	@Before
	public void setUp() {
		Host.prepareMedia();
		context = RuntimeEnvironment.getApplication();
		SoundEffect.setVolume(0.5f);
	}

	private Runnable event(final String name) {
		return new Runnable() {
			public void run() {
				// The callback records the sounds played so far when it runs, so each event shows
				// where it fell in the sequence.
				events.add(name + " after " + HostSoundPool.played);
			}
		};
	}

	@Test
	public void aSequencePlaysInOrderWithItsCallbacks() {
		SoundEffect sound = new SoundEffect(context);
		sound.setSource(new int[] { R.raw.a, R.raw.b }, event("end"));
		// After 400 ms only the first sound has played; by 1400 ms both have, and the single end
		// runnable ran after the second.
		Host.idle(400);
		assertEquals(Arrays.asList(R.raw.a), HostSoundPool.played);
		Host.idle(1000);
		assertEquals(Arrays.asList(R.raw.a, R.raw.b), HostSoundPool.played);
		assertEquals("[end after [" + R.raw.a + ", " + R.raw.b + "]]", events.toString());

		HostSoundPool.played.clear();
		events.clear();
		// With one runnable per sound, each runs after its own sound: c after [c], d after [c, d].
		sound.setSource(new int[] { R.raw.c, R.raw.d }, new Runnable[] { event("c"), event("d") });
		Host.idle(1500);
		assertEquals("[c after [" + R.raw.c + "], d after [" + R.raw.c + ", " + R.raw.d + "]]", events.toString());
	}

	@Test
	public void resetThreadFadesTheLastSoundOutAndLeavesItSilent() {
		SoundEffect sound = new SoundEffect(context);
		sound.playSound(R.raw.a);
		Host.idle(10);
		int stream = HostSoundPool.lastStream;
		// The fade must set that stream's volume more than 10 times, never rising from 0.5 and
		// ending below 0.01.
		sound.resetThread();
		Host.idle(1500);
		float last = 0.5f;
		assertTrue(HostSoundPool.volumes.size() > 10);
		for (float[] volume : HostSoundPool.volumes) {
			assertEquals(stream, (int) volume[0]);
			assertTrue(volume[1] <= last);
			last = volume[1];
		}
		assertTrue(last < 0.01f);

		// After the fade this instance plays nothing, while a new instance still plays at 0.5, so
		// the fade leaves the shared volume as it was.
		sound.playSound(R.raw.b);
		Host.idle(10);
		assertEquals(Arrays.asList(R.raw.a), HostSoundPool.played);

		// the other screens keep the effect volume
		new SoundEffect(context).playSound(R.raw.c);
		Host.idle(10);
		assertEquals(Arrays.asList(R.raw.a, R.raw.c), HostSoundPool.played);
		assertEquals(0.5f, HostSoundPool.lastVolume, 0f);
	}

	@Test
	public void setPlayableIsKeptForTheNextScreens() {
		// A setting made through one instance is seen by instances made later, and restore() picks
		// up a change made through another instance.
		new SoundEffect(context).setPlayable(false);
		SoundEffect muted = new SoundEffect(context);
		assertFalse(muted.isPlayable());
		muted.playSound(R.raw.a);
		Host.idle(10);
		assertTrue(HostSoundPool.played.isEmpty());

		new SoundEffect(context).setPlayable(true);
		muted.restore();
		assertTrue(muted.isPlayable());
		muted.playSound(R.raw.a);
		Host.idle(10);
		assertEquals(Arrays.asList(R.raw.a), HostSoundPool.played);
	}
}
