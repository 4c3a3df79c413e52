/*
 * Plays raw sound resources through a SoundPool. Each resource is loaded on first use and its
 * sample id is cached; the load-complete listener plays a sample as soon as it finishes loading,
 * so a first playSound sounds after loading. The setSource overloads play a list of resources one
 * after another on a Handler, spacing them by durations measured once with MediaPlayer and cached.
 * resetThread fades out the last stream, then releases the pool and clears isActive, which stops
 * sequences and later playSound calls. The on/off setting is kept in SharedPreferences under
 * "sound".
 */
package com.telrelor.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Handler;

import com.telrelor.framework.App;

import java.util.HashMap;

public class SoundEffect
{
	private static final String TAG = SoundEffect.class.toString();
	private Context context;
	private SoundPool soundPool;
	private int priority = 1;
	private int no_loop = 0;
	float normal_playback_rate = 1f;
	/**
	 * Static, so setVolume changes the level for every instance; the fade in resetThread lowers it
	 * step by step and puts it back when done.
	 */
	private static float volume = 1f;
	/**
	 * soundPoolMap maps a resource id to its SoundPool sample id; soundDurations maps a resource
	 * id to its length in ms.
	 */
	private HashMap<Integer, Integer> soundPoolMap, soundDurations;
	private Handler mHandler;
	private Runnable callback;
	private MediaPlayer mPlayer;
	/**
	 * Cleared by resetThread; after that, playSound and every pending sequence tick do nothing.
	 */
	private boolean isActive = true;
	/**
	 * The user's sound on/off setting, loaded from preferences in the constructor.
	 */
	boolean isPlayable = true;
	/**
	 * -1 until some stream has played; resetThread only fades when it is set.
	 */
	private int lastStreamId = -1;
	/**
	 * Shared by all setSource overloads, so starting a new sequence resets the position of one
	 * still running.
	 */
	private int soundIndex = 0;
	/**
	 * Fade step counter, counting down from 99 to 0.
	 */
	int progress;
	public SoundEffect(Context con)
	{
		context = con;
		// At most 4 streams play at once, on the music stream.
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 100);
		soundPoolMap = new HashMap<Integer, Integer>();
		soundDurations = new HashMap<Integer, Integer>();
		readPreferences(context);
		lastStreamId = -1;

		// Fires for every completed load, which is how the first playSound of a resource is heard.
		SoundPool.OnLoadCompleteListener sndpoolListener = new SoundPool.OnLoadCompleteListener(){
			public void onLoadComplete(SoundPool soundPool, int sampleId,
					int status) {
				if(isPlayable == true)
				{
					lastStreamId = soundPool.play(sampleId, volume, volume, priority, no_loop, normal_playback_rate);
				}
			}
		};

		soundPool.setOnLoadCompleteListener(sndpoolListener);

		mPlayer = new MediaPlayer();

