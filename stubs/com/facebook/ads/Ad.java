// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (no ad is ever delivered).
package com.facebook.ads;

public interface Ad {
}
