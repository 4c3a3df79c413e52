package com.zalriria.android.fun4kids.games.molegame;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.lordalio.android.tools.Graphics;
import com.telrelor.tools.RandomUniqueNumber;
import com.zalriria.android.fun4kids.abcphonicslite.App;
import com.zalriria.android.fun4kids.abcphonicslite.MoleGameActivity;
import com.zalriria.android.fun4kids.abcphonicslite.R;

/**
 * Surface view hosting the mole game.
 *
 */
public class HuntingMoleView extends SurfaceView implements
		SurfaceHolder.Callback {
	
	// Game Specific Values
	private int mTrialLimit = 5;
	private Boolean mTrialTriggered = false;
	/**
	 * The thread that actually draws the animation.
	 */
	private WallThread mThread;

	public HuntingMoleView(Context context) {
		super(context);

		// register our interest in hearing about changes to our surface
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		// create thread only; it's started in surfaceCreated()
		mThread = new WallThread(holder, context, new Handler());

		setFocusable(true); // make sure we get key events
	}

	public HuntingMoleView(Context context, AttributeSet attrs) {
		super(context, attrs);

		// register our interest in hearing about changes to our surface
		SurfaceHolder holder = getHolder();
		holder.addCallback(this);

		// create thread only; it's started in surfaceCreated()
		mThread = new WallThread(holder, context, new Handler());

		setFocusable(true); // make sure we get key events
	}

	/**
	 * Fetches the animation thread corresponding to this View.
	 * 
	 * @return the animation thread
	 */
	public WallThread getWallThread() {
		return mThread;
	}

	/**
	 * Callback invoked when the surface dimensions change.
	 */
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		mThread.setSurfaceSize(width, height);
	}

	/**
	 * Callback invoked when the Surface has been created and is ready to be
	 * used.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		// start the thread here so that we don't busy-wait in run()
		// waiting for the surface to be created
		// A thread that has ended cannot start again, so a surface made again, as when the
		// screen comes back, gets a new game thread of the surface's size.
		if (mThread.getState() == Thread.State.TERMINATED) {
			mThread = new WallThread(holder, getContext(), new Handler());
			mThread.setSurfaceSize(holder.getSurfaceFrame().width(), holder.getSurfaceFrame().height());
		}
		mThread.setRunning(true);
		// A Thread can be started only once, so a surface recreated while the thread is still
		// alive just sets the flag again rather than calling start().
		if (!mThread.isAlive())
			mThread.start();
	}

	/**
	 * Callback invoked when the Surface has been destroyed and must no longer
	 * be touched. WARNING: after this method returns, the Surface/Canvas must
	 * never be touched again!
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		// we have to tell thread to shut down & wait for it to finish, or else
		// it might touch the Surface after we return and explode
		boolean retry = true;
		// Clearing the flag first lets run() leave its loop so join() can return; the join is
		// retried until it succeeds, because an interrupt must not let this method return while
		// the thread may still draw.
		mThread.setRunning(false);
		while (retry) {
			try {
				mThread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	/**
	 * Thread that draws the animated Game
	 *
	 */
	public class WallThread extends Thread implements View.OnTouchListener {

		
		/*
		 *	Game Constants
		 */
		public static final int STATE_READY = 1;
		public static final int STATE_RUNNING = 2;
		public static final int STATE_UNKNOWN = 5;
		public static final int STATE_OVER = 6;
		
		/*
		 * 	Animation specific values
		 */
		private int mState;
		private boolean mRun = false;
		private int mCanvasWidth = 0;
		private int mCanvasHeight = 0;
		
		
		private final int MOLE_SPACING_X = 20;
		private final int MOLE_SPACING_Y = 10;
		private final int MOLE_START_COOR_X = 30;
		private final int MOLE_START_COOR_Y = 100;
		private final int MOLE_SEPARATION_X = 100;
		private final int MOLE_SEPARATION_Y = 20;
		private final int HOLE_MOLE_SEPARATION = 10;
		
		// Layout ratios
		private final double HALF = 0.5d;
		private final double SEVEN_TWELFTHS = 0.5833333333333334d;
		private final double QUARTER = 0.25d;
		private final double SIXTEENTH = 0.0625d;
		
		//	Constants for Objects
		private final int NO_MOLE = 0;
		private final int UNHIT_MOLE = 11;
		private final int HIT_MOLE = 21;
		
		// Array of Object
		private final int NUM_OF_MOLES = 8;
		private final int MOLE_LAYOUT_Y = 2;
		
		private int score;
		
		private int mCorrectLetter = 0;
		private int mIncorrectLetter = 0;
		
		private int moleX;
		private int moleY;
		private int x1;
		private int y1;
		private int boundX, boundY;
		
		private Paint strPaint = new Paint(); // Used to help calculate text bounds
		private Paint touchPaint = new Paint();
		private Rect touch;	// Used to represent touch events
		private final int TOUCH_DIFF = 5;
		private float X;
		private float Y;

		private Bitmap[] miniLetters = new Bitmap[30];
		private String[] miniLettersText = new String[30];  
		
		private Bitmap[] moleHoleTop;
		private Bitmap[] moleHoleBot;
		private Bitmap gameBackground;  // Background Image for game
		private Bitmap gameLoadingBackground;  // Loading Image for game
		
		private int gameLength = 10; 
		private int currentIndex = 0;
		private int endIndex = (currentIndex + gameLength);
		
		private Object[] coorList;
		private Mole[] moles;
		private int[] moleState;
		private int numOfLifes;
		private int maxMolesOnscreen;
		private int amountScore;
		
		private long timeCur;
		private long[] appearTime;	// Logs the appearance time of each mole
		private long[] hitStartTime;	// Logs the hit time of each mole
		private int unhitMaxTime = 2500;
		private boolean noDecrements = true;
		private final int DISAPPEAR_TIME = 500;
		private final int TIME_DECREMENTS = 250;
		private final int SCORE_INCREMENTS = 400;
		private final int MIN_TIME = 750;
		
		private final SurfaceHolder mSurfaceHolder;
		private Context mContext;

		public WallThread(SurfaceHolder surfaceHolder, Context context,
				Handler handler) {
			// get handles to some important objects
			mSurfaceHolder = surfaceHolder;
			mContext = context;
		}
		
		/**
		 * Ends the game by stopping the loop and setting the game-over state.
		 */
		public void endGame() {
			setRunning(false);
			setState(STATE_OVER);
		}

		/**
		 * Used to signal the thread whether it should be running or not.
		 * Passing true allows the thread to run; passing false will shut it
		 * down if it's already running. Calling start() after this was most
		 * recently called with false will result in an immediate shutdown.
		 * 
		 * @param b
		 *            true to run, false to shut down
		 */
		public void setRunning(boolean b) {
			mRun = b;
		}

		/**
		 * Sets the current state for the thread.
		 */
		public void setState(int state) {
			synchronized (mSurfaceHolder) {
				mState = state;
			}
		}

		/**
		 * Called when the surface is created or resized.
		 */
		public void setSurfaceSize(int width, int height) {
			// synchronized to make sure that this block is not concurrently
			// executed by more than thread
			synchronized (mSurfaceHolder) {
				mCanvasWidth = width;
				mCanvasHeight = height;
			}
		}

		@Override
		public void run() {
			try {
				//	Load Loading background
				gameLoadingBackground = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.penguins_splash);
				// This scales to the size last reported by surfaceChanged(); a zero width or
				// height here makes createScaledBitmap throw.
				gameLoadingBackground = Bitmap.createScaledBitmap(gameLoadingBackground, mCanvasWidth, mCanvasHeight, true);
	            
				Canvas canvas = null;
				try {
					canvas = mSurfaceHolder.lockCanvas(null);
					canvas.drawBitmap(gameLoadingBackground, 0, 0, null);
					gameLoadingBackground.recycle();
				} finally {
					if (canvas != null) {
						mSurfaceHolder.unlockCanvasAndPost(canvas);
					}
				}
				
				// The loading image stays on screen for 1.5 s before init() runs; an interrupt
				// only skips the rest of the wait.
				Thread.sleep(1500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			
			// init() runs on this thread after the splash, so the arrays it creates do not exist
			// until then, and touches arriving earlier only record X and Y.
			init();
			setState(STATE_RUNNING);
			
			while (mRun) {
				Canvas c = null;
				try {
					// The canvas is locked before taking the holder lock, and each frame is posted
					// in finally so the surface is released even when drawing throws.
					c = mSurfaceHolder.lockCanvas(null);
					
					synchronized (mSurfaceHolder) {
						if (mState == STATE_RUNNING) {
							// Calculate new physics positions
							updatePhysics();

							// Draw related items
							doDraw(c);
						}
						else if (mState == STATE_OVER) {
							// Stopping the loop here means this branch runs for only one frame;
							// exterminate() then sets STATE_UNKNOWN, so the block after the loop
							// is skipped.
							setRunning(false);
							exterminate();
							showScore(c);
						}						
					}
				} finally {
					// Do not leave the Surface in an inconsistent state if an
					// exception is thrown
					if (c != null) {
						mSurfaceHolder.unlockCanvasAndPost(c);
					}
				}
			}
			
			// This is reached only when the loop ends while the state is still STATE_OVER, as it
			// is when endGame() clears the run flag first.
			if (mState == STATE_OVER) {
				exterminate();
				Canvas c = mSurfaceHolder.lockCanvas(null);
				showScore(c);
				mSurfaceHolder.unlockCanvasAndPost(c);
			}
		}

		/**
		 * Initializes arrays.
		 */
		private void init() {
			
			HuntingMoleView.this.setOnTouchListener(this);

			touch = new Rect();

			// Add some fixed values to the paint objects
			touchPaint.setColor(Color.TRANSPARENT);

			// Add some fixed values to the paint objects
			strPaint.setColor(Color.DKGRAY);
			strPaint.setTextSize(24);
			
			strPaint.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/comicbd.ttf"));

			moles = new Mole[NUM_OF_MOLES];
			coorList = new Object[NUM_OF_MOLES];
			moleState = new int[NUM_OF_MOLES];
			hitStartTime = new long[NUM_OF_MOLES];
			appearTime = new long[NUM_OF_MOLES];

			moleHoleTop = new Bitmap[NUM_OF_MOLES];
			moleHoleBot = new Bitmap[NUM_OF_MOLES];

			// Used to initialize variables to their original values
			numOfLifes = 30;
			score = 0;
			maxMolesOnscreen = 3;
			amountScore = 400;

			// Layout and bitmaps are built only when the surface size is known; otherwise the
			// coordinate and hole arrays stay empty.
			if (mCanvasWidth > 0 && mCanvasHeight > 0) {

				// Prevent moles from getting too close to the edge
				boundX = mCanvasWidth - 20;
				// The playing field covers the top 0.583 of the height. For an 854x480 surface,
				// boundX = 834 and boundY = 280, so a mole cell is 183 wide and 130 tall.
				boundY = (int) (SEVEN_TWELFTHS * mCanvasHeight);

				moleX = (int) ((boundX - MOLE_SEPARATION_X) * QUARTER);
				moleY = (int) ((boundY - MOLE_SEPARATION_Y) * HALF);

				x1 = MOLE_START_COOR_X;
				// The first row starts 2/16 of the height below MOLE_START_COOR_Y, which is 160
				// for a height of 480.
				y1 = MOLE_START_COOR_Y
						+ (int) (mCanvasHeight * MOLE_LAYOUT_Y * SIXTEENTH);

				for (int ind = 0; ind < NUM_OF_MOLES; ind++) {

					moleState[ind] = NO_MOLE; // Sets all molestate to be NO MOLE

					// Each entry is {width, height, x, y}, the order that Mole's constructor
					// reads.
					int temp[] = { moleX, moleY, x1, y1 };

					coorList[ind] = temp;

					x1 += moleX + MOLE_SPACING_X;

					// The eight holes form two rows of four: after the fourth hole x resets and y
					// moves down by one cell plus MOLE_SPACING_Y.
					if (ind == 3) {
						y1 += moleY + MOLE_SPACING_Y;
						x1 = MOLE_START_COOR_X;
					}
				}

				for (int ind = 0; ind < NUM_OF_MOLES; ind++) {
					// loads hole bitmap
					moleHoleTop[ind] = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.hole_top);

					moleHoleTop[ind] = Bitmap.createScaledBitmap(
						moleHoleTop[ind], moleX, (int) (moleY * HALF), true);

					moleHoleBot[ind] = BitmapFactory.decodeResource(
						mContext.getResources(), R.drawable.hole_bottom);

					moleHoleBot[ind] = Bitmap.createScaledBitmap(
						moleHoleBot[ind], moleX, (int) (moleY * HALF), true);
				}
				
				// Leaves the first three slots empty
				miniLetters[0] = null;
				miniLetters[1] = null;
				miniLetters[2] = null;
				miniLettersText[0] = null;
				miniLettersText[1] = null;
				miniLettersText[2] = null;
				
				// Letter images fill slots 3 and up, so App.mImageList may hold at most 26 entries
				// before it reaches slot 29, which is kept for the question-mark background.
				for (int i = 0; i < App.mImageList.length; i++) {
					int miniId = App.mImageList[i].getMiniImageId();
					miniLetters[i+3] = Graphics.scalePicture(mContext, miniId, 0.5f);
					miniLettersText[i+3] = (App.mImageList[i]).getText();
				}
				
				// Background for the question mark slot
				miniLetters[29] = Graphics.scalePicture(mContext, R.drawable.mole_letters_bg, 0.5f);

				// loads background
				gameBackground = BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.penguins_bg
				);

				gameBackground = Bitmap.createScaledBitmap(gameBackground,
						mCanvasWidth, mCanvasHeight, true);

				// The starting letter is any letter of moleImageList.
				RandomUniqueNumber charPicker = new RandomUniqueNumber(0, App.moleImageList.length);
				currentIndex = charPicker.getUniqueNumber();
				// The game ends once gameLength correct letters have been hit, counted by index
				// with wrap-around over moleImageList.
				endIndex = (currentIndex + gameLength) % App.moleImageList.length;
			}
		}
		
		/**
		 * Shows the score on the screen
		 * @param canvas the canvas to the surface
		 */
		private void showScore(Canvas canvas) {
			// prepare game over screen
			gameBackground = BitmapFactory.decodeResource(
					mContext.getResources(), R.drawable.penguins_score
				);
			gameBackground = Bitmap.createScaledBitmap(gameBackground,
					mCanvasWidth, mCanvasHeight, true);

			// draw background
			canvas.drawBitmap(gameBackground, 0, 0, null);
			
			// recycle background
            gameLoadingBackground.recycle();
			
			strPaint.setTextSize(25);
			
			strPaint.setTextSize(60);
			canvas.drawText(new Integer(score).toString(), mCanvasWidth * .55f, mCanvasHeight * .33f, strPaint);
			
			((MoleGameActivity) HuntingMoleView.this.getContext()).playSound(R.raw.correct);
			
		}

		/**
		 * Draws the mole Wall to the provided Canvas.
		 */
		private void doDraw(Canvas canvas) {

			Paint p = new Paint();

			if (canvas != null) {

				// draw background
				canvas.drawBitmap(gameBackground, 0, 0, null);
				
				p.setColor(Color.BLUE); // Color of the text
				int cnt = 0;
				for(int i = 0; i < 3; i++) {
					// The three upcoming letters are currentIndex, currentIndex+1 and currentIndex+2,
					// wrapped over moleImageList; letter n sits in slot n+3. Null slots are skipped,
					// and cnt packs the drawn tiles 70 px apart.
					int slot = (currentIndex + i) % App.moleImageList.length + 3;
					Bitmap img = miniLetters[slot];
					if (img != null) {
						canvas.drawBitmap(img, cnt * 70 + 10, 10, null);
						
						float paddingX = img.getWidth() * 0.33f;
						float paddingY = img.getHeight() * 0.65f;
						p.setTypeface(Typeface.createFromAsset(getContext().getAssets(), App.MOLE_FONT));
						p.setTextSize(img.getWidth() * 0.6f);
						
						// draw text
						canvas.drawText(miniLettersText[slot], cnt * 70 + 10 + paddingX, 10 + paddingY, p);
						
						cnt++;
					}
				}
				
				// Registers the space for the ending question mark
				canvas.drawBitmap(miniLetters[29], cnt * 70 + 10, 10, null);

				float paddingX = miniLetters[29].getWidth() * 0.35f;
				float paddingY = miniLetters[29].getHeight() * 0.65f;
				p.setTypeface(Typeface.createFromAsset(getContext().getAssets(), App.MOLE_FONT));
				p.setTextSize(miniLetters[29].getWidth() * 0.65f);
							
				// draw text
				canvas.drawText("?", cnt * 70 + 10 + paddingX, 10 + paddingY, p);
				
				for (int ind = 0; ind < NUM_OF_MOLES; ind++) {
					int[] l_mole = (int[])coorList[ind];
					// This temporary mole only supplies the hole position and height; its letter
					// and bitmaps are not drawn.
					Mole gTemp = new Mole(mContext, l_mole, 0, App.moleImageList[0]);

					canvas.drawBitmap(moleHoleTop[ind], gTemp.X,
							gTemp.Y + gTemp.height, null);

					// Gets the color in case the mole needs to be drawn
					p.setColor(Color.BLACK);

					// Prepares the text layout for the mole's letter
					if(moles[ind] != null){
						paddingX = moles[ind].image.getWidth() * 0.39f;
						paddingY = moles[ind].image.getHeight() * 0.8f;
						p.setTypeface(Typeface.createFromAsset(getContext().getAssets(), App.MOLE_FONT));
						p.setTextSize(moles[ind].image.getWidth() * 0.3f);
					}

					if (moleState[ind] == UNHIT_MOLE) {
						canvas.drawBitmap(moles[ind].image, moles[ind].X+10,
								moles[ind].Y, null);

						canvas.drawText(moles[ind].getText(), moles[ind].X + 10 + paddingX,
								moles[ind].Y + paddingY, p);
					} else if (moleState[ind] == HIT_MOLE) {
						canvas.drawBitmap(moles[ind].imageHit,
								moles[ind].X+10, moles[ind].Y, null);
					}

					// The bottom of the hole is drawn after the mole so it covers the mole's lower
					// part; it sits 2 * height below Y.
					canvas.drawBitmap(moleHoleBot[ind], gTemp.X, gTemp.Y
							+ (int) (gTemp.height + gTemp.height * HALF * 2), null);
				}
				      
				// Only draws the touch rectangle if the position isn't stationary
				if (X >= 0 && Y >= 0) {
					canvas.drawRect(touch, touchPaint);
				}
			}
		}
 	
		/**
		 * Spawns new moles, handles hits and expiries and updates the score.
		 */
		private void updatePhysics() {

			// These next two lines are needed to show touch area
			touch.set((int) X, (int) Y, (int) X + TOUCH_DIFF, (int) Y
					+ TOUCH_DIFF);

			// Generate a random number for the Mole image
			double randNum = Math.random();

			// Index of the hole where a new mole appears
			int moleNumGenerate;

			// Only spawns a new mole while below the on-screen limit
			if (numOfMoles() < maxMolesOnscreen) {

				// The random number is split into eight bands of about 1/8 each, one per hole. A
				// taken hole means no mole spawns in this frame.
				if (randNum >= 0.0d && randNum < 0.12d) {
					moleNumGenerate = 0;

				}

				else if (randNum >= 0.12d && randNum < 0.25d) {
					moleNumGenerate = 1;

				}

				else if (randNum >= 0.25d && randNum < 0.37d) {
					moleNumGenerate = 2;

				}

				else if (randNum >= 0.37d && randNum < 0.50d) {
					moleNumGenerate = 3;

				}

				else if (randNum >= 0.50d && randNum < 0.63d) {
					moleNumGenerate = 4;

				}

				else if (randNum >= 0.63d && randNum < 0.75d) {
					moleNumGenerate = 5;

				}

				else if (randNum >= 0.75d && randNum < 0.87d) {
					moleNumGenerate = 6;

				}

				else {
					moleNumGenerate = 7;

				}

				// If Mole spot is open, then put a random mole in
				if (moleState[moleNumGenerate] == NO_MOLE) {

					// Picks one of the next three letters to show up
					int moleSelectNum = currentIndex;
					
					// A fresh random number picks the letter: about 48% the expected one, then
					// 23% each for the next two, wrapped by moleImageList's length.
					randNum = Math.random();
					if (randNum >= 0.0d && randNum < 0.48d) {
						moleSelectNum = currentIndex;
					}

					else if (randNum >= 0.48d && randNum < 0.71d) {
						moleSelectNum = currentIndex + 1;
					} else {
						moleSelectNum = currentIndex + 2;
					}

					moleSelectNum %= App.moleImageList.length;
					
					// Randomly places a mole at the specified hole
					moles[moleNumGenerate] = new Mole(mContext,
						(int[])coorList[moleNumGenerate], 
						moleSelectNum,
						App.moleImageList[moleSelectNum]
					);

					moleState[moleNumGenerate] = UNHIT_MOLE;
					appearTime[moleNumGenerate] = System.currentTimeMillis();

				}

			}

			for (int ind = 0; ind < NUM_OF_MOLES; ind++) {

				// Checks visible moles for hits; moles that appeared too long
				// ago have their moleState removed & mole set to null
				if (moleState[ind] == UNHIT_MOLE) {

					// The touch rect is 5 px square at the last touch point. It keeps hitting
					// until a hit mole is removed and X and Y are set to -1.
					if (Rect.intersects(moles[ind].bound, touch)) {

						moleState[ind] = HIT_MOLE;
						hitStartTime[ind] = System.currentTimeMillis();
						
						if (currentIndex == moles[ind].index) {
							mCorrectLetter++;
							currentIndex++;
							currentIndex %= App.moleImageList.length;
							
							if (currentIndex == endIndex) {
								setState(STATE_OVER);
							}
							
							((MoleGameActivity) HuntingMoleView.this.getContext()).playSound(R.raw.yupi);
						} else {
							mIncorrectLetter++;
							
							((MoleGameActivity) HuntingMoleView.this.getContext()).playSound(R.raw.cute_sound);
						}
						
						// The score is rebuilt from the totals each time, for example 7 correct
						// and 2 wrong gives 70 - 10 = 60.
						score = (mCorrectLetter * moles[ind].CORRECT_SCORE) - (mIncorrectLetter * moles[ind].WRONG_SCORE);
						
					} else if (System.currentTimeMillis()
							- appearTime[ind] > unhitMaxTime) {

						moleState[ind] = NO_MOLE;
						moles[ind] = null;
						// Lives are counted down here but never checked for the game to end.
						numOfLifes--;	// Represents number of lives before player sees themselves as a loser
					}
				}

			}

			for (int ind = 0; ind < NUM_OF_MOLES; ind++) {

				// Removes hit moles once their hit image has been shown long enough
				if (moleState[ind] == HIT_MOLE) {
					timeCur = System.currentTimeMillis();

					if (timeCur - hitStartTime[ind] > DISAPPEAR_TIME) {

						moleState[ind] = NO_MOLE;
						moles[ind] = null;
						X = -1;
						Y = -1;

					}

				}

			}

			checkScore();

			Log.e("unhitMaxTime", "Score: " + score + ", ms: " + unhitMaxTime);
		}

		private void checkScore() {

			// Increments moles on screen
			if (score > 4000) {
				maxMolesOnscreen = 4;
			}

			// Each time the score passes the next 400-point step, moles stay 250 ms less, from
			// 2500 down to a floor of 750; after that the time stays at 750.
			if (score > amountScore && noDecrements) {
				unhitMaxTime -= TIME_DECREMENTS;
				amountScore += SCORE_INCREMENTS;

				// Mole disappear time has gone below minimum bound
				if (unhitMaxTime < MIN_TIME) {
					// Keeps disappear time from decreasing anymore!
					unhitMaxTime = MIN_TIME;

					// States that the decrement chunk is done
					noDecrements = false;

				}

			}

		}

		/**
		 * Gives the number of moles on the screen.
		 * 
		 * @return returns the number of moles
		 */
		private int numOfMoles() {

			int counter = 0;

			for (int ind = 0; ind < NUM_OF_MOLES; ind++) {

				if (moleState[ind] != NO_MOLE) {
					counter++;
				}
			}

			return counter;
		}

		/**
		 * Releases the game bitmaps.
		 */
		public void exterminate() {
			// override the state to the Unknown State
			setState(STATE_UNKNOWN);

			// recycle images
			for (int ind = 0; ind < NUM_OF_MOLES; ind++) {
				moleHoleTop[ind].recycle();
				moleHoleBot[ind].recycle();

			}
			
			if (miniLetters != null) {
				for(int i = 0; i < 30; i++) {
					if (miniLetters[i] != null) miniLetters[i].recycle();
				}
			}

			if (gameBackground != null) {
				gameBackground.recycle();
			}

			if (gameLoadingBackground != null) {
				gameLoadingBackground.recycle();
			}

			System.gc();

		}
	   
		//Handles touch event detection
		public boolean onTouch(View v, MotionEvent event) {
			
			X = event.getX();
			Y = event.getY();
			
			// After the game-over screen has been drawn, the next touch closes the activity.
			if(mState == STATE_UNKNOWN)
			{
				
				((MoleGameActivity) HuntingMoleView.this.getContext()).finish();
			}
			
			return true;
		}   
	}
}
