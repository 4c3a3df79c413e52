/*
 * Models one puzzle tile: its resource ids for a full image, a transparent image and a sound, plus
 * a current position and a target "lock" position. Both bitmaps are decoded and scaled to a square
 * block on first request and cached until recycleImages() clears them. Callers must call
 * setPosition before the x/y accessors and setLockPosition before the lock accessors; otherwise
 * those accessors dereference null.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;

public class Pattern {
	private int id;
	private int index;
	private int soundId;
	private int imageId, transparentImageId;
	private Bitmap image, transparentImage;
	
	/**
	 * The Point passed to setPosition is stored as is, so setX and setY change the caller's object
	 * too.
	 */
	private Point point; //The x and y frame positions of this tile
	private Point lockPoint; // The x and y where this tile goes if it's located
	private boolean located = false;
	
	public Pattern(int index, int imageId, int transparentImageId, int soundId) {
		this.index = index;
		this.soundId = soundId;
		this.imageId = imageId;
		this.transparentImageId = transparentImageId;
	}
	
	public int getId() {
		return id;
	}
	
	public void setId(int id) {
		this.id = id;
	}

	public int getSoundId() {
		return soundId;
	}

	public void setSoundId(int soundId) {
		this.soundId = soundId;
	}

	public int getImageId() {
		return imageId;
	}
	
	public void setImageId(int imageId) {
		this.imageId = imageId;
	}

	public int getTransparentImageId() {
		return transparentImageId;
	}
	
	public void setTransparentImageId(int transparentImageId) {
		this.transparentImageId = transparentImageId;
	}

	public void setPosition(Point point) {
		this.point = point;
	}
	
	public void setLockPosition(Point point) {
		this.lockPoint = point;
	}
	
	public Point getLockPosition() {
		return lockPoint;
	}

	public boolean isLocated() {
		return located;
	}

	public void setLocated(boolean located) {
		this.located = located;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	void setX(int newValue) {
        // Throws NullPointerException if setPosition has not been called yet.
        point.x = newValue;
    }

	public int getX() {
        return point.x;
    }    

	void setY(int newValue) {
    	point.y = newValue;
    }
	
    public int getY() {
        return point.y;
    }
    
    public int getLockX() {
        // Needs setLockPosition first, for the same reason.
        return lockPoint.x;
    }
    
    public int getLockY() {
        return lockPoint.y;
    }
    
    /**
     * blockSize is used only on the first decode. Later calls return the cached bitmap at its
     * original size, even with a different blockSize, until recycleImages() runs.
     */
    public Bitmap getTransparentImage(Resources res, int blockSize) {
    	if (this.transparentImage != null) {
    		return this.transparentImage;
    	}
    	this.transparentImage = getBitmap(res, this.transparentImageId, blockSize, blockSize);
    	return this.transparentImage;
    }
    
    public Bitmap getImage(Resources res, int blockSize) {
    	if (this.image != null) {
    		return this.image;
    	}
    	this.image = getBitmap(res, this.imageId, blockSize, blockSize);
    	return this.image;
    }
    
    private Bitmap getBitmap(Resources res, int resId, int width, int height) {
    	// Decodes the resource at full size and then scales it with filtering to width x height.
    	return Bitmap.createScaledBitmap(
				BitmapFactory.decodeResource(res, resId), width, height, true);
    }
    
    /**
     * Frees the native pixel memory and clears the fields, so the next get call decodes again.
     * Bitmaps returned earlier must not be drawn after this.
     */
    public void recycleImages() {
    	if (this.transparentImage != null) {
    		this.transparentImage.recycle();
    		this.transparentImage = null;
    	}
    	
    	if (this.image != null) {
    		this.image.recycle();
    		this.image = null;
    	}
    }
}
