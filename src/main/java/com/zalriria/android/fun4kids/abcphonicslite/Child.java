/*
 * Holds the state of one item in a drag-and-match screen: its role constant, picture and sound
 * resources, current and first-set position, scale, group and placement flags. setX and setY
 * record the first position they receive, so the item can go back to where it started. setSetted
 * links an item to the item it was placed on and marks both as placed; removeSetted clears both
 * flags, so it needs a prior setSetted.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

class Child {

	public int getSound() {
		return sound;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}
	/**
	 * Sound resource id; 0 when the constructor was not given one.
	 */
	int sound;
	int type;
	private int x, y;
	private int backgroundX, backgroundY;
	private int initX, initY;
	/**
	 * Set by the first setX/setY call, after which initX/initY never change.
	 */
	boolean isInitX = false, isInitY = false;
	int questionBackground;
	int picture;
	/**
	 * -1 means the item has not been placed in any group yet.
	 */
	int lastSettedGroup = -1;
	boolean isSetted;
	/**
	 * Values for type: QUESTION, QUESTION_OPTION, DRAGABLE_ANSWER and OTHER.
	 */
	static final int QUESTION = 0;
	static final int QUESTION_OPTION = 1;
	static final int DRAGABLE_ANSWER = 2;
	static final int OTHER = 3;
	int scaleX = 0, scaleY = 0;
	/**
	 * Taken from the second entry of the sounds array in the int[] constructor, otherwise 0.
	 */
	int phonicsId = 0;
	boolean isSelected;
	boolean isSettedWrongPlace;
	/**
	 * The item this one was placed on, set by setSetted and used by removeSetted.
	 */
	Child settedParent;

	public Child(int type, int picture) {
		this.type = type;
		// x and y are assigned from themselves, so they stay 0, and initX/initY stay unset until
		// setX/setY.
		this.x = x;
		this.y = y;
		this.picture = picture;
	}

	public Child(int type, int picture, int sound) {
		this.type = type;
		this.picture = picture;
		this.sound = sound;
	}

	public Child(int type, int questionBackground, int picture, int sound) {
		this.type = type;
		this.questionBackground = questionBackground;
		this.picture = picture;
		this.sound = sound;
	}

	/**
	 * sounds must hold at least two entries: sound first, then phonics id.
	 */
	public Child(int type, int picture, int[] sounds) {
		this.type = type;
		this.picture = picture;
		this.sound = sounds[0];
		this.phonicsId = sounds[1];
	}

	public int getLastSettedGroup() {
		return lastSettedGroup;
	}

	public void setLastSettedGroup(int lastSettedGroup) {
		this.lastSettedGroup = lastSettedGroup;
	}

	public int getPhonicsId() {
		return phonicsId;
	}

	public void setPhonicsId(int phonicsId) {
		this.phonicsId = phonicsId;
	}

	public int getBackgroundX() {
		return backgroundX;
	}

	public void setBackgroundX(int backgroundX) {
		this.backgroundX = backgroundX;
	}

	public int getBackgroundY() {
		return backgroundY;
	}

	public void setBackgroundY(int backgroundY) {
		this.backgroundY = backgroundY;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public int getScaleX() {
		return scaleX;
	}

	public void setScaleX(int scaleX) {
		this.scaleX = scaleX;
	}

	public int getScaleY() {
		return scaleY;
	}

	public void setScaleY(int scaleY) {
		this.scaleY = scaleY;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		// Only the first call fixes initX; for example, setX(40) then setX(90) leaves x at 90 and
		// getInitX() at 40.
		this.x = x;
		if (!isInitX) {
			initX = x;
			isInitX = true;
		}
	}

	protected int getInitX() {
		return initX;
	}

	protected int getInitY() {
		return initY;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
		if (!isInitY) {
			initY = y;
			isInitY = true;
		}
	}

	public int getGroup() {
		return groupNo;
	}

	public void setGroup(int groupNo) {
		this.groupNo = groupNo;
	}

	public int getQuestionBackground() {
		return questionBackground;
	}

	public void setQuestionBackground(int questionBackground) {
		this.questionBackground = questionBackground;
	}

	public int getPicture() {
		return picture;
	}

	public void setPicture(int picture) {
		this.picture = picture;
	}

	public boolean isSetted() {
		return isSetted;
	}

	public void removeSetted() {
		// settedParent must have been set by setSetted, or this throws NullPointerException. The
		// reference is kept after clearing.
		settedParent.setSeted(false);
		isSetted = false;
	}

	protected void setSeted(boolean val) {
		isSetted = val;
	}

	public void setSetted(Child parent) {
		settedParent = parent;
		// The parent is marked too, so it counts as occupied.
		settedParent.setSeted(true);
		isSetted = true;
	}

	public boolean isSettedWrongPlace() {
		return isSettedWrongPlace;
	}

	public void setSettedWrongPlace(boolean val) {
		isSettedWrongPlace = val;
	}
	/**
	 * Group number read by getGroup and written by setGroup; it is 0 until setGroup is called.
	 */
	int groupNo;
}
