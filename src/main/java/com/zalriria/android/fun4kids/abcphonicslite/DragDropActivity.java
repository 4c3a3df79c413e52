/*
 * Runs one drag-and-drop spelling round per word. The current word is found by gameIndex in
 * wordData, and loadGame builds a single Group that holds two children for each of its letters,
 * places them on screen and hands them to DragDropView together with the round's callbacks.
 * onCreate must call initBaseVars, setButtonListeners, initGameVars and initGameData in that
 * order, because each step reads fields that the earlier ones fill. loadGame runs again whenever
 * the window gains focus and after every changeGame. A separate WAV file per word holds the
 * child's own recording, which the drawer panel buttons make, replay and delete.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.lordalio.android.tools.AnimationEffect;
import com.lordalio.android.tools.Numeric;
import com.telrelor.framework.ExtAudioRecorder;
import com.telrelor.framework.WrappingSlidingDrawer;
import com.telrelor.tools.RandomUniqueNumber;
import com.telrelor.tools.SoundEffect;

import java.io.File;
import java.util.HashMap;

/**
 * Reacts to view callbacks and button taps, and keeps the round state in its own fields rather
 * than in the view.
 */
public class DragDropActivity extends BaseActivity {

	protected ImageButton previosButton;
	protected ImageButton nextButton;
	/**
	 * Key into wordData for the word on screen; it is also part of the recording's file name.
	 */
	protected int gameIndex;
	/**
	 * Keys run from 0 upward in the order of App.dragDropData, so a key is the same as the array
	 * index.
	 */
	HashMap<Integer, DragDropGameData> wordData;
	protected int gameSize;
	/**
	 * Read in initBaseVars and read again in initGameVars, both times from the default display;
	 * loadGame lays out the round in these pixels.
	 */
	public int screenWidth;
	public int screenHeight;
	MediaPlayer player;
	DragDropView view;
	private TextView label;
	/**
	 * Single lower-case letter to that letter's resources; loadGame looks up each char of a word
	 * as a one-char string and dereferences the result, so every letter used in a word needs an
	 * entry.
	 */
	HashMap<String, LetterData> letterData;
	Typeface tf;
	private Handler action;
	ExtAudioRecorder extAudioRecorder;
	public WrappingSlidingDrawer slidingRecorder;
	private ImageButton toggle;
	/**
	 * Phonics flag passed to the view; initGameVars leaves it false, shown with the music-on
	 * background.
	 */
	private boolean isToggleActive;
	/**
	 * UI elements
	 */
	public ImageView img;
	public ImageView micButton;
	public ImageView playButton;
	public ImageView recordButton;
	public ImageView playRecordingButton;
	public ImageView deleteButton;
	public ImageView process;
	public ImageView slidingBg;
	
	
	private Handler handler;
	Runnable endOfGameAction;
	Runnable wrongAction;
	Runnable successAction;
	Runnable penguinEyeEffectAction;
	Runnable anyAction;

	/**
	 * Set in initBaseVars and set again in each loadGame from getScaleFactor, which is the value
	 * the view receives.
	 */
	public float scale;
	public float scaleHeight;
	public float scaleWidth;
	public SoundEffect sounds;

	Thread thread;
	public final String DEFAULT_SAVE_PATH = "AbcPhonics";
	/**
	 * Maps a letter to a group id; a letter's two children share that id.
	 */
	HashMap<String, Integer> letterPoints = new HashMap<String, Integer>();
	float baseWidth = 800;
	float baseHeight = 480;
	int penguinVoice = R.raw.penguin_eye_effect_sound;
	int questionSound = R.raw.drag_and_drop_the_letters;

	final float BASE_SCREEN_WIDTH = 1280;
	final float BASE_SCREEN_HEIGHT = 480;

	// / Flags/////////////////////////////////
	public boolean isRecorderPanelOpened = false;
	public boolean isRecording = false;
	// /////////////////////////////////////////

	final int NEXT = 1;
	final int PREVIOUS = -1;
	/**
	 * Records the last changeGame direction, NEXT or PREVIOUS.
	 */
	public int lastDirection = NEXT;

