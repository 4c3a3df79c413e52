/*
 * Holds one game piece: its role (QUESTION, QUESTION_OPTION, DRAGABLE_ANSWER or OTHER), its
 * picture and sound resource ids, its current and first position, its group number and its
 * placement state. setX and setY record the first value they receive as the initial position,
 * which getInitX and getInitY later return. setSetted links a piece to a parent Child and marks
 * both as set; removeSetted clears both flags through the same stored parent.
 */
package com.telrelor.games.soundmatch;

class Child {
	/**
	 * These latch after the first setX or setY call, so the initial position is captured only
	 * once.
	 */
	boolean isInitX=false,isInitY=false;
	
	int groupNo;
	Child settedParent;
	
	static final int QUESTION=0;
	static final int QUESTION_OPTION=1;
	static final int DRAGABLE_ANSWER=2;
	static final int OTHER=3;
	
	boolean isSelected;
	boolean isSetted;
	boolean isSettedWrongPlace;

	/**
	 * Stays -1, meaning no group, until setLastSettedGroup is called.
	 */
	int lastSettedGroup=-1;

	int scaleX=0;
	int scaleY=0;

	
	public int getSound() {
		return sound;
	}

	public void setSound(int sound) {
		this.sound = sound;
	}

	private int x,y;
	private int initX,initY;
	
	private int backgroundX,backgroundY;
	/**
	 * Raw sound resource id, which stays 0 when the two-argument constructor is used.
	 */
	int sound;
	int questionBackground;
	int picture;
	
	int type;

	/**
	 * Leaves sound, questionBackground and the position at 0 without marking the position as set,
	 * so the first setX and setY still record the initial position.
	 */
	public Child(int type,int picture) {
		this.type = type;
		this.x = x;
		this.y = y;
		this.picture = picture;
	}
	
	public Child(int type,int picture,int sound) {
		this.type = type;
		this.picture = picture;
		this.sound=sound;
	}
	public Child(int type,int questionBackground,int picture,int sound) {
		this.type=type;
		this.questionBackground = questionBackground;
		this.picture = picture;
		this.sound=sound;
	}

	public int getLastSettedGroup() {
		return lastSettedGroup;
	}

	public void setLastSettedGroup(int lastSettedGroup) {
		this.lastSettedGroup = lastSettedGroup;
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

	public void setScaleX(int scale) {
		this.scaleX = scale;
	}
	public int getScaleY() {
		return scaleY;
	}

	public void setScaleY(int scale) {
		this.scaleY = scale;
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

	/**
	 * For example, setX(100) followed by setX(250) leaves getX at 250 and getInitX at 100.
	 */
	public void setX(int x) {
		this.x = x;
		if(!isInitX){	
			initX=x;
			isInitX=true;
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
		if(!isInitY){	
			initY=y;
			isInitY=true;
		}
	}

	public int getGroup() {
		return groupNo;
	}

	public void setGroup(int targetGroup) {
		this.groupNo = targetGroup;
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

	/**
	 * Method which returns if current child is set to the parent.
	 * 
	 * @return boolean - true if seted
	 */
	public boolean isSetted() {
		return isSetted;
	}

	/**
	 * Method which removes the seted from the current child
	 */
	public void removeSetted() {
		// Relies on the parent stored by setSetted, so calling this before any setSetted throws
		// NullPointerException; settedParent itself is kept.
		this.settedParent.setSeted(false);
		this.isSetted=false;
	}

	/**
	 * 
	 * @param isSeted new set state
	 */
	protected void setSeted(boolean isSeted){
		this.isSetted=isSeted;
	}

	/**
	 * Method which makes connection between childs and their parents.
	 * 
	 * 
	 * @param parent
	 */
	public void setSetted(Child parent) {
		this.settedParent=parent;
		// The parent is flagged through setSeted rather than setSetted, so it records no parent of
		// its own.
		this.settedParent.setSeted(true);
		this.isSetted=true;
	}

	public boolean isSettedWrongPlace() {
		return isSettedWrongPlace;
	}

	public void setSettedWrongPlace(boolean isSettedWrongPlace) {
		this.isSettedWrongPlace = isSettedWrongPlace;
	}
}
