package com.zalriria.android.fun4kids.abcphonicslite;

/**
 * Holder of all important data needed to present a letter
 */
public class LetterData {
    /** Id of letter picture resource */
    int picture = 0;
    /** Id of letter target picture resource */
    int targetPicture = 0;
    /** Id of letter sound resource */
    int sound;
    /** Id of the hilight image */
    int phonicsId;

    /**
     * Constructor
     *
     * @param picture Id of letter picture resource
     * @param sound   Id of letter sound resource
     */
    public LetterData(int picture, int sound) {
        // The target picture stays 0 and the hilight id keeps the int default of 0, so callers
        // cannot tell "no resource" apart from an unset field.
        this.picture = picture;
        this.sound = sound;
    }

    /**
     * Constructor
     *
     * @param picture    Id of letter picture resource
     * @param sound      Id of letter sound resource
     * @param phonicsId Id of hilight resource
     */
    public LetterData(int picture, int sound, int phonicsId) {
        this.picture = picture;
        this.sound = sound;
        this.phonicsId = phonicsId;
    }

    /**
     * Constructor
     *
     * @param picture    Id of letter picture resource
     * @param sound      Id of letter sound resource
     * @param phonicsId Id of hilight resource
     * @param targetPicture Id of letter target picture resource
     */
    public LetterData(int picture, int targetPicture, int sound, int phonicsId) {
        // The argument order differs from the field order here: the target picture comes second,
        // before the sound, so a swapped call still compiles with mismatched ids.
        this.picture = picture;
        this.targetPicture = targetPicture;
        this.sound = sound;
        this.phonicsId = phonicsId;
    }

    /**
     * Get hilight resource id
     *
     * @return hilight id
     */
    public int getPhonicsId() {
        return phonicsId;
    }

    /**
     * Set id hilight resources
     *
     * @param phonicsId Id of hilight resource
     */
    public void setPhonicsId(int phonicsId) {
        this.phonicsId = phonicsId;
    }

    /**
     * Get id of the picture resource
     *
     * @return picture id
     */
    public int getPicture() {
        return picture;
    }

    /**
     * Set id of a picture resource
     *
     * @param picture Id of the picture resource
     */
    public void setPicture(int picture) {
        this.picture = picture;
    }

    /**
     * Get id of the sound resource
     *
     * @return sound id
     */
    public int getSound() {
        return sound;
    }

    /**
     * Set id of the sound resource
     *
     * @param sound sound id
     */
    public void setSound(int sound) {
        this.sound = sound;
    }

    /**
     * Only the four-argument constructor sets this, so it stays 0 for letters built with the other
     * constructors.
     */
    public int getTargetPicture(){
        return targetPicture;
    }
}
