/*
 * Draws the groups dealt by the activity and runs the drag-and-drop matching. setAdaptor decodes
 * each distinct bitmap once into pictures, keyed by resource id. The first onDraw then lays out
 * one row per group (question, then matching areas), scatters the draggable items to the right and
 * stores absolute positions in each Child; later draws only repaint from those positions. Touch
 * events pick a draggable item and move it; on release setIfItIsOnRange snaps it to a nearby free
 * matching area and charges a wrong group, after which setInitPositions returns unplaced and
 * wrongly placed items. When every item sits in its own group's area, runnable is posted after
 * 5000 ms.
 */
package com.telrelor.games.soundmatch;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lordalio.android.tools.Graphics;
import com.lordalio.android.tools.Numeric;
import com.telrelor.games.R;
import com.telrelor.tools.SoundEffect;
import com.telrelor.tools.Task;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class SoundMatchView extends View{
	/** The groups of children */
	Group[] objects;
	
	/**
	 * The draggable item being dragged, or null when the last touch hit nothing draggable; the
	 * touch handlers and setIfItIsOnRange all act on it.
	 */
	Child clickedChild;
	/** The context */
	Context con;
	/** Definitions about the screen.. */
	public int screenHeight, screenWidth;
	SoundEffect sound;
	
	int lockSound=R.raw.check2;
	/**
	 * After a correct drop the lock sound plays, followed by one of these picked at random.
	 */
	int successSoundSource[]={R.raw.good_job,R.raw.great,R.raw.yupi,R.raw.excellent,R.raw.fantastic,R.raw.good_job2,R.raw.good_work,R.raw.outstanding,R.raw.thats_correct,R.raw.thats_right2,R.raw.superr,R.raw.you_did_it};
	int encourageSoundSource[]={R.raw.keep_on_trying,R.raw.try_again,R.raw.not_quite};
	int wrongSoundSource[]={R.raw.wrong};
	/**
	 * Sequence handed to sound.setSource, rebuilt on every drop that gets a sound.
	 */
	int [] soundSource;

	/**
	 * Must be set before setAdaptor: 1 decodes raw resources as they are, any other value goes
	 * through Graphics.scalePicture.
	 */
	float scale = 1f;
	/**
	 * False until the first onDraw has laid out every child; that layout adds offsets to stored
	 * positions, so it must run once only.
	 */
	boolean isLoaded = false;
	
	/**
	 * Tolerance in pixels, applied to both x and y, between a dropped item's top-left corner and a
	 * matching area's.
	 */
	int flexibility=25;
	/**
	 * Remaining score: starts at the set value and drops by wrongActionPoint per wrong drop, never
	 * below 0.
	 */
	int maximumPoint=100;
	int wrongActionPoint=5;
	
	TextView scoreOutput;
	
	Runnable runnable; 
	Handler handler;
	Timer myTimer;
	
	/**
	 * Guards scoreOutput, which stays null until setScoreOutput is called.
	 */
	boolean isScoreOutpuSetted= false;
	boolean isTheGameFinished=false;
	/**
	 * Bitmap cache keyed by drawable resource id; children that share an id share one bitmap.
	 */
	HashMap<Integer, Bitmap> pictures = new HashMap<Integer, Bitmap>();
	
	public void setScale(float scale) {
		this.scale = scale;
	}
	public SoundMatchView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public SoundMatchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SoundMatchView(Context context) {
		super(context);
	}

	public Runnable getRunnable() {return runnable;}

	public void setRunnable(Runnable runnable) {
		handler = new Handler();
		this.runnable = runnable;
	}

	public int getMaximumPoint() {
		return maximumPoint;
	}
	
	public TextView getScoreOutput() {
		return scoreOutput;
	}

	public void setScoreOutput(TextView scoreOutput) {
		isScoreOutpuSetted = true;
		this.scoreOutput = scoreOutput;
	}

	public void setMaximumPoint(int maximumPoint) {
		this.maximumPoint = maximumPoint;
	}

	public void setWrongActionPoint(int wrongActionPoint) {
		this.wrongActionPoint = wrongActionPoint;
	}

	public void setFlexibility(int flexibility) {
		this.flexibility = flexibility;
	}

	
	/**
	 * Call after setScale, and after cleanAllData when reusing the view: a resource id already
	 * cached is not decoded again, whatever the scale.
	 */
	public void setAdaptor(Context con, Group[] objects, SoundEffect sound) {
		this.objects = objects;
		// Store screen dimensions
		Display display = ( (WindowManager) con.getSystemService(Context.WINDOW_SERVICE) ).getDefaultDisplay();
		this.con = con;
		
		this.screenWidth = display.getWidth();
		this.screenHeight = display.getHeight();
		this.sound=sound;
		// Load every bitmap once (type 0: question, 1: matching area, 2: draggable)
		for(int i=0;i<objects.length;i++) {
			for (int y=0; y < objects[i].childs.size(); y++){
				Child child = objects[i].childs.get(y);
				// A question needs both its background and its picture; matching areas and
				// draggable items need only their picture.
				if(child.getType() == 0){
					Bitmap tempb = pictures.get(child.questionBackground);
					if(tempb == null) {
						// At scale 1 the raw resource stream is decoded directly and then closed;
						// a close failure is only logged.
						if(scale==1f) {
							InputStream is = con.getResources().openRawResource(child.questionBackground);
							tempb = BitmapFactory.decodeStream(is);
							try { is.close(); } catch (IOException e) { e.printStackTrace(); }
						} else {
							tempb = Graphics.scalePicture(con, child.questionBackground, scale);
						}
						pictures.put(child.questionBackground, tempb);
					}
					tempb = pictures.get(child.picture);
					if(tempb == null) {
						if(scale==1f) {
							InputStream is = con.getResources().openRawResource(child.picture);
							tempb = BitmapFactory.decodeStream(is);
							try { is.close(); } catch (IOException e) { e.printStackTrace(); }
						} else {
							tempb = Graphics.scalePicture(con, child.picture, scale);
						}
						pictures.put(child.picture, tempb);
					}
				}else if(child.getType() == 1){
					Bitmap tempb = pictures.get(child.picture);
					if(tempb == null) {
						if(scale==1f) {
							InputStream is = con.getResources().openRawResource(child.picture);
							tempb = BitmapFactory.decodeStream(is);
							try { is.close(); } catch (IOException e) { e.printStackTrace(); }
						} else {
							tempb = Graphics.scalePicture(con, child.picture, scale);
						}
						pictures.put(child.picture, tempb);
					}
				}else if(child.getType() == 2){
					Bitmap tempb = pictures.get(child.picture);
					if(tempb == null) {
						if(scale==1f) {
							InputStream is = con.getResources().openRawResource(child.picture);
							tempb = BitmapFactory.decodeStream(is);
							try { is.close(); } catch (IOException e) { e.printStackTrace(); }
						} else {
							tempb = Graphics.scalePicture(con, child.picture, scale);
						}
						pictures.put(child.picture, tempb);
					}
				}			
			}
		}
	}
	
	/**
	 * Recycled bitmaps cannot be drawn, so after this every pictures lookup misses until
	 * setAdaptor runs again.
	 */
	public void cleanAllData(){
		for(Bitmap pic : pictures.values()){
			if(pic != null) {
				pic.recycle();
			}
		}
		pictures.clear();
		Runtime.getRuntime().gc();
		System.gc();
	}
	
	public void loadImages() {
	
	}
	
	/**
	 * Hit test against the child's bitmap size from its top-left corner, edges included: a child
	 * at (100, 50) with an 80 by 60 bitmap is hit for x 100 to 180 and y 50 to 110.
	 */
	public boolean isThereAnyObjectOnClickedPlace(Child child,float x,float y){		
		float childX=child.getX();
		float childY=child.getY();
		float childWidth=pictures.get(child.picture).getWidth();
		float childHeight=pictures.get(child.picture).getHeight();
		if(x>=childX && x<=childX+childWidth && y>=childY && y<=childY+childHeight){			
			return true;
		}
		else{
			return false;
		}
	}

	/**
	 * Searches groups and children from last to first, so the later-drawn item wins where two
	 * overlap. A draggable hit is marked selected, plays its sound and is returned; a question hit
	 * only plays its sound and returns null, so nothing is dragged; matching areas are never hit.
	 */
	public Child getTouchedChild(float x, float y){
		//Trigger the action for touch events.
		for(int i=objects.length-1;i>=0;i--){
			for(int z=objects[i].childs.size()-1;z>=0;z--){
				Child c = objects[i].getChild(z);
				if(c.getType()==2){
					if(isThereAnyObjectOnClickedPlace(c,x,y)){
						c.setSelected(true);
						sound.playSound(c.getSound());
						return c;
					}
				}
				else if(c.getType()==0){
					if(isThereAnyObjectOnClickedPlace(c,x,y)){
						sound.playSound(c.getSound());
						return null;
					}
				}

			}
		}
		return null;
	}
	
	/**
	 * Looks for a matching area whose corner lies within flexibility of clickedChild's corner and
	 * that is not yet taken, then snaps clickedChild onto it.
	 */
	public void setIfItIsOnRange(){
		for(int i=objects.length-1;i>=0;i--){
			for(int z=objects[i].childs.size()-1;z>=0;z--){
				Child child = objects[i].getChild(z);
				if(child.getType()==1){
					// A drop counts as on a matching area when both coordinates are within
					// flexibility pixels of the area's top-left corner, e.g. with 50 an item at x
					// 130 matches an area at x 100.
					if(clickedChild.getX()>=child.getX()-flexibility && clickedChild.getX()<=child.getX()+flexibility && clickedChild.getY()>=child.getY()-flexibility && clickedChild.getY()<=child.getY()+flexibility){
						if(child.isSetted == false){
							// Group indices were set on matching areas and draggable items during
							// the first onDraw, so equality means the item belongs to this
							// question's row.
							if(child.getGroup()==clickedChild.getGroup()){
								clickedChild.setSettedWrongPlace(false);
								child.setSettedWrongPlace(false);
								soundSource= new int[2];
								soundSource[0]=lockSound;
								soundSource[1]=successSoundSource[Numeric.getRandomNumber(successSoundSource.length)];
								// Sound plays only when the item lands in a different group than
								// where it was last placed correctly, so moving it between areas
								// of its own row plays nothing.
								if(clickedChild.getLastSettedGroup()!=child.groupNo) {
									sound.setSource(soundSource);
								}
								clickedChild.setLastSettedGroup(child.groupNo);
								invalidate();
							}
							else{
								// A wrong drop costs wrongActionPoint, clamped at 0: with 100 and
								// 5, the first wrong drop leaves 95.
								this.maximumPoint-=this.wrongActionPoint;
								if(this.maximumPoint<=0){
									this.maximumPoint=0;
								}
								clickedChild.setSettedWrongPlace(true);
								child.setSettedWrongPlace(true);
								soundSource= new int[1];
								soundSource[0]=wrongSoundSource[Numeric.getRandomNumber(wrongSoundSource.length)];
								sound.setSource(soundSource);
								if(isScoreOutpuSetted == true){
									scoreOutput.setText("Score:"+this.maximumPoint);
								}
								clickedChild.setLastSettedGroup(child.getLastSettedGroup());
								invalidate();
							}
							// Correct or not, the item snaps to the area's corner and records it;
							// wrong placements are undone afterwards by setInitPositions.
							clickedChild.setSetted(child);
							clickedChild.setX(child.getX());
							clickedChild.setY(child.getY());
						}
					}
				}
			}
		}
	}
	
	/**
	 * Runs after every release: draggable items that were not placed return to their start at
	 * once, and wrongly placed ones are reset and unlinked by a runnable passed to Task and
	 * executed once.
	 */
	public void setInitPositions(){
		for(int i=objects.length-1;i>=0;i--){
			for(int z=objects[i].childs.size()-1;z>=0;z--){
				Child c = objects[i].getChild(z);
				if(c.getType()==2){
					if(c.isSetted==false){
						c.setX(c.getInitX());
						c.setY(c.getInitY());
						invalidate();
                    }
				}
			}
		}
		// Send wrongly placed draggable objects back to their start positions
		Runnable sendBackWrongItems = new Runnable() {
			public void run() {
				for(int i=objects.length-1;i>=0;i--){
					for(int z=objects[i].childs.size()-1;z>=0;z--){
						Child c = objects[i].getChild(z);
						if((c.getType()==2) && (c.isSettedWrongPlace == true)){
							c.setX(c.getInitX());
							c.setY(c.getInitY());
							c.removeSetted();
							invalidate();
						}
					}
				}
			}
		};
		Task timer1 = new Task(sendBackWrongItems, 0, 500);
		timer1.execute1Time();
	}
	
	
	//Touch events region
	/*Instance Variables*/
	private float mLastTouchX, mLastTouchY;
	private float mPosX,mPosY;

	/**
	 * Returns true for every event, so the view keeps receiving the MOVE and UP events of a
	 * gesture it started.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getAction();

		switch (action) {
		case MotionEvent.ACTION_DOWN: {
			final float x = ev.getX();
			final float y = ev.getY();
			mLastTouchX = x;
			mLastTouchY = y;
			if(isTheGameFinished==false){
				clickedChild=getTouchedChild(x, y);
			}
			if(clickedChild!=null && isTheGameFinished==false){
				//If value not setted don't remove it.
				if(clickedChild.isSetted==true){
					// Lifting an item out of its area frees that placement so it can be dropped
					// anew.
					clickedChild.removeSetted();
				}
			}

			break;
		}
		case MotionEvent.ACTION_UP: {
			//Set backgroundimages to unclicked status.
			if(clickedChild!=null && isTheGameFinished==false){
				//First,control if setted,then set the postions.
				clickedChild.setSelected(false);
				//Control if the object setted properly.
				setIfItIsOnRange();
				// The method counts correct placements, while the field then blocks all further
				// touches; the end runnable is posted through a Handler 5000 ms later because
				// Timer runs on its own thread.
				if(isTheGameFinished() == true){
					isTheGameFinished = true;
					myTimer = new Timer();
					handler = new Handler();
					myTimer.schedule(new TimerTask() {
						@Override
						public void run() {
							handler.post(runnable);
							myTimer.cancel();
						}
					}, 5000);
				}
				// Still runs after the last drop, though by then there are no unplaced or wrong
				// items left to move.
				setInitPositions();
			}
			break;
		}

		
		case MotionEvent.ACTION_MOVE: {
			if(clickedChild!=null && isTheGameFinished==false){
				final float x = ev.getX();
				final float y = ev.getY();

				// Calculate the distance moved
				final float dx = x - mLastTouchX;
				final float dy = y - mLastTouchY;

				// Move the object
				mPosX = clickedChild.getX()+dx;
				mPosY = clickedChild.getY()+dy;

				clickedChild.setX((int) mPosX);
				clickedChild.setY((int) mPosY);

				// Remember this touch position for the next move event
				mLastTouchX = x;
				mLastTouchY = y;
				// Invalidate to force a redraw
				invalidate();
			}
			break;
		}
		}
		return true;
	}
	
	/**
	 * Finished when every draggable item is placed in its own group's area; with three groups that
	 * is 3 times 3, or 9 items.
	 */
	public boolean isTheGameFinished(){
		int counter=0;
		for(int i=0;i<objects.length;i++) {
			for (int y=0; y < objects[i].childs.size(); y++){
				Child child=objects[i].childs.get(y);
				if(child.getType()==2){
					if(child.isSetted==true && child.isSettedWrongPlace==false) {
						counter+=1;
					}
				}
			}
		}
		//There are total of three items on a question so it should be multiplied by three for every word on the its letter to be finished.
		if (counter==(3*objects.length)) {
			return true;
		}
		else
		  return false;
	}
	//Touch events region finished.
	
	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// First draw lays out and draws everything, turning each child's stored position into an
		// absolute one; isLoaded stops this from running again and adding the offsets twice.
		if (objects != null && isLoaded==false) {
			int nextX=0;
			// Rows start 15 pixels from the top, and each question 15 pixels from the left.
			int nextY=15;
			int tempY=0;
			int i;
			for (i = 0; i < objects.length; i++) {
				for (int y=0; y < objects[i].childs.size(); y++){
					Child child=objects[i].childs.get(y);
					if(child.getType()==0) {
						nextX=15;
						/*question background*/
						Bitmap background =pictures.get(child.getQuestionBackground());
						canvas.drawBitmap(background, child.getX()+nextX, child.getY()+nextY, null);
						child.setBackgroundX(child.getX()+nextX);
						child.setBackgroundY(child.getY()+nextY);
						/*question picture*/
						Bitmap bitmap =pictures.get(child.getPicture());
						// The question picture sits inside its background, offset by the child's
						// scale values, which loadGame set from questionPictureInset.
						canvas.drawBitmap(bitmap, child.getX()+child.getScaleX()+nextX, child.getY()+child.getScaleY()+nextY, null);
						child.setX(child.getX()+child.getScaleX()+nextX);
						child.setY(child.getY()+child.getScaleY()+nextY);
						nextX+=pictures.get(child.getQuestionBackground()).getWidth();
						// The next row starts below this background: a 120-pixel background on the
						// first row, which starts at 15, puts the second row at 135.
						tempY=pictures.get(child.getQuestionBackground()).getHeight()+nextY;
					}
					else if(child.getType()==1) {
						/*matching area*/
						Bitmap bitmap =pictures.get(child.getPicture());
						canvas.drawBitmap(bitmap, child.getX()+child.getScaleX()+nextX, child.getY()+child.getScaleY()+nextY, null);
						child.setX(child.getX()+child.getScaleX()+nextX);
						child.setY(child.getY()+child.getScaleY()+nextY);
						// The group index is the row number, which setIfItIsOnRange compares with
						// the dropped item's.
						child.setGroup(i);
						nextX+=pictures.get(child.getPicture()).getWidth();
					}
				}
				nextY=tempY;
			}
			/*Draw draggable objects*/
			for (i = 0; i < objects.length; i++) {
				for (int y=0; y < objects[i].childs.size(); y++){
					Child child=objects[i].childs.get(y);
					if(child.getType()==2) {
						Bitmap bitmap =pictures.get(child.getPicture());
						// Simplifies to nextX plus a random number bounded by screenWidth minus
						// the bitmap width minus nextX; e.g. nextX 500, width 100 and screen 800
						// give a bound of 200, keeping items right of the last row's end. The y
						// bound is nextY, the bottom of the last row, less the bitmap height.
						int tempX=(bitmap.getWidth()+nextX)+Numeric.getRandomNumber(screenWidth-(bitmap.getWidth()+nextX))-bitmap.getWidth();
						int tempY1=Numeric.getRandomNumber(nextY-bitmap.getHeight());
						canvas.drawBitmap(bitmap, tempX, tempY1, null);
						child.setX(tempX);
						child.setY(tempY1);
						child.setGroup(i);
					}
				}
			}
			isLoaded = true;
			return;
		}
		else if (isLoaded){
			/*Draw question background*/
			for (int i=0; i < objects.length; i++){
				for (int y=0; y < objects[i].childs.size(); y++){
					Child child=objects[i].childs.get(y);
					if(child.getType()==0) {
						Bitmap background =pictures.get(child.getQuestionBackground());
						canvas.drawBitmap(background, child.getBackgroundX(), child.getBackgroundY(), null);
						/*question pictures*/
						Bitmap bitmap =pictures.get(child.getPicture());
						canvas.drawBitmap(bitmap, child.getX(), child.getY(), null);
					}
					else if(child.getType()==1) {
						/*matching areas*/
						Bitmap bitmap =pictures.get(child.getPicture());
						canvas.drawBitmap(bitmap, child.getX(), child.getY(), null);
					}
				}
			}			
			/*Draw draggable objects.*/
			for (int i=0; i < objects.length; i++){
				for (int y=0; y < objects[i].childs.size(); y++){
					Child child=objects[i].childs.get(y);
					if(child.getType()==2) {
						if(child.isSelected()==false) {
							Bitmap bitmap =pictures.get(child.getPicture());
							canvas.drawBitmap(bitmap, child.getX(), child.getY(), null);
						}
					}
				}
			}
			// The dragged item is drawn last so it appears above every other item.
			if(clickedChild != null && clickedChild.isSelected == true) {
				Bitmap bitmap = pictures.get(clickedChild.getPicture());
				canvas.drawBitmap(bitmap, clickedChild.getX(), clickedChild.getY(), null);
			}
		}
	}
	
}
