package com.zalriria.android.fun4kids.abcphonicslite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part under Robolectric, as a device does it: media files with a length, starting the
 * activity an intent names, letting time pass on the main thread, and the picture of a screen.
 */
public final class Host {
	/**
	 * Resource qualifiers for a 1280 by 800 dp landscape screen, shared by every test class.
	 */
	public static final String SCREEN = "w1280dp-h800dp-land";

	private Host() {
	}

	/**
	 * Every sound file lasts half a second, but the background music lasts weeks: Robolectric's
	 * player schedules each loop of a looping sound twice, so a short loop would soon flood the
	 * main thread.
	 */
	public static void prepareMedia() {
		prepareMedia(500);
	}

	/** As prepareMedia(), with sound files of the given length. */
	public static void prepareMedia(final int millis) {
		// Must be equal to the source the app's music player is given, or the music gets the short
		// length too. It is matched by package name and resource id.
		final DataSource music = DataSource.toDataSource("android.resource://"
				+ RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.game_background_loop);
		ShadowMediaPlayer.setMediaInfoProvider(
				source -> new ShadowMediaPlayer.MediaInfo(source.equals(music) ? Integer.MAX_VALUE : millis, 0));
		// Clears what earlier tests recorded. lastStream and lastVolume carry over.
		HostSoundPool.played.clear();
		HostSoundPool.volumes.clear();
	}

	/**
	 * Starts the activity the intent names, explicitly or through the manifest's filters, and gives
	 * its window the focus.
	 */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T start(Intent intent) {
		// An explicit component wins. Otherwise the manifest is asked, and an intent no activity
		// takes makes resolveActivity return null, failing here.
		String name = intent.getComponent() != null ? intent.getComponent().getClassName()
				: RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		try {
			Class<T> type = (Class<T>) Class.forName(name);
			// setup() brings the activity through create, start and resume and makes it visible.
			// Focus is then given as a window on a device would get it.
			return Robolectric.buildActivity(type, intent).setup().windowFocusChanged(true).get();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	public static <T extends Activity> T start(Class<T> type) {
		return start(new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The activity that the app asked to start last, started; null when it asked for none. */
	public static Intent nextStarted() {
		// Each call takes the intent out, so the same start is never returned twice.
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	public static void idle(long millis) {
		// Moves the paused main looper's clock forward and runs every task that falls due in that
		// span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Starts the app as the launcher does and lets the splash move on to the menu. */
	public static MenuActivity launch() {
		// The first start passes straight on to the splash. The splash needs up to 2 s before it
		// starts the menu.
		start(StartActivity.class);
		start(nextStarted());
		idle(2000);
		return start(nextStarted());
	}

	/** Lets time pass until the condition holds, at most the given time. */
	public static void idleUntil(java.util.function.BooleanSupplier condition, long millis) {
		// Polls every 50 ms, so the wait may overrun the limit by up to 49 ms. It returns quietly
		// when time runs out, and the caller must check the condition again.
		for (long waited = 0; !condition.getAsBoolean() && waited < millis; waited += 50) {
			idle(50);
		}
	}

	public static boolean contains(int[] sounds, int sound) {
		for (int s : sounds) {
			if (s == sound) {
				return true;
			}
		}
		return false;
	}

	/** Saves the activity's screen as target/screens/name.png. */
	public static File screenshot(Activity activity, String name) throws IOException {
		return screenshot(activity.getWindow().getDecorView(), name);
	}

	public static File screenshot(View root, String name) throws IOException {
		// A view not yet laid out has size 0, and createBitmap rejects 0, so the picture is at
		// least 1 by 1.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		// A device draws each frame at the current time, and a view lets go of an ended animation
		// when it is drawn; so the time is set and the picture is the second one.
		Object attachInfo = ReflectionHelpers.getField(root, "mAttachInfo");
		if (attachInfo != null) {
			ReflectionHelpers.setField(attachInfo, "mDrawingTime", SystemClock.uptimeMillis());
		}
		root.draw(new Canvas(bitmap));
		// Clears the first drawing to transparent so nothing of it shows through the second.
		bitmap.eraseColor(0);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory the tests run in.
		File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file;
	}
}
