// Stand-in for Facebook Audience Network's com.facebook.ads.AdSettings (does nothing).
package com.facebook.ads;

public class AdSettings {
	public static void addTestDevice(String deviceIdHash) {
	}
}
