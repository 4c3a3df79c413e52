package com.lordalio.android.tools;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;

import java.io.IOException;

/**
 * Plays asset files or raw resources through a small set of MediaPlayer instances, and can run a
 * resource sequence with per-step jobs and a final callback.
 */
public class SoundEffect extends SoundBaseActivity {

	AssetFileDescriptor afd;
	String[] source;
	int[] sourceRaw;
	int soundIndex;
	MediaPlayer player = new MediaPlayer();
	MediaPlayer player2 = new MediaPlayer();
	MediaPlayer player3 = new MediaPlayer();
	MediaPlayer threadPlayer = new MediaPlayer();
	int playerCounter = 5;
	private Handler action;
	private Handler handler;
	Runnable callback;
	Runnable[] jobs;
	boolean actionSetted;
	boolean jobsSetted;
	Thread thread;
	boolean threadState;
	boolean threadFlag;

	public void resetThread() {
		threadState = false;
	}

	public int getSoundIndex() {
		return soundIndex;
	}

	public void setSoundIndex(int i) {
		soundIndex = i;
	}

	public String[] getSource() {
		return source;
	}

	/**
	 * Every setSource variant replaces the sequence, asset names or raw resources, restarts it at
	 * index 0 and re-enables the polling loop; variants without jobs clear jobsSetted so stale jobs
	 * never run against the new sequence.
	 */
	public void setSource(String[] s) {
		source = s;
		sourceRaw = new int[0];
		setSoundIndex(0);
		threadState = true;
		jobsSetted = false;
	}

	public void setSource(int[] s) {
		sourceRaw = s;
		source = new String[0];
		setSoundIndex(0);
		threadState = true;
		jobsSetted = false;
	}

	/**
	 * The Handler is created on the calling thread, so callback and jobs run on that thread's
	 * looper.
	 */
	public void setSource(String[] s, Runnable callback) {
		source = s;
		sourceRaw = new int[0];
		setSoundIndex(0);
		action = new Handler();
		this.callback = callback;
		actionSetted = true;
		threadState = true;
		jobsSetted = false;
	}

	public void setSource(int[] s, Runnable callback) {
		sourceRaw = s;
		source = new String[0];
		setSoundIndex(0);
		action = new Handler();
		this.callback = callback;
		actionSetted = true;
		threadState = true;
		jobsSetted = false;
	}

	/**
	 * @param s
	 * @param jobs
	 * @param callback
	 */
	public void setSource(String[] s, Runnable[] jobs, Runnable callback) {
		source = s;
		sourceRaw = new int[0];
		setSoundIndex(0);
		action = new Handler();
		this.callback = callback;
		this.jobs = jobs;
		actionSetted = true;
		jobsSetted = true;
		threadState = true;
	}

	public void setSource(int[] sourceInt, Runnable[] jobs, Runnable callback) {
		sourceRaw = sourceInt;
		source = new String[0];
		setSoundIndex(0);
		action = new Handler();
		this.callback = callback;
		this.jobs = jobs;
		actionSetted = true;
		jobsSetted = true;
		threadState = true;
	}

	/**
	 * Leaves actionSetted and callback as they were, so a callback from an earlier call can still
	 * fire when this sequence ends.
	 */
	public void setSource(String[] s, Runnable[] jobs) {
		source = s;
		sourceRaw = new int[0];
		setSoundIndex(0);
		action = new Handler();
		this.jobs = new Runnable[jobs.length];
		this.jobs = jobs;
		jobsSetted = true;
		threadState = true;
	}

	public void setSource(int[] s, Runnable[] jobs) {
		sourceRaw = s;
		source = new String[0];
		setSoundIndex(0);
		action = new Handler();
		this.jobs = new Runnable[jobs.length];
		this.jobs = jobs;
		jobsSetted = true;
		threadState = true;
	}

	Activity activity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		initPlayers();
	}

	public SoundEffect(Activity context) {
		super(context);
		this.activity = context;
		context.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		source = new String[0];
		sourceRaw = new int[0];
		playSounds();
	}

	public synchronized void playSoundFromResource(int soundId) {
		if (isActive)
			playSound(soundId);
	}

	/**
	 * Picks the first idle player: player if nothing plays, player2 while only player plays,
	 * player3 while player2 plays, so up to three assets can overlap. A failed asset open or
	 * prepare is printed and the sound is dropped.
	 */
	public synchronized void playSound(String s) {

		try {
			if (player.isPlaying() && !player2.isPlaying()) {
				player2.reset();
				afd = activity.getBaseContext().getAssets().openFd(s);
				player2.setDataSource(afd.getFileDescriptor(),
						afd.getStartOffset(), afd.getLength());
				afd.close();
				player2.prepare();
				player2.start();

			} else {
				if (player2.isPlaying()) {
					player3.reset();

					afd = activity.getBaseContext().getAssets().openFd(s);
					player3.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					afd.close();
					player3.prepare();
					player3.start();

				} else {
					player.reset();

					afd = activity.getBaseContext().getAssets().openFd(s);
					player.setDataSource(afd.getFileDescriptor(),
							afd.getStartOffset(), afd.getLength());
					afd.close();

					player.prepare();
					player.start();

				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Plays an asset on the sequence's player, as playSound2 does a raw resource.
	 */
	public synchronized void playSound2(String s) {
		try {
			afd = activity.getBaseContext().getAssets().openFd(s);
			getMp2().reset();
			getMp2().setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
			afd.close();
			getMp2().prepare();
			getMp2().start();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Starts the sequencer only once per instance; threadFlag blocks a second thread, which runs
	 * until the activity is destroyed and then releases the players.
	 */
	public synchronized void playSounds() {
		if (!threadFlag) {
			handler = new Handler();

			Runnable run = new Runnable() {
				public void run() {
					try {
						// The background thread only wakes about every millisecond and posts the
						// real work to the handler's thread, so player state and soundIndex are
						// touched on that thread alone.
						while (!activity.isDestroyed()) {
							Thread.sleep(1);
							handler.post(new Runnable() {
								public void run() {
									// The next step starts only after getMp2() finishes, so
									// sequence items play one after another.
									if ((!getMp2().isPlaying() && threadState == true)) {
										if (soundIndex < sourceRaw.length + source.length
												&& isActive) {
											if (sourceRaw.length > 0)
												playSound2(sourceRaw[soundIndex]);
											else
												playSound2(source[soundIndex]);
											AnimationEffect.resetWinkCounter();
											// jobs must hold at least as many entries as the
											// sequence, since jobs[soundIndex] is read for every
											// step.
											if (jobsSetted) {
												AnimationEffect
														.resetWinkCounter();
												action.post(jobs[soundIndex]);
											}
											soundIndex++;
										} else if (actionSetted && soundIndex >= sourceRaw.length + source.length) {
											// Once the last sound has played, the callback is
											// posted once and both flags drop, so it does not
											// repeat on later ticks.
											action.post(callback);
											actionSetted = false;
											jobsSetted = false;
										}
									}
								}
							});
						}
						// The activity is gone, so every player is freed on the handler's thread.
						handler.post(new Runnable() {
							public void run() {
								releaseAll();
								player.release();
								player2.release();
								player3.release();
								threadPlayer.release();
							}
						});
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			};

			thread = new Thread(run);

			thread.start();
			threadFlag = true;

		}

	}
}
