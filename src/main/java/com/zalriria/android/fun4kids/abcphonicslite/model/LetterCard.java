/*
 * Holds the resource ids for one letter card. These cover images and sounds for the big and small
 * letter, a general sound, a letter string id, and an object's image, text and sound. The object
 * part works in one of two modes. The first constructor stores a single fixed object. The second
 * takes a table of object rows, and the object getters read from the row chosen by
 * prepareStatment. In table mode, call prepareStatment for a display index before reading the
 * object getters, otherwise row 0 is returned.
 */
package com.zalriria.android.fun4kids.abcphonicslite.model;

import com.telrelor.tools.RandomUniqueNumber;

import java.util.HashMap;

/**
 * Letter card model
 */
public class LetterCard {

    private int smallLetterSoundId;
    private int bigLetterImageId;
    private int smallLetterImageId;
    private int objectImageId = 0;
    private int objectTextId = 0;
    private int soundId;
    private int objectSoundId = 0;
    private int bigLetterSoundId;
    private int letterString;
    /**
     * Row of objects read by the object getters; it starts at 0 and only prepareStatment changes
     * it.
     */
    private int objectIterator = 0;
    /**
     * Maps each display index passed to prepareStatment to the row first drawn for it, so the same
     * index keeps showing the same object for this card's lifetime.
     */
    private HashMap indexHandler = new HashMap();
    private boolean isSourceSetted = false;
    /**
     * Rows of object ids; columns 0, 1 and 2 hold the image, text and sound ids read by
     * getObjectImageId, getObjectTextId and getObjectSoundId.
     */
    private int objects[][];
    private RandomUniqueNumber objPicker;
    private LetterCard sources[];

    public LetterCard(int bigLetterImageId, int smallLetterImageId, int objectImageId, int objectTextId, int soundId, int bigLetterSoundId, int smallLetterSoundId, int objectSoundId, int letterString) {
        setBigLetterImageId(bigLetterImageId);
        setSmallLetterImageId(smallLetterImageId);
        setObjectImageId(objectImageId);
        setObjectTextId(objectTextId);
        setSoundId(soundId);
        setBigLetterSoundId(bigLetterSoundId);
        setSmallLetterSoundId(smallLetterSoundId);
        setObjectSoundId(objectSoundId);
        setLetterString(letterString);
    }

    public LetterCard(int bigLetterImageId, int smallLetterImageId, int objects[][], int soundId, int bigLetterSoundId, int smallLetterSoundId, int letterString) {
        setBigLetterImageId(bigLetterImageId);
        setSmallLetterImageId(smallLetterImageId);
        setSoundId(soundId);
        setBigLetterSoundId(bigLetterSoundId);
        setSmallLetterSoundId(smallLetterSoundId);
        setLetterString(letterString);

        // The table is kept by reference, not copied; a null table fails with a
        // NullPointerException at objects.length below.
        this.objects = objects;
        this.isSourceSetted = true;
        this.indexHandler = new HashMap();
        this.objPicker = new RandomUniqueNumber(0, objects.length);
    }

    public void prepareStatment(int index) {
        Object obj = null;
        Integer no = null;
        try {
            if (isSourceSetted) {
                // Example: the first call with index 3 draws a row n and stores 3 -> n; a later
                // call with 3 reuses n, while index 5 triggers a new draw.
                if ((obj = indexHandler.get(index)) != null) {
                    no = (Integer) obj;
                    objectIterator = no;
                } else {
                    objPicker.reset();
                    no = objPicker.getUniqueNumber();
                    indexHandler.put(index, no);
                    objectIterator = no;
                }
            }
        } catch (Exception ex) {
            // Any exception in the lookup, cast or draw falls back to row 0.
            objectIterator = 0;
        }
    }

    public int getLetterString() {
        return letterString;
    }

    public void setLetterString(int letterString) {
        this.letterString = letterString;
    }

    public int getBigLetterImageId() {
        return bigLetterImageId;
    }

    public void setBigLetterImageId(int bigLetterImageId) {
        this.bigLetterImageId = bigLetterImageId;
    }

    public int getSmallLetterImageId() {
        return smallLetterImageId;
    }

    public void setSmallLetterImageId(int smallLetterImageId) {
        this.smallLetterImageId = smallLetterImageId;
    }

    public int getObjectImageId() {
        return isSourceSetted ? objects[objectIterator][0] : objectImageId;
    }

    public void setObjectImageId(int objectImageId) {
        this.objectImageId = objectImageId;
    }

    public int getObjectTextId() {
        return isSourceSetted ? objects[objectIterator][1] : objectTextId;
    }

    public int getObjectSoundId() {
        return isSourceSetted ? objects[objectIterator][2] : objectSoundId;
    }

    public void setObjectTextId(int objectTextId) {
        this.objectTextId = objectTextId;
    }

    public int getBigLetterSoundId() {
        return bigLetterSoundId;
    }

    public void setBigLetterSoundId(int bigLetterSoundId) {
        this.bigLetterSoundId = bigLetterSoundId;
    }

    public int getSmallLetterSoundId() {
        return smallLetterSoundId;
    }

    public void setSmallLetterSoundId(int smallLetterSoundId) {
        this.smallLetterSoundId = smallLetterSoundId;
    }

    public void setObjectSoundId(int objectSoundId) {
        this.objectSoundId = objectSoundId;
    }

    public int getSoundId() {
        return soundId;
    }

    public void setSoundId(int soundId) {
        this.soundId = soundId;
    }
}
