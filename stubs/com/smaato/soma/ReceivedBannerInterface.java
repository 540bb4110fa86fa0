// Stand-in for Smaato SOMA's com.smaato.soma.ReceivedBannerInterface.
package com.smaato.soma;

import com.smaato.soma.bannerutilities.constant.BannerStatus;

public interface ReceivedBannerInterface {
	BannerStatus getStatus();
}
