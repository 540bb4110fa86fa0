// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.components.AxisBase): what both axes share.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase {

	private boolean mEnabled = true;
	private boolean mDrawLabels = true;
	private boolean mDrawAxisLine = true;
	private boolean mDrawGridLines = true;
	private float mTextSize = 10f;
	private int mTextColor = Color.BLACK;
	private int mGridColor = Color.GRAY;
	private int mAxisLineColor = Color.GRAY;

	public void setEnabled(boolean enabled) { mEnabled = enabled; }
	public boolean isEnabled() { return mEnabled; }

	public void setDrawLabels(boolean enabled) { mDrawLabels = enabled; }
	public boolean isDrawLabelsEnabled() { return mDrawLabels; }

	public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
	public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }

	public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
	public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }

	/** In dp, between 6 and 24. */
	public void setTextSize(float size) { mTextSize = Math.max(6f, Math.min(24f, size)); }
	/**
	 * Returns the clamped size in dp as stored; MPAndroidChart also converts the size to pixels in
	 * setTextSize, so its getter gives pixels.
	 */
	public float getTextSize() { return mTextSize; }

	public void setTextColor(int color) { mTextColor = color; }
	public int getTextColor() { return mTextColor; }

	public void setGridColor(int color) { mGridColor = color; }
	public int getGridColor() { return mGridColor; }

	public void setAxisLineColor(int color) { mAxisLineColor = color; }
	public int getAxisLineColor() { return mAxisLineColor; }
}
