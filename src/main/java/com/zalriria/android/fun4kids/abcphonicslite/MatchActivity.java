package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.telrelor.tools.RandomUniqueNumber;
import com.zalriria.android.fun4kids.abcphonicslite.model.ObjectCard;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MatchActivity extends BaseActivity {

	private static final String TAG = "Match";
	private static final int PROMO_ACTIVITY = 1;
	private int[][] cards;
	private UpdateCardsHandler handler;
	private boolean[] loaded;
	private TableLayout mainTable;
	private static int ROW_COUNT = -1;
	private static int COL_COUNT = -1;
	private static int SCORE = 100;
	private static int MISS_POINT = 2;
	private int mScore = SCORE;
	private ButtonListener buttonListener;
	private ButtonListener secondButtonListener;
	private Context context;
	private ObjectCard[] tempCards;
	private static Object lock = new Object();
	private MatchCard firstCard;
	private MatchCard secondCard;
	private FrameLayout mLayout;
	private int mCanvasWidth;
	private int mCanvasHeight;
	private Display display;
	private int mNumPairs = 0;
	int turns;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		handler = new UpdateCardsHandler();
		setContentView(R.layout.match);
		mLayout = (FrameLayout) findViewById(R.id.FrameLayout01);
		mLayout.setOnClickListener(null);
		mLayout.setClickable(false);
		display = getWindowManager().getDefaultDisplay();
		mCanvasWidth = display.getWidth();
		mCanvasHeight = display.getHeight();
		this.buttonListener = new ButtonListener(true);
		this.secondButtonListener = new ButtonListener(false);
		this.mainTable = (TableLayout) this.findViewById(R.id.TableLayout03);
		this.context = mainTable.getContext();

	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Deals on the first focus only, so a game in progress stays when focus comes back.
		if (hasFocus && cards == null) {
			newGame(4, 3);
			this.playSound(R.raw.find_a_match);
			this.tempCards = new ObjectCard[25];
		}
	}

	/**
	 * Load the array with the cards to be found
	 */
	private void loadTempCards() {
		this.tempCards = new ObjectCard[App.matchImages.length];

		this.buttonListener.setTempCards(this.tempCards);
		this.secondButtonListener.setTempCards(this.tempCards);

		RandomUniqueNumber imgPicker = new RandomUniqueNumber(0,
				App.matchImages.length);

		for (int i = 0; i < this.tempCards.length; i++) {
			this.tempCards[i] = App.matchImages[imgPicker.getUniqueNumber()];
		}
	}

	/**
	 * Begins a new game.
	 * 
	 * @param width
	 *            Width is the number of columns.
	 * @param height
	 *            Height is the number of rows.
	 */
	private void newGame(int width, int height) {
		// These are static, so they hold the size of the latest game for every instance, and the
		// layout and win check read them from here.
		MatchActivity.ROW_COUNT = height;
		MatchActivity.COL_COUNT = width;
		// Flags are indexed by card value, and each value is drawn at random from 0 to 34.
		this.loaded = new boolean[35];
		this.cards = new int[COL_COUNT][ROW_COUNT];
		this.mNumPairs = 0;
		TableRow tRow = null;
		/* remove previous set of rows and views */
		mainTable.removeView((TableRow) this.findViewById(R.id.TableRow01));
		mainTable.removeView((TableRow) this.findViewById(R.id.TableRow02));
		tRow = (TableRow) this.findViewById(R.id.TableRow03);
		tRow.removeAllViews();
		this.firstCard = null;
		// Cards must be dealt before any row is built, because createImageButton reads cards and
		// loaded.
		this.loadCards();
		this.turns = 0;
		this.mainTable = new TableLayout(context);
		tRow.addView(this.mainTable);
		for (int y = 0; y < ROW_COUNT; y++) {
			this.mainTable.addView(this.createRow(y));
		}
	}

	/**
	 * Load the proper number of cards.
	 */
	private void loadCards() {
		try {
			loadTempCards();
			int size = ROW_COUNT * COL_COUNT;
			Log.i("loadCards()", "size=" + size);
			ArrayList<Integer> list = new ArrayList<Integer>();
			int index;
			for (index = 0; index < size / 2; index++) {
				int l;
				// Redraws until it finds a value not yet used, so each pair value is distinct.
				// This needs fewer than 35 values marked loaded, or the loop never ends.
				for (l = (new Double(Math.floor(Math.random() * (35 - 0.1))))
						.intValue(); loaded[l]; l = (new Double(Math
						.floor(Math.random() * (35 - 0.1)))).intValue()) {
				}
				// Each value is added twice, so the list holds size entries in matching pairs. For
				// a 4x3 board that is 12 entries from 6 values.
				list.add(Integer.valueOf(l));
				list.add(Integer.valueOf(l));
				loaded[l] = true;
			}

			// Fills the grid from the last slot backwards with values taken at random from the
			// list. The list shrinks by one each pass, so every entry is placed exactly once.
			for (index = size - 1; index >= 0; index--) {
				int pick = 0;
				if (index > 0) {
					pick = (new Double(Math.floor(Math.random()
							* (index - 0.1)))).intValue();
				}
				pick = list.remove(pick).intValue();

				// The flat index maps to column then row. With COL_COUNT 4, index 11 becomes x=3,
				// y=2.
				cards[index % COL_COUNT][index / COL_COUNT] = pick;
			}
		} catch (Exception e) {
			// Any failure while dealing is only logged, which can leave part of the grid at its
			// default value of 0.
			Log.e("loadCards()", (new StringBuilder()).append(e).toString());
		}
	}

	/**
	 * Create a row for the game.
	 * 
	 * @param y
	 *            This is the zero-based index for the row.
	 */
	private TableRow createRow(int y) {
		TableRow row = new TableRow(context);
		row.setHorizontalGravity(Gravity.CENTER);
		for (int x = 0; x < COL_COUNT; x++) {
			row.addView(this.createImageButton(x, y));
		}
		return row;
	}

	/**
	 * Create a particular card.
	 * 
	 * @param x
	 *            This is the zero-based x index.
	 * @param y
	 *            This is the zero-based y index.
	 */
	private View createImageButton(int x, int y) {
		/*
		 * card size is derived from the screen width and the number of rows
		 */
		TableRow.LayoutParams vp = new TableRow.LayoutParams(mCanvasWidth
				/ (int) (MatchActivity.ROW_COUNT * 2.3f),  
				mCanvasWidth / (int) (MatchActivity.ROW_COUNT * 2.3f));
		ImageView view = new ImageView(context);
		View result = view;
		view.setLayoutParams(vp);
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setFocusable(true);

		TextView text = new TextView(context);
		text.setLayoutParams(vp);
		text.setGravity(Gravity.CENTER);
		text.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/comicbd.ttf"));
		text.setTextColor(Color.BLACK);

		int card = cards[x][y];
		// Here loaded is reused as a toggle. The first cell found with a value shows the image,
		// and the second shows its word. For every pair, one half is a picture and the other is
		// text.
		if (loaded[card]) {

			view.setImageResource(tempCards[card].getObjectImageId());
			view.setOnClickListener(this.buttonListener);

			loaded[card] = false;
			view.setBackgroundResource(0);
			// The id packs the position as x*100+y, so x=2, y=1 gives 201. ButtonListener decodes
			// it with /100 and %100, which needs y below 100.
			view.setId(x * 100 + y);
		} else {

			text.setText(tempCards[card].getObjectTextId());
			// Text size is a tenth of the cell side, in pixels as the cell is. An 80px cell gives
			// 8px.
			text.setTextSize(TypedValue.COMPLEX_UNIT_PX, (this.mCanvasWidth / 
					(int) (MatchActivity.ROW_COUNT * 2.3f)) * 0.1F);
			text.setOnClickListener(this.secondButtonListener);
			text.setBackgroundResource(R.drawable.card_closed);
			loaded[card] = true;
			text.setId(x * 100 + y);
			result = text;
		}

		return result;
	}

	private void shakeView(View v) {
		Animation shake = AnimationUtils.loadAnimation(this, R.anim.shake);
		v.startAnimation(shake);
	}

	class ButtonListener implements android.view.View.OnClickListener {

		private ObjectCard[] tempCards;
		private boolean first;

		public void setTempCards(ObjectCard[] tempCards) {
			this.tempCards = tempCards;
		}

		public ButtonListener(boolean first) {
			this.first = first;
		}

		@Override
		public void onClick(View v) {
			// Clicks and the delayed check share one static lock, so the card pair cannot change
			// while it is being compared.
			synchronized (MatchActivity.lock) {
				// Do not allow further clicks if we have both cards turned
				// over.
				if (firstCard != null && secondCard != null) {
					return;
				}

				/** to play fx when tapping on a card */
				int id = v.getId();
				int x = id / 100;
				int y = id % 100;
				shakeView(v);
				// Picture cards play the object sound, and word cards play the second sound.
				if (first) {
					playSound(tempCards[cards[x][y]].getObjectSoundId());
				} else {
					playSound(tempCards[cards[x][y]].getObjectSecondSoundId());
				}
				turnCard(v, x, y);
			}
		}

		/**
		 * Turn over a card.
		 * 
		 * @param button
		 *            The generated button.
		 * @param x
		 *            The zero-based x-index.
		 * @param y
		 *            The zero-based y-index.
		 */
		private void turnCard(View button, int x, int y) {
			button.setSelected(true);
			if (firstCard == null) {
				// If there is no currently selected card then make this the
				// selected card.
				firstCard = new MatchCard(button, x, y);
			} else {
				// Do not allow the user to pick the same card as the first
				// card.
				if (firstCard.x == x && firstCard.y == y) {
					// A second tap on the first card returns before secondCard is set, so it does
					// not count as a turn.
					return;
				}
								
				secondCard = new MatchCard(button, x, y);
				turns++;

				// Queue up a handler to check later if the cards match.
				final Timer t = new Timer(false);
				TimerTask tt = new TimerTask() {
					public void run() {
						try {
							synchronized (MatchActivity.lock) {
								handler.sendEmptyMessage(0);
							}
						} catch (Exception e) {
							android.util.Log.e("E1", e.getMessage());
						}
						t.cancel();
					}
				};
				// The check runs after a 1600 ms delay, so the child can see both cards. The
				// Handler carries it back to the UI thread, where the views can be touched. Until
				// then, the check in onClick ignores any further taps.
				t.schedule(tt, 1600);
			}
		}

	}

	/**
	 * Called later to see if the two selected cards match.
	 */
	class UpdateCardsHandler extends Handler {
		private Animation fadeOutAnimation;

		@Override
		public void handleMessage(Message msg) {
			synchronized (MatchActivity.lock) {
				checkCards();
			}
		}

		/**
		 * Check to see if two cards match.
		 */
		public void checkCards() {
			// Cards match when their grid values are equal, which means one is the picture and the
			// other is the word for the same object.
			if (cards[secondCard.x][secondCard.y] == cards[firstCard.x][firstCard.y]) {
				final View b1 = firstCard.button;
				final View b2 = secondCard.button;
				playSound(getSuccessfulSoundId(),
						new MediaPlayer.OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								// check for winning
								if (mNumPairs == ((ROW_COUNT * COL_COUNT) / 2)) {
									finishGame();
								}
							}
						});

				AnimationListener listener = new AnimationListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						b1.setVisibility(View.INVISIBLE);
						b2.setVisibility(View.INVISIBLE);
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
					}
				};
				this.fadeOutAnimation = AnimationUtils.loadAnimation(context,
						R.anim.fadeout);
				this.fadeOutAnimation.setAnimationListener(listener);
				firstCard.button.startAnimation(this.fadeOutAnimation);
				secondCard.button.startAnimation(this.fadeOutAnimation);
				mNumPairs++;
			} else {
				// Each miss costs MISS_POINT from the starting 100.
				mScore = mScore - MatchActivity.MISS_POINT;
				secondCard.button.setSelected(false);
				firstCard.button.setSelected(false);
			}
			// Both selections are cleared after either outcome, which lets onClick accept taps
			// again.
			firstCard = null;
			secondCard = null;
		}
	}

	// very simple method to 'adjust' x values over various screen sizes
	private int adjustX(int val) {
		// Scales a value laid out for a 480-wide screen. On a 960-wide screen, adjustX(185) gives
		// 370.
		return new Float(mCanvasWidth / 480.0f * val).intValue();
	}

	// very simple method to 'adjust' y values over various screen sizes
	private int adjustY(int val) {
		return new Float(mCanvasHeight / 858.0f * val).intValue();
	}

	/** function to display on game end */
	private void finishGame() {
		mLayout.setBackgroundResource(R.drawable.test_bg);
		// The layout becomes clickable only at the end of the game, so the exit tap cannot fire
		// while cards are being played.
		mLayout.setClickable(true);
		// Display the score
		TextView tv = new TextView(context);
		tv.setTextColor(Color.BLACK);
		tv.setTextSize(100f);
		tv.setTypeface(Typeface.createFromAsset(context.getAssets(),
				"fonts/porky.ttf"));
		tv.setText(new Integer(mScore).toString());
		tv.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, 80f));
		tv.setGravity(Gravity.CENTER);
		tv.setPadding(adjustX(185), adjustY(220), 0, 0);
		mLayout.addView(tv);
		playSound(R.raw.chimes);
		// on tap anywhere, exit
		mLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				playSound(R.raw.chimes);
				finish();
			}
		});
	}

	/**
	 * This method is called when another activity we have launched returns
	 * execution to this activity. If it's our promo activity returning, this
	 * activity is finished.
	 * 
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {

		case MatchActivity.PROMO_ACTIVITY:
			finish();
			break;

		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		Vibrator vibe = 
				(Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
		vibe.vibrate(30);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.app_options_menu, menu);

		return true; // return false if you don't desire menu on the app
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		return applyMenuChoice(item) || super.onOptionsItemSelected(item);
	}

	private boolean applyMenuChoice(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.about_menu_item:

			return true;
		}

		return false;
	}

	/** to get a successful sound clip */
	public int getSuccessfulSoundId() {
		// Multiplying by length-0.1 and flooring gives an index from 0 to length-1.
		int responseIndex = (new Double(
				Math.floor(Math.random() * (App.mSuccessWords.length - 0.1))))
				.intValue();
		return App.mSuccessWords[responseIndex];
	}
}