	/**
	 * Reads the screen, finds the widgets, creates the sound and recording helpers, makes sure the
	 * recording folder exists and fills letterData; the later init steps depend on all of this.
	 */
	public void initBaseVars() {

		// Base variables
		WindowManager wm = (WindowManager) this
				.getBaseContext().getSystemService(WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
		// The area ratio is overwritten three lines down, so scale follows width only; for
		// example, an 800-wide screen gives 800 / 1280 = 0.625.
		scale = (screenWidth * screenHeight) / (BASE_SCREEN_WIDTH * BASE_SCREEN_HEIGHT);
		scaleWidth = screenWidth / BASE_SCREEN_WIDTH;
		scaleHeight = screenHeight / BASE_SCREEN_HEIGHT;
		scale = scaleWidth;
		
		previosButton = (ImageButton) findViewById(R.id.previous);
		nextButton = (ImageButton) findViewById(R.id.next);
		sounds = new SoundEffect(this);
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// / Check folder for user recording.
		// Creating folder if not exist.
		File sdcard_path = Environment.getExternalStorageDirectory();
		// mkdir creates only this last folder and its result is ignored, so recording depends on
		// the storage directory already existing.
		File default_path = new File(sdcard_path + "/" + DEFAULT_SAVE_PATH);

		if (!default_path.exists()) {
			default_path.mkdir();
		}
		// ///////////////////////////////////////

		player = new MediaPlayer();

		// ///////////////////////////////////
		// Widgets initialization
		img = (ImageView) findViewById(R.id.img);
		micButton = (ImageView) findViewById(R.id.miceButton);
		playButton = (ImageView) findViewById(R.id.playButton);
		recordButton = (ImageView) findViewById(R.id.recordButton);
		playRecordingButton = (ImageView) findViewById(R.id.playRecordingButton);
		deleteButton = (ImageView) findViewById(R.id.deleteButton);
		process = (ImageView) findViewById(R.id.process);

		slidingBg = (ImageView) findViewById(R.id.imageView1);

		extAudioRecorder = ExtAudioRecorder.getInstanse(true);
		slidingRecorder = (WrappingSlidingDrawer) findViewById(R.id.drawer);

		// ////////////////////////////////////////////////////////
		// Fonts Styles
		tf = Typeface.createFromAsset(getAssets(), "font/PrintBold_TT.ttf");

		player.release();
		player = new MediaPlayer();

		// Each of the 26 entries ties a letter to its tile picture, its target picture, its letter
		// sound and its phonics sound.
		letterData = new HashMap<String, LetterData>();
		letterData.put("a", new LetterData(R.drawable.d_a, R.drawable.t_a,
				R.raw.a, R.raw.phonics_a));
		letterData.put("b", new LetterData(R.drawable.d_b, R.drawable.t_b,
				R.raw.b, R.raw.phonics_b));
		letterData.put("c", new LetterData(R.drawable.d_c, R.drawable.t_c,
				R.raw.c, R.raw.phonics_c));
		letterData.put("d", new LetterData(R.drawable.d_d, R.drawable.t_d,
				R.raw.d, R.raw.phonics_d));
		letterData.put("e", new LetterData(R.drawable.d_e, R.drawable.t_e,
				R.raw.e, R.raw.phonics_e));
		letterData.put("f", new LetterData(R.drawable.d_f, R.drawable.t_f,
				R.raw.f, R.raw.phonics_f));
		letterData.put("g", new LetterData(R.drawable.d_g, R.drawable.t_g,
				R.raw.g, R.raw.phonics_g));
		letterData.put("h", new LetterData(R.drawable.d_h, R.drawable.t_h,
				R.raw.h, R.raw.phonics_h));
		letterData.put("i", new LetterData(R.drawable.d_i, R.drawable.t_i,
				R.raw.i, R.raw.phonics_i));
		letterData.put("j", new LetterData(R.drawable.d_j, R.drawable.t_j,
				R.raw.j, R.raw.phonics_j));
		letterData.put("k", new LetterData(R.drawable.d_k, R.drawable.t_k,
				R.raw.k, R.raw.phonics_k));
		letterData.put("l", new LetterData(R.drawable.d_l, R.drawable.t_l,
				R.raw.l, R.raw.phonics_l));
		letterData.put("m", new LetterData(R.drawable.d_m, R.drawable.t_m,
				R.raw.m, R.raw.phonics_m));
		letterData.put("n", new LetterData(R.drawable.d_n, R.drawable.t_n,
				R.raw.n, R.raw.phonics_n));
		letterData.put("o", new LetterData(R.drawable.d_o, R.drawable.t_o,
				R.raw.o, R.raw.phonics_o));
		letterData.put("p", new LetterData(R.drawable.d_p, R.drawable.t_p,
				R.raw.p, R.raw.phonics_p));
		letterData.put("q", new LetterData(R.drawable.d_q, R.drawable.t_q,
				R.raw.q, R.raw.phonics_q));
		letterData.put("r", new LetterData(R.drawable.d_r, R.drawable.t_r,
				R.raw.r, R.raw.phonics_r));
		letterData.put("s", new LetterData(R.drawable.d_s, R.drawable.t_s,
				R.raw.s, R.raw.phonics_s));
		letterData.put("t", new LetterData(R.drawable.d_t, R.drawable.t_t,
				R.raw.t, R.raw.phonics_t));
		letterData.put("u", new LetterData(R.drawable.d_u, R.drawable.t_u,
				R.raw.u, R.raw.phonics_u));
		letterData.put("v", new LetterData(R.drawable.d_v, R.drawable.t_v,
				R.raw.v, R.raw.phonics_v));
		letterData.put("w", new LetterData(R.drawable.d_w, R.drawable.t_w,
				R.raw.w, R.raw.phonics_w));
		letterData.put("x", new LetterData(R.drawable.d_x, R.drawable.t_x,
				R.raw.x, R.raw.phonics_x));
		letterData.put("y", new LetterData(R.drawable.d_y, R.drawable.t_y,
				R.raw.y, R.raw.phonics_y));
		letterData.put("z", new LetterData(R.drawable.d_z, R.drawable.t_z,
				R.raw.z, R.raw.phonics_z));
	}

	@Override
	public void onCompletion(MediaPlayer mp) {

	}

	/**
	 * Plays the child's recording for the current word through the shared player, and does nothing
	 * when no file exists.
	 */
	public void playCurrentLetter() {

		if (checkFileExist()) {
			String filename = getFullPathOfCurrentLetter();
			playSound(player, (filename + ".wav"), this);
		}
	}

	/**
	 * True only when the current word's WAV file exists; any exception while checking gives false.
	 */
	public boolean checkFileExist() {
		boolean isExist = false;
		try {

			String path = "";
			String filename = getFullPathOfCurrentLetter();
			path = (filename + ".wav");
			File f = new File(path);
			if (f.exists()) {
				return true;
			}
		} catch (Exception ex) {

		}
		return isExist;
	}

	/**
	 * Only acts while recording, so calling it when idle is harmless; it closes the drawer, ends
	 * the recorder session and shows the record button idle again, before the word changes or the
	 * screen goes.
	 */
	protected void stopRecording() {
		if (isRecording) {
			slidingRecorder.animateClose();
			extAudioRecorder.stop();
			extAudioRecorder.release();
			extAudioRecorder.reset();
			recordButton.setImageResource(R.drawable.record_no_recording_button_animation);
			isRecording = false;
		}
	}

	/**
	 * Wraps in both directions over the lite version's 52 rounds, e.g. PREVIOUS from 0 goes to
	 * 51 and NEXT from 51 goes to 0; this overrides the size set in initGameData.
	 */
	public void changeGame(int direction) {
		lastDirection = direction;
		// Must run before gameIndex changes, since the file being recorded was named from the old
		// word and index.
		stopRecording();
		gameSize = App.NUM_OF_OBJECTS_IN_LITE_VERSION;
		switch (direction) {
		case NEXT:
			gameIndex++;
			if (gameIndex >= gameSize) {
				gameIndex = 0;
			}
			break;
		case PREVIOUS:
			gameIndex--;
			if (gameIndex < 0) {
				gameIndex = gameSize - 1;

				// Reached only when gameSize is 0: from 0, PREVIOUS goes to -1, then to -1 again,
				// and ends at 0.
				if (gameIndex < 0) {
					gameIndex = gameSize;
				}
			}
			break;
		}
		loadGame();

	}

	/**
	 * Each listener reads gameIndex when it is clicked, so it always acts on the word shown at
	 * that moment.
	 */
	public void setButtonListeners() {
		previosButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeGame(PREVIOUS);
			}
		});

		nextButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeGame(NEXT);
			}
		});

		micButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Opens the drawer; closing it by tapping slidingBg does not clear
				// isRecorderPanelOpened.
				slidingRecorder.animateOpen();
				isRecorderPanelOpened = true;
			}
		});

		playButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				playCurrentLetter();
				Log.i("", "PlayButonPressed");
			}
		});

		recordButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The output file is chosen at the moment recording starts, from the current word
				// and index; prepare must come before start.
				if (!isRecording) {
					String filename = getFullPathOfCurrentLetter();
					extAudioRecorder.setOutputFile(filename + ".wav");
					extAudioRecorder.prepare();
					extAudioRecorder.start();

					recordButton
							.setImageResource(R.drawable.record_mice_button_animation);
					isRecording = true;
				} else {
					// Stopping goes stop, release, reset, the same order stopRecording uses.
					extAudioRecorder.stop();
					extAudioRecorder.release();
					extAudioRecorder.reset();
					recordButton
							.setImageResource(R.drawable.record_no_recording_button_animation);
					isRecording = false;

					// This only switches the play icons on; if no file was written they keep their
					// earlier state.
					if (checkFileExist()) {
						playButton
								.setImageResource(R.drawable.record_play_button_animation);
						playRecordingButton
								.setImageResource(R.drawable.record_play_button_animation);
					}

				}
			}
		});

		playRecordingButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (checkFileExist()) {
					playCurrentLetter();
				}
				Log.i("", "PlayButonPressed");
			}
		});

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The result of delete is ignored; the icons below are set from whether the file
				// still exists.
				File file = new File(
						(getFullPathOfCurrentLetter() + ".wav"));
				file.delete();

				if (checkFileExist()) {
					playButton
							.setImageResource(R.drawable.record_play_button_animation);
					playRecordingButton
							.setImageResource(R.drawable.record_play_button_animation);
				} else {
					playButton
							.setImageResource(R.drawable.record_no_play_button_animation);
					playRecordingButton
							.setImageResource(R.drawable.record_no_play_button_animation);
				}
			}
		});
		
		slidingBg.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				slidingRecorder.animateClose();				
			}
		});
		
		img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Tapping the word picture plays the word's own sound.
				sounds.playSound(wordData.get(gameIndex).sound);				
			}
		});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.drag_drop);

		initBaseVars();
		setButtonListeners();
		initGameVars();
		initGameData();

	}

	/**
	 * Each time focus returns, the round is rebuilt from the start and the question prompt plays
	 * again, so tiles the child placed earlier are reset.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			loadGame();
			sounds.playSound(questionSound);
		}
	}

	/**
	 * reducedSize * 100 is integer math, then the division by a float gives a float; loadGame
	 * passes 3072 and a width of 1280, giving 128000 / 3072 / 100 ≈ 0.4167.
	 */
	public float getScaleFactor(float orgSize, int reducedSize) {

		float scale = (((((reducedSize * 100) / orgSize)) / 100));
		return scale;
	}

	/**
	 * Column of a cell in a grid filled row by row; columns must be above 0.
	 */
	private int getXValue(int uniqueNumber, int columns) {

		int xValue = 0;

		xValue = uniqueNumber % columns;

		return xValue;
	}

	/**
	 * Both branches come to uniqueNumber / columns in integer math; for example, cell 9 with 4
	 * columns gives column 1 and row 2.
	 */
	private int getYValue(int uniqueNumber, int columns) {
		int yValue = 0;

		if (uniqueNumber < columns) {
			yValue = uniqueNumber - uniqueNumber % columns;

		} else {
			yValue = (uniqueNumber - uniqueNumber % columns) / columns;

		}
		return yValue;
	}

	/**
	 * Builds the round for wordData[gameIndex]: two children per letter, the view's settings and
	 * callbacks, the positions of the children, and finally the recording icons.
	 */
	void loadGame() {

		// ///////////////////////////////////////////////////////////////////////////////////////////
		// Init group
		Group[] groups = new Group[1];
		groups[0] = new Group();

		// ////////////////////////////////////////////////////////////////////////////////////
		// Getting target and question image from array and
		// adding into group

		img.setImageResource(wordData.get(gameIndex).picture);
		int result = 0;
		for (int counter = 0; counter < wordData.get(gameIndex).letter.length; counter++) {

			// addChild returns the new child's index, which is then used to give that child the
			// letter's group id from letterPoints.
			result = groups[0].addChild(1, letterData.get("" + wordData.get(gameIndex).letter[counter]).getTargetPicture());
			groups[0].getChild(result).setGroup(
					letterPoints.get("" + wordData.get(gameIndex).letter[counter]));
			
			
			// Type-2 children carry two sound ids, the letter sound and then the phonics sound.
			result = groups[0].addChild(
					2,
					letterData.get("" + wordData.get(gameIndex).letter[counter])
							.getPicture(),
					new int[] {
							letterData.get(
									"" + wordData.get(gameIndex).letter[counter])
									.getSound()
									, 
							letterData.get(
									"" + wordData.get(gameIndex).letter[counter])
									.getPhonicsId()});
			groups[0].getChild(result).setGroup(
					letterPoints.get("" + wordData.get(gameIndex).letter[counter]));
		}
		
		// ////////////////////////////////////////////////////////////////////////////////////
		// Set some defaults values to view
		view.setFlexibility(70);
		// The view's scale comes from the screen width against 2.4 times the base width, not from
		// the scale set in initBaseVars.
		scale = getScaleFactor((BASE_SCREEN_WIDTH * 2.4f), screenWidth);
		view.setScale(scale);
		
		view.setRunnable(endOfGameAction);
		view.setWrongAction(wrongAction);
		view.setSuccessAction(successAction);
		view.setAnyAction(anyAction);
		// ////////////////////////////////////////////////
		//Reset view cached data and set child.
		view.cleanAllData();
		view.setAdaptor(this, groups, sounds);
		//////////////////////////////////////////////////
		//Initialize parameter for the target area ie. picture
		int counter = 0;
		
		// The pool area starts at half the screen width and spans from 30% to 80% of the height;
		// at a height of 480 that is y 144 to 384, so targetH is 240.
		int targetX = (int) (screenWidth * 0.5);
		int targetY = (int) (screenHeight * 0.3f);
		int targetY2 = (int) (screenHeight * 0.8f);	
		int targetH = targetY2-targetY;		
		int poolX = 0;
		int poolY = 0;
		int area = 0;
		
		RandomUniqueNumber randomUniqueNumber = null;
		boolean isRandomSetted = false;
		for (int counter2 = 0; counter2 < groups[0].getChilds().size(); counter2++) {

			Child c = groups[0].getChild(counter2);
			Bitmap bmp = view.getPicture(c.getPicture());
			int bmpWidth = bmp.getWidth();

			if (c.getType() == 0) {

				c.setX((int) (bmpWidth*1.5f) + (bmpWidth * counter));				
				c.setY(50);
			} else if (c.getType() == 2) {

				// ////////////////////////////////////////
				//Setting random poistion for the picture
				if(!isRandomSetted){
					int row = targetH/bmpWidth;
					int column = targetX/bmpWidth;
					area = row*column;
									
					randomUniqueNumber = new RandomUniqueNumber(0, area);
					isRandomSetted = true;
				}
				
				int columns = targetX/bmpWidth;
				// Cell numbers come from the randomUniqueNumber built over 0 and area, and the
				// grid is filled row by row.
				int cellNumber = randomUniqueNumber.getUniqueNumber();
				
				int x = getXValue(cellNumber, columns);
				int y = getYValue(cellNumber, columns);
				
				poolX = x * bmpWidth;
				poolY = y * bmpWidth;

				// Worked example: with 5 columns and 80-pixel tiles, cell 7 is column 2, row 1, so
				// X = 400 / 2 + 160 = 360 and Y = 144 + 80 = 224.
				c.setX((targetX/2) + poolX);
				
				c.setY(targetY + poolY);
				
				

			} else if (c.getType() == 1) {
				// Each letter adds two children, so half the count is the number of type-1
				// children; with 4 letters at 80 pixels on an 800×480 screen the row starts at x
				// 240 and y 480 − 88 = 392.
				int total = groups[0].getChilds().size() / 2;
				int startFromX = (screenWidth - (total * bmpWidth)) / 2;
				int startFromY = (int) (screenHeight - (bmpWidth * 1.1f));

				c.setX(startFromX + (bmpWidth * counter));
				c.setY(startFromY);
				// counter advances only for type-1 children, so they sit side by side in a row
				// with no gaps.
				counter++;
			}
		}

		view.invalidate();

		if (checkFileExist()) {
			playButton.setImageResource(R.drawable.record_play_button_animation);
			playRecordingButton
					.setImageResource(R.drawable.record_play_button_animation);
		} else {
			playButton
					.setImageResource(R.drawable.record_no_play_button_animation);
			playRecordingButton
					.setImageResource(R.drawable.record_no_play_button_animation);
		}
		
		// The index is kept in a static field, so a new instance of this activity opens on the
		// same word.
		gameActivtyIndex = gameIndex;
	}

	/**
	 * Builds the path from the word's letters plus the index, for example "cat" at index 2 gives
	 * <external storage>/AbcPhonics/cat2; callers add ".wav". Because the index is in the name,
	 * the same word at two positions keeps separate recordings.
	 */
	String getFullPathOfCurrentLetter() {
		File sdcard_path = Environment.getExternalStorageDirectory();
		File default_path = new File(sdcard_path, DEFAULT_SAVE_PATH);

		String letter = "";
		letter = String.copyValueOf(wordData.get(gameIndex).letter);
		letter = (letter + gameIndex);

		String filename = default_path.getAbsolutePath() + "/"
				+ letter;

		return filename;
	}

	static int gameActivtyIndex = 0;
	
	/**
	 * Must run after initBaseVars fills letterData and after initGameVars creates wordData.
	 */
	void initGameData() {

		letterPoints  = new HashMap<String, Integer>();
		

		int counter = 0;
		// Every letter that has a tile gets a group of its own, which its tiles and slots share.
		for (String letter : letterData.keySet()) {
			// The ids follow HashMap iteration order, which is arbitrary, but each letter gets a
			// distinct id from 0 to 25.
			letterPoints.put(letter, counter++);
		}

		for (counter = 0; counter < App.dragDropData.length; counter++) {
			this.wordData.put(counter, App.dragDropData[counter]);
		}

		// This value is replaced by the lite version's 52 in changeGame.
		gameSize = this.wordData.size() - 1;
		
		// Picks up from the static index that loadGame last stored.
		gameIndex = gameActivtyIndex;
	}

	/**
	 * Finds the game view, label and phonics toggle, and creates the Runnables that loadGame hands
	 * to the view.
	 */
	void initGameVars() {
		
		Display display = ((WindowManager) getSystemService(WINDOW_SERVICE))
				.getDefaultDisplay();
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();

		this.wordData = new HashMap<Integer, DragDropGameData>();
		this.view = (DragDropView) findViewById(R.id.gameview);
		label = (TextView) findViewById(R.id.textView1);
		toggle = (ImageButton) findViewById(R.id.ImageButton1);
		label.setTypeface(tf);
		toggle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (isToggleActive) {
					toggle.setBackgroundResource(R.drawable.menu_musicon_button_animation);
					isToggleActive = !isToggleActive;
				} else {
					toggle.setBackgroundResource(R.drawable.menu_musicoff_button_animation);
					isToggleActive = !isToggleActive;
				}

				view.setPhonicsActive(isToggleActive);

			}
		});

		// Starting at true and flipping once leaves the flag false with the music-on background,
		// and that false value is what the view gets first.
		isToggleActive = true;
		if (isToggleActive) {
			toggle.setBackgroundResource(R.drawable.menu_musicon_button_animation);
			isToggleActive = !isToggleActive;
		} else {
			toggle.setBackgroundResource(R.drawable.menu_musicoff_button_animation);
			isToggleActive = !isToggleActive;
		}

		view.setPhonicsActive(isToggleActive);

		// When a word is finished, a random praise sound and then the word's own sound are passed
		// to sounds.setSource along with a Runnable that moves to the next word.
		endOfGameAction = new Runnable() {
			@Override
			public void run() {
				
				
				Runnable runnable = new  Runnable() {

					@Override
					public void run() {
						changeGame(NEXT);
										
					}
				}; 
				
				int soundSource[] = {App.mSuccessWords[Numeric.getRandomNumber(App.mSuccessWords.length)], wordData.get(gameIndex).sound};
				sounds.setSource(soundSource, runnable); 
			}
		};

		wrongAction = new Runnable() {
			@Override
			public void run() {
				
			}
		};

		successAction = new Runnable() {
			@Override
			public void run() {
				
			}
		};
		
		penguinEyeEffectAction = new Runnable() {
			
			@Override
			public void run() {
				sounds.playSound(penguinVoice);				
			}
		};
		
		//anyAction
		anyAction = new Runnable() {
			
			@Override
			public void run() {
				
				//reset blinking delay
				AnimationEffect.resetWinkCounter();
				
			}
		};
	}

	/**
	 * Clears the view's data, finishes any recording in progress so its file is closed, and
	 * releases the player and the sound thread.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();

		view.cleanAllData();
		stopRecording();
		player.release();
		
		sounds.resetThread();
		System.gc();
	}

	@Override
	protected void onPause() {		
		super.onPause();		
		
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onClick(View v) {

	}
}
