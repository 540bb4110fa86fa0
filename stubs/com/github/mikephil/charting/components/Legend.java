// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.components.Legend): kept, never drawn by this small chart.
package com.github.mikephil.charting.components;

public class Legend {

	private boolean mEnabled = true;

	public void setEnabled(boolean enabled) { mEnabled = enabled; }
}
