package com.lordalio.android.tools;

/**
 * Ring buffer of size + 1 slots holding the last actions; startAction marks the oldest one that
 * can still be undone.
 */
public class UndoList {

	int mIndex;
	Object[] mStack;
	private int iterator;
	private int startAction;
	private int maxActionNumber;
	private boolean flag;

	public UndoList(int size) {
		mStack = new Object[size + 1];
		iterator = -1;
		startAction = -1;
		maxActionNumber = size + 1;
		flag = false;
	}

	public void reset() {
		iterator = -1;
		startAction = -1;
		flag = false;
	}

	public void addAction(Object action) {

		iterator++;
		if (iterator == maxActionNumber)
			iterator = 0;

		// When the write position wraps onto the oldest entry, the oldest is overwritten and
		// startAction advances one slot. For example, with size 2, the fourth add moves
		// startAction from 0 to 1.
		if (startAction == iterator)
			flag = false;

		if (!flag) {
			startAction++;
			if (startAction == maxActionNumber)
				startAction = 0;
			flag = true;
		}

		mStack[iterator] = action;
	}

	public boolean hasPreviosAction() {
		if (iterator != startAction)
			return true;
		else
			return false;
	}

	/**
	 * Steps back one slot, wrapping from 0 to the last slot. At the start it does not move and
	 * returns the oldest entry again, or null while the list is empty. Entries are never cleared,
	 * so later adds overwrite them.
	 */
	public Object getPreviosAction() {
		if (hasPreviosAction()) {
			iterator--;
			if (iterator == -1)
				iterator = maxActionNumber - 1;
		}
		return iterator == -1 ? null : mStack[iterator];
	}

}
