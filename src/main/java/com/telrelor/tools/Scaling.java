package com.telrelor.tools;

public class Scaling {

	/**
	 * The factor that maps a design size onto the real one, e.g. 800 onto 1200 gives 1.5.
	 */
	public static float getScaleFactor(float base, int size) {
		// Float division: a base of 0 gives infinity or NaN and never throws.
		return size / base;
	}
}
