/*
 * Fixed-array int stack; push pre-increments, so slot 0 is unused and index 0 means empty.
 */
package com.lordalio.android.tools;

class Stack {

	int[] mStack;
	int mIndex;

	Stack(int size) {
		mStack = new int[size];
		mIndex = 0;
	}

	void push(int pixelIndex) {
		mStack[++mIndex] = pixelIndex;
	}

	int pop() {
		return mStack[mIndex--];
	}

	boolean hasQueue() {
		return (mIndex > 0);
	}

}
