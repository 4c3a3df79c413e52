package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher does and brings up each screen it opens in turn, printing its
 * class and saving its picture under target/screens. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Host.SCREEN, shadows = HostSoundPool.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

	@Test
	public void start() throws Exception {
		Host.prepareMedia();
		Intent intent = new Intent(Intent.ACTION_MAIN);
		// Named explicitly so Host.start takes the component and does not ask the manifest.
		intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), StartActivity.class);
		int screen = 0;
		// Ends once a screen has started nothing, even after its 3 s wait.
		while (intent != null) {
			Activity activity = Host.start(intent);
			String name = activity.getClass().getSimpleName();
			// The running number keeps the files in order and apart when the same class shows
			// twice.
			System.out.println(name + " -> " + Host.screenshot(activity, ++screen + "-" + name));
			intent = Host.nextStarted();
			if (intent == null) {
				// Screens that move on by themselves do it within a few seconds.
				Host.idle(3000);
				intent = Host.nextStarted();
			}
		}
	}
}
