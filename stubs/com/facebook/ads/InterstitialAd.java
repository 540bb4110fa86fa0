// Stand-in for Facebook Audience Network's com.facebook.ads.InterstitialAd: loads nothing, shows nothing, never calls its listener.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd {
	public InterstitialAd(Context context, String placementId) {
	}

	public void setAdListener(InterstitialAdListener adListener) {
	}

	public void loadAd() {
	}

	public boolean show() {
		return false;
	}
}
