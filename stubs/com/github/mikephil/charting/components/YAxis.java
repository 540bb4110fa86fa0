// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.components.YAxis): a value axis with a fixed or data range.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class YAxis extends AxisBase {

	private boolean mDrawZeroLine = false;
	private int mZeroLineColor = Color.GRAY;
	private Float mAxisMin;
	private Float mAxisMax;

	public void setDrawZeroLine(boolean enabled) { mDrawZeroLine = enabled; }
	public boolean isDrawZeroLineEnabled() { return mDrawZeroLine; }

	public void setZeroLineColor(int color) { mZeroLineColor = color; }
	public int getZeroLineColor() { return mZeroLineColor; }

	public void setAxisMinValue(float min) { mAxisMin = min; }

	/** The value set, or null to follow the data. */
	public Float getAxisMinValue() { return mAxisMin; }

	public void setAxisMaxValue(float max) { mAxisMax = max; }
	public Float getAxisMaxValue() { return mAxisMax; }
}
