/*
 * Builds one mole for a hole: it reads the cell's size and position from the coorList entry, loads
 * and scales the normal and hit bitmaps of the given MoleImage, and sets a hit rectangle inside
 * the cell, which HuntingMoleView tests against the touch rectangle.
 */
package com.zalriria.android.fun4kids.games.molegame;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class Mole {
	
	private Context context;
	public Rect bound;
	public int X;
	public int Y;
	public int height;
	public int index;
	public Bitmap image;
	public Bitmap imageHit;
	public Paint paint;
	public String text;
	/**
	 * HuntingMoleView sets the score to correct hits times CORRECT_SCORE minus wrong hits times
	 * WRONG_SCORE.
	 */
	public final int CORRECT_SCORE = 10;
	public final int WRONG_SCORE = 5;
	
	/**
	 * Initialize a Mole. 
	 * @param coorList array holding the width, height, x and y of the mole
	 * @param index Contains what index value
	 * @param mImage mole image object to use
	 */
	public Mole(Context context, int [] coorList, int index, MoleImage mImage) {
		
		int moleX, moleY;
		
		this.context = context;		
		
		Resources res = this.context.getResources();
		
		X = coorList[2];
		Y = coorList[3];

		moleX = coorList[0];
		moleY = coorList[1];
		
		// One third of the cell height; the view offsets the hole bitmaps by it. For example,
		// moleY 90 gives 30.
		height = (int)(moleY / 3.0d);
		this.index = index;
		
		this.image = BitmapFactory.decodeResource(res, mImage.getImageId());
		this.imageHit  = BitmapFactory.decodeResource(res, mImage.getHitImageId());
		this.text = mImage.getName();
		
		// createScaledBitmap rejects sizes of zero or less, so each cell must be more than 20 px
		// wide and high.
		this.image = Bitmap.createScaledBitmap(this.image, moleX - 20, moleY - 20, true);
		this.imageHit = Bitmap.createScaledBitmap(this.imageHit, moleX - 20, moleY - 20, true);
			
		// Inset 10 px on each side of the cell. For example, X 30 and moleX 100 give left 40 and
		// right 120.
		bound = new Rect(X+10,Y + 10,X + moleX - 10,Y + moleY - 10);

		paint = new Paint();
		paint.setColor(Color.TRANSPARENT);

	}	
	
	public String getText(){
		return this.text;
	}
	
}
