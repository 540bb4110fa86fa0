// Stand-in for the Appirater library's com.sbstrm.appirater.Appirater (rating prompt): does nothing.
package com.sbstrm.appirater;

import android.content.Context;

public class Appirater {
	public static void appLaunched(Context context) {
	}
}
