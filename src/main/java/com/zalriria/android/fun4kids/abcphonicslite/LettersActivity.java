/*
 * Shows one letter card from App.lettersList at a time on a two-page ViewFlipper, with a current
 * page and a next page that trade roles on each move. Moving forward or back wraps around the card
 * list, refills both pages, flips to the page holding the new card and plays that card's sound.
 * The card index is restored from the "FactsPrefsFile" preferences in onCreate and written back in
 * onSaveInstanceState and onDestroy. Every touch goes through dispatchTouchEvent to a
 * GestureDetector, whose SwipeGestureDetector turns horizontal flings into the same moves as the
 * next and previous buttons.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.zalriria.android.fun4kids.abcphonicslite.model.LetterCard;

public class LettersActivity extends BaseActivity {

    /** Minimal discance for fling */
    private static final float DISTANCE_DIP = 16;
    /** Minimal path for horizontal fling */
    private static final float PATH_DIP = 40;
    /** Image position variable in preferences store */
    private static final String STATE_IMAGE_POSITION = "image_position_letters";
    /** Holds data for the application images */
    public static LetterCard[] mImageList = App.lettersList;
    /** Animations for view flipper */
    private Animation inToLeft, inToRight, outToLeft, outToRight;
    /** Variables for handling next screen */
    private TextView mNextBigLetter;
    private TextView mNextLittleLetter;
    private ImageButton mNextObject;
    private TextView mNextObjectWriting;
    private TextView mCurrentBigLetter;
    private TextView mCurrentLittleLetter;
    private ImageButton mCurrentObject;
    private TextView mCurrentObjectWriting;
    private ViewFlipper myFlipper;
    private GestureDetector mGestureDetector;
    /**
     * System minimum fling speed in pixels per second, read in onCreate; onFling turns a move only
     * when the horizontal speed is above it.
     */
    private int minScaledVelocity;
    /**
     * Built in initializeViews; dispatchTouchEvent calls it for every touch, so it must exist
     * before the first touch arrives.
     */
    View.OnTouchListener mGestureListener;
    /** Image position variable */
    private int mImgPosition = 0;
    /**
     * Passed to prepareStatment each time a page is filled; moving forward lowers it by one and
     * moving back raises it by one.
     */
    private int iterator = 0;
    /**
     * Caption text size in pixels, set once in onCreate and applied to both object captions.
     */
    private int mFontsize;


    /**
     * Life cycle method
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.letters);

        // Converts 40 dip to pixels for the current screen; with density 2.0 this gives 80, and
        // the int cast drops any fraction.
        mFontsize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());

        ViewConfiguration viewconfiguration = ViewConfiguration.get(this);
        minScaledVelocity = viewconfiguration.getScaledMinimumFlingVelocity();

        mGestureDetector = new GestureDetector(new SwipeGestureDetector());

        ImageButton nextButton = (ImageButton) findViewById(R.id.next);
        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The next button advances to the following card (index plus one).
                moveScreenLeft();
            }
        });

        ImageButton previousButton = (ImageButton) findViewById(R.id.previous);
        previousButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The previous button goes back one card (index minus one).
                moveScreenRight();
            }
        });

        //Animation
        inToLeft = AnimationUtils.loadAnimation(this, R.anim.intoleft);
        outToLeft = AnimationUtils.loadAnimation(this, R.anim.outtoleft);
        inToRight = AnimationUtils.loadAnimation(this, R.anim.intoright);
        outToRight = AnimationUtils.loadAnimation(this, R.anim.outtoright);

        // Bind and sub views
        readPreferences();
        // initializeViews fills both pages from mImgPosition, so readPreferences has to run first
        // or the saved card would not be shown.
        initializeViews();
    }

    /**
     * Life cycle method<br />
     * Plays sound when the window gains focus
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        if (hasFocus) {
            // Runs every time the window regains focus, so the current card's sound plays again
            // after the options menu or another window closes; losing focus plays nothing.
            playSound(mImageList[mImgPosition].getSoundId());
        }
    }

    /**
     * Reads application preferences
     */
    private void readPreferences() {
        // Get instance of Preferences interface
        SharedPreferences prefs = getSharedPreferences("FactsPrefsFile", MODE_PRIVATE);
        // Falls back to the first card (0) when no position has been stored yet.
        mImgPosition = prefs.getInt(STATE_IMAGE_POSITION, 0);
    }

    /**
     * Life cycle method
     */
    @Override
    public void onDestroy() {
        // Saves the position before the superclass tears the activity down.
        persistData();
        super.onDestroy();
        // Call garbage collector
        System.gc();
        finish();
    }

    /**
     * Creates options menu
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Vibrate on menu show
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Gives a 30 ms vibration each time the options menu is created.
        vibrator.vibrate(30);
        // App options menu
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.app_options_menu, menu);

        return true;
    }

    /**
     * Handles click on options menu item
     *
     * @param {MenuItem} item selected item
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only items that applyMenuChoice does not claim reach the superclass.
        return applyMenuChoice(item) || super.onOptionsItemSelected(item);
    }

    /**
     * Choises current menu item
     *
     * @param {MenuItem} item selected item
     * @return true if menu item was selected by the user
     */
    private boolean applyMenuChoice(MenuItem item) {
        boolean selected = true;
        switch (item.getItemId()) {

            case R.id.about_menu_item:
                break;
            default:
                selected = false;
        }
        return selected;
    }

    /**
     * Life cycle method
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Save data
        persistData();

        super.onSaveInstanceState(outState);
    }


    /**
     * Saves application data into preferences store
     */
    private void persistData() {
        SharedPreferences prefs = getSharedPreferences("FactsPrefsFile", MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = prefs.edit();
        prefsEditor.putInt(STATE_IMAGE_POSITION, mImgPosition);
        // commit writes synchronously, so the position is on disk before the lifecycle callback
        // returns.
        prefsEditor.commit();
    }

    /**
     * Sub views of the activity<br />
     * Create gesture detector and gesture listener on images layout
     */
    private void initializeViews() {
        // Replaces the detector made in onCreate. dispatchTouchEvent hands the touch listener built
        // here every touch.
        mGestureDetector = new GestureDetector(new SwipeGestureDetector());
        // Calls whatever detector mGestureDetector holds when the touch arrives, not the one that
        // existed when this listener was made.
        mGestureListener = new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);
            }
        };

        myFlipper = ((ViewFlipper) this.findViewById(R.id.flipper));

        mCurrentBigLetter = (TextView) findViewById(R.id.currentBigLetter);
        // Letter views use the font asset named by App.letterFont; the captions below use a
        // different fixed font asset.
        mCurrentBigLetter.setTypeface(Typeface.createFromAsset(getAssets(), App.letterFont));
        mCurrentLittleLetter = (TextView) findViewById(R.id.currentLittleLetter);
        mCurrentLittleLetter.setTypeface(Typeface.createFromAsset(getAssets(), App.letterFont));
        mCurrentObject = (ImageButton) findViewById(R.id.currentObject);
        mCurrentObjectWriting = (TextView) findViewById(R.id.currentObjectWriting);

        mNextBigLetter = (TextView) findViewById(R.id.nextBigLetter);
        mNextBigLetter.setTypeface(Typeface.createFromAsset(getAssets(), App.letterFont));
        mNextLittleLetter = (TextView) findViewById(R.id.nextLittleLetter);
        mNextLittleLetter.setTypeface(Typeface.createFromAsset(getAssets(), App.letterFont));
        mNextObject = (ImageButton) findViewById(R.id.nextObject);
        mNextObjectWriting = (TextView) findViewById(R.id.nextObjectWriting);

        mCurrentObjectWriting.setTextColor(Color.WHITE);
        mCurrentObjectWriting.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontsize);
        mCurrentObjectWriting.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Stoobs.ttf"));

        mNextObjectWriting.setTextColor(Color.WHITE);
        mNextObjectWriting.setTextSize(TypedValue.COMPLEX_UNIT_PX, mFontsize);
        mNextObjectWriting.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Stoobs.ttf"));

        // Both pages start on the same card, so whichever child the flipper shows first displays
        // the saved position.
        setCurrentLetter(mImgPosition);
        setNextLetter(mImgPosition);

        mCurrentBigLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Every click listener reads mImgPosition at click time rather than the card the
                // page was filled with. Each move puts the card at mImgPosition on the page that
                // becomes visible, so the sounds always match the card on screen, including the
                // listeners on the next page.
                playSound(mImageList[mImgPosition].getBigLetterSoundId());
            }
        });
        mCurrentLittleLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound(mImageList[mImgPosition].getSmallLetterSoundId());
            }
        });
        mCurrentObject.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound(mImageList[mImgPosition].getObjectSoundId());
            }
        });
        mCurrentObjectWriting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound(mImageList[mImgPosition].getObjectSoundId());
            }
        });

        mNextBigLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound(mImageList[mImgPosition].getBigLetterSoundId());
            }
        });
        mNextLittleLetter.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound(mImageList[mImgPosition].getSmallLetterSoundId());
            }
        });
        mNextObject.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound(mImageList[mImgPosition].getObjectSoundId());
            }
        });
        mNextObjectWriting.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                playSound(mImageList[mImgPosition].getObjectSoundId());
            }
        });
    }

    /**
     * Fills the current page for card pos. The letter string must have at least two characters:
     * the first goes to the big-letter view and the second to the small-letter one. App.colors
     * must have an entry for every card index.
     */
    private void setCurrentLetter(int pos) {
        mImageList[pos].prepareStatment(iterator);

        final String letter = getBaseContext().getResources().getString(mImageList[pos].getLetterString());
        int color = App.colors[pos];

        mCurrentBigLetter.setText(letter.substring(0, 1));
        mCurrentBigLetter.setTextColor(color);

        mCurrentLittleLetter.setText(letter.substring(1, 2));
        mCurrentLittleLetter.setTextColor(color);

        mCurrentObject.setImageResource(mImageList[pos].getObjectImageId());
        mCurrentObjectWriting.setText(mImageList[pos].getObjectTextId());
    }

    /**
     * Same filling as setCurrentLetter, but for the other flipper page.
     */
    private void setNextLetter(int pos) {
        mImageList[pos].prepareStatment(iterator);

        int color = App.colors[pos];
        String letter = getBaseContext().getResources().getString(mImageList[pos].getLetterString());

        mNextBigLetter.setText(letter.substring(0, 1));
        mNextBigLetter.setTextColor(color);

        mNextLittleLetter.setText(letter.substring(1, 2));
        mNextLittleLetter.setTextColor(color);

        mNextObject.setImageResource(mImageList[pos].getObjectImageId());
        mNextObjectWriting.setText(mImageList[pos].getObjectTextId());
    }

    /**
     * Shows next screen<br />
     * Moves the view left
     */
    public void moveScreenLeft() {

        // Keeps the old index so the page sliding out can be left showing the old card while the
        // animation runs.
        final int prevPosition = mImgPosition;

        // Set new animation
        myFlipper.setInAnimation(inToLeft);
        myFlipper.setOutAnimation(outToLeft);

        mImgPosition++;
        // Wraps past the last card; with 26 cards, index 25 becomes 26 and then 0.
        if (mImgPosition == mImageList.length) {
            mImgPosition = 0;
        }

        // Whether the next page is visible tells which flipper child is on screen. The outgoing
        // page is given the old card and the incoming page the new one. With two children,
        // showPrevious and showNext both switch to the other page.
        if (mNextBigLetter.isShown()) {
            // Callers here are click and touch handlers on the UI thread, so the runnable runs at
            // once, before iterator changes below.
            this.runOnUiThread(new Runnable() {
                public void run() {
                    setNextLetter(prevPosition);
                    setCurrentLetter(mImgPosition);

                    myFlipper.showPrevious();
                }
            });
        } else {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    setNextLetter(mImgPosition);
                    setCurrentLetter(prevPosition);

                    myFlipper.showNext();
                }
            });
        }

        // Moving forward lowers the counter that is passed to prepareStatment when pages are
        // filled.
        iterator--;
        // Plays the sound of the card now at mImgPosition.
        playSound(mImageList[mImgPosition].getSoundId());
    }

    /**
     * Shows previous screen<br />
     * Moves the view right
     */
    public void moveScreenRight() {

        final int prevPosition2 = mImgPosition;

        // Wraps before the first card; with 26 cards, index 0 becomes 26 and then 25 after the
        // decrement.
        if (mImgPosition == 0) {
            mImgPosition = mImageList.length;
        }
        mImgPosition--;

        // Set new animation
        myFlipper.setInAnimation(inToRight);
        myFlipper.setOutAnimation(outToRight);

        // Same page swap as in moveScreenLeft: the incoming page gets the new index and the
        // outgoing page keeps the old one.
        if (mNextBigLetter.isShown()) {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    setCurrentLetter(mImgPosition);
                    setNextLetter(prevPosition2);

                    myFlipper.showPrevious();
                }
            });
        } else {
            this.runOnUiThread(new Runnable() {
                public void run() {
                    setNextLetter(mImgPosition);
                    setCurrentLetter(prevPosition2);

                    myFlipper.showNext();
                }
            });
        }

        // Moving back raises the counter, undoing the decrement a forward move makes.
        iterator++;
        playSound(mImageList[mImgPosition].getSoundId());
    }


    /**
     * Every touch goes to the swipe detector before the views get it, so a fling anywhere on the
     * card turns the page.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The swipe detector's result is ignored and the event is still dispatched normally, so
        // buttons and letter views keep getting their clicks even when a fling turns the page.
        mGestureListener.onTouch(myFlipper, event);
        return super.dispatchTouchEvent(event);
    }

    /**
     * Turns a fling that is mostly horizontal, long enough and fast enough into a move to the next
     * or previous card.
     */
    private class SwipeGestureDetector extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            boolean result = false;
            double yPath = Math.abs(e1.getY() - e2.getY());
            double xPath = Math.abs(e1.getX() - e2.getX());

            // Converts the dip limits to pixels; with density 2.0, distance is 32.5 px and path is
            // 80.5 px.
            float scale = getResources().getDisplayMetrics().density;
            float distance = (DISTANCE_DIP * scale + 0.5f);
            float path = (PATH_DIP * scale + 0.5f);

            // A fling that drifts vertically more than path pixels is ignored entirely, whatever
            // its horizontal travel.
            if (yPath > path) {
                return result;
            }

            // Both the horizontal travel and the horizontal speed must exceed their limits;
            // otherwise the fling is not consumed.
            if (xPath > distance) {
                // Horizontal fling
                if (Math.abs(velocityX) > minScaledVelocity) {
                    // A negative horizontal velocity means the finger moved left, which goes to
                    // the next card, the same as the next button.
                    if (velocityX < 0) {
                        moveScreenLeft();
                    } else {
                        moveScreenRight();
                    }
                    result = true;
                }
            }

            return result;
        }
    }
}
