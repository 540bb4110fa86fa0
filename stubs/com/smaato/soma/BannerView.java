// Stand-in for Smaato SOMA's com.smaato.soma.BannerView: an empty view that loads nothing, opens no connection and never calls its listeners.
package com.smaato.soma;

import android.content.Context;
import android.view.View;

public class BannerView extends View {
	private final AdSettings adSettings = new AdSettings();

	public BannerView(Context context) {
		super(context);
	}

	public AdSettings getAdSettings() {
		return adSettings;
	}

	public void addAdListener(AdListenerInterface adListener) {
	}

	public void setAutoReloadEnabled(boolean autoReloadEnabled) {
	}

	public void setAutoReloadFrequency(int seconds) {
	}

	public void asyncLoadNewBanner() {
	}

	public void destroy() {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
