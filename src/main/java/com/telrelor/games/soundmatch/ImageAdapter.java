/*
 * Feeds the promotion gallery one ImageView for each entry of App.promoImages, with item id equal
 * to position. Each getView call builds a new view and ignores convertView. Views are 297x209
 * pixels, or 540x360 on extra-large screens, and the image is stretched to fill them.
 */
package com.telrelor.games.soundmatch;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telrelor.games.R;

public class ImageAdapter extends BaseAdapter {
	int mGalleryItemBackground;
	private Context mContext;
	
	private int imgWidth = 297;
	private int imgHeight = 209;

	public ImageAdapter(Context c) {
		mContext = c;
		// Reads the resource id of the first PromoGallery attribute, which is 0 when the theme
		// sets none; the TypedArray is recycled right after.
		TypedArray attr = mContext.obtainStyledAttributes(R.styleable.PromoGallery);
		this.mGalleryItemBackground = attr.getResourceId(
				0, 0);
		attr.recycle();		
    	
    	if ((mContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE) {
    		imgWidth = 540;
    		imgHeight = 360;
    	}
	}

	public int getCount() {
		return App.promoImages.length;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ImageView imageView = new ImageView(mContext);

		imageView.setImageResource(App.promoImages[position]);
		// These sizes are raw pixels, not dp.
		imageView.setLayoutParams(new Gallery.LayoutParams(imgWidth, imgHeight));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		return imageView;
	}
}
