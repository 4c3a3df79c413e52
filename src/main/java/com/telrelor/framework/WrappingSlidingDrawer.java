/*
 * Lets a SlidingDrawer take its size from its children instead of filling the space it is offered.
 * onMeasure measures the handle first. It then gives the content whatever room is left along the
 * drawer's axis, as an upper bound. The final size adds the two along that axis and takes the
 * larger of the two across it.
 */
package com.telrelor.framework;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SlidingDrawer;

/**
 * A SlidingDrawer that takes the size of its handle and content, so a layout may give it
 * wrap_content.
 */
public class WrappingSlidingDrawer extends SlidingDrawer {
	private boolean vertical;

	public WrappingSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
		vertical = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android",
				"orientation", ORIENTATION_VERTICAL) == ORIENTATION_VERTICAL;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		View handle = getHandle();
		View content = getContent();
		measureChild(handle, widthMeasureSpec, heightMeasureSpec);

		int width;
		int height;
		if (vertical) {
			// The handle must be measured before this line. For example, a 500 px limit and a 60
			// px handle cap the content at 440, and content that wants 300 makes the drawer 360
			// high.
			int contentHeight = MeasureSpec.getSize(heightMeasureSpec) - handle.getMeasuredHeight();
			content.measure(widthMeasureSpec,
					MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.AT_MOST));
			width = Math.max(handle.getMeasuredWidth(), content.getMeasuredWidth());
			height = handle.getMeasuredHeight() + content.getMeasuredHeight();
		} else {
			int contentWidth = MeasureSpec.getSize(widthMeasureSpec) - handle.getMeasuredWidth();
			content.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.AT_MOST),
					heightMeasureSpec);
			width = handle.getMeasuredWidth() + content.getMeasuredWidth();
			height = Math.max(handle.getMeasuredHeight(), content.getMeasuredHeight());
		}
		setMeasuredDimension(width, height);
	}
}
