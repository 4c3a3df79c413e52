/*
 * Checks two FrameSequenceAnimationForMS classes from different packages with the same three
 * frames and delays. Each test covers looping through the frames, ending on a base image, calling
 * the end runnable, and starting while hidden. The frame drawn is read back by the resource id its
 * drawable was created from, and time passes through Host.idle on the main looper.
 */
package com.telrelor.tools;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.zalriria.android.fun4kids.abcphonicslite.Host;
import com.zalriria.android.fun4kids.abcphonicslite.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Both packages' frame sequences: frames at their delays, looping, or ending on the base image. */
@RunWith(RobolectricTestRunner.class)
public class FrameSequenceAnimationForMSTest {
	/**
	 * Frame i shows for DELAYS[i] ms: big_a from 0 to 100, big_b from 100 to 300 and big_c from
	 * 300 to 600, so one pass takes 600 ms.
	 */
	private static final int[] FRAMES = { R.drawable.big_a, R.drawable.big_b, R.drawable.big_c };
	private static final int[] DELAYS = { 100, 200, 300 };
	/**
	 * Counts end-runnable calls; JUnit makes a new test instance per test, so each test starts at
	 * 0.
	 */
	private final AtomicInteger ends = new AtomicInteger();
	private final Runnable end = new Runnable() {
		public void run() {
			ends.incrementAndGet();
		}
	};
	private ImageView image;
	private FrameLayout parent;

	@Before
	public void setUp() {
		// The image sits in a FrameLayout set as the content view, so a test can hide it by hiding
		// its parent.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		image = new ImageView(activity);
		parent = new FrameLayout(activity);
		parent.addView(image);
		activity.setContentView(parent);
	}

	/** The frames shown at 0, 150, 350 and 650 ms. */
	private String shown() {
		StringBuilder shown = new StringBuilder();
		// The steps add up to 0, 150, 350 and 650 ms, one inside each frame and the last just past
		// a full pass, where a looping animation is on big_a again and a single pass has ended.
		for (int step : new int[] { 0, 150, 200, 300 }) {
			Host.idle(step);
			shown.append(image.getResources().getResourceEntryName(
					shadowOf(image.getDrawable()).getCreatedFromResId())).append(' ');
		}
		return shown.toString().trim();
	}

	@Test
	public void telrelorFramesLoopOrEndOnTheBaseImage() {
		FrameSequenceAnimationForMS looping = new FrameSequenceAnimationForMS(image, FRAMES, DELAYS);
		looping.setInfinitive(true);
		looping.setEndRunnable(end);
		looping.start();
		assertEquals("big_a big_b big_c big_a", shown());
		// Stopping a looping animation runs its end runnable once.
		looping.stop();
		Host.idle(10);
		assertEquals(1, ends.get());

		FrameSequenceAnimationForMS once = new FrameSequenceAnimationForMS(image, FRAMES, DELAYS);
		once.setBaseImg(R.drawable.d_a);
		once.setEndRunnable(end);
		once.start();
		// Without looping, the image goes to the base image after the last frame, and the end
		// runnable has now run twice in all.
		assertEquals("big_a big_b big_c d_a", shown());
		Host.idle(1000);
		assertEquals(2, ends.get());
		assertEquals(R.drawable.d_a, shadowOf(image.getDrawable()).getCreatedFromResId());

		// started while its screen is hidden, it waits and then runs
		parent.setVisibility(View.GONE);
		FrameSequenceAnimationForMS hidden = new FrameSequenceAnimationForMS(image, FRAMES, DELAYS);
		hidden.setInfinitive(true);
		hidden.start();
		Host.idle(100);
		parent.setVisibility(View.VISIBLE);
		Host.idle(450);
		// After 100 ms hidden and 450 ms visible, the first frame is shown.
		assertEquals(R.drawable.big_a, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void lordalioFramesLoopOrEndOnTheBaseImage() {
		// The same steps and expectations, run against the other package's class.
		com.lordalio.android.tools.FrameSequenceAnimationForMS looping =
				new com.lordalio.android.tools.FrameSequenceAnimationForMS(image, FRAMES, DELAYS);
		looping.setInfinitive(true);
		looping.setEndRunnable(end);
		looping.start();
		assertEquals("big_a big_b big_c big_a", shown());
		looping.stop();
		Host.idle(10);
		assertEquals(1, ends.get());

		com.lordalio.android.tools.FrameSequenceAnimationForMS once =
				new com.lordalio.android.tools.FrameSequenceAnimationForMS(image, FRAMES, DELAYS);
		once.setBaseImg(R.drawable.d_a);
		once.setEndRunnable(end);
		once.start();
		assertEquals("big_a big_b big_c d_a", shown());
		Host.idle(1000);
		assertEquals(2, ends.get());
		assertEquals(R.drawable.d_a, shadowOf(image.getDrawable()).getCreatedFromResId());

		// started while its screen is hidden, it waits and then runs
		parent.setVisibility(View.GONE);
		com.lordalio.android.tools.FrameSequenceAnimationForMS hidden =
				new com.lordalio.android.tools.FrameSequenceAnimationForMS(image, FRAMES, DELAYS);
		hidden.setInfinitive(true);
		hidden.start();
		Host.idle(100);
		parent.setVisibility(View.VISIBLE);
		Host.idle(450);
		assertEquals(R.drawable.big_a, shadowOf(image.getDrawable()).getCreatedFromResId());
	}
}
