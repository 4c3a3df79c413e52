/*
 * Builds frame animations from numbered asset images into a list indexed by effect number, and
 * plays one as a one-shot background of an ImageView. setImg picks the image and effect, stores
 * them in static fields and plays them at once. setGameListener starts a background thread that
 * ticks once a second and posts each tick to the UI thread, where the shared winkCounter is
 * incremented. When the counter reaches winkPeriod, the chosen effect is replayed and any callback
 * given to setAction is posted. Because the counter, the chosen image and the thread are static,
 * they are shared by every instance and can be reset from elsewhere, such as by
 * SoundBaseActivity.playSound.
 */
package com.lordalio.android.tools;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.animation.Animation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class AnimationEffect {

    /**
     * Counts one-second ticks since the last play. Any play or reset sets it back to 0, which
     * postpones the next replay.
     */
    static int winkCounter = 1;
     public List<AnimationDrawable> list = new ArrayList<AnimationDrawable>();
    Context context;
    static boolean actionSetted;
    static Runnable callback;

    public AnimationEffect(Context con) {
        context = con;
    }

    public ImageView getImg() {
        return threadEffectImg;
    }

    /**
     * Stores the image and effect statically, so the listener thread replays this same effect
     * until another call changes it.
     */
    public void setImg(final ImageView img, int effectNo) {

        isImgSetted = true;
        threadEffectImg = img;
        threadEffectNo = effectNo;
        resetWinkCounter();
        startAnimation(threadEffectImg, threadEffectNo);
    }

    private static ImageView threadEffectImg;
    private static int threadEffectNo;
    static boolean isImgSetted;
    Animation growthAndSmallAffect;
    /**
     * With one tick per second, counting from 0 up to 50 means a replay about 50 seconds after the
     * last play or reset.
     */
    int winkPeriod = 50;
    public static final int ARM_EFFECT = 0;
    public static final int ARM_EFFECT2 = 3;
    public static final int EYES_EFFECT = 1;
    public static final int MOUTH_EFFECT = 2;
    static boolean isListenerSetted;
    static Thread wink;
    private static Handler handler;
    private static Handler action;

    public void addAnimationEffect(String imgName, int size, int frameLength, int listNo) {
        AnimationDrawable animationTemp = new AnimationDrawable();

        // Frames are read as imgName1.png up to imgName{size}.png. For example, "eyes" with size 3
        // loads eyes1.png, eyes2.png and eyes3.png, while size 0 gives an animation with no
        // frames.
        for (int g = 1; g <= size; g++) {
            animationTemp.addFrame(Graphics.getImageAsset(context, imgName + g + ".png"), frameLength);
        }

        // ArrayList.add inserts at listNo and shifts later entries up. listNo must therefore be at
        // most the current list size, or IndexOutOfBoundsException is thrown.
        list.add(listNo, animationTemp);
    }

    public void addAnimationEffect(String imgName, int size, int frameLength, int listNo, float resizeRatio) {
        AnimationDrawable animationTemp = new AnimationDrawable();

        for (int g = 1; g <= size; g++) {
            // Same as the overload above, except that each frame is scaled by resizeRatio through
            // Graphics.scaleDrawable.
            animationTemp.addFrame(Graphics.scaleDrawable(context, imgName + g + ".png", resizeRatio), frameLength);
        }

        list.add(listNo, animationTemp);
    }

    /**
     * Keeps one background thread for the whole process, since isListenerSetted is static: a later
     * call, as from a screen made again, stops the running thread and starts its own, so the replay
     * uses the caller's list. Must be called on a thread with a Looper, because the Handler binds
     * to the calling thread and the UI work is posted back to it.
     */
    public void setGameListener() {
        if (isListenerSetted) {
            wink.interrupt();
            isListenerSetted = false;
        }
        if (!isListenerSetted) {
            handler = new Handler();
            final Runnable runnable = new Runnable() {
                public void run() {
                    try {
                        do {
                            // An interrupt from a later setGameListener call ends this sleep with
                            // InterruptedException, which leaves the loop and ends the thread.
                            Thread.sleep(1000);
                            handler.post(new Runnable() {
                                public void run() {
                                    // This block runs on the handler's thread, so the shared
                                    // counter is only changed there and by direct calls on that
                                    // thread.
                                    if (winkCounter == winkPeriod) {
                                        if (isImgSetted) {
                                            threadEffectImg.setBackgroundDrawable(list.get(threadEffectNo));
                                            // startAnimation sets the background again, restarts
                                            // the frames and sets the counter to 0.
                                            startAnimation(threadEffectImg, threadEffectNo);

                                             // The callback runs on whatever thread called
                                             // setAction, once after each replay.
                                             if(actionSetted)
                                                   action.post(callback);
                                        }

                                        // Also runs when no image has been set, so the counter
                                        // keeps cycling from 0 to 50 rather than growing.
                                        resetWinkCounter();
                                    } else winkCounter++;
                                }
                            });
                        } while (true);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };
            wink = new Thread(runnable);

            wink.start();

            isListenerSetted = true;
        }
    }

    public AnimationDrawable getAnimation(int animationIndex) {
        return list.get(animationIndex);
    }

    public void startAnimation(ImageView img, int listNo) {
        AnimationDrawable animation = list.get(listNo);

        // Stopping first makes a finished one-shot animation start again from its first frame.
        animation.stop();
        img.setBackgroundDrawable(animation);
        animation.setOneShot(true);

        animation.start();

        winkCounter = 0;
    }

    public static void resetWinkCounter() {
        winkCounter = 0;
    }

     public static void setAction(Runnable runnable)
     {
         // The Handler binds to the calling thread, so this must be called on a thread with a
         // Looper.
         action=new Handler();
         callback=runnable;

         actionSetted  = true;
     }
}
