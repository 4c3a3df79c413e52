package com.telrelor.games.soundmatch;

/**
 * A picture and the sound of its word.
 */
public class SoundMatchGameData {
	/**
	 * Both values are fixed at construction; there are no setters.
	 */
	private int picture;
	private int sound;

	public SoundMatchGameData(int picture, int sound) {
		this.picture = picture;
		this.sound = sound;
	}

	public int getPicture() {
		return picture;
	}

	public int getSound() {
		return sound;
	}
}
