/*
 * Plays a list of drawable resource IDs as frames on an ImageView. It does this with one Runnable
 * that sets a frame and then reposts itself on a Handler. start() raises mShouldRun and posts the
 * first tick. Each tick asks getNext() for the next resource, shows it if the view is on screen,
 * and waits either the per-frame delay or the fixed delay before the next tick. At the end of a
 * non-infinite run, getNext() calls a stop overload, which clears mShouldRun, so the following
 * tick ends the loop and resets mIsRunning.
 */
package com.telrelor.tools;

import android.os.Handler;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Builds an animation sequence from a drawable resources ID list.
 */
public class FrameSequenceAnimationForMS {

	/**
	 * Frame for playing.
	 */
	private int[] mFrames;
	/**
	 * Per-frame delays in ms, read at the index of the frame just shown; when null, mDelayMillis
	 * is used for every frame.
	 */
	private int[] mDelayMilises;
	/**
	 * Current index.
	 */
	private int mIndex;
	/**
	 * Should run.
	 */
	private boolean mShouldRun;
	/**
	 * Is running.
	 */
	private boolean mIsRunning;
	/**
	 * Animation image view.
	 */
	private SoftReference<ImageView> mSoftReferenceImageView;
	/**
	 * UI handler.
	 */
	private Handler mHandler;
	/**
	 * Read only by the constructors to derive the default delay: 2 gives 1000/2 = 500 ms. Changing
	 * it after construction has no effect.
	 */
	public int FPS = 2;
	/**
	 * Animation interval. Millisecond
	 */
	private int mDelayMillis;
	/**
	 * True makes getNext() wrap back to frame 0 and keep playing; false ends the animation after
	 * the last frame.
	 */
	private boolean isInfinitive = false;
	/**
	 * 0 means none; otherwise this resource is shown when a non-infinite run ends, and the view is
	 * left visible instead of hidden.
	 */
	private int baseImg = 0;
	private ImageView img;
	private Runnable endRunnable;

	public boolean isInfinitive()
	{
		return isInfinitive;
	}

	public void setInfinitive(boolean isInfinite)
	{
		isInfinitive = isInfinite;
	}

	public void setBaseImg(int baseImg)
	{
		this.baseImg = baseImg;
	}

	public FrameSequenceAnimationForMS(ImageView img, int[] prompts)
	{
		mFrames = prompts;
		// -1 so that the first getNext() call advances to index 0.
		mIndex = -1;
		mSoftReferenceImageView = new SoftReference<ImageView>(img);
		mShouldRun = false;
		mIsRunning = false;
		mDelayMillis = 1000/FPS;
		mHandler = new Handler();
		this.img = img;
	}
	public FrameSequenceAnimationForMS(ImageView img, int[] prompts, int interval)
	{
		mFrames = prompts;
		mIndex = -1;
		mSoftReferenceImageView = new SoftReference<ImageView>(img);
		mShouldRun = false;
		mIsRunning = false;
		mDelayMillis = 1000/FPS;
		// The fixed interval replaces the FPS-derived default for every frame.
		mDelayMillis = interval;
		mHandler = new Handler();
		this.img = img;
	}
	public FrameSequenceAnimationForMS(ImageView img, int[] prompts, int[] interval)
	{
		mFrames = prompts;
		mIndex = -1;
		mSoftReferenceImageView = new SoftReference<ImageView>(img);
		mShouldRun = false;
		mIsRunning = false;
		mDelayMillis = 1000/FPS;
		// The per-frame delays are used first; mDelayMillis stays as the fallback.
		mDelayMilises = interval;
		mHandler = new Handler();
		this.img = img;
	}

	/**
	 * Gets next frame.
	 * @return A resource ID fo the frame to be displayed next.
	 */
	private int getNext()
	{
		int res = 0;
		// With 3 frames the ticks give indices 0, 1 and 2, then 3 wraps to 0. On that wrap, if not
		// infinite, a set baseImg is shown through stop(VISIBLE, baseImg) and 0 is returned, so
		// the tick skips setImageResource. With no baseImg, stop() hides the view instead.
		mIndex++;
		if (mIndex >= mFrames.length){
			mIndex = 0;
			if(isInfinitive == false){
				if(baseImg != 0) {
					stop(ImageView.VISIBLE, baseImg);
					return res;
				}
				else
					stop();
			}
		}
		res = mFrames[mIndex];
		return res;
	}

	/**
	 * Starts the animation.
	 */
	public synchronized void start()
	{
		// Set before the running check, so a start() that follows a stop() while the loop is still
		// pending keeps that loop alive, without posting a second one.
		mShouldRun = true;
		if (mIsRunning)
			return;

		mSoftReferenceImageView.get().setVisibility(ImageView.VISIBLE);

		Runnable runnable = new Runnable()
			{
				@Override
				public void run()
				{
					ImageView imageView = mSoftReferenceImageView.get();
					// A stop, or the view having been collected, ends the loop here; resetting
					// mIsRunning lets a later start() post a fresh tick.
					if (!mShouldRun || null == imageView)
					{
						mIsRunning = false;
						return;
					}

					mIsRunning = true;

					// While the view is not shown, the frame does not advance, but the tick still
					// reschedules itself.
					if (imageView.isShown())
					{
						int imageRes = getNext();
						if (imageRes != 0)
						{
							imageView.setImageResource(imageRes);

						}
					}
					if(mDelayMilises != null){
						try {
							// Uses the delay of the frame just shown; before the first frame is
							// shown, or past the end of the delays, the default delay is used.
							mHandler.postDelayed(this, mDelayMilises[mIndex]);
						} catch (Exception r) {
							mHandler.postDelayed(this, mDelayMillis);
						}
					}
					else
						mHandler.postDelayed(this, mDelayMillis);
				}
			};

		// The Handler was created in the constructor, so ticks run on that thread's looper.
		mHandler.post(runnable);
	}

	/**
	 * Stops the animation.
	 */
	public synchronized void stop()
	{
		// The loop does not end at once; it ends on its next tick, when it sees mShouldRun false.
		mSoftReferenceImageView.get().setVisibility(ImageView.INVISIBLE);

		if(endRunnable != null)
			mHandler.post(endRunnable);

		mShouldRun = false;
	}
	public synchronized void stop(boolean executeMethods)
	{
		mSoftReferenceImageView.get().setVisibility(ImageView.INVISIBLE);

		// Same as stop(), but the end callback is posted only when executeMethods is true.
		if(endRunnable != null && executeMethods)
			mHandler.post(endRunnable);

		mShouldRun = false;
	}

	public synchronized void stop(int pictureVisibility, int res)
	{
		ImageView imageView = mSoftReferenceImageView.get();
		// Visibility is left as it is; the view keeps showing res.
		imageView.setImageResource(res);
		if(endRunnable != null)
			mHandler.post(endRunnable);

		mShouldRun = false;
	}

	/**
	 * Posted by stop() and stop(int, int) on every call, and by stop(boolean) only when its
	 * argument is true.
	 */
	public void setEndRunnable(Runnable runnable)
	{
		endRunnable = runnable;
	}
}
