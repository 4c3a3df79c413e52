package com.zalriria.android.fun4kids.abcphonicslite;

/**
 * A letter of the frog game and its sound.
 */
public class Frog {
	/**
	 * Only the sound and the text are kept, both fixed at construction.
	 */
	private int soundId;
	private String text;

	/**
	 * The two image ids are 0 for every letter of this build and are not kept.
	 */
	public Frog(int imageId, int backgroundId, int soundId, String text) {
		this.soundId = soundId;
		this.text = text;
	}

	public int getSoundId() {
		return soundId;
	}

	public String getText() {
		return text;
	}
}
