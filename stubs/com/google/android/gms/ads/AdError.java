/*
 * Stand-in for Google Mobile Ads (AdMob), which cannot be had here: no ad network is reached.
 * Every ad request fails with "no fill" unless MobileAds.fill is set, which only a test does.
 */
package com.google.android.gms.ads;

public class AdError {

    private final int code;
    private final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
