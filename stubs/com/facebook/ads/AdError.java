// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (never produced).
package com.facebook.ads;

public class AdError {
}
