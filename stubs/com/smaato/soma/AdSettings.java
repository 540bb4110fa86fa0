// Stand-in for Smaato SOMA's com.smaato.soma.AdSettings: keeps the banner size; the ids are accepted and not used.
package com.smaato.soma;

import com.smaato.soma.exception.BannerHeightForAdDimensionFailed;

public class AdSettings {
	private AdDimension adDimension = AdDimension.DEFAULT;

	public void setPublisherId(long publisherId) {
	}

	public void setAdspaceId(long adspaceId) {
	}

	public void setAdDimension(AdDimension adDimension) {
		this.adDimension = adDimension;
	}

	public int getBannerHeight() throws BannerHeightForAdDimensionFailed {
		return adDimension == AdDimension.LEADERBOARD ? 90 : 50;
	}
}
