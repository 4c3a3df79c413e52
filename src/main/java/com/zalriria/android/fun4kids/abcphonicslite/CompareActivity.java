/*
 * Runs an eight-question picture quiz: each question shows one shape on the question button and
 * three option buttons, one of whose pictures belongs to that shape. initializeTest fixes every
 * question's options up front in mOptions, and updateQuestion paints a question into one of two
 * button rows inside the ViewFlipper. Moving forward or back, by button or by horizontal fling,
 * repaints both rows and flips between them. Tapping an option passes its sound to playSound with
 * a callback into giveFeedback, which counts a hit or a miss; a hit's callback waits a second and
 * moves on. Past the last question the counts become a score handed to CompareScoreActivity.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import com.telrelor.tools.Task;

import java.util.Random;

public class CompareActivity extends BaseActivity implements
		View.OnLongClickListener {
	private static final int PROMO_ACTIVITY = 1;
	private static final int SUB_ACTIVITY = 0;
	private static final int CORRECT_SCORE = 10;
	private static final int MISSED_SCORE = 2;
	private static final float DISTANCE_DIP = 16.0f;
	private static final float PATH_DIP = 40.0f;
	private static int NUMBER_OF_OPTIONS = 3;
	private static int NUMBER_OF_QUESTIONS = 8;
	public static ConceptObject[] mShapes = App.shapes;
	/**
	 * Holds the concept objects last painted by updateQuestion, by option slot; clickResponse
	 * reads it, so the question on screen must be the last one painted.
	 */
	public static ConceptObject[] currentOptions = new ConceptObject[NUMBER_OF_OPTIONS];

	/**
	 * Parity rule: a question whose index % 2 equals this value sits in the current_options row,
	 * any other in next_options; with 0, even questions go to current_options.
	 */
	private int mMode = 0;
	private int mMissed = 0;
	private int mHit = 0;
	private int mScore = 0;

	private ViewFlipper myFlipper;
	private Animation inToLeft;
	private Animation outToLeft;
	private Animation inToRight;
	private Animation outToRight;
	private GestureDetector mGestureDetector;
	View.OnTouchListener mGestureListener;
	private int mCurrentQuestion = 0;
	private int mCurrentSubIndex = 0 ;
	/**
	 * Per question: slots 0 to 2 hold mShapes indices for the three options, slot 3 the index of
	 * the shape being asked for, and slot 4 a random 0 or 1 copied into mCurrentSubIndex on
	 * navigation.
	 */
	private int[][] mOptions = new int[NUMBER_OF_QUESTIONS][NUMBER_OF_OPTIONS + 2];
	private ImageButton[] mCurrentLetters;
	private ImageButton[] mNextLetters;
	private LinearLayout mCurrentLayout;
	private LinearLayout mNextLayout;
	private ImageButton mLetterQuestion;
	/**
	 * Shared by both rows of option buttons, so only one tap is taken until the unlock task clears
	 * it.
	 */
	boolean lock = false;

    private ImageView cloud1;
    private ImageView cloud2;
    private ImageView[] moveableObjects;
    CloudMover cloudMover;
    private int minScaledVelocity;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Hardware volume keys adjust the music stream while this screen is shown.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_compare);
		initializeViews();
		initializeTest();
	}

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus) {
			// Draws the following question (the last one stays itself) into the hidden layout first
			// and the current one last into the layout shown, current_options on even questions and
			// next_options on odd ones, so currentOptions is left holding the current question's
			// options. Runs again each time focus returns.
			boolean even = mCurrentQuestion % 2 == mMode;
			updateQuestion(Math.min(mCurrentQuestion + 1, NUMBER_OF_QUESTIONS - 1), even ? mNextLetters : mCurrentLetters);
			updateQuestion(mCurrentQuestion, even ? mCurrentLetters : mNextLetters);
			playSound(R.raw.tap_the_screen);
			setCurrentQuestion();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cloudMover.stop();
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case PROMO_ACTIVITY:
			// A result for request code PROMO_ACTIVITY closes this screen too.
			finish();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(30);

		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.app_options_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return applyMenuChoice(item) || super.onOptionsItemSelected(item);
	}

	private boolean applyMenuChoice(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.about_menu_item:
			return true;

		}
		return false;
	}

	@Override
	public boolean onLongClick(View v) {
		Vibrator vi = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vi.vibrate(30);
		return false;
	}

	private void initializeViews() {
        Runnable[] runnables = new Runnable[2];
        cloud1 = (ImageView) findViewById(R.id.cloud1);
        cloud2 = (ImageView) findViewById(R.id.cloud2);
        moveableObjects = new ImageView[2];
        moveableObjects[0] = cloud1; moveableObjects[1] = cloud2;
        cloudMover = new CloudMover(getBaseContext(), moveableObjects, new int[] { CloudMover.MIX, CloudMover.MIX }, runnables);
        // Minimum fling speed for this device, in pixels per second, checked in onFling.
        minScaledVelocity = ViewConfiguration.get(this).getScaledMinimumFlingVelocity();
        mGestureDetector = new GestureDetector(new SwipeGestureDetector());

 		ImageButton nextButton = (ImageButton) findViewById(R.id.next);
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveScreenLeft();

			}
		});
		ImageButton previousButton = (ImageButton) findViewById(R.id.previous);
		previousButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				moveScreenRight();
			}
		});

		mLetterQuestion = (ImageButton) findViewById(R.id.letter_qu);
		mLetterQuestion.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playQuestion();
				shakeView(v);
			}
		});

		inToLeft = AnimationUtils.loadAnimation(this, R.anim.intoleft);
		outToLeft = AnimationUtils.loadAnimation(this, R.anim.outtoleft);
		inToRight = AnimationUtils.loadAnimation(this, R.anim.intoright);
		outToRight = AnimationUtils.loadAnimation(this, R.anim.outtoright);

		mGestureDetector = new GestureDetector(new SwipeGestureDetector());
		mGestureListener = new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		};

		myFlipper = (ViewFlipper) findViewById(R.id.flipper);
		registerForContextMenu(myFlipper);

		mCurrentLayout = (LinearLayout) findViewById(R.id.current_options);
		mNextLayout = (LinearLayout) findViewById(R.id.next_options);

		initializeLetters();
	}

	private void showScore() {
		Intent i = new Intent(this, CompareScoreActivity.class);
		// Each hit adds 10 and each miss takes 2, with no cap on misses; e.g. 8 hits and 3 misses
		// give 74, while 0 hits and 6 misses give -12.
		mScore = ((mHit * CORRECT_SCORE) - (mMissed * MISSED_SCORE));
		i.putExtra("score", mScore);
		startActivity(i);
		// finish() drops the quiz from the back stack, so Back on the score screen does not return
		// here.
		finish();
	}

	public void nextQuestion() {
		moveScreenLeft();
	}

	public void moveScreenLeft() {
		int prevPosition = mCurrentQuestion;
		myFlipper.setInAnimation(inToLeft);
		myFlipper.setOutAnimation(outToLeft);
		// On the last question a forward move ends the quiz instead of flipping.
		if (mCurrentQuestion >= NUMBER_OF_QUESTIONS - 1) {
			showScore();
		} else {
			mCurrentQuestion++;
            mCurrentSubIndex = mOptions[mCurrentQuestion][NUMBER_OF_OPTIONS + 1];
			// The question just left is repainted into the other row first and the new one last,
			// so currentOptions describes the question now shown; each repaint draws fresh random
			// pictures through getRandomObject.
			if (mCurrentQuestion != 0
					&& mCurrentQuestion % 2 == mMode) {
				updateQuestion(prevPosition, mNextLetters);
				updateQuestion(mCurrentQuestion, mCurrentLetters);
				myFlipper.showPrevious();
			} else {
				updateQuestion(prevPosition, mCurrentLetters);
				updateQuestion(mCurrentQuestion, mNextLetters);
				myFlipper.showNext();
			}
			setCurrentQuestion();
		}
	}

	public void previousQuestion() {
		moveScreenRight();
	}

	public void moveScreenRight() {
		int prevPosition = mCurrentQuestion;
		// At the first question a backward move does nothing.
		if (mCurrentQuestion != 0) {
			mCurrentQuestion--;
			mCurrentSubIndex = mOptions[mCurrentQuestion][NUMBER_OF_OPTIONS + 1];
			myFlipper.setInAnimation(inToRight);
			myFlipper.setOutAnimation(outToRight);
			if (mCurrentQuestion != mOptions.length - 1
					&& mCurrentQuestion % 2 == mMode) {
				updateQuestion(prevPosition, mNextLetters);
				updateQuestion(mCurrentQuestion, mCurrentLetters);
				myFlipper.showPrevious();
			} else {
				updateQuestion(prevPosition, mCurrentLetters);
				updateQuestion(mCurrentQuestion, mNextLetters);
				myFlipper.showNext();
			}
			setCurrentQuestion();
		}
	}

	private void initializeLetters() {
		mCurrentLetters = new ImageButton[] {
				(ImageButton) mCurrentLayout.findViewById(R.id.option0),
				(ImageButton) mCurrentLayout.findViewById(R.id.option1),
				(ImageButton) mCurrentLayout.findViewById(R.id.option2) };

		mNextLetters = new ImageButton[] {
				(ImageButton) mNextLayout.findViewById(R.id.option0),
				(ImageButton) mNextLayout.findViewById(R.id.option1),
				(ImageButton) mNextLayout.findViewById(R.id.option2) };
		 Runnable unlock = new Runnable() {
             @Override
             public void run() {
                 lock = false;
             }
         };
		for (int i = 0; i < mCurrentLetters.length; i++) {
            // Each listener keeps its own slot number, so a tap on either row answers by slot 0 to
            // 2.
            final int index = i;
            mCurrentLetters[index].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!lock) {
						lock = true;
						clickResponse(index);
						shakeView(v);
						final Task timer = new Task(unlock, 0, 2500);
						// schedule a timer to unlock after 2.5 seconds.
						timer.execute1Time();
					}
				}
			});
		}

        for (int i = 0; i < mNextLetters.length; i++) {
            final int index = i;
            mNextLetters[index].setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!lock) {
						lock = true;
						clickResponse(index);
						shakeView(v);
						final Task timer = new Task(unlock, 0, 2500);
						// schedule a timer to unlock after 2.5 seconds.
						timer.execute1Time();
					}
				}
			});
		}
	}

	private void shakeView(View v) {
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		v.startAnimation(shake);
	}

	/**
	 * Every touch goes to the swipe detector before the views get it, so a fling anywhere on the
	 * screen changes the question.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		mGestureListener.onTouch(myFlipper, event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Turns horizontal flings into question changes; returns true only when a flip was triggered.
	 */
	private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			boolean result = false;

			// Swipes drifting more than PATH_DIP vertically are ignored; the dp thresholds become
			// pixels, e.g. at density 2.0 the distance is 32.5 px and the path 80.5 px.
			double verticalPath = Math.abs(e1.getY() - e2.getY());
			double horizontalDistance = Math.abs(e1.getX() - e2.getX());
			final float scale = getResources().getDisplayMetrics().density;
			float distance = (DISTANCE_DIP * scale + 0.5f);
			float path = (PATH_DIP * scale + 0.5f);
			if (verticalPath > path) {
				return result;
			}
			if (horizontalDistance > distance
					&& Math.abs(velocityX) > minScaledVelocity) {
				// A negative X velocity is a right-to-left swipe, which goes to the next question.
				if (velocityX < 0) {
					moveScreenLeft();

				} else {
					moveScreenRight();
				}
				result = true;
			}
			return result;
		}
	}

	/**
	 * Precondition: mShapes needs at least NUMBER_OF_QUESTIONS entries, or the search for unused
	 * shown shapes never ends. Asked-for shapes never repeat across questions, while the other
	 * options only avoid repeats within their own question and may be another question's answer.
	 */
	private void initializeTest() {
		Random r = new Random();

		boolean[] selectedIds = new boolean[mShapes.length];
		for (int i = 0; i < NUMBER_OF_QUESTIONS; i++) {
			// E.g. correctAnswerIndex 1 and shown shape 5 set slots 1 and 3 to 5, and slots 0 and
			// 2 get two other distinct indices.
			int correctAnswerIndex = r.nextInt(NUMBER_OF_OPTIONS);
            int shownWordIndex = r.nextInt(mShapes.length);
            int subIndex = r.nextInt(2);

			while (selectedIds[shownWordIndex]) {
                shownWordIndex = r.nextInt(mShapes.length);
			}
            selectedIds[shownWordIndex] = true;
            mOptions[i][NUMBER_OF_OPTIONS] = shownWordIndex;
            mOptions[i][NUMBER_OF_OPTIONS + 1] = subIndex;
			mOptions[i][correctAnswerIndex] = shownWordIndex;
			boolean[] selectedAnswers = new boolean[mShapes.length];
			selectedAnswers[shownWordIndex] = true;
			for (int j = 0; j < NUMBER_OF_OPTIONS; j++) {
				if (j != correctAnswerIndex) {
                    int optionSelection = r.nextInt(mShapes.length);
					while (selectedAnswers[optionSelection]) {
                        optionSelection = r.nextInt(mShapes.length);
					}
					selectedAnswers[optionSelection] = true;
					mOptions[i][j] = optionSelection;
				}
			}
		}
	}

	public void playQuestion() {
		// Passes the prompt sound and the asked-for shape's sound to playSound together.
		int option = mOptions[mCurrentQuestion][NUMBER_OF_OPTIONS];
		playSound(R.raw.find_the_object_that_starts_with,
				mShapes[option].getSoundId());

	}

	public void setCurrentQuestion() {
		// Shows the asked-for shape's own image on the question button, not one of its related
		// objects.
		int optionIndex = mOptions[mCurrentQuestion][NUMBER_OF_OPTIONS];
		ConceptObject option = mShapes[optionIndex];
		mLetterQuestion.setImageResource(option.getImageId());
	}

	private void giveFeedback(int answer) {
		// Correctness compares mShapes indices, not pictures, so any related object of the right
		// shape counts.
		int soundOption = mOptions[mCurrentQuestion][answer];
		int correct = mOptions[mCurrentQuestion][NUMBER_OF_OPTIONS];
		if (soundOption == correct) {
			mHit++;
			// Multiplying by length - 0.1 keeps the floor within 0 to length - 1; with 5 words the
			// largest value is 4.9, floored to 4.
			int index = new Double(Math.floor(Math.random()
					* (App.mSuccessWords.length - 0.1))).intValue();
			int[] soundSource = {R.raw.check,App.mSuccessWords[index] };
			// The one-second sleep runs inside this callback, after which nextQuestion moves on,
			// or to the score screen from the last question.
			Runnable callBack = new Runnable() {

				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					nextQuestion();
				}
			};

			sound.setSource(soundSource, callBack);
		} else {
			mMissed++;
			int index = new Double(Math.floor(Math.random()
					* (App.mFailureWords.length - 0.1))).intValue();
			playSound(App.mFailureWords[index]);
		}

	}

	private void clickResponse(final int answer) {
		Runnable callBack = new Runnable() {

			@Override
			public void run() {
				giveFeedback(answer);
			}
		};

		// The callback checks the same slot number, while the sound played comes from
		// currentOptions.
		playSound(currentOptions[answer].getSoundId(), callBack);
	}

	/**
	 * For each of the three slots, picks a random related object of that slot's shape, stores it
	 * in currentOptions and sets its image as the button background; currentOptions is overwritten
	 * whichever row is painted.
	 */
	private void updateQuestion(int question, ImageButton[] words) {
		for (int i = 0; i < NUMBER_OF_OPTIONS; i++) {
			int indx = mOptions[question][i];
			ConceptObject wOption = mShapes[indx];
			ConceptObject option = wOption.getRandomObject();
            currentOptions[i] = option;
			words[i].setBackgroundResource(option.getImageId());
		}
	}

}
