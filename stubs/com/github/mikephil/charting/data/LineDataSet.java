// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.data.LineDataSet): the entries and how they are drawn.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineDataSet implements ILineDataSet {

	private List<Entry> mYVals;
	private String mLabel;
	private int mColor = Color.rgb(140, 234, 255);
	private int mCircleColor = Color.rgb(140, 234, 255);
	private int mCircleColorHole = Color.WHITE;
	private int mHighLightColor = Color.rgb(255, 187, 115);
	private float mLineWidth = 1f;
	private float mCircleRadius = 8f;
	private float mCircleHoleRadius = 4f;
	private boolean mDrawCircleHole = true;
	// kept, not drawn: value texts and the area fill (the app never turns the fill on)
	private boolean mDrawValues = true;
	private Drawable mFillDrawable;
	private int mFillColor = Color.rgb(140, 234, 255);

	public LineDataSet(List<Entry> yVals, String label) {
		mYVals = yVals;
		mLabel = label;
	}

	public List<Entry> getYVals() { return mYVals; }

	public void setYVals(List<Entry> yVals) { mYVals = yVals; }

	public void setColor(int color) { mColor = color; }
	public int getColor() { return mColor; }

	public void setCircleColor(int color) { mCircleColor = color; }
	public int getCircleColor() { return mCircleColor; }

	public void setCircleColorHole(int color) { mCircleColorHole = color; }
	public int getCircleHoleColor() { return mCircleColorHole; }

	public void setHighLightColor(int color) { mHighLightColor = color; }
	public int getHighLightColor() { return mHighLightColor; }

	/**
	 * Stores the width as given; MPAndroidChart clamps it to 0.2 to 10 dp and converts it to
	 * pixels, and its default is 2.5 rather than 1.
	 */
	public void setLineWidth(float width) { mLineWidth = width; }
	public float getLineWidth() { return mLineWidth; }

	/**
	 * Kept in dp here; MPAndroidChart converts the radius to pixels.
	 */
	public void setCircleRadius(float radius) { mCircleRadius = radius; }
	public float getCircleRadius() { return mCircleRadius; }

	public void setCircleHoleRadius(float radius) { mCircleHoleRadius = radius; }
	public float getCircleHoleRadius() { return mCircleHoleRadius; }

	public void setDrawCircleHole(boolean enabled) { mDrawCircleHole = enabled; }
	public boolean isDrawCircleHoleEnabled() { return mDrawCircleHole; }

	public void setDrawValues(boolean enabled) { mDrawValues = enabled; }

	public void setFillDrawable(Drawable drawable) { mFillDrawable = drawable; }

	public void setFillColor(int color) { mFillColor = color; }
}
