// Stand-in for Smaato SOMA's com.smaato.soma.AdDownloaderInterface.
package com.smaato.soma;

public interface AdDownloaderInterface {
}
