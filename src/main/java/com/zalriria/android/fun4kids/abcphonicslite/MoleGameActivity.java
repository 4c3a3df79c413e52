package com.zalriria.android.fun4kids.abcphonicslite;

import android.os.Bundle;

/**
 * The mole game's screen; the game itself runs in the layout's HuntingMoleView.
 */
public class MoleGameActivity extends BaseActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This screen holds no game state of its own.
		setContentView(R.layout.huntingmole_game_view);
	}
}
