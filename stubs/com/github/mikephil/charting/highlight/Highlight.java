// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.highlight.Highlight): the x index and data set of a highlighted entry.
package com.github.mikephil.charting.highlight;

public class Highlight {

	private int mXIndex;
	private int mDataSetIndex;

	public Highlight(int xIndex, int dataSetIndex) {
		mXIndex = xIndex;
		mDataSetIndex = dataSetIndex;
	}

	public int getXIndex() { return mXIndex; }

	public int getDataSetIndex() { return mDataSetIndex; }
}
