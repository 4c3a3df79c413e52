/*
 * Supplies the promotion gallery with one image tile per entry in App.promoImages. Tile size is
 * fixed when the adapter is built: 297x209 normally and 540x360 on extra-large screens. Items and
 * ids are just the position.
 */
package com.zalriria.android.fun4kids.abcphonicslite;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

import com.telrelor.games.soundmatch.App;

public class ImageAdapter extends BaseAdapter {
    int mGalleryItemBackground;
    private Context mContext;
    private int imgWidth = 297;
    private int imgHeight = 209;

    public ImageAdapter(Context c) {
        mContext = c;
        
        TypedArray attr = mContext.obtainStyledAttributes(R.styleable.PromoGallery);
        // Reads the first styleable attribute as a resource id, with 0 if it is absent. The
        // TypedArray has to be recycled once the value has been read.
        mGalleryItemBackground = attr.getResourceId(0, 0);
        attr.recycle();
        
        // On extra-large screens the tiles grow from 297x209 to 540x360.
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
        // Builds a new view on every call and does not reuse convertView.
        ImageView i = new ImageView(mContext);

        i.setImageResource(App.promoImages[position]);
        i.setLayoutParams(new Gallery.LayoutParams(imgWidth, imgHeight));
        // FIT_XY stretches each image to exactly the tile size without keeping its aspect ratio.
        i.setScaleType(ImageView.ScaleType.FIT_XY);
        return i;
    }
}
