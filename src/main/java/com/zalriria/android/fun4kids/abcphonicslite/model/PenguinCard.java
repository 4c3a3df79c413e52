/*
 * Pairs a text string with an int mini image id; the text is fixed at construction, while the
 * image id can be replaced through its setter.
 */
package com.zalriria.android.fun4kids.abcphonicslite.model;

/**
 * Penguin card model.
 *
 */
public class PenguinCard {

    private String text;
    private int miniImageId;

    public PenguinCard(String text, int miniImageId) {
        setMiniImageId(miniImageId);
        this.text = text;
    }

    public int getMiniImageId() {
        return miniImageId;
    }

    public void setMiniImageId(int miniImageId) {
        this.miniImageId = miniImageId;
    }

    public String getText() {
        return text;
    }
}
