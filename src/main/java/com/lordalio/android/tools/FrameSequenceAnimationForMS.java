package com.lordalio.android.tools;

import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import java.lang.ref.SoftReference;

/**
 * Steps an ImageView through resource ids on the creating thread's Handler. A frame id of 0 is
 * never drawn.
 */
public class FrameSequenceAnimationForMS {
	public int FPS = 2;
	private int[] mFrames; // images

	private int mIndex; // current img index
	private boolean mShouldRun; // true if the animation should continue running. Used to stop the animation
	private boolean mIsRunning; // true if the animation currently is running. prevents starting the animation twice
	private SoftReference<ImageView> mSoftReferenceImageView; // Used to prevent holding a strong reference to the imageView
	
	private int mDelayMillis; // the frame delay
	private int[] mDelayMilises; // per-frame delays, used instead of mDelayMillis when set
	private ImageView img;
	private boolean isInfinitive = false;
	private int baseImg = 0;
	private Handler mHandler;

	public FrameSequenceAnimationForMS(ImageView imageView, int[] frames,
			int[] delays) {
		mHandler = new Handler();

		mFrames = frames;
		mIndex = -1;
		mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
		mShouldRun = false;
		mIsRunning = false;
		// With FPS 2 the default delay is 1000 / 2 = 500 ms per frame.
		mDelayMillis = 1000 / FPS;

		mDelayMilises = delays;
		img = imageView;
	}

	public FrameSequenceAnimationForMS(ImageView imageView, int[] frames,
			int delay) {
		mHandler = new Handler();

		mFrames = frames;
		mIndex = -1;
		mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
		mShouldRun = false;
		mIsRunning = false;
		mDelayMillis = 1000 / FPS;

		mDelayMillis = delay;
		img = imageView;
	}

	public FrameSequenceAnimationForMS(ImageView imageView, int[] frames) {
		mHandler = new Handler();

		mFrames = frames;
		mIndex = -1;
		mSoftReferenceImageView = new SoftReference<ImageView>(imageView);
		mShouldRun = false;
		mIsRunning = false;
		mDelayMillis = 1000 / FPS;

		img = imageView;

	}

	public boolean isInfinitive() {
		return isInfinitive;
	}

	public void setInfinitive(boolean isInfinitive) {
		this.isInfinitive = isInfinitive;
	}

	public void setBaseImg(int img) {
		baseImg = img;
	}

	/**
	 * Wraps to frame 0 after the last one. When not infinite, the sequence ends: with a base image
	 * it shows that image and returns 0 so nothing is drawn over it; otherwise it stops but still
	 * returns frame 0 for this tick.
	 */
	private int getNext() {
		mIndex++;

		if (mIndex >= mFrames.length) {
			mIndex = 0;
			if (isInfinitive == false)
				if (baseImg != 0) {
					stop(View.VISIBLE, baseImg);
					return 0;
				} else {
					stop();
				}
		}

		return mFrames[mIndex];
	}

	/**
	 * Calling start while running only clears a pending stop, so no second loop is posted. The
	 * view must still be reachable here, or the get() call fails.
	 */
	public synchronized void start() {
		mShouldRun = true;
		if (mIsRunning)
			return;

		mSoftReferenceImageView.get().setVisibility(View.VISIBLE);

		Runnable runnable = new Runnable() {
			@Override
			public void run() {
				ImageView imageView = mSoftReferenceImageView.get();
				if (!mShouldRun || imageView == null) {
					mIsRunning = false;
					return;
				}

				mIsRunning = true;

				// Hidden views do not advance, so the sequence pauses in place rather than
				// skipping frames.
				if (imageView.isShown()) {
					int imgResId = getNext();
					if (imgResId != 0)
						imageView.setImageResource(imgResId);
				}
				// Per-frame delays are read at the index just shown; before the first frame is
				// shown, or past the end of the delays, the default delay is used.
				if (mDelayMilises != null) {
					try {
						mHandler.postDelayed(this, mDelayMilises[mIndex]);
					} catch (Exception ex) {
						mHandler.postDelayed(this, mDelayMillis);
					}
				} else {
					mHandler.postDelayed(this, mDelayMillis);
				}
			}
		};

		mHandler.post(runnable);
	}

	/**
	 * Only marks the loop to end; the posted runnable sees the flag on its next tick and then
	 * clears mIsRunning.
	 */
	public synchronized void stop() {
		if (endRunnable != null) {
			mHandler.post(endRunnable);
		}
		mShouldRun = false;
	}

	/**
	 * Same as stop() but the end runnable runs only when work is true.
	 */
	public synchronized void stop(boolean work) {
		if (endRunnable != null && work == true) {
			mHandler.post(endRunnable);
		}
		mShouldRun = false;
	}

	/**
	 * Shows lastImg at once; the view must still be reachable.
	 */
	public synchronized void stop(int flag, int lastImg) {
		ImageView imageView = mSoftReferenceImageView.get();

		imageView.setImageResource(lastImg);

		if (endRunnable != null) {
			mHandler.post(endRunnable);
		}

		mShouldRun = false;

	}

	private Runnable endRunnable;

	public void setEndRunnable(Runnable runnable) {
		endRunnable = runnable;
	}

}
