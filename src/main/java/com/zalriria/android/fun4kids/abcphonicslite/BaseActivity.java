/*
 * Base activity that sends its sound calls to one SoundEffect, created in onCreate and torn down
 * in onDestroy. Most playSound overloads play a resource once through it. The two-resource and
 * Runnable overloads queue a sequence with setSource, so the sounds follow each other and the
 * callback comes after the sound's duration. The String overload plays a URI on a given
 * MediaPlayer directly. The options menu vibrates briefly each time it is created and claims only
 * its about item.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.telrelor.tools.SoundEffect;

import java.io.IOException;

public class BaseActivity extends Activity implements MediaPlayer.OnCompletionListener, View.OnClickListener {
	/**
	 * These players are only reset in initPlayers and released in onDestroy; playback goes through
	 * sound.
	 */
	private final MediaPlayer mp = new MediaPlayer();
	private final MediaPlayer mp2 = new MediaPlayer();
	public SoundEffect sound;

	@Override
	public void onClick(final View v) {}

	@Override
	public void onCompletion(final MediaPlayer mp) {}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		// Every playSound variant goes through this object, so none may be called before onCreate.
		sound = new SoundEffect(this);
	}

	// play a sound effect
	public synchronized void playSound(final int soundResId) {
		sound.playSound(soundResId);
	}

	// play the second sound effect
	public synchronized void playSound2(final int soundResId) {
		sound.playSound(soundResId);
	}

	/**
	 * The second sound starts after the first one's measured duration.
	 */
	public synchronized void playSound(final int soundResId, final int soundResId2) {
		final int[] sources = {
				soundResId, soundResId2
		};
		sound.setSource(sources);
	}

	/**
	 * The listener runs once the sound has played.
	 */
	public void playSound(final int soundResId, final MediaPlayer.OnCompletionListener listener) {
		playSound(soundResId, new Runnable() {
			public void run() {
				// The listener gets null instead of a MediaPlayer.
				listener.onCompletion(null);
			}
		});
	}

	/**
	 * A one-element sequence, so the callback runs once the sound's duration has passed.
	 */
	public void playSound(final int soundResId, final Runnable callback) {
		final int[] sources = {
			soundResId
		};
		sound.setSource(sources, callback);
	}

	protected void playSound2(final int soundResId, final MediaPlayer.OnCompletionListener listener) {
		sound.playSound(soundResId);
	}

	private void playSound(final MediaPlayer mp, final int soundResId, final MediaPlayer.OnCompletionListener listener) {
		sound.playSound(soundResId);
	}

	public void playSound(final MediaPlayer mp, final String uri, final MediaPlayer.OnCompletionListener listener) {
		try {
			mp.reset();
			mp.setDataSource(uri);
			mp.prepare();
			mp.start();
			// A failure in any step above goes to onPlayerException.
			mp.setOnCompletionListener(listener);
		} catch (final IllegalArgumentException e) {
			onPlayerException(e);
		} catch (final IllegalStateException e) {
			onPlayerException(e);
		} catch (final IOException e) {
			onPlayerException(e);
		}
	}

	public void playSound(final int soundResId, final int soundResId2, final MediaPlayer.OnCompletionListener listener) {
		sound.playSound(soundResId);
	}

	private void initPlayers() {
		mp.reset();
		mp2.reset();
	}

	private void onPlayerException(final Throwable throwable) {
		// This ends the SoundEffect for the activity: it sets isActive false, so later sound calls
		// do nothing.
		releasePlayers();
	}

	private void releasePlayers() {
		sound.resetThread();
	}

	private void releasePlayer(final MediaPlayer mp) {
		sound.resetThread();
	}

	@Override
	public boolean onCreateOptionsMenu(final Menu menu) {
		final Vibrator vib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
		// Runs each time the options menu is created.
		vib.vibrate(30); // vibrate for 30 ms
		getMenuInflater().inflate(R.menu.app_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		return applyMenuChoice(item) || super.onOptionsItemSelected(item);
	}

	private boolean applyMenuChoice(final MenuItem item) {
		boolean ret = false;
		// Only the about item is claimed; any other item falls through to
		// super.onOptionsItemSelected.
		switch (item.getItemId()) {

			case R.id.about_menu_item:
				ret = true;

		}
		return ret;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The fade in resetThread keeps running on the Handler after this returns, then releases
		// the pool.
		sound.resetThread();
		mp.release();
		mp2.release();
	}
}
