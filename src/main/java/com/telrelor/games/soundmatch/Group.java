/*
 * Collects Child pieces under a position and a number taken from a class-wide counter. Each
 * constructor takes the current counter value and then increments it, so groups are numbered 0, 1,
 * 2 in creation order for the life of the process. addChild builds a Child and returns its index
 * in childs, which getChild accepts.
 */
package com.telrelor.games.soundmatch;

import java.util.ArrayList;
import java.util.List;

class Group {
	//info about the group
	static int counter=0;
	int x=0,y=0;
	int groupNo;
	int space=0;
	List<Child> childs;
	
	/**
	 * Constructs group at the origin with the next group id
	 */
	public Group() {
		this.x = 0;
		this.y = 0;
		this.childs = new ArrayList<Child>();
		this.groupNo=counter;
		counter++;
	}
	
	/**
	 * Constructs group with coord position and group id
	 * 
	 * @param x
	 * @param y
	 */
	public Group(int x,int y) {
		this.x = x;
		this.y = y;
		this.childs = new ArrayList<Child>();
		this.groupNo=counter;
		counter++;
	}
	
	public int getGroupNo() {
		return groupNo;
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
	}

	public int getSpace() {
		return space;
	}

	public void setSpace(int space) {
		this.space = space;
	}

	
	public int addChild(int type,int picture,int sound){
		Child child=new Child(type, picture, sound);
		childs.add(child);

		
		return childs.size()-1;
	}
	
	public int addChild(int type,int picture){
		Child child=new Child(type, picture);
		childs.add(child);

		
		return childs.size()-1;
	}
	
	/**
	 * Only this overload places the child at the group's position, which also fixes that child's
	 * initial position.
	 */
	public int addChild(int type,int questionBackground,int picture,int sound){
		Child child=new Child(type,questionBackground,picture, sound);
		child.setX(this.x);
		child.setY(this.y);
		childs.add(child);

		
		return childs.size()-1;
	}

	public Child getChild(int indexNo){
		return childs.get(indexNo);
	}

	
}
