package com.telrelor.tools;

import android.content.Context;
import android.media.MediaPlayer;

import com.zalriria.android.fun4kids.abcphonicslite.App;

/**
 * Looping background music. It starts at the music volume the settings panel saved, so muted
 * music stays muted after a restart.
 */
public class MusicEffect {
	private MediaPlayer player;
	private float volume;
	/**
	 * Position of the settings panel's music slider (0 to 99).
	 */
	private int percantage;

	public MusicEffect(Context context, int rawId) {
		player = MediaPlayer.create(context, rawId);
		player.setLooping(true);
		// A missing saved value means full volume, 1, which the rule below turns into slider 99.
		// Volume 0 gives slider 0, and 0.5 gives 90.
		setVolume(context.getSharedPreferences(App.PREFS_NAME, Context.MODE_PRIVATE).getFloat("music", 1f));
		// The slider position that gives this volume under the panel's rule
		// volume = 1 - log(100 - p) / log(100).
		percantage = (int) Math.round(100 - Math.pow(100, 1 - volume));
	}

	/**
	 * Starts the music, or resumes it where stop() left it.
	 */
	public void play() {
		if (!player.isPlaying()) {
			player.start();
		}
	}

	public void stop() {
		if (player.isPlaying()) {
			// Pausing keeps the position, so play() resumes there without preparing the player
			// again.
			player.pause();
		}
	}

	public void setVolume(float volume) {
		this.volume = volume;
		player.setVolume(volume, volume);
	}

	public float getVolume() {
		return volume;
	}

	public void setPercantage(int percantage) {
		// Records the slider only; the volume changes only through setVolume.
		this.percantage = percantage;
	}

	public int getPercantage() {
		return percantage;
	}
}
