/*
 * Holds an ordered list of Child entries together with a group position (x, y), a spacing value
 * and a number taken from a class-wide counter. Each addChild variant builds a Child, appends it
 * and returns its list index.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import java.util.ArrayList;
import java.util.List;

class Group 
{
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    int groupNo;
    int x = 0;
    int y = 0;
    
    int space = 0;

    List<Child> childs;

    /**
     * Shared by all groups and incremented by each constructor, so groups get 0, 1, 2 and so on in
     * creation order within the process.
     */
    static int counter = 0;


	public Group () {
        this.x = 0;
        this.y = 0;
        this.childs = new ArrayList<Child>();
        groupNo = counter;
        counter++;
    }
	public Group(int x, int y) {
        this.x = x;
        this.y = y;
        this.childs = new ArrayList<Child>();
        groupNo = counter;
        counter++;
    }

	/**
	 * Returns the live list, so changes made by callers affect the group.
	 */
	public List<Child> getChilds() {
		return childs;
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

    public int addChild(int type,  int picture,  int sound) {
        Child child = new Child(type, picture, sound);
        childs.add(child);
        // size()-1 is the new child's index: the first child returns 0 and the second returns 1.
        return childs.size()-1;
    }
    public int addChild(int type,  int picture,  int [] sound) {
        Child child = new Child(type, picture, sound);
        childs.add(child);
        return childs.size()-1;
    }

	public int addChild(int type,  int picture) {
        Child child = new Child(type, picture);
        childs.add(child);
        return childs.size()-1;
    }
	
    /**
     * Only this variant copies the group's current x and y onto the child; later setX or setY
     * calls on the group do not move children already added.
     */
    public int addChild( int type, int questionBackground, int picture,  int sound) {
        Child child = new Child(type, questionBackground, picture, sound);
        child.setX(x);
        child.setY(y);
        childs.add(child);
        return childs.size()-1;
    }
	/**
	 * List.get throws IndexOutOfBoundsException for an index outside 0 to size-1.
	 */
	public Child getChild(int indexNo) {
		return childs.get(indexNo);
	}



}
