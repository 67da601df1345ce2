/*
 * Stores the interstitial ad from a load in the owner fragment's interstitialAd field, or clears
 * that field when the load fails.
 */
package app.ui.actions;

public class AdLoaderCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final HeroCardFragment2 owner;

    public AdLoaderCallback(HeroCardFragment2 owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        this.owner.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        final com.google.android.gms.ads.interstitial.InterstitialAd interstitialAd = ad;
        this.owner.interstitialAd = interstitialAd;
        // VideoAdCallback reaches the fragment through this object's owner field, so the two
        // objects must stay linked.
        interstitialAd.setFullScreenContentCallback(new VideoAdCallback(this));
    }
}
