/*
 * Immutable value: the constructor sets the name and both picture ids once, and the getters only
 * return them.
 */
package com.zalriria.android.fun4kids.games.molegame;

/**
 * A mole's letter with its normal and hit pictures.
 */
public class MoleImage {
	private String name;
	private int imageId;
	private int hitImageId;

	public MoleImage(String name, int imageId, int hitImageId) {
		this.name = name;
		this.imageId = imageId;
		this.hitImageId = hitImageId;
	}

	public String getName() {
		return name;
	}

	public int getImageId() {
		return imageId;
	}

	public int getHitImageId() {
		return hitImageId;
	}
}
