/*
 * Replaces a SurfaceView's holder with one whose surface is an in-memory bitmap. create() makes
 * that bitmap and then calls surfaceChanged and surfaceCreated on each registered callback. A
 * drawing thread pairs lockCanvas with unlockCanvasAndPost, which take and release a
 * ReentrantLock. screenshot takes the same lock, so it never encodes a frame that is half drawn.
 * destroy() tells the callbacks that the surface is gone.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The host's surface for a SurfaceView: a bitmap that the view's thread draws on, created and
 * sized by the host as a device's window does.
 */
@Implements(SurfaceView.class)
public class HostSurfaceView extends ShadowSurfaceView {
	/**
	 * Each shadowed view has one holder, returned by getHolder and found again by create().
	 */
	private final Holder holder = new Holder();

	@Implementation
	@Override
	public SurfaceHolder getHolder() {
		return holder;
	}

	/** Gives the view's surface its size, then creates it. */
	public static Holder create(SurfaceView view, int width, int height) {
		// Shadow.extract only returns this class when HostSurfaceView is configured as the shadow
		// for SurfaceView; otherwise the cast fails.
		Holder holder = ((HostSurfaceView) Shadow.extract(view)).holder;
		holder.frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		// The callbacks are iterated over a copy, so one that adds or removes a callback during
		// the call does not break the loop.
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.callbacks)) {
			callback.surfaceChanged(holder, 0, width, height);
		}
		for (SurfaceHolder.Callback callback : new ArrayList<SurfaceHolder.Callback>(holder.callbacks)) {
			callback.surfaceCreated(holder);
		}
		return holder;
	}

	public static class Holder implements SurfaceHolder {
		private final List<Callback> callbacks = new ArrayList<Callback>();
		private final ReentrantLock lock = new ReentrantLock();
		/**
		 * Stays null until create() runs, so lockCanvas returns null and getSurfaceFrame and
		 * screenshot cannot be used before then.
		 */
		private Bitmap frame;

		/** Destroys the surface, as a device does when the window goes. */
		public void destroy() {
			for (Callback callback : new ArrayList<Callback>(callbacks)) {
				callback.surfaceDestroyed(this);
			}
		}

		/** Saves the last frame drawn as target/screens/name.png. */
		public void screenshot(String name) throws IOException {
			File file = new File("target/screens/" + name + ".png");
			file.getParentFile().mkdirs();
			// The lock is held while the PNG is written, so a drawing thread waits in lockCanvas
			// until the file is done.
			lock.lock();
			try (FileOutputStream out = new FileOutputStream(file)) {
				frame.compress(Bitmap.CompressFormat.PNG, 100, out);
			} finally {
				lock.unlock();
			}
		}

		public void addCallback(Callback callback) {
			callbacks.add(callback);
		}

		public void removeCallback(Callback callback) {
			callbacks.remove(callback);
		}

		public boolean isCreating() {
			return false;
		}

		public void setType(int type) {
		}

		public void setFixedSize(int width, int height) {
		}

		public void setSizeFromLayout() {
		}

		public void setFormat(int format) {
		}

		public void setKeepScreenOn(boolean screenOn) {
		}

		public Canvas lockCanvas() {
			return lockCanvas(null);
		}

		/**
		 * The dirty rectangle is ignored and the whole frame is returned for drawing.
		 */
		public Canvas lockCanvas(Rect dirty) {
			if (frame == null) {
				return null;
			}
			// The lock stays held until unlockCanvasAndPost. ReentrantLock only lets the thread
			// that locked it unlock it, so the same thread must make both calls.
			lock.lock();
			return new Canvas(frame);
		}

		public void unlockCanvasAndPost(Canvas canvas) {
			lock.unlock();
		}

		public Rect getSurfaceFrame() {
			return new Rect(0, 0, frame.getWidth(), frame.getHeight());
		}

		public Surface getSurface() {
			return null;
		}
	}
}
