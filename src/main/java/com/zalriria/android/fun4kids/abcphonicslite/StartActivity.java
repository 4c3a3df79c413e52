/*
 * Records app info, creates the shared background music loop, opens SplashActivity and finishes
 * itself so Back skips this screen.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telrelor.tools.MusicEffect;

public class StartActivity extends Activity {

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.setAppInfo(getBaseContext());
		Intent intent = new Intent();
		intent.setClass(this, SplashActivity.class);
		App.music = new MusicEffect(this,R.raw.game_background_loop);
		startActivity(intent);
		finish();
	}
}
