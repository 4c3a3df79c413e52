/*
 * Holds resource ids for one item's sound, image and word, plus an optional array of related items
 * that the quiz draws pictures from at random.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.res.Resources;

import java.util.Random;

public class ConceptObject {
	private int soundId;
	private int imageId;
	private int wordId;
	private ConceptObject[] relatedObjects;
	
    /**
     * wordId stays 0 with this constructor, and relatedObjects stays null with either of the first
     * two.
     */
    public ConceptObject(int imageId, int soundId) {
        super(); 
        this.soundId = soundId;
        this.imageId = imageId;
    }
	
    public ConceptObject(int wordId, int imageId, int soundId) {
        super(); 
        this.soundId = soundId;
        this.imageId = imageId;
        this.wordId = wordId;
    }
    
    public ConceptObject(int wordId, int imageId, int soundId, ConceptObject[] relatedObjects) {
        super(); 
        this.soundId = soundId;
        this.imageId = imageId;
        this.wordId = wordId;
        this.relatedObjects = relatedObjects;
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

	public int getWordId() {
		return wordId;
	}

	public void setWordId(int wordId) {
		this.wordId = wordId;
	}
	
    public String getWord(Resources res) {
        return res.getString(wordId);
    }
	public ConceptObject[] getRelatedObjects() {
		return relatedObjects;
	}

	public void setRelatedObjects(ConceptObject[] relatedObjects) {
		this.relatedObjects = relatedObjects;
	}
	
	public int getObjectCount() {
		// A null related array counts as zero items.
		return  (relatedObjects == null ? 0 : relatedObjects.length);
	}
	
	/**
	 * Builds a new Random on each call and picks a uniform index; with zero related objects
	 * nextInt(0) throws IllegalArgumentException, so only objects built with a non-empty array can
	 * be used here.
	 */
	public ConceptObject getRandomObject() {
		Random r = new Random();
		int index = r.nextInt(getObjectCount());
        return relatedObjects[index]; 
	}
	
}
