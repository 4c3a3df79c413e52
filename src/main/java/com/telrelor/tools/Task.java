package com.telrelor.tools;

import android.os.Handler;

/**
 * Runs a job later on the thread that made the Task, so the job may touch views.
 */
public class Task {
	private Handler handler;
	private Runnable runnable;
	private int delay;

	/**
	 * @param period time between runs of a repeating task; a single run does not use it
	 * @param delay milliseconds before the run
	 */
	public Task(Runnable runnable, int period, int delay) {
		// Binds to the calling thread's Looper. Constructing a Task on a thread without a Looper
		// throws.
		this.handler = new Handler();
		this.runnable = runnable;
		this.delay = delay;
	}

	public void execute1Time() {
		handler.postDelayed(runnable, delay);
	}
}
