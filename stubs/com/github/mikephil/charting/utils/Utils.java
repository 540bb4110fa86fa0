// Stands in for MPAndroidChart 2.2.5 (com.github.mikephil.charting.utils.Utils): only getSDKInt.
package com.github.mikephil.charting.utils;

import android.os.Build;

public abstract class Utils {

	public static int getSDKInt() {
		return Build.VERSION.SDK_INT;
	}
}
