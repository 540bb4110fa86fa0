// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.interfaces.datasets.ILineDataSet): used as a type only.
package com.github.mikephil.charting.interfaces.datasets;

public interface ILineDataSet {
}
