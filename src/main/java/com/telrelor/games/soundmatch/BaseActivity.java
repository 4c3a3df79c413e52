/*
 * Abstract base for the game screens. initBaseVars measures the display, sets up sound, creates a
 * folder on external storage and finds the recorder panel views; setButtonListeners then wires the
 * navigation and recorder buttons. Subclasses supply scaleObjects, initGameVars, initGameData and
 * loadGame, and changeGame moves gameIndex before calling loadGame. Short clips share one
 * MediaPlayer that is reset before each clip, so a new clip cuts off the one playing. initBaseVars
 * must run after setContentView, and setButtonListeners must run after the subclass assigns
 * nextButton, previosButton, micButton, playButton and slidingRecorder, since this class never
 * sets them.
 */
package com.telrelor.games.soundmatch;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Environment;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.lordalio.android.tools.AnimationEffect;
import com.telrelor.framework.WrappingSlidingDrawer;
import com.telrelor.games.R;
import com.telrelor.tools.SoundEffect;
import com.zalriria.android.fun4kids.abcphonicslite.LetterData;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

public abstract class BaseActivity extends Activity{

	
	 /**
	  * These are the direction codes changeGame switches on; any other value leaves gameIndex
	  * unchanged but still reloads the game.
	  */
	 final int NEXT = 1;
	 final int PREVIOUS = -1;
	   
	 /**
	  * This is the reference layout size that the scale factors are measured against.
	  */
	 final float BASE_SCREEN_WIDTH = 800.0f;
	 final float BASE_SCREEN_HEIGHT = 480.0f;

	 /**
	  * This folder, directly under the external storage root, is created by initBaseVars if it is
	  * missing.
	  */
	 public final String DEFAULT_SAVE_PATH="KidsPhonics"; 
	 
	 Typeface tf;
	 
	 public float density;
	 public int screenWidth, screenHeight;
	 public float scale, scaleWidth, scaleHeight;
	 
	 public AnimationEffect animations;
	 
	 HashMap<String,LetterData> letterData;
	 
	 //SystemAnimation layout
	 public ImageView recordButton, playRecordingButton, deleteButton, process;
	 public ImageView slidingBg;
	 public WrappingSlidingDrawer slidingRecorder;
	 
	 public ImageView micButton;
	 public ImageView playButton;
	 protected Button nextButton, previosButton;
	    
	 public boolean isAnimationReadyForLoading=false;

	 public boolean isRecorderPanelOpened=false;
	 public boolean isRecording=false;
	 public boolean isFirstAnimationLoading=true;
	 
	 //animation follow-up
	 public boolean isAnimationRunning=false;
	 
	 MediaPlayer player;
	 
	 protected int gameIndex, gameSize;
	 
