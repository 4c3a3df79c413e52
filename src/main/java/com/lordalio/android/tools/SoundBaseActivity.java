/*
 * An Activity subclass that plays raw sound resources on five pooled MediaPlayers plus one
 * dedicated player. playSound picks the first pool player that is not playing, while playSound2
 * and playThreadSound use the dedicated player. Every play resets the player, loads the resource
 * through its file descriptor, prepares it synchronously and starts it. A two-sound chain plays
 * the first sound from the pool and the second on the dedicated player when the first completes.
 * Any playback error resets all five pool players.
 */
package com.lordalio.android.tools;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Menu;
import android.view.MenuItem;

import java.io.IOException;

public class SoundBaseActivity extends Activity {

    private final Activity activity;
    /**
     * This flag is static, so it is shared by all instances. When it is false, the single-argument
     * play methods do nothing, while the other overloads ignore it.
     */
    public static boolean isActive =true;
    private final MediaPlayer mp = new MediaPlayer();
    private final MediaPlayer mp2 = new MediaPlayer();
    private final MediaPlayer mp3 = new MediaPlayer();
    private final MediaPlayer mp4 = new MediaPlayer();
    private final MediaPlayer mp5 = new MediaPlayer();

    private final MediaPlayer threadPlayer = new MediaPlayer();

    /**
     * The array holds the same five objects as the fields, so scanning the pool and releasing it
     * cover them.
     */
    private final MediaPlayer[] players= new MediaPlayer[]{mp,mp2,mp3,mp4,mp5};

    /**
     * Returns the dedicated player, not mp2.
     */
    public MediaPlayer getMp2() {
        return threadPlayer;
    }

    /**
     * Every sound is opened from a's resources, not from this instance's resources.
     */
    SoundBaseActivity(Activity a) {
        activity = a;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Activity handles volume keys
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Initialize the MediaPlayer instances
        initPlayers();
    }
    /**
     * Simple Sound methods
     */
    public synchronized void playSound(int source) {
        if(isActive)
        {
            // Resetting the shared counter postpones AnimationEffect's idle replay by a full
            // period.
            AnimationEffect.resetWinkCounter();
            playSound(source, null);
        }
    }

    public synchronized void playSound2(int source) {
        if(isActive)
        playSound2(source, null);
    }

    public synchronized void playThreadSound(int source) {
        if(isActive)
            playSound2(source,null);
    }

    /**
     * Plays source from the pool and then nextSource on the dedicated player.
     */
    public  synchronized void playSound(int source, int nextSource) {
        playSound(source, nextSource, null);
    }

    public void playSound(final int source, final MediaPlayer.OnCompletionListener listener) {

        // waits for the first pool player that is not playing
        int a=0;
        // When all five players are busy, this loop spins until one finishes, blocking the caller.
        // The synchronized callers hold the lock while it spins.
        while(players[a].isPlaying()) {a++; if(a==players.length) a=0;}

        playSound(players[a], source, listener);
    }

    protected void playSound2(int source, final MediaPlayer.OnCompletionListener listener) {

        playSound(threadPlayer, source, listener);
    }

    private void playSound(final MediaPlayer mPlayer, final int source, final MediaPlayer.OnCompletionListener listener) {
        final AssetFileDescriptor afd = activity.getResources().openRawResourceFd(source);

        try {
            // reset returns the player to its idle state, so setDataSource is allowed whatever
            // state the player was in.
            mPlayer.reset();
            mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            // prepare is synchronous and blocks until the player is ready.
            mPlayer.prepare();
            mPlayer.start();

            // A null listener clears one left from an earlier chain on a reused player.
            mPlayer.setOnCompletionListener(listener);

        } catch (final IllegalArgumentException e) {
            // Each of these failures resets the pool players only; the dedicated player is not
            // touched.
            onPlayerException(e);
        } catch (final IllegalStateException e) {
            onPlayerException(e);
        } catch (final IOException e) {
            onPlayerException(e);
        }
    }


    public void playSound(final int source, final int nextSource, final MediaPlayer.OnCompletionListener listener) {
        playSound(source, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Ignores the completed player and always continues on the dedicated player.
                playSound2(nextSource, listener);
            }
        });
    }

    /**
     * Init methods
     */
    public void initPlayers() {

        mp.reset();
        mp2.reset();
        mp3.reset();
        mp4.reset();
        mp5.reset();
    }

    /**
     * On Exception methods
     */
    private void onPlayerException(final Throwable e) {
        releasePlayers();
    }

    /**
     * Release and clean-up methods
     */
    private void releasePlayers() {
        releasePlayer(mp);
        releasePlayer(mp2);
        releasePlayer(mp3);
        releasePlayer(mp4);
        releasePlayer(mp5);
    }

    /**
     * Frees every player once the instance is no longer used.
     */
    protected void releaseAll() {
        for (MediaPlayer mPlayer : players) mPlayer.release();
        threadPlayer.release();
    }

    private void releasePlayer(MediaPlayer mPlayer) {
        if(mPlayer != null) {
            // The player is stopped only if it is playing, then reset to idle.
            if (mPlayer.isPlaying()) mPlayer.stop();
            mPlayer.reset();
        }
    }

    /**
     * options menu methods
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Pressing the menu key vibrates for 30 ms, and returning true allows the empty menu to be
        // shown.
        vibrator.vibrate(30);
        return true;
    }

    private boolean applyMenuChoice(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // applyMenuChoice always returns false, so every item is handled by the superclass.
        return applyMenuChoice(menuItem) || super.onOptionsItemSelected(menuItem);
    }

}
