/*
 * Feeds a Gallery one new image view per promo, where each position is the same index in the promo
 * array. The constructor reads the item background from the PromoGallery style and picks one image
 * size for the whole screen. That size is 297 by 209 by default and 540 by 360 on extra-large
 * screens. getView then builds each view at that size, stretching the image to fill it.
 */
package com.telrelor.promolib;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over the promos' images; each position is the same index in the promos.
 */
public class ImageAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private Context mContext;
	private PromoAd[] promos;

	private int imgWidth = 297;
	private int imgHeight = 209;

	public ImageAdapter(Context c, PromoAd[] promos) {
		mContext = c;
		this.promos = promos;
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.PromoGallery);
		mGalleryItemBackground = attr.getResourceId(0, 0);
		attr.recycle();

		// Only the extra-large size class switches to the bigger images; large and smaller screens
		// keep the default size.
		if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
			imgWidth = 540;
			imgHeight = 360;
		}
	}

	public int getCount() {
		return promos.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);

		imageView.setImageResource(promos[position].getImgResId());
		imageView.setLayoutParams(new Gallery.LayoutParams(imgWidth, imgHeight));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}
}
