// Stand-in for Smaato SOMA's com.smaato.soma.AdDimension (banner sizes).
package com.smaato.soma;

public enum AdDimension {
	DEFAULT, LEADERBOARD
}
