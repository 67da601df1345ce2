/*
 * Stand-in for Google Mobile Ads (AdMob), which cannot be had here: no ad network is reached.
 * Every ad request fails with "no fill" unless MobileAds.fill is set, which only a test does.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
