/*
 * Bundles four int resource ids, for an image, a full image, a text and a package-name string,
 * that together describe one promo ad, set through the constructors and changed through setters.
 */
package com.telrelor.promolib;

public class PromoAd {

	private int imgResId;
	private int fullImgResId;
	private int txtResId;
	private int pkgNameResId;
	
	/**
	 * Leaves fullImgResId at its default 0, so getFullImgResId returns 0 for ads built this way.
	 */
	public PromoAd(int imgResId, int txtResId, int pkgNameResId) {
		super();
		this.imgResId = imgResId;
		this.txtResId = txtResId; 
		this.pkgNameResId = pkgNameResId;
	}
	
	public PromoAd(int imgResId, int fullImgResId, int txtResId, int pkgNameResId) {
		super();
		this.imgResId = imgResId;
		this.fullImgResId = fullImgResId;
		this.txtResId = txtResId; 
		this.pkgNameResId = pkgNameResId;
	}

	public int getPkgNameResId() {
		return pkgNameResId;
	}

	public void setPkgNameResId(int pkgNameResId) {
		this.pkgNameResId = pkgNameResId;
	}

	public int getImgResId() {
		return imgResId;
	}

	/**
	 * With no setter, this id is only ever set by the four-argument constructor.
	 */
	public int getFullImgResId() {
		return fullImgResId;
	}
	
	public void setImgResId(int imgResId) {
		this.imgResId = imgResId;
	}
	
	public int getTxtResId() {
		return txtResId;
	}
	
	public void setTxtResId(int txtResId) {
		this.txtResId = txtResId;
	}
	
}
