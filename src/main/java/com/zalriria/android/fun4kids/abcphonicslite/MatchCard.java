package com.zalriria.android.fun4kids.abcphonicslite;

import android.view.View;

/**
 * A turned card of the match game and its place on the board.
 */
public class MatchCard {
	/**
	 * Public and mutable fields; there are no accessors.
	 */
	public View button;
	public int x;
	public int y;

	public MatchCard(View button, int x, int y) {
		this.button = button;
		this.x = x;
		this.y = y;
	}
}
