/*
 * Moves a fish sprite and the bubbles it releases across an absolute layout by calling move() on
 * every cloud from a Handler loop. Index 0 of the clouds array is the fish and indexes 1 to n wrap
 * the bubble layouts; inactive clouds return at once on each tick. As the fish swims right it
 * passes evenly spaced borders. At each one it makes the next bubble visible, gives it a speed,
 * places it above the fish and starts its animation, and the bubble then rises to the top. The
 * static button lock in TouchActivity is set here by startAnimation and cleared by the fish's end
 * callback.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalio.android.tools.FrameSequenceAnimationForMS;
import com.telrelor.tools.RandomUniqueNumber;

public class ObjectMover {

	/**
	 * Direction modes passed to Cloud: LEFT and RIGHT wrap around the screen, ONE_WAY_STOP halts
	 * at the right edge, and UP makes a bubble cloud rise; any other value, such as MIX, bounces
	 * between the edges.
	 */
	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int MIX = 2;
	public static final int ONE_WAY_STOP = 3;
	public static final int UP = 4;

	private Handler mHandler;

	/**
	 * 
	 * MOVE_DELAY değiştirerek kontrol oluyor.
	 */
	private final int MOVE_DELAY = 10;

	/**
	 * True while the tick loop is scheduled; the posted runnable checks it before each tick and
	 * before reposting itself.
	 */
	private boolean isActive = false;

	private Cloud[] clouds;

	private ImageView fish;

	private TouchActivity activity;

	public ObjectMover(TouchActivity activity, ImageView img, FrameLayout[] bubleLayouts, ImageButton[] bubbles,
			TextView[] texts) {
		this.activity = activity;
		Context con = activity.getBaseContext();
		fish = img;
		mHandler = new Handler();

		// One extra slot so the fish sits at index 0 and bubble i sits at i + 1, which is why
		// getNumOfBubble subtracts one.
		clouds = new Cloud[bubleLayouts.length + 1];
		clouds[0] = new Cloud(con, fish, 5, ObjectMover.ONE_WAY_STOP, null);
		for (int i = 0; i < bubleLayouts.length; i++) {
			// Bubbles start with step i + 2, but they stay inactive until start(index) gives them
			// a new step as the fish releases them.
			clouds[i + 1] = new Cloud(con, bubleLayouts[i], bubbles[i], texts[i], i + 2, ObjectMover.UP, null);
			clouds[i + 1].isActive = false;
		}
		// Only the fish gets the mover, because its move() releases bubbles through setVisible,
		// start and setXYofCloud.
		clouds[0].setMover(this);
		// The loop runs from construction, but clouds whose isActive is false do nothing on each
		// tick.
		start();
	}

	public void startAnimation() {
		// Sets the shared flag that makes TouchActivity's click handlers ignore taps.
		TouchActivity.isButtonLocked = true;
	}

	public int getNumOfBubble() {
		return clouds.length - 1;
	}

	/**
	 * Calling stop() first clears isActive and drops a pending tick, so the guard below posts the
	 * only loop; the loop keeps reposting while isActive stays true.
	 */
	public synchronized void start() {
		stop();
		Runnable runnable = new Runnable() {
			public void run() {
				if (isActive) {
					for (int i = 0; i < clouds.length; i++) {
						clouds[i].move();
					}
					// Reposting every MOVE_DELAY of 10 ms sets the tick rate; each tick moves a
					// cloud by its step, so the fish at step 4 moves 4 px per tick.
					mHandler.postDelayed(this, MOVE_DELAY);
				}
			}
		};

		if (!isActive) {
			isActive = true;
			mHandler.post(runnable);
		}

	}

	/**
	 * Activates one cloud and sets its pixel step per tick: the fish always gets 4, and a bubble
	 * gets a value from a fresh RandomUniqueNumber(1, 4).
	 */
	public synchronized void start(int index) {
		RandomUniqueNumber picker = new RandomUniqueNumber(1, 4);
		clouds[index].isActive = true;
		if (index == 0) {
			clouds[index].setIncremantValue(4);
		} else {
			clouds[index].setIncremantValue(picker.getUniqueNumber());
		}

	}

	public synchronized void stop() {
		isActive = false;
		mHandler.removeCallbacksAndMessages(null);
	}

	public synchronized void resume() {
		start();

	}

	public synchronized void resumeCloud(int index) {
		clouds[index].resume();
	}

	/**
	 * Indexes at or past clouds.length are ignored.
	 */
	public void setVisible(int index) {
		if (index < clouds.length)
			clouds[index].setVisible();
	}

	public void showText(int index) {
		if (index < clouds.length)
			clouds[index].setTextVisible();
	}

	public void setInvisible(int index) {
		if (index < clouds.length)
			clouds[index].setInVisible();
	}

	/**
	 * Changing the bubble's position also starts its one-shot animation, see Cloud.setXY.
	 */
	public void setXYofCloud(int index, int x, int y) {
		if (index < clouds.length)
			clouds[index].setXY(x, y);
	}

	/**
	 * One moving sprite. The ImageView constructor makes the horizontally moving fish and the
	 * FrameLayout constructor makes a rising bubble; position lives in the layout params vp, which
	 * move() edits and reapplies.
	 */
	class Cloud {
		// bulut hareket ederken index numarasının göstergesi.
		private int bubleIterator = 1;
		private ImageButton bubble;
		private TextView bubleText_;
		private int imgWidth;
		private int imgHeight;

		private Runnable run;
		private Handler handler;
		/**
		 * Pixels moved per tick; start(index) overwrites the constructor value.
		 */
		public int incremantValue = 0;

		/**
		 * true ise soldan sağa doğru false ise sağdan sola doğru hareket ettirir
		 * ve x noktası değişerek hareket ettirilir.
		 */
		private boolean direction = true;

		/**
		 * Eğer true ise yukarı doğru hareket eder
		 */
		private boolean upDirection = false;
		/**
		 * Eğer false ise sağda ya da solda bloklanmış demektir
		 */
		private boolean isActive = true;
		private int screenWidth;
		private int screenHeight;
		private int directionWay;
		private AbsoluteLayout.LayoutParams vp;
		private ImageView img;
		private FrameLayout bubleLayout;
		private FrameSequenceAnimationForMS animation;

		/**
		 * Bubble cloud: hides the layout and the letter text, and prepares a non-looping frame
		 * animation whose end callback reveals the text. The animation starts only when setXY
		 * places the bubble.
		 */
		public Cloud(Context con, FrameLayout bubleLayout, ImageButton bubble, TextView bubleText, int incremantValue,
				int directionWay, Runnable run) {
			this.bubleLayout = bubleLayout;
			this.bubble = bubble;
			this.bubleText_ = bubleText;
			this.bubleText_.setVisibility(View.INVISIBLE);
			this.incremantValue = incremantValue;
			this.run = run;
			this.bubleLayout.setVisibility(View.INVISIBLE);
			this.animation = new FrameSequenceAnimationForMS(this.bubble, App.bubbleAnimation, App.bubbleAnimationSpeed);
			animation.setInfinitive(false);
			animation.setBaseImg(App.bubbleAnimation[App.bubbleAnimation.length - 1]);
			endAnimationRunnable = new Runnable() {
				public void run() {
					bubleText_.setVisibility(View.VISIBLE);
				}
			};
			animation.setEndRunnable(endAnimationRunnable);
			if (this.run != null)
				handler = new Handler();

			// Screen size and layout size are read once here and kept in fields for move().
			vp = (AbsoluteLayout.LayoutParams) bubleLayout.getLayoutParams();
			Display display = ((WindowManager) con.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			imgWidth = vp.width;
			imgHeight = vp.height;
			this.directionWay = directionWay;
			if (this.directionWay == ObjectMover.UP)
				upDirection = true;
			else if (this.directionWay == ObjectMover.LEFT)
				direction = false;
			else if (this.directionWay == ObjectMover.RIGHT)
				direction = true;
			else
				direction = true;
		}

		private Runnable endAnimationRunnable;

		/**
		 * Fish cloud: its frame animation loops and starts at once. Its end callback resets the
		 * image, asks the activity to play the question and unlocks buttons.
		 */
		public Cloud(Context con, ImageView img, int incremantValue, int directionWay, Runnable run) {
			this.img = img;
			this.incremantValue = incremantValue;
			this.run = run;
			animation = new FrameSequenceAnimationForMS(this.img, App.fishAnimation, App.fishAnimationDurations);
			animation.setInfinitive(true);
			animation.start();
			endAnimationRunnable = new Runnable() {
				public void run() {
					img.setVisibility(View.VISIBLE);
					img.setImageResource(R.drawable.fish_anim_7);
					if (activity != null)
						activity.playQuestion();
					TouchActivity.isButtonLocked = false;
				}
			};
			animation.setEndRunnable(endAnimationRunnable);
			if (this.run != null)
				handler = new Handler();

			vp = (AbsoluteLayout.LayoutParams) img.getLayoutParams();
			Display display = ((WindowManager) con.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
			screenWidth = display.getWidth();
			screenHeight = display.getHeight();
			imgWidth = vp.width;
			this.directionWay = directionWay;
			if (this.directionWay == ObjectMover.LEFT)
				direction = false;
			else if (this.directionWay == ObjectMover.RIGHT)
				direction = true;
			else
				direction = true;

		}

		public void setMover(ObjectMover mover) {
			this.mover = mover;
		}

		private ObjectMover mover;

		public void setIncremantValue(int incremantValue) {
			this.incremantValue = incremantValue;
		}

		public void setVisible() {
			bubleLayout.setVisibility(View.VISIBLE);
		}

		public void setTextVisible() {
			this.bubleText_.setVisibility(View.VISIBLE);
		}

		public void setInVisible() {
			bubleLayout.setVisibility(View.INVISIBLE);
		}

		public void setTextInvisible() {
			this.bubleText_.setVisibility(View.INVISIBLE);

		}

		/**
		 * Sets the position without reapplying the params; the next move() tick calls
		 * setLayoutParams.
		 */
		public void setXY(int x, int y) {
			this.vp.x = x;
			this.vp.y = y;
			animation.start();
		}

		/**
		 * Resetting bubleIterator makes the fish release bubbles from the first one again after it
		 * is restarted.
		 */
		public void stop() {
			isActive = false;

			bubleIterator = 1;
			if (animation != null)
				animation.stop();
		}

		public void resume() {
			isActive = true;
			if (animation != null)
				animation.start();
		}

		/**
		 * Runs on each tick. Example for the fish with 4 bubbles on a 1000 px screen:
		 * bubblePadding is 1000 / 5 = 200, so the borders lie at 0, 200, 400 and 600, and bubble k
		 * is released once x reaches (k - 1) * 200.
		 */
		public synchronized void move() {
			if (isActive) {
				if (upDirection) {

					// A bubble climbs by its step while y is above 0, then stops, so it can end up
					// to one step past the top, e.g. y 3 with step 4 ends at -1.
					if (this.vp.y > 0) {
						this.vp.y -= incremantValue;
						bubleLayout.setLayoutParams(vp);
					} else {
						stop();
					}

				} else {

					if (direction && !upDirection) {
						int bubblePadding = 1;
						if (this.mover != null)
							bubblePadding = screenWidth / (this.mover.getNumOfBubble() + 1);

						this.vp.x += incremantValue;
						// her bir bubble işleri tamamladıktan sonra bi
						// sonraki la hareket eder.
						int bubbleFreeBorder = ((bubleIterator * bubblePadding) - bubblePadding);

						if (bubbleFreeBorder <= this.vp.x) {
							// After the last bubble bubleIterator exceeds the bubble count, so no
							// more are released until stop() resets it.
							if (bubleIterator <= this.mover.getNumOfBubble()) {
								this.mover.setVisible(bubleIterator);
								this.mover.start(bubleIterator);
								// Places the bubble half a fish width right of the fish's left
								// edge and half a width above its top.
								this.mover.setXYofCloud(bubleIterator, this.vp.x + (imgWidth / 2), this.vp.y - (imgWidth / 2));
								bubleIterator++;
							}
						}

						// sağdan çıkınca yeniden soldan gelir.
						if (this.directionWay == ObjectMover.RIGHT) {
							if (this.vp.x >= screenWidth)
								this.vp.x = 0 - (imgWidth * 2);
						}
						// sağda kalmasını engeller
						else {
							// For ONE_WAY_STOP the fish halts once its right edge touches the
							// screen edge; other modes reverse direction there.
							if (this.vp.x + imgWidth >= screenWidth) {
								if (this.directionWay == ObjectMover.ONE_WAY_STOP) {
									stop();
								} else
									direction = (direction) ? false : true;
							}
						}
					} else if (!upDirection) {
						this.vp.x -= incremantValue;

						// sola uğramasını engelliyor ve yeniden sağdan gelir.
						if (this.directionWay == ObjectMover.LEFT) {
							if (this.vp.x + imgWidth <= 0)
								this.vp.x = screenWidth + (imgWidth * 2);
						} else {
							if (this.vp.x <= 0)
								direction = (direction) ? false : true;
						}
					}

					// Only the fish reaches this branch, since bubbles have upDirection set.
					img.setLayoutParams(vp);

					if (img.getVisibility() == View.VISIBLE) {

					}

				}
				// Only clouds built with a non-null run take this path; they stop and post run
				// whenever x lands on a multiple of 75.
				if (this.run != null && this.vp.x % 75 == 0) {
					stop();
					handler.post(run);
				}

			}
		}

	}
}
