// Stand-in for Smaato SOMA's com.smaato.soma.exception.AdReceiveFailed.
package com.smaato.soma.exception;

public class AdReceiveFailed extends Exception {
}
