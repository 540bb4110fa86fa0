// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.components.MarkerView): a view drawn at the highlighted point.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public abstract class MarkerView extends RelativeLayout {

	public MarkerView(Context context, int layoutResource) {
		super(context);
		// The library also measures and lays it out here.
		LayoutInflater.from(context).inflate(layoutResource, this);
	}

	/** Called before each draw with the highlighted entry. */
	public abstract void refreshContent(Entry e, Highlight highlight);

	/** Added to the point's x (in px) to give the marker's left edge. */
	public abstract int getXOffset(float xpos);

	/** Added to the point's y (in px) to give the marker's top edge. */
	public abstract int getYOffset(float ypos);
}
