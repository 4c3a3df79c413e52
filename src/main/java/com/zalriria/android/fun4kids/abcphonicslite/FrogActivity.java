/*
 * Runs a ten-question letter quiz: each question offers five letter options and plays a prompt
 * sound with the target letter's sound. initializeQuiz fills a 10×6 table of indices into
 * App.frogs, and updateQuestion copies its rows onto the two option pages of a two-child
 * ViewFlipper, which the Next/Previous buttons and horizontal flings swap with slide animations. A
 * tap plays the tapped letter, then giveFeedback checks it: a right answer plays praise and moves
 * on, a wrong one plays a failure word. The shared lock and answered flags block repeat scoring
 * while sounds play. After the tenth question, showScore passes the score to FrogScoreActivity.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.telrelor.tools.RandomUniqueNumber;
import com.telrelor.tools.Task;

import java.util.Random;

public class FrogActivity 
extends BaseActivity
implements View.OnLongClickListener
{

    //--------------------------------------------------------------------------
    // Constants
    //--------------------------------------------------------------------------

    private static final float DISTANCE_DIP
        = 16;
    /**
     * Fling thresholds in density-independent pixels: DISTANCE_DIP is the least horizontal travel
     * that counts as a swipe and PATH_DIP is the most vertical travel allowed; onFling converts
     * both to pixels.
     */
    private static final float PATH_DIP
        = 40;

    private static final Random randomGenerator
        = new Random();

    /**
     * Request code whose result makes onActivityResult finish this activity, whatever the result
     * code is.
     */
    private static final int PROMO_ACTIVITY 
        = 1;
    private static final int SUB_ACTIVITY
    = 0;


    /**
     * A right answer adds 10 and each wrong tap takes away 2; showScore floors the total at 0.
     */
    private static final int CORRECT_SCORE
    = 10;
    private static final int MISSED_SCORE
    = 2;
    public static MediaPlayer mp = App.mp;
    public static Frog[] mFrogs = App.frogs;
    //--------------------------------------------------------------------------
    // Members
    //--------------------------------------------------------------------------
    private int mMode = 0;
    /**
     * Counts every wrong tap in the whole game, so one question can add several misses.
     */
    private int mMissed = 0;
    private int mHit = 0;
    private int mScore = 0;
    /**
     * Index of the shown question, 0 to mGameLimit-1 while playing; moveScreenLeft pushes it to
     * mGameLimit just before the score screen opens.
     */
    private int mCurrentQuestion = 0;
    private RandomUniqueNumber letterPicker; 
    /**
     * One row per question: columns 0-4 hold the five option letters (indices into App.frogs) in
     * display order, and column 5 repeats the answer letter.
     */
    private int [][]mQuizLetters = new int[10][6];
    private int mFindLetterIndex;
    /**
     * Questions per game; must not exceed the 10 rows of mQuizLetters, because initializeQuiz and
     * updateQuestion index rows up to it.
     */
    private int mGameLimit = 10;
    private int mTrialLimit = 2;
    private Boolean mTrialTriggered = false;
    /**
     * Option backgrounds and texts of the two flipper pages; slot i of each array shows column i
     * of a quiz row.
     */
    private ImageView[] mCurrentLettersBg;
    private ImageView[] mNextLettersBg;
    private TextView[] mCurrentLetters;
    private TextView[] mNextLetters;
    private ImageView question;
    private TextView mLetterQuestion;
    /**
     * The two option pages inside myFlipper: with mMode at 0, even-numbered questions sit on
     * mCurrentLayout and odd ones on mNextLayout.
     */
    private LinearLayout mCurrentLayout;
    private LinearLayout mNextLayout;
    
    /**
     * The system's minimum fling speed in pixels per second; onFling ignores slower swipes.
     */
    private int minScaledVelocity;
    private GestureDetector mGestureDetector;
    View.OnTouchListener mGestureListener;
    private Animation inToLeft,inToRight, outToLeft, outToRight;
    
    private ViewFlipper myFlipper;

    private Runnable unlockRunnable;
    
    /**
     * While true, taps on options are ignored. It is set on the first tap and cleared by
     * unlockRunnable after the 2500 ms Task, or after a right answer's sounds when the question
     * moves on, so one answer can't be scored twice while its sounds play.
     */
    private boolean lock = false; 

    /**
     * True from a right answer until its question moves on.
     */
    private boolean answered = false;

    //--------------------------------------------------------------------------
    // Overrides/Implementations
    //--------------------------------------------------------------------------
    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC); 
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature( Window.FEATURE_NO_TITLE );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN,
                              WindowManager.LayoutParams.FLAG_FULLSCREEN );
        setContentView( R.layout.frog );
        // Views come first so initializeLetters can attach the tap handlers, and the quiz table
        // must exist before updateQuestion reads rows 0 and 1.
        initializeViews();
        initializeQuiz();
        // Question 0 goes on the current page and question 1 is preloaded on the other page,
        // matching the even/odd split that moveScreenLeft keeps.
        updateQuestion(mCurrentQuestion, mCurrentLetters);
        updateQuestion(mCurrentQuestion+1, mNextLetters);
        setCurrentQuestion();
    }
    
    @Override
    public void onWindowFocusChanged (boolean hasFocus) 
    {
    	super.onWindowFocusChanged(hasFocus);
		// Plays the question each time the window gains focus, including when it is first shown.
		if (hasFocus) {
			playQuestion();
		}
    }

    @Override
    protected void onActivityResult( int requestCode, int resultCode, Intent data )
    {
        super.onActivityResult( requestCode, resultCode, data );
        switch ( requestCode )
        {
            // Closing the promo screen also closes the quiz.
            case PROMO_ACTIVITY:
                this.finish();    
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu( Menu menu )
    {
        Vibrator v = (Vibrator) FrogActivity.this.getSystemService(
            Context.VIBRATOR_SERVICE );
        v.vibrate( 30 );
        MenuInflater mi = this.getMenuInflater();
        mi.inflate( R.menu.app_options_menu, menu );
        return true;
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item )
    {
        return this.applyMenuChoice( item ) || super.onOptionsItemSelected( item );
    }

    /**
     * The about item is consumed with no action; any other item returns false, so
     * onOptionsItemSelected passes it to the superclass.
     */
    private boolean applyMenuChoice( MenuItem item )
    {
        switch ( item.getItemId() )
        {
            case R.id.about_menu_item:
                return true;
            default:
                return false;
        }
    }

    //--------------------------------------------------------------------------
    // onLongClickListener
    //--------------------------------------------------------------------------
    public boolean onLongClick( View v )
    {
        // Gives only a 30 ms buzz; returning false leaves the long click unconsumed.
        Vibrator v1 = (Vibrator) FrogActivity.this.getSystemService(
            Context.VIBRATOR_SERVICE );
        v1.vibrate( 30 );
        return false;
    }

    //--------------------------------------------------------------------------
    // Private methods
    //--------------------------------------------------------------------------
    private void initializeViews() 
    {
    	// This runs after the 2500 ms delay and re-enables answer taps, unless a right answer is
    	// still playing its sounds.
    	unlockRunnable = new Runnable()
        {
            @Override
            public void run()
            {
           	 lock = answered;
            }
        };
    	
        // Minimum fling velocity for this display, compared with velocityX in onFling.
        final ViewConfiguration vc = ViewConfiguration.get(this);
    	minScaledVelocity = vc.getScaledMinimumFlingVelocity();
    	mGestureDetector = new GestureDetector(new SwipeGestureDetector());


    	ImageButton buttonNext = (ImageButton) this.findViewById(R.id.next);
    // Next moves forward (content slides left) and Previous moves back; any exception from either
    // is caught and dropped.
    buttonNext.setOnClickListener(new View.OnClickListener() {

    	public void onClick(View v) {
    		try {
    			moveScreenLeft();
    		} catch(Exception e) {

    		}
    	}
    });
    ImageButton buttonPrev = (ImageButton) this.findViewById(R.id.previous);
    buttonPrev.setOnClickListener(new View.OnClickListener() {

    	public void onClick(View v) {
    		try {
    			moveScreenRight();
    		} catch(Exception e) {

    		}
    	}
    });
 
    	mLetterQuestion = (TextView) this.findViewById(R.id.questionText);
    	mLetterQuestion.setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/comicbd.ttf"));
    	question = (ImageView) this.findViewById(R.id.letter_qu);

    	// Tapping the question picture or its text replays the spoken question.
    	question.setOnClickListener(new View.OnClickListener() {

    		public void onClick(View v) {
    			try {
    				playQuestion();
    			} catch(Exception e) {

    			}
    		}
    	});
    	
    	mLetterQuestion.setOnClickListener(new View.OnClickListener() {

    		public void onClick(View v) {
    			try {
    				playQuestion();
    			} catch(Exception e) {

    			}
    		}
    	});
        
        // Animation
        inToLeft = AnimationUtils.loadAnimation(this,
                R.anim.intoleft);
        // The left animations are used when going forward and the right ones when going back.
        outToLeft = AnimationUtils.loadAnimation(this,
                R.anim.outtoleft);
        inToRight = AnimationUtils.loadAnimation(this,
                R.anim.intoright);
        outToRight = AnimationUtils.loadAnimation(this,
                R.anim.outtoright);
        
        mGestureDetector = new GestureDetector(new SwipeGestureDetector());
		// dispatchTouchEvent hands this listener every touch.
		mGestureListener = new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				return mGestureDetector.onTouchEvent(event);
			}
		};
        
        myFlipper = (ViewFlipper) findViewById(R.id.flipper);
        registerForContextMenu(myFlipper);
        
        // Both option pages reuse the same child ids, so each lookup must go through its own
        // layout rather than through the activity.
        mCurrentLayout = (LinearLayout) this.findViewById(R.id.current_options);
        mNextLayout = (LinearLayout) this.findViewById(R.id.next_options);

        this.initializeLetters();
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
 * Treats a fling as a page swipe: a leftward fling goes to the next question and a rightward one
 * to the previous question.
 */
private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

boolean result = false;
double Ydistance = Math.abs(e1.getY() - e2.getY());
double Xdistance = Math.abs(e1.getX() - e2.getX());

final float scale = getResources().getDisplayMetrics().density;
final float distance_thresh = DISTANCE_DIP*scale + 0.5f;
final float path_thresh = PATH_DIP*scale + 0.5f;

// Too much vertical travel means the gesture is not a horizontal swipe, whatever its speed.
if (Ydistance > path_thresh) {
result = false;
}
else if (Xdistance > distance_thresh &&
Math.abs(velocityX) > minScaledVelocity) {
// A negative velocityX is a right-to-left fling, which advances the same way the Next button does.
if (velocityX < 0)
moveScreenLeft();
else 
moveScreenRight();
		result = true;
	}
	// True only when the fling moved the screen.
	return result;

			}
		}
    /**
     * Example: 7 right and 5 wrong give 70-10 = 60; 1 right and 6 wrong give 10-12 = -2, which is
     * shown as 0.
     */
    private void showScore()
    {
    	Intent intent = new Intent(this, FrogScoreActivity.class);
    	mScore = (mHit*CORRECT_SCORE) - (mMissed*MISSED_SCORE);
    	if(mScore < 0) {
    		mScore = 0;
    	}
    	intent.putExtra("score", mScore);
    	startActivity(intent);
    	// Finishing here means Back from the score screen does not return to the ended quiz.
    	finish();
    }

    public void nextQuestion()
    {
    	moveScreenLeft();
    }  
    
     /**
      * Advances one question. The two flipper pages alternate: the page that becomes visible gets
      * the new question, and the other page keeps the question being left so its out-animation
      * still shows it.
      */
     public void moveScreenLeft() {

    	 int prevPosition = mCurrentQuestion;
        myFlipper.setInAnimation(inToLeft);
        myFlipper.setOutAnimation(outToLeft);

                mCurrentQuestion++;
                // Past the last question the score screen opens; isFinishing stops a second swipe
                // or tap from starting it twice.
                if(mCurrentQuestion >= mGameLimit) {
                	if(!isFinishing())
                		showScore();
                } else {
                // Trace with mMode at 0: going from 1 to 2, 2%2 == 0, so the current page gets
                // question 2, the next page keeps 1, and showPrevious flips back to the current
                // page. Going from 0 to 1 takes the else branch, and showNext reveals question 1
                // on the next page. With two children, showNext and showPrevious each switch to
                // the other page.
                if (mCurrentQuestion != 0 && (mCurrentQuestion % 2) == mMode) {

            		updateQuestion(prevPosition, mNextLetters);    
            		updateQuestion(mCurrentQuestion, mCurrentLetters);  
                    myFlipper.showPrevious();
            	} else {        		
            		updateQuestion(mCurrentQuestion, mNextLetters);    
            		updateQuestion(prevPosition, mCurrentLetters);          	
                    myFlipper.showNext();
            	}
            // The label and the sound are refreshed from the new index after both pages are
            // filled.
            setCurrentQuestion();
            playQuestion();
			}
    	}

    public void previousQuestion()
    {
    	moveScreenRight();
    }   
    
    /**
     * Goes back one question and does nothing on question 0. It keeps the same even/odd page rule
     * as moveScreenLeft: from 2 to 1 the else branch puts 1 on the next page and shows it; from 1
     * to 0 the current page gets 0 and showPrevious reveals it.
     */
    public void moveScreenRight()
    {
    	int prevPosition = mCurrentQuestion;
    
            if(mCurrentQuestion != 0) {
        		--mCurrentQuestion;
                myFlipper.setInAnimation(inToRight);
                myFlipper.setOutAnimation(outToRight);
            	if (mCurrentQuestion != (mQuizLetters.length-1) && (mCurrentQuestion % 2) == mMode) {

            		updateQuestion(mCurrentQuestion, mCurrentLetters);    
            		updateQuestion(prevPosition, mNextLetters);          	
                    myFlipper.showPrevious();
            	} else {        		
            		updateQuestion(mCurrentQuestion, mNextLetters);    
            		updateQuestion(prevPosition, mCurrentLetters);          	
                    myFlipper.showNext();
            	}
 
        		setCurrentQuestion();
                playQuestion();

        }
    }

    
    /**
     * Gathers the five backgrounds (letter0-4) and five texts (letterText1-5) of each page, so
     * text slot i sits with background slot i, and gives all twenty views the same tap handling
     * keyed by slot.
     */
    private void initializeLetters()
    {    	
      	this.mCurrentLettersBg = new ImageView[] {
                (ImageView) this.mCurrentLayout.findViewById(R.id.letter0), 
                (ImageView) this.mCurrentLayout.findViewById(R.id.letter1), 
                (ImageView) this.mCurrentLayout.findViewById(R.id.letter2), 
                (ImageView) this.mCurrentLayout.findViewById(R.id.letter3),
                (ImageView) this.mCurrentLayout.findViewById(R.id.letter4)};
    	
      	this.mNextLettersBg = new ImageView[] {
                (ImageView) this.mNextLayout.findViewById(R.id.letter0), 
                (ImageView) this.mNextLayout.findViewById(R.id.letter1), 
                (ImageView) this.mNextLayout.findViewById(R.id.letter2), 
                (ImageView) this.mNextLayout.findViewById(R.id.letter3),
                (ImageView) this.mNextLayout.findViewById(R.id.letter4)};
      	
      	this.mCurrentLetters = new TextView[] {

                (TextView) this.mCurrentLayout.findViewById(R.id.letterText1), 
                (TextView) this.mCurrentLayout.findViewById(R.id.letterText2), 
                (TextView) this.mCurrentLayout.findViewById(R.id.letterText3),
                (TextView) this.mCurrentLayout.findViewById(R.id.letterText4),
                (TextView) this.mCurrentLayout.findViewById(R.id.letterText5)};
    	
      	this.mNextLetters = new TextView[] {
                (TextView) this.mNextLayout.findViewById(R.id.letterText1), 
                (TextView) this.mNextLayout.findViewById(R.id.letterText2), 
                (TextView) this.mNextLayout.findViewById(R.id.letterText3), 
                (TextView) this.mNextLayout.findViewById(R.id.letterText4),
                (TextView) this.mNextLayout.findViewById(R.id.letterText5)}; 

	// Each handler ignores the tap while locked. Otherwise it locks, looks up the tapped slot's
	// letter in the current question's row, starts clickResponse, and schedules unlockRunnable
	// after 2500 ms. index is copied to a final local because the anonymous listener needs a fixed
	// slot number.
	for (int ii=0;ii<mCurrentLetters.length;ii++)
	{
	final int index = ii;
	this.mCurrentLetters[ii].setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/comicbd.ttf"));

	this.mCurrentLetters[index].setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			try { 
				if(!lock) {
				lock = true;
				// The bounds check keeps a tap made after moveScreenLeft has run past the last row
				// from indexing outside the table.
				if (mQuizLetters.length > mCurrentQuestion && mCurrentQuestion >= 0 && mQuizLetters[mCurrentQuestion].length > index && index >= 0)	{
				clickResponse(mQuizLetters[mCurrentQuestion][index]);
                Task timer = new Task(unlockRunnable, 0, 2500);
                timer.execute1Time();	
				}
				}
			} catch(Exception e) {
			}
		}
	});

	}
	
	// A tap on a background answers exactly like a tap on the letter text with the same slot.
	for (int ii=0;ii<mCurrentLettersBg.length;ii++)
	{
	final int index = ii;
	if (mCurrentLettersBg.length > index && index >= 0)
	this.mCurrentLettersBg[index].setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			try { 
				if(!lock) {
					lock = true;
					if (mQuizLetters.length > mCurrentQuestion && mCurrentQuestion >= 0 && mQuizLetters[mCurrentQuestion].length > index && index >= 0)	{
				clickResponse(mQuizLetters[mCurrentQuestion][index]);
                Task timer = new Task(unlockRunnable, 0, 2500);
                timer.execute1Time();					}
				}
			} catch(Exception e) {
			}
		}
	});

	}

	// Handlers on the second page read the same current-question row, so either page answers the
	// question now shown.
	for (int ii=0;ii<mNextLettersBg.length;ii++)
	{
	final int index = ii;
	if (mNextLettersBg.length > index && index >= 0)
	this.mNextLettersBg[index].setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			try { 
				if(!lock) {
					lock = true;
					if (mQuizLetters.length > mCurrentQuestion && mCurrentQuestion >= 0 && mQuizLetters[mCurrentQuestion].length > index && index >= 0)	{
				clickResponse(mQuizLetters[mCurrentQuestion][index]);
                Task timer = new Task(unlockRunnable, 0, 2500);
                timer.execute1Time();				}

				}
			} catch(Exception e) {
			}
		}
	});

	}
	
	for (int ii=0;ii<mNextLetters.length;ii++)
	{
	final int index = ii;
	this.mNextLetters[ii].setTypeface(Typeface.createFromAsset(this.getAssets(), "fonts/comicbd.ttf"));
	if (mNextLetters.length > index && index >= 0)
	this.mNextLetters[index].setOnClickListener(new View.OnClickListener() {

		public void onClick(View v) {
			try { 
				if(!lock) {
					lock = true;
					if (mQuizLetters.length > mCurrentQuestion && mCurrentQuestion >= 0 && mQuizLetters[mCurrentQuestion].length > index && index >= 0)	{
				clickResponse(mQuizLetters[mCurrentQuestion][index]);
                Task timer = new Task(unlockRunnable, 0, 2500);
                timer.execute1Time();				}
				}
			} catch(Exception e) {
			}
		}
	});
	}
    }
    
    /**
     * Math.random() is below 1, so the product stays under 25.9 and the floor gives 0 to 25; for
     * example 0.999 gives 25.87, then 25.
     */
    private int getRandomLetter()
    {
        return new Double( Math.floor( Math.random() * 25.9 ) ).intValue();
    }
  
    /**
     * Builds all ten rows at once. The picker is reset for each row, so its choices start over per
     * question and a letter may recur across questions. answerPosition picks which of the five
     * slots holds the answer, which is then copied into column 5: with answerPosition 3 a row
     * reads [a, b, c, d, e, d].
     */
    private void initializeQuiz() 
    {
        Random generator = new Random(); 
    	letterPicker = new RandomUniqueNumber(0, App.frogs.length);
     	for (int q=0;q<mGameLimit;q++) {
        	int answerPosition = generator.nextInt(5);
     		letterPicker.reset();
    		for (int k=0;k<5;k++) {
    			mQuizLetters[q][k] = letterPicker.getUniqueNumber();
    			if(k==answerPosition) {
    				mQuizLetters[q][5] = mQuizLetters[q][k];
    			}
    		}
    	}
    	
    }

	/**
	 * Passes the prompt sound and the answer letter's sound to playSound; mCurrentQuestion must be
	 * a valid row.
	 */
	public void playQuestion() {
			this.playSound(R.raw.find_the_letter2, App.frogs[mQuizLetters[mCurrentQuestion][5]].getSoundId());
		
	}
	
    public void setCurrentQuestion()
    {
		// Shows the text of the answer letter from column 5 in the question label.
		this.mLetterQuestion.setText(App.frogs[mQuizLetters[mCurrentQuestion][5]].getText());
    }
    
    /**
     * Compares the tapped letter with column 5 of the current row. A right answer sets answered,
     * so the 2500 ms unlock leaves lock on; its callback clears both flags after the check and
     * praise sounds plus a one-second pause. A wrong answer only counts a miss and plays a failure
     * word, and unlockRunnable later clears the lock.
     */
    private void giveFeedback(int letterIndex)
    {
    	if (letterIndex == this.mQuizLetters[mCurrentQuestion][5])
    	{
        	int[] soundSource = new int[2];
        	final int question = mCurrentQuestion;
        	answered = true;
    		mHit++;
    		// Pick a random praise word
    		int idx = new Double( Math.floor( Math.random()
    	                * (App.mSuccessWords.length-0.1))).intValue();
    		
    		// idx above is floor(random*(n-0.1)), which gives 0 to n-1: with 4 words the product
    		// stays below 3.9, so the largest index is 3.
    		soundSource[0] = R.raw.check;
    		soundSource[1] = App.mSuccessWords[idx];
    		
     		Runnable callBack = new Runnable() {
    			
    			public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					answered = false;
					lock = false;
					// Next or previous may have left the question already.
					if (question == mCurrentQuestion)
    					FrogActivity.this.nextQuestion();
    			}
    			
    		};
    		sound.setSource(soundSource, callBack);

    	}
    	else {
    		mMissed++;
    		
        	int[] soundSource = new int[1];

    		// Pick a random failure word
    		int idx = new Double( Math.floor( Math.random()
    	                * (App.mFailureWords.length-0.1))).intValue();
    		  		
    		soundSource[0] =  App.mFailureWords[idx];
    		this.playSound(soundSource[0]);
    		
    	}
    	
    }
    
	private void clickResponse(final int index)
	{
		// The tapped frog's own sound plays first; feedback starts only when that sound finishes,
		// and only if the question tapped is still shown.
		final int question = mCurrentQuestion;
		Runnable callBack = new Runnable() {
			
			public void run() {
				if (question == mCurrentQuestion)
					FrogActivity.this.giveFeedback(index);
			}
			
		};
		playSound(App.frogs[index].getSoundId(),callBack);
	}
	
	
	/**
	 * Fills the five option texts from row question of the quiz table. question must be 0-9.
	 */
	private void updateQuestion(int question, TextView [] questionTexts)
	{
		
		for (int i=0;i<5;i++) {
			int alphabetLetter=mQuizLetters[question][i];
			// Only the texts change; the background images stay as they are.
			questionTexts[i].setText(App.frogs[alphabetLetter].getText());
		}  
	}

}
