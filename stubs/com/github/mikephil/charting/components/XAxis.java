// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.components.XAxis): the labels under the chart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

	public enum XAxisPosition {
		TOP, BOTTOM, BOTH_SIDED, TOP_INSIDE, BOTTOM_INSIDE
	}

	// kept, not acted on: this chart always draws the x axis at the bottom
	private XAxisPosition mPosition = XAxisPosition.TOP;
	private float mLabelRotationAngle = 0f;

	public void setPosition(XAxisPosition pos) { mPosition = pos; }

	public void setLabelRotationAngle(float angle) { mLabelRotationAngle = angle; }
	public float getLabelRotationAngle() { return mLabelRotationAngle; }
}
