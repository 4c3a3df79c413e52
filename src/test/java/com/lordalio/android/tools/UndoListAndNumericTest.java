/*
 * Unit tests for UndoList's bounded history and Numeric's random range. The first test adds five
 * actions to a list that keeps two and steps back through them; the second draws a thousand
 * numbers and expects 0, 1 and 2 all to turn up.
 */
package com.lordalio.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class UndoListAndNumericTest {

	@Test
	public void keepsTheLastActionsAndStepsBackToTheOldestKept() {
		UndoList list = new UndoList(2);
		assertFalse(list.hasPreviosAction());
		assertNull(list.getPreviosAction());
		for (String action : new String[] { "a", "b", "c", "d", "e" }) {
			list.addAction(action);
		}
		assertEquals("d", list.getPreviosAction());
		assertEquals("c", list.getPreviosAction());
		// At the oldest kept action there is no earlier one, yet asking again still returns it.
		assertFalse(list.hasPreviosAction());
		assertEquals("c", list.getPreviosAction());

		list.addAction("f");
		assertTrue(list.hasPreviosAction());
		assertEquals("c", list.getPreviosAction());

		list.reset();
		assertNull(list.getPreviosAction());
	}

	@Test
	public void randomNumbersStayInRange() {
		boolean[] seen = new boolean[3];
		for (int i = 0; i < 1000; i++) {
			// A value of 3 or more would throw here, so the loop also checks the upper bound.
			seen[Numeric.getRandomNumber(3)] = true;
		}
		assertTrue(seen[0] && seen[1] && seen[2]);
	}
}