	  public void initBaseVars(){
		  density=getBaseContext().getResources().getDisplayMetrics().density;
		  	
	      Display display = ((WindowManager) getBaseContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();    
	      screenWidth = display.getWidth();  // deprecated
	      screenHeight = display.getHeight();  // deprecated
	      scale=screenWidth*screenHeight/(BASE_SCREEN_WIDTH*BASE_SCREEN_HEIGHT);
	      scaleWidth=screenWidth/BASE_SCREEN_WIDTH;
	      scaleHeight=screenHeight/BASE_SCREEN_HEIGHT;
	      // scale ends up equal to scaleWidth. For example, a 1280x800 display gives a scaleWidth
	      // of 1.6 and a scaleHeight of about 1.67, so scale is 1.6.
	      scale=scaleWidth;
	      
	      sounds = new SoundEffect(this);
	      // The hardware volume keys adjust the music stream while this activity is in front.
	      setVolumeControlStream(AudioManager.STREAM_MUSIC);
	      
	      //create default data storage dir
	      File folder = new File(Environment.getExternalStorageDirectory() + "/"+this.DEFAULT_SAVE_PATH);
	      // mkdir creates only this single level under the storage root.
	      if (!folder.exists()) {
	        folder.mkdir();
	      }
	      
	      // findViewById returns null unless the subclass layout is already set and contains these
	      // ids.
	      recordButton=(ImageView) findViewById(R.id.recordButton);
	      playRecordingButton=(ImageView) findViewById(R.id.playRecordingButton);
	      deleteButton=(ImageView) findViewById(R.id.deleteButton);
	      process=(ImageView) findViewById(R.id.process);
	      slidingBg=(ImageView) findViewById(R.id.imageView1);
	      tf=Typeface.createFromAsset(getAssets(), "font/PrintBold_TT.ttf");
	      
	      animations=new AnimationEffect(this);
	      player=new MediaPlayer();
	      letterData = new HashMap<String, LetterData>();
	     }

	public void setButtonListeners(){
		previosButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				changeGame(PREVIOUS);
			}
		});
		
		nextButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				changeGame(NEXT);
			}
		});
	    
		micButton.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// Opening the drawer sets isRecorderPanelOpened; tapping slidingBg closes the
					// drawer.
					slidingRecorder.animateOpen();
					isRecorderPanelOpened=true;
				}
		});
		
		playButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Both play handlers only write a log line.
				Log.i("","PlayButonPressed");
			}
		});
		
		playRecordingButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Log.i("","PlayButonPressed");
			}
		});

		deleteButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
			}			
		});
	    
		slidingBg.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				slidingRecorder.animateClose();
			}
		});	    
	    }
	    
	    /**
	     * Wraps in both directions. With gameSize 5, NEXT from index 4 gives 0, and PREVIOUS from
	     * 0 gives 4. With gameSize 0, PREVIOUS gives -1.
	     */
	    public void changeGame(int direction){
	    	switch(direction){ 
			case NEXT:
				gameIndex++;
				if (gameIndex>=gameSize)
				{ 
					gameIndex=0; 
				}
				break;
			case PREVIOUS:
				gameIndex--;
				if (gameIndex<0) 
				{ 
					gameIndex=gameSize-1; 
				}
				break;
			}
	    	    	
	    	loadGame();
	    }
	
	   int[] successSoundSource=new int[]{R.raw.good_job,R.raw.great,R.raw.yupi};
	   int[] encourageSoundSource=new int[]{R.raw.keep_on_trying,R.raw.try_again,R.raw.not_quite};
	   int[] wrongSoundSource=new int[]{R.raw.wrong};
	   
	   /**
	    * Lowercase alphabet, with index 0 holding a and index 25 holding z.
	    */
	   public String[] littleLettersString = new String[] {"a", "b", "c", "d",
		         "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o", "p", "q", "r", "s", "t", "u", "v", "w", "x", "y",
		         "z"};
	  
	   private SoundEffect sounds;

		protected abstract void scaleObjects();
		protected abstract void initGameVars();
		protected abstract void initGameData();
		protected abstract void loadGame();
		
		 /**
		  * Created along with the activity and shared by every playSound call.
		  */
		 private final MediaPlayer mp = new MediaPlayer();

		 /**
		  * Passing no listener here also clears any completion listener left from the previous
		  * clip.
		  */
		 public synchronized void playSound( int resourseID ) {
			 playSound(resourseID, null);
		 }
		 
		 public void playSound( int resourseID, MediaPlayer.OnCompletionListener listener ) { 
			playSound(mp, resourseID, listener);
		 } 

		private void playSound( MediaPlayer mPlayer, int resourseID, MediaPlayer.OnCompletionListener listener ) {
			// A bad resource id throws Resources.NotFoundException, which the catch blocks below
			// do not handle.
			AssetFileDescriptor afd = this.getResources().openRawResourceFd(resourseID);
	        try {
	        	// reset returns the player to idle, so setDataSource is legal even while an
	        	// earlier clip is still playing. prepare is synchronous and blocks the caller
	        	// until the clip is ready.
	        	mPlayer.reset();
				mPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				// The descriptor can be closed once setDataSource returns, because the player
				// keeps its own reference to the data.
				afd.close();
				mPlayer.prepare();
				mPlayer.start();	
				// Each clip replaces the listener of the clip before it.
				mPlayer.setOnCompletionListener(listener);
			} catch (IllegalArgumentException e) {
				onPlayerException(e);
			} catch (IllegalStateException e) {
				onPlayerException(e);
			} catch (IOException e) {
				onPlayerException(e);
			} 
		 } 
		 
		 /**
		  * Any of the caught failures resets mp, leaving it idle for the next playSound.
		  */
		 private void onPlayerException( Throwable throwable ) {
			 releasePlayers();
		 }

		  @Override
		  protected void onDestroy() {
			  super.onDestroy();
			  mp.release();
			  if (player != null) {
				  player.release();
			  }
		  }

		  private void releasePlayers() {
		    releasePlayer(mp);
		  }
		  
		  /**
		   * stop is called only while the player is playing; reset then brings it back to idle so
		   * it can take a new data source.
		   */
		  private void releasePlayer( MediaPlayer mPlayer ) {
		    if (mPlayer != null) {
		    	if (mPlayer.isPlaying()) {
		    		mPlayer.stop();
		    	}
		    	mPlayer.reset();	
		    }
		  }	  
}
