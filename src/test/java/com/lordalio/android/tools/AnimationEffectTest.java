/*
 * Checks AnimationEffect under Robolectric's native graphics, using the frame assets that
 * TestAssets builds. The test loads two frame sets and checks their colours, durations and
 * scaling. It plays the first set as an ImageView's background while stepping the main looper,
 * then starts the wink timer and waits for its action to run once. Finally a second
 * AnimationEffect takes over the timer.
 */
package com.lordalio.android.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.zalriria.android.fun4kids.abcphonicslite.Host;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationEffectTest {

	@After
	public void tearDown() throws InterruptedException {
		// wink is static, so its thread outlives the test object; interrupting and joining it, and
		// clearing isListenerSetted, keeps the next test from starting with a live timer.
		if (AnimationEffect.wink != null) {
			AnimationEffect.wink.interrupt();
			AnimationEffect.wink.join();
			AnimationEffect.isListenerSetted = false;
		}
	}

	private static int colour(AnimationDrawable animation, int frame) {
		return ((BitmapDrawable) animation.getFrame(frame)).getBitmap().getPixel(1, 1);
	}

	@Test
	public void framesFromNumberedAssetsPlayOnAViewAndTheWinkTimerReplaysThem() throws Exception {
		AnimationEffect effect = new AnimationEffect(TestAssets.context());
		effect.addAnimationEffect("frames/wink", 3, 100, 0);
		// The last argument scales the frames: the 20 px wide assets come back 40 wide, as checked
		// below.
		effect.addAnimationEffect("frames/wink", 2, 50, 1, 2f);
		AnimationDrawable wink = effect.getAnimation(0);
		assertEquals(3, wink.getNumberOfFrames());
		for (int i = 0; i < 3; i++) {
			assertEquals(TestAssets.COLOURS[i], colour(wink, i));
			assertEquals(100, wink.getDuration(i));
		}
		assertEquals(2, effect.getAnimation(1).getNumberOfFrames());
		assertEquals(40, effect.getAnimation(1).getFrame(0).getIntrinsicWidth());

		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		ImageView image = new ImageView(activity);
		activity.setContentView(image);
		effect.setImg(image, 0);
		assertSame(wink, image.getBackground());
		assertSame(wink.getFrame(0), wink.getCurrent());
		// Host.idle advances the main thread's clock. After 150 ms the 100 ms frames have moved to
		// the second frame, and 400 ms later the third is showing.
		Host.idle(150);
		assertSame(wink.getFrame(1), wink.getCurrent());
		Host.idle(400);
		assertSame(wink.getFrame(2), wink.getCurrent());

		final AtomicInteger actions = new AtomicInteger();
		AnimationEffect.setAction(new Runnable() {
			public void run() {
				actions.incrementAndGet();
			}
		});
		effect.winkPeriod = 2;
		effect.setGameListener();
		// The loop waits up to 80 turns of 100 ms real time, idling the main thread 10 ms per
		// turn, for the wink thread's action to run.
		for (int i = 0; i < 80 && actions.get() == 0; i++) {
			Thread.sleep(100);
			Host.idle(10);
		}
		assertEquals(1, actions.get());
		assertSame(wink.getFrame(0), wink.getCurrent());

		// a screen made again takes the replay over with its own frames
		Thread first = AnimationEffect.wink;
		AnimationEffect again = new AnimationEffect(TestAssets.context());
		again.addAnimationEffect("frames/wink", 2, 100, 0);
		again.setImg(image, 0);
		again.winkPeriod = 2;
		again.setGameListener();
		// setGameListener on the new effect must end the earlier wink thread, which the join
		// confirms. After that, the cleared background is set again from the new effect's frames.
		first.join(1000);
		assertFalse(first.isAlive());
		image.setBackgroundDrawable(null);
		for (int i = 0; i < 80 && actions.get() == 1; i++) {
			Thread.sleep(100);
			Host.idle(10);
		}
		assertSame(again.getAnimation(0), image.getBackground());
	}
}
