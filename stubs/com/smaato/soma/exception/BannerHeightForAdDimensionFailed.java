// Stand-in for Smaato SOMA's com.smaato.soma.exception.BannerHeightForAdDimensionFailed.
package com.smaato.soma.exception;

public class BannerHeightForAdDimensionFailed extends Exception {
}
