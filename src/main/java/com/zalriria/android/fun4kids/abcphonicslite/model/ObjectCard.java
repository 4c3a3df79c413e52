/*
 * Holds the resource ids for an object: two image ids, a primary and a second sound id, and a text
 * id that getWord turns into a string through Android Resources. The writing sound falls back to
 * the primary sound until setObjectWritingSoundId stores a value other than -1.
 */
package com.zalriria.android.fun4kids.abcphonicslite.model;

import android.content.res.Resources;

public class ObjectCard {

    /**
     * -1 marks that no writing sound is set; the constructor leaves it at -1, so
     * getObjectWritingSoundId returns objectSoundId by default.
     */
    private int objectWritingSoundId = -1;
    private int objectSecondImageId;
    private int objectImageId;
    private int objectSoundId;
    private int writingTextId;
    private int objectSecondSoundId;

    public ObjectCard(int objectImageId, int objectSecondImageId, int objectTextId, int objectSoundId, int objectSecondSoundId) {
        setObjectImageId(objectImageId);
        setObjectSecondImageId(objectSecondImageId);
        setObjectTextId(objectTextId);
        setObjectSoundId(objectSoundId);
        setObjectSecondSoundId(objectSecondSoundId);
    }

    public int getObjectImageId() {
        return objectImageId;
    }

    public void setObjectImageId(int objectImageId) {
        this.objectImageId = objectImageId;
    }

    public int getObjectSecondImageId() {
        return objectSecondImageId;
    }

    public void setObjectSecondImageId(int objectSecondImageId) {
        this.objectSecondImageId = objectSecondImageId;
    }

    public int getObjectTextId() {
        // The text id accessors and getWord all use writingTextId, so setObjectTextId also changes
        // the word returned by getWord.
        return writingTextId;
    }

    public void setObjectTextId(int objectTextId) {
        this.writingTextId = objectTextId;
    }

    public int getObjectSoundId() {
        return objectSoundId;
    }

    public void setObjectSoundId(int objectSoundId) {
        this.objectSoundId = objectSoundId;
    }

    public int getObjectSecondSoundId() {
        return objectSecondSoundId;
    }

    public void setObjectSecondSoundId(int objectSecondSoundId) {
        this.objectSecondSoundId = objectSecondSoundId;
    }

    public int getObjectWritingSoundId() {
        return objectWritingSoundId != -1 ? objectWritingSoundId : objectSoundId;
    }

    public void setObjectWritingSoundId(int objectWritingSoundId) {
        this.objectWritingSoundId = objectWritingSoundId;
    }

    public String getWord(Resources res)
    {
      // Resolves the stored text id, so it throws Resources.NotFoundException if that id is not a
      // string resource.
      return res.getString(writingTextId);
    }
}
