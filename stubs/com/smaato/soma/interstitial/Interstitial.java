// Stand-in for Smaato SOMA's com.smaato.soma.interstitial.Interstitial: loads nothing, shows nothing, never calls its listener.
package com.smaato.soma.interstitial;

import android.content.Context;

import com.smaato.soma.AdSettings;

public class Interstitial {
	private final AdSettings adSettings = new AdSettings();

	public Interstitial(Context context) {
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void asyncLoadNewBanner() {
	}

	public void show() {
	}
}
