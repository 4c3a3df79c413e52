package com.telrelor.framework;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.zalriria.android.fun4kids.abcphonicslite.R;

/**
 * Opens the full version's store page.
 */
public class FullVersionButton extends ImageButton implements View.OnClickListener {

	/**
	 * Only the layout-inflation constructor exists, so this button comes from XML and not from
	 * code.
	 */
	public FullVersionButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(this);
	}

	/**
	 * Shows the image made for the top right corner.
	 */
	public void setRightTop() {
		setImageResource(R.drawable.full_version_button_right_top_animation);
	}

	public void onClick(View v) {
		try {
			// The store address is read from a string resource on every tap.
			getContext().startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse(getContext().getString(R.string.full_version_uri))));
		} catch (ActivityNotFoundException e) {
			// no store app on this device: the tap opens nothing
		}
	}
}