		mHandler = new Handler();
		isActive = true;
	}

	public void playSound(int soundId)
	{
		if(isActive && isPlayable)
		{
			// -1 marks a resource not yet loaded. load() is asynchronous, so playback for that
			// call happens in the load listener.
			int sampleId = soundPoolMap.get(soundId) == null ? -1 :  soundPoolMap.get(soundId);
			if(sampleId == -1)
			{
				sampleId = soundPool.load(context, soundId, priority);
				soundPoolMap.put(soundId, sampleId);
				}
			else
			{
				// Already-loaded samples play at once; lastStreamId is the stream later faded by
				// resetThread.
				lastStreamId = soundPool.play(sampleId, volume, volume, priority, no_loop, normal_playback_rate);
			}
		}
	}

	private int getDurationOfMedia(int soundId)
	{
		// A cached 0 counts as not cached, so a resource reporting 0 ms is measured again on each
		// call.
		int duration = soundDurations.get(soundId) == null ? 0 : soundDurations.get(soundId);
		if(duration == 0)
		{
			// A temporary player is created only to read the length in ms, then released.
			MediaPlayer p = MediaPlayer.create(context, soundId);
			duration = p.getDuration();

			if(p.isPlaying())
				p.stop();
			p.release();

			soundDurations.put(soundId, duration);
		}
		return duration;
	}

	public static void setVolume(float vol)
	{
		volume = vol;
	}

	public void resetThread()
	{
		mPlayer.release();
		try
		{
			// With no stream ever played there is nothing to fade, so the pool is released at
			// once.
			if(lastStreamId != -1)
			{
				progress = 99;
				final float effectVolume = volume;
				Runnable runnable = new Runnable()
				{
					public void run()
					{
						if(isActive)
						{
							if(progress > 0)
							{
								// The effect volume times 1 - log(100 - progress)/log(100):
								// progress 99 gives all of it, 90 half, 1 about 0.002 of it.
								volume = effectVolume * (float) (1 - Math.log(100 - progress) / Math.log(100));
								progress--;
								soundPool.setVolume(lastStreamId, volume, volume);
								// 99 steps 8 ms apart make a fade of roughly 0.8 s.
								mHandler.postDelayed(this, 8);
							}
							else
							{
								isActive = false;
								soundPool.release();
								soundPool = null;
								soundPoolMap.clear();
								soundDurations.clear();
								soundPoolMap = null;
								soundDurations = null;
								// The level from before the fade is restored, so other instances
								// play at it again.
								volume = effectVolume;
							}
						}
						else
							return;
					}
				};
				mHandler.post(runnable);
			}
			else
			{
				isActive = false;
				soundPool.release();
				soundPool = null;
				soundPoolMap.clear();
				soundDurations.clear();
				soundPoolMap = null;
				soundDurations = null;
			}
		}
		catch(Exception e)
		{
			System.gc();
		}
		System.gc();
	}

	/**
	 * All durations are measured before anything plays. Each tick plays one sound and waits for
	 * its length; after the last one, the callback is posted. Durations of 800 and 1200 ms play
	 * sound 0 at 0 ms, sound 1 at 800 ms, and post the callback at 2000 ms.
	 */
	public void setSource(final int[] source, final Runnable callbackSource)
	{
		final int[] durations = new int[source.length];
		soundIndex = 0;
		for(int i = 0;i < source.length;i ++)
		{
			durations[i] = getDurationOfMedia(source[i]);
		}

		Runnable runnable = new Runnable()
		{
			public void run()
			{
				if(isActive)
				{
					if(soundIndex < source.length)
					{
						playSound(source[soundIndex]);
						mHandler.postDelayed(this, durations[soundIndex++]);
					}
					else
					{
						mHandler.post(callbackSource);
					}
				}
				else
				{
					return;
				}
			}
		};
		mHandler.post(runnable);
	}

	public void setSource(final int[] source, final Runnable[] callbackSource)
	{
		final int[] durations = new int[source.length];
		soundIndex = 0;
		for(int i = 0;i < source.length;i ++)
		{
			durations[i] = getDurationOfMedia(source[i]);
		}

		Runnable runnable = new Runnable()
		{
			public void run()
			{
				if(isActive)
				{
					if(soundIndex < source.length)
					{
						playSound(source[soundIndex]);
						mHandler.postDelayed(this, durations[soundIndex]);
						// Each sound's callback is posted right after the sound starts, not when
						// it ends; callbackSource needs at least as many entries as source.
						mHandler.post(callbackSource[soundIndex++]);
					}
					else
					{
						return;
					}
				}
				else
				{
					return;
				}
			}
		};
		mHandler.post(runnable);
	}

	/**
	 * Plays the list with the same spacing, without a final callback.
	 */
	public void setSource(final int[] source)
	{
		final int[] durations = new int[source.length];
		soundIndex = 0;
		for(int i = 0;i < source.length;i ++)
		{
			durations[i] = getDurationOfMedia(source[i]);
		}

		Runnable runnable = new Runnable()
		{
			public void run()
			{
				if(isActive && soundIndex < source.length)
				{
					playSound(source[soundIndex]);
					mHandler.postDelayed(this, durations[soundIndex++]);
				}
				else
				{
					return;
				}
			}
		};
		mHandler.post(runnable);
	}

	private void persistData(Context con, boolean checked)
	{
		SharedPreferences prefs = con.getSharedPreferences("" + App.APP_ID, Context.MODE_PRIVATE);
		SharedPreferences.Editor prefsEditor = prefs.edit();

		prefsEditor.putBoolean("sound", checked);
		// commit() writes synchronously.
		prefsEditor.commit();
	}

	private void readPreferences(Context con)
	{
		SharedPreferences prefs = con.getSharedPreferences("" + App.APP_ID, Context.MODE_PRIVATE);
		// Sound is on when nothing is stored yet.
		isPlayable = prefs.getBoolean("sound", true);
	}

	public void setPlayable(boolean playable)
	{
		isPlayable = playable;
		persistData(context, isPlayable);
	}

	public boolean isPlayable()
	{
		return isPlayable;
	}

	public void restore()
	{
		// Rereads the stored setting, picking up a change made through another instance.
		readPreferences(context);
	}
}
