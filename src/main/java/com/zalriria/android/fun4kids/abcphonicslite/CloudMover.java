/*
 * Moves cloud ImageViews sideways inside an AbsoluteLayout by changing the x of each one's layout
 * params. It keeps one Cloud per view and drives them all from a single Handler tick, started by
 * the constructor and repeated every MOVE_DELAY ms. A LEFT or RIGHT cloud wraps around the screen;
 * any other value bounces between the edges. A cloud with an event runnable pauses itself and
 * posts that runnable each time its x reaches a multiple of 75, until resumeCloud restarts it.
 * stop() ends the tick loop.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

public class CloudMover {
	
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int MIX = 2;
	private Handler mHandler;
	private Cloud[] clouds;
	private ImageView[] imgs;
	/**
	 * The delay in ms between moves, about 10 moves a second.
	 */
	private final int MOVE_DELAY = 100;
	private boolean isActive = false;

    /**
     * The arrays are parallel: directions and eventRunnable need at least cloudPicture.length
     * entries, and an eventRunnable entry may be null.
     */
    public CloudMover(Context con, ImageView[] cloudPicture, int[] directions, Runnable[] eventRunnable) {
    	this.imgs = cloudPicture;
    	mHandler = new Handler();
    	clouds = new Cloud[cloudPicture.length];

    	for(int i = 0;i < cloudPicture.length;i ++) {
    		clouds[i] = new Cloud(con, cloudPicture[i], 1, directions[i], eventRunnable[i]);
    	}
    	start();
    }
    
	public synchronized void start() {
		// Stops any running loop first, dropping its pending tick, and a fresh one is posted.
		stop();
		Runnable runnable = new Runnable() {
		      public void run() {
		    	  if(isActive == true) {
		    		  for(int i = 0;i < clouds.length;i ++) {
		    			  clouds[i].move();
		    		  }
		    		  mHandler.postDelayed(this, MOVE_DELAY);
		    	  }
		    	  else
		    		  return;
		      }
		};
		// stop() has just cleared isActive, so a new tick is always posted here.
		if(isActive == false) {
			isActive = true;
			mHandler.post(runnable);
		}
	}

	class Cloud {
		private ImageView img; 
		private int incremantValue = 0;
		private AbsoluteLayout.LayoutParams vp;
		private Runnable run;
		private boolean direction = true, isActive = true;
		private Handler handler;
		private int directionWay;
		private int screenWidth, screenHeight, imgWidth;
		
	    /**
	     * The constructor passes a moveStep of 1, so a cloud moves 1 px per tick, about 10 px a
	     * second.
	     */
	    public Cloud(Context con, ImageView cloudPicture, int moveStep, final int directionWay, Runnable eventRunnable) {
	    	this.img = cloudPicture;
	    	this.incremantValue = moveStep;
	    	this.run = eventRunnable;
	    	if(run != null)
	    		handler = new Handler();

	    	// The cast requires each view to sit in an AbsoluteLayout; the view must also already
	    	// have a drawable for the width read below.
	    	vp = (AbsoluteLayout.LayoutParams) img.getLayoutParams();

			// get screen dimensions
			Display display = ((WindowManager) con.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
			screenWidth = display.getWidth();  // deprecated
			screenHeight = display.getHeight();

	    	imgWidth = img.getDrawable().getIntrinsicWidth();
	    	this.directionWay = directionWay;
	    	// LEFT starts the cloud moving left; RIGHT and every other value start it moving
	    	// right.
	    	if(this.directionWay == LEFT) {
	    		direction = false;
	    	}
	    	else if(this.directionWay == RIGHT)
	    		direction = true;
	    	else
	    		direction = true;

	    }
	    
	    public void stop() {
	    	isActive = false;
	    }
	    
	    public void resume() {
	    	isActive = true;
	    }
	    
		public synchronized void move() {
			if(isActive == true && img.getVisibility() == ImageView.VISIBLE) {
				if(direction) {
					vp.x = vp.x + incremantValue;
					if(directionWay == RIGHT) {
						// When a RIGHT cloud passes the right edge, it restarts two image widths
						// left of 0; with a 100 px image that is x = -200.
						if(vp.x >= screenWidth) {
							vp.x = 0 - imgWidth * 2;
						}
					}
					else {
						// A bouncing cloud turns back when its right side reaches the screen edge.
						if(vp.x + imgWidth >= screenWidth) {
							direction = !direction;
						}
					}
				}
				else {
					vp.x = vp.x - incremantValue;
					if(directionWay == LEFT) {
						if((vp.x + imgWidth) <= 0) {
							// When a LEFT cloud has fully left the screen, it restarts two image
							// widths beyond the right edge.
							vp.x = screenWidth + imgWidth * 2;
						}
					}
					else {
						// A bouncing cloud turns back when it reaches x = 0.
						if(vp.x <= 0) {
							direction = !direction;
						}
					}
				}
				img.setLayoutParams(vp);
				// With a 1 px step, x passes every value, so this fires every 75 px, also at 0 and
				// at negative multiples such as -75. Only this cloud pauses; the next move after
				// resumeCloud changes x, so the event does not fire again at once.
				if(run != null && (vp.x % 75 == 0)) {
					stop();
					handler.post(run);
				}
			}

		}
	}
	public synchronized void stop() {
		isActive = false;
		// This drops every pending message on the shared loop Handler. Each cloud posts its event
		// on its own Handler, so events already posted still run.
		mHandler.removeCallbacksAndMessages(null);
	}
	
	public synchronized void resume() {
		// Same as start(), which stops any loop and posts a new one.
		start();
	}

	public synchronized void resumeCloud(int index) {
		// Lets a cloud that paused for its event move again on the next tick.
		clouds[index].resume();
	}
	
}
