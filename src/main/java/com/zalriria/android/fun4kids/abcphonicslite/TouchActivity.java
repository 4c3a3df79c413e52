/*
 * Runs the touch-the-letter round: four bubbles rise from a swimming fish, each showing a random
 * letter, and the player taps the one whose sound was played. onCreate sizes the fish and bubbles
 * from the screen width, onWindowFocusChanged builds an ObjectMover and starts the fish, and
 * prepareQuestion fills the bubbles and picks the letter to play. Tapping the fish replays the
 * question and tapping a bubble goes to getAnswer. The static isButtonLocked flag, shared with
 * ObjectMover, gates every tap.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrelor.tools.RandomUniqueNumber;
import com.telrelor.tools.SoundEffect;

public class TouchActivity extends Activity {
	private int screenWidth;
	private int screenHeight;

	/**
	 * Static so ObjectMover's fish callback can clear it; starts locked until that callback or
	 * buttonUnlockRunnable runs.
	 */
	public static boolean isButtonLocked = true;

	/**
	 * Picked by letter index modulo the array length, so a letter gets the same color each round.
	 */
	private static int[] colors = { Color.rgb(255, 119, 255), Color.BLUE, Color.CYAN, Color.rgb(179, 90, 3), Color.rgb(255, 127, 80), Color.GREEN, Color.LTGRAY, Color.MAGENTA, Color.RED, Color.rgb(2, 166, 121) };

	/**
	 * Letter sounds; every read takes the index modulo this array's length.
	 */
	public static int[] letters = { R.raw.a, R.raw.b, R.raw.c, R.raw.d, R.raw.e, R.raw.f, R.raw.g, R.raw.h, R.raw.i, R.raw.j };

	private SoundEffect sound;

	private int[] bubblesResources = { R.id.bubble1, R.id.bubble2, R.id.bubble3, R.id.bubble4 };

	private int[] bubblesLayoutsResources = { R.id.bubbleLayout1, R.id.bubbleLayout2, R.id.bubbleLayout3, R.id.bubbleLayout4 };

	private int[] bubblesTextsResources = { R.id.bubleText1, R.id.bubleText2, R.id.bubleText3, R.id.bubleText4 };

	private FrameLayout[] bubleLayouts;

	private ImageButton[] bubbles;

	private int initX = 0;
	private int initY = 0;

	private int question_sound = R.raw.touch_the_letter;

	/**
	 * The second slot starts at 0 and is filled by prepareQuestion; playQuestion does nothing
	 * while either slot is 0.
	 */
	private int[] questionSoundPacket = { question_sound, 0 };
	/**
	 * Filled on each wrong answer with the tapped letter's sound and a failure word.
	 */
	private int[] badAnswerSoundPacket = { 0, 0 };

	private TextView[] bubleTexts;
	/**
	 * soru sayısı 4
	 */
	private int[] question = { 1, 1, 1, 1 };
	/**
	 * doğru cevap indexi
	 */
	private int answer = 0;

	private ObjectMover mover;

	private RandomUniqueNumber letterPicker;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sound = new SoundEffect(this);
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		setContentView(R.layout.touch_activity);
		fish = (ImageView) findViewById(R.id.fish);

		initBubbles();
		vp = (AbsoluteLayout.LayoutParams) fish.getLayoutParams();
		// The fish is a square one fifth of the screen width at the bottom edge; its start point
		// is kept for resetGameResources.
		vp.width = (int) (screenWidth * .2);
		vp.height = (int) (screenWidth * .2);
		vp.y = screenHeight - vp.height;
		initX = vp.x;
		initY = vp.y;

		letterPicker = new RandomUniqueNumber(0, App.LETTERS.length);
		OnClickListener listener = new OnClickListener() {

			public void onClick(View arg0) {
				if (!isButtonLocked) {
					playQuestion();
				}
			}
		};
		fish.setOnClickListener(listener);

		buttonUnlockRunnable = new Runnable() {

			public void run() {
				isButtonLocked = false;
			}
		};
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// A new ObjectMover is built each time the window gains focus, and start(0) activates
			// the fish at step 4.
			mover = new ObjectMover(this, fish, bubleLayouts, bubbles, bubleTexts);
			resetGameResources();
			mover.start(0);
			prepareQuestion();
		}
	}

	private ImageView fish;
	private AbsoluteLayout.LayoutParams vp;

	/**
	 * Bubble i, layout i and text i are used together, so the three id arrays must stay the same
	 * length; each button passes its own index to getAnswer.
	 */
	private void initBubbles() {
		int bubbleLayoutWidth = 0;

		bubleLayouts = new FrameLayout[bubblesLayoutsResources.length];
		bubbles = new ImageButton[bubblesResources.length];
		bubleTexts = new TextView[bubblesTextsResources.length];

		for (int i = 0; i < bubblesLayoutsResources.length; i++) {
			bubleLayouts[i] = (FrameLayout) findViewById(bubblesLayoutsResources[i]);
			vp = (AbsoluteLayout.LayoutParams) bubleLayouts[i].getLayoutParams();
			vp.width = (int) (screenWidth * .2);
			bubbleLayoutWidth = vp.width;
			vp.height = (int) (screenWidth * .2);
		}

		for (int i = 0; i < bubblesResources.length; i++) {
			bubbles[i] = (ImageButton) findViewById(bubblesResources[i]);
			final int answerNo = i;
			OnClickListener listener = new OnClickListener() {

				public void onClick(View arg0) {
					if (!isButtonLocked) {
						getAnswer(answerNo);
					}
				}
			};
			bubbles[i].setOnClickListener(listener);
		}

		for (int i = 0; i < bubblesTextsResources.length; i++) {
			bubleTexts[i] = (TextView) findViewById(bubblesTextsResources[i]);
			// Text size scales with bubble width, about a third of it, in pixels as the width is.
			bubleTexts[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, bubbleLayoutWidth * 0.32f);

		}

	}

	/**
	 * rastgele harf seçilir yeni soru ve bubble için
	 * 
	 */
	public void prepareQuestion() {
		// Example: picks 7, 2, 9, 5 give answer 5 % 4 = 1, so the letter to find is question[1] =
		// 2 and its sound is letters[2 % 10].
		int letterNo = 0;
		letterPicker.reset();
		for (int i = 0; i < bubblesTextsResources.length; i++) {
			letterNo = letterPicker.getUniqueNumber();
			question[i] = letterNo;
			bubleTexts[i].setVisibility(View.INVISIBLE);
			// Even slots show lowercase, odd slots the letter as stored in App.LETTERS.
			if (i % 2 == 0)
				bubleTexts[i].setText("" + App.LETTERS[letterNo].toLowerCase());
			else
				bubleTexts[i].setText("" + App.LETTERS[letterNo]);
			bubleTexts[i].setTextColor(colors[letterNo % colors.length]);
		}
		// The answer slot is derived from the last picked letter, not drawn separately.
		answer = letterNo % bubblesTextsResources.length;
		// sesin değiştirmesine neden olan kod parçası
		questionSoundPacket[questionSoundPacket.length - 1] = letters[question[answer] % letters.length];
	}

	public void playQuestion() {
		if (sound != null && questionSoundPacket != null && questionSoundPacket[0] != 0 && questionSoundPacket[1] != 0)
			sound.setSource(questionSoundPacket);
	}

	/**
	 * Hides the bubbles, resets them and the fish to their first frames, returns the fish to its
	 * start point, then picks new letters.
	 */
	public void resetGameResources() {
		for (int i = 0; i < bubblesLayoutsResources.length; i++) {
			bubleLayouts[i].setVisibility(View.INVISIBLE);
		}

		for (int i = 0; i < bubblesResources.length; i++) {
			bubbles[i].setImageResource(App.bubbleAnimation[0]);
		}

		vp = (AbsoluteLayout.LayoutParams) fish.getLayoutParams();
		vp.x = initX;
		vp.y = initY;
		fish.setImageResource(App.fishAnimation[0]);

		prepareQuestion();
	}

	/**
	 * Tuşlara basıldıkça kontrol edilir.
	 * 
	 * @param selected
	 */
	public void getAnswer(int selected) {
		// Right answer: locks taps, resets the round and relaunches the fish; taps stay locked
		// until the fish's animation end callback clears the flag.
		if (selected == answer) {
			RandomUniqueNumber successWordPicker = new RandomUniqueNumber(0, App.mSuccessWords.length);
			sound.playSound(App.mSuccessWords[successWordPicker.getUniqueNumber()]);
			isButtonLocked = true;
			resetGameResources();
			mover.start(0);
		} else {
			RandomUniqueNumber failureWordPicker = new RandomUniqueNumber(0, App.mFailureWords.length);
			badAnswerSoundPacket[0] = letters[question[selected] % letters.length];
			badAnswerSoundPacket[1] = App.mFailureWords[failureWordPicker.getUniqueNumber()];
			// Taps stay locked until the sound object runs buttonUnlockRunnable.
			isButtonLocked = true;
			sound.setSource(badAnswerSoundPacket, buttonUnlockRunnable);
		}
	}

	/**
	 * Eğer yanlış cevap verilirse
	 */
	private Runnable buttonUnlockRunnable;

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * Stops the tick loop so nothing moves while hidden; onWindowFocusChanged builds a fresh mover
	 * on return.
	 */
	@Override
	public void onStop() {
		super.onStop();
		sound.resetThread();
		mover.stop();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		sound.resetThread();
	}

}
