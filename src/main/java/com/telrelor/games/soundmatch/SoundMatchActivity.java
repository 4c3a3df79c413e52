/*
 * Sets up a letter-matching round. onCreate binds the score views and font, then runs initVars,
 * initGameData and loadGame in that order, so the game view and sound player exist and data is
 * filled before a round is dealt. loadGame builds three groups and hands them to SoundMatchView
 * together with the scoring settings. Each group holds one question picture with its background,
 * three matching areas and three draggable pictures, all taken from one letter's data entry. When
 * the view reports that every item is placed, endOfGameAction shows the remaining score and closes
 * the activity after a delay.
 */
package com.telrelor.games.soundmatch;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telrelor.framework.AppRater;
import com.telrelor.games.R;
import com.telrelor.tools.RandomUniqueNumber;
import com.telrelor.tools.Scaling;
import com.telrelor.tools.SoundEffect;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SoundMatchActivity extends BaseActivity {

	Child child;
	TextView score;
	TextView bigScore;
	LinearLayout scoreBoard;
	protected FrameLayout main;
	SoundEffect sound;
	public float density;
	/**
	 * Indexed by the letter number drawn in loadGame; the string at that index is the key looked
	 * up in data, so data needs an entry for each index that can be drawn.
	 */
	public String [] littleLettersString={"a","b","c","d","e","f","g","h","i","j","k","l","m","n","o","p","q","r","s","t","u","v","w","x","y","z"};
	int questionBg=R.drawable.asked_bg;
	protected int questionSound=R.raw.drag_and_drop_the_images_that_start_with_the_same_letter;
	/**
	 * Maps a lowercase letter to its pictures and sounds; it stays empty here, so initGameData,
	 * which onCreate calls before loadGame, is where entries are put in.
	 */
	protected HashMap<String, SoundMatchGameData[]> data = new HashMap<String, SoundMatchGameData[]>();
	Timer myTimer;
	Handler handler;
	Runnable checkAct;
	Typeface tf;
	Runnable endOfGameAction;
	Group [] gameGroups;
	public  boolean isRateActive=true;
	SoundMatchView view;
	/**
	 * Design width in pixels that loadGame scales from; the resulting factor also sizes every
	 * bitmap the view loads.
	 */
	public float baseWidth=800;
	public float baseHeight=480;
	/**
	 * Offset, in design pixels, of the question picture inside its background; loadGame multiplies
	 * it by the scale and truncates, e.g. 17 at scale 1.5 gives 25.
	 */
	public int questionPictureInset=17;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sound_match);
		// Rating is switched off here, so onDestroy calls AppRater only if isRateActive is set
		// back to true later.
		isRateActive=false;
		score = (TextView) findViewById(R.id.score); 
		bigScore= (TextView) findViewById(R.id.scoreOutput); 
		scoreBoard=(LinearLayout) findViewById(R.id.scoreBoard); 
		main=(FrameLayout) findViewById(R.id.FrameLayout1);
		tf= Typeface.createFromAsset(getAssets(),"font/PrintBold_TT.ttf");
		score.setTypeface(tf);
		bigScore.setTypeface(tf);
		score.setTextColor(Color.rgb(0, 136, 205));
		bigScore.setTextColor(Color.rgb(255,255,255));
		score.setTextSize(30);
		density = getBaseContext().getResources().getDisplayMetrics().density;
		endOfGameAction=new Runnable() {
			public void run() {
				finishGame();
			}
		};
		initVars();
		initGameData();
		loadGame();
	}
	protected void setBackground(){
		main.setBackgroundResource(R.drawable.sound_match_bg);
	}

	protected void setQuestionSound(){
		questionSound=R.raw.drag_and_drop_the_images_that_start_with_the_same_letter;
	}
	
	/**
	 * Rounds to the nearest pixel by adding 0.5 before truncating, e.g. 10 dips at density 0.75
	 * give 7.5, plus 0.5 is 8.0, so 8 pixels rather than the truncated 7.
	 */
	public int convertDipToPixels(float dips)
	{
	    return (int) (dips * getResources().getDisplayMetrics().density + 0.5f);
	}
	
	public void finishGame(){
		// By now the view's maximumPoint has lost wrongActionPoint for every wrong drop, so it is
		// the final score.
		int score=view.getMaximumPoint();
	    bigScore.setText(score+"");
	    scoreBoard.setVisibility(View.VISIBLE);
		// The Timer fires on its own thread, so finish is posted through a Handler made here on
		// the calling thread; with the view's own 5000 ms delay, the activity closes about ten
		// seconds after the last correct drop.
		myTimer = new Timer();
		handler = new Handler();
		checkAct = new Runnable() {
			public void run() {
	          finish();
			}
		};
		// Close the activity 5 seconds after showing the final score
		myTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.post(checkAct);
				myTimer.cancel();
			}
		}, 5000);

	}
	@Override
	protected void initGameData() {
		
	}
	
	
	public void initVars(){
		view= (SoundMatchView) findViewById(R.id.gameview);
		sound=new SoundEffect(this);
		Display display = ( (WindowManager) getBaseContext().getSystemService(WINDOW_SERVICE) ).getDefaultDisplay();
		screenWidth = display.getWidth();
	    screenHeight = display.getHeight();
	    setBackground();
	    setQuestionSound();
	}

	@Override
	public void loadGame(){
		try {			
			// Vertical offset, 10 dips in pixels, that pushes each matching area down within its
			// row.
			int pointAreaY=convertDipToPixels(10);
			gameGroups=new Group[3];
			// One generator supplies the letter index for each of the three groups; that index
			// picks both a string in littleLettersString and the data entry under it.
			RandomUniqueNumber letterRandom=new RandomUniqueNumber(0, data.size());
			int tempDataRandom,tempLetter,i;
			//Loop loops the number of element  on a group
			SoundMatchGameData[] tempData;
			// Fits the 800-pixel design width into the screen width less a 30-dip margin; the view
			// must have this scale before setAdaptor, which scales bitmaps as it loads them.
			scale=Scaling.getScaleFactor(baseWidth, screenWidth-convertDipToPixels(30));
			view.setScale(scale);
			int questionScaleX=(int) (questionPictureInset*scale);
			int questionScaleY=(int) (questionPictureInset*scale);
			view.setScale(scale);
			for(i=0;i<gameGroups.length;i++){
				gameGroups[i]=new Group();
				tempLetter=letterRandom.getUniqueNumber();
				tempData = data.get(littleLettersString[tempLetter]);
				// The question picture and the three draggable pictures are all drawn from this
				// one letter's array through tempRandom, which is what makes them belong together.
				RandomUniqueNumber tempRandom=new RandomUniqueNumber(0, tempData.length);
				tempDataRandom=tempRandom.getUniqueNumber();
				// Type 0 is the question: background, picture and spoken sound; its scale values
				// are used by the view as the picture's offset inside the background.
				int temp=gameGroups[i].addChild(0, questionBg,tempData[tempDataRandom].getPicture(), tempData[tempDataRandom].getSound());
				gameGroups[i].getChild(temp).setScaleX(questionScaleX);
				gameGroups[i].getChild(temp).setScaleY(questionScaleY);
				// Three type 1 matching areas, one per draggable item, each lowered by pointAreaY.
				temp=gameGroups[i].addChild(1, R.drawable.matching_bg);
				gameGroups[i].getChild(temp).setScaleY(pointAreaY);
				temp=gameGroups[i].addChild(1, R.drawable.matching_bg);
				gameGroups[i].getChild(temp).setScaleY(pointAreaY);
				temp=gameGroups[i].addChild(1, R.drawable.matching_bg);
				gameGroups[i].getChild(temp).setScaleY(pointAreaY);
				tempDataRandom=tempRandom.getUniqueNumber();
				gameGroups[i].addChild(2,tempData[tempDataRandom].getPicture(),tempData[tempDataRandom].getSound());
				tempDataRandom=tempRandom.getUniqueNumber();
				gameGroups[i].addChild(2,tempData[tempDataRandom].getPicture(),tempData[tempDataRandom].getSound());
				tempDataRandom=tempRandom.getUniqueNumber();
				gameGroups[i].addChild(2,tempData[tempDataRandom].getPicture(),tempData[tempDataRandom].getSound());
			}
			
			// Drops within 50 pixels of an area's corner count; the score starts at 100 and each
			// wrong drop costs 5, so twenty wrong drops bring it to 0.
			view.setFlexibility(50);
			view.setMaximumPoint(100);
			view.setWrongActionPoint(5);

			view.setScoreOutput(score);
			view.setRunnable(endOfGameAction);
			// Recycles any bitmaps cached from an earlier round, so setAdaptor decodes them again
			// at the current scale.
			view.cleanAllData();
			view.setAdaptor(this,gameGroups,sound);
			sound.playSound(questionSound);
			
		} catch(Exception e) {
			// Any failure while dealing is rethrown unchecked with the original cause attached.
			throw new IllegalStateException("The game could not be dealt", e);
		}

	}

	@Override
	public void onDestroy(){
		super.onDestroy();
		// Stops the sound player and frees the cached bitmaps before the optional rating prompt.
		sound.resetThread();
		view.cleanAllData();
		if(isRateActive==true){
			AppRater.app_launched(this,true);
		}
		System.gc();
		finish();
		
	}
	@Override
	protected void initGameVars() {
		
	}
	@Override
	protected void scaleObjects() {
		
	}

}
