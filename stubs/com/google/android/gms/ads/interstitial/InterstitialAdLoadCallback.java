/*
 * Stand-in for Google Mobile Ads (AdMob), which cannot be had here: no ad network is reached.
 * Every ad request fails with "no fill" unless MobileAds.fill is set, which only a test does.
 */
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
