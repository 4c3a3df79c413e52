package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The host's sound device: a loaded sound reports its load as a device does, a moment later on
 * the main thread; every sound played by any pool is listed in order, each play gets a stream of
 * its own, and the volumes set on streams are listed.
 */
@Implements(SoundPool.class)
public class HostSoundPool extends ShadowSoundPool {
	/** The raw resources played, in order, by every SoundPool, on any thread. */
	public static final List<Integer> played = Collections.synchronizedList(new ArrayList<Integer>());
	/** Each volume set on a stream: {stream, left volume}. */
	public static final List<float[]> volumes = Collections.synchronizedList(new ArrayList<float[]>());
	/** The stream of the last sound played, numbered from 1001, and its volume. */
	public static int lastStream = 1000;
	/**
	 * Stream ids count up from 1001, so a play never returns 0, the value SoundPool.play gives for
	 * a failed play.
	 */
	public static float lastVolume;
	private final SparseIntArray resources = new SparseIntArray();

	@Implementation
	@Override
	protected int load(Context context, final int resId, int priority) {
		int soundId = super.load(context, resId, priority);
		// Keeps the resource behind each pool sound id, so played lists resources, not pool ids.
		resources.put(soundId, resId);
		// Posted, not called, so the load listener only fires after load has returned and the
		// looper runs.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				notifyResourceLoaded(resId, true);
			}
		});
		return soundId;
	}

	/**
	 * Shadowed only from SDK 34. On lower SDKs plays are not recorded.
	 */
	@Implementation(minSdk = 34)
	@Override
	protected int _play(int soundID, float leftVolume, float rightVolume, int priority, int loop,
			float rate, int playerIId) {
		// An id this pool never loaded is recorded as 0.
		played.add(resources.get(soundID));
		lastVolume = leftVolume;
		super._play(soundID, leftVolume, rightVolume, priority, loop, rate, playerIId);
		return ++lastStream;
	}

	@Implementation
	protected void setVolume(int streamID, float leftVolume, float rightVolume) {
		// Only the left volume is kept.
		volumes.add(new float[] { streamID, leftVolume });
	}
}
