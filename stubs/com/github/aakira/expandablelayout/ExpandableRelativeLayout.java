// Stand-in for aakira's ExpandableLayout com.github.aakira.expandablelayout.ExpandableRelativeLayout: collapsed (height 0) until expand(); changes at once, without animation.
package com.github.aakira.expandablelayout;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ExpandableRelativeLayout extends RelativeLayout {
	private boolean expanded = false;

	public ExpandableRelativeLayout(Context context) {
		super(context);
	}

	public ExpandableRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExpandableRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void expand() {
		expanded = true;
		requestLayout();
	}

	public void collapse() {
		expanded = false;
		requestLayout();
	}

	/**
	 * Ignores duration and interpolator and collapses at once, unlike the library, which animates
	 * over that duration.
	 */
	public void collapse(long duration, TimeInterpolator interpolator) {
		collapse();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (!expanded) {
			setMeasuredDimension(getMeasuredWidth(), 0);
		}
	}
}
