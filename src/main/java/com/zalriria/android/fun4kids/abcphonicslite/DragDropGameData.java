/*
 * Holds one round's word as chars, with its picture and sound resource ids.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

class DragDropGameData {

	int picture;
	char letter[];
	int sound;

	public int getPicture() {
		return picture;
	}

	public void setPicture(int picture) {
		this.picture = picture;
	}

	public void setSound(int sound) {
		this.sound = sound;

	}

	/**
	 * Copies the string into a char array; letter must not be null.
	 */
	public DragDropGameData(String letter, int picture, int sound) {
		this.picture = picture;
		this.letter = new char[letter.length()];
		letter.getChars(0, letter.length(), this.letter, 0);
		this.sound = sound;

	}

}
