package com.telrelor.tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Draws random numbers from min (inclusive) to max (exclusive) without repeating one until every
 * number of the range has been given; then it starts over.
 */
public class RandomUniqueNumber {
	private int min;
	private int max;
	private List<Integer> left = new ArrayList<Integer>();
	private Random random = new Random();

	public RandomUniqueNumber(int min, int max) {
		this.min = min;
		this.max = max;
		reset();
	}

	/**
	 * Makes every number of the range available again.
	 */
	public void reset() {
		left.clear();
		// If min is not below max the list stays empty, and getUniqueNumber fails in nextInt.
		for (int i = min; i < max; i++) {
			left.add(i);
		}
	}

	public int getUniqueNumber() {
		if (left.isEmpty()) {
			reset();
		}
		// Removes by index, not by value, and returns the number it took out.
		return left.remove(random.nextInt(left.size()));
	}
}
