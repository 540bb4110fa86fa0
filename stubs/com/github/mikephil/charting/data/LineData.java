// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.data.LineData): x labels and the data sets.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {

	private List<String> mXVals;
	private List<ILineDataSet> mDataSets;

	public LineData(List<String> xVals, List<ILineDataSet> dataSets) {
		mXVals = xVals;
		mDataSets = dataSets;
	}

	public int getDataSetCount() { return mDataSets.size(); }

	public ILineDataSet getDataSetByIndex(int index) { return mDataSets.get(index); }

	public List<String> getXVals() { return mXVals; }

	public void setXVals(List<String> xVals) { mXVals = xVals; }

	/** Nothing is cached: the chart reads the values when it draws. */
	public void notifyDataChanged() {
	}
}
