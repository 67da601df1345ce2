/*
 * Links the full-screen ad lifecycle to MainActivity's ad state through MainActivityAdBridge.
 */
package app.listeners;

import android.os.Handler;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity.MainActivityAdBridge;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Dismissed and failed-to-show run their cleanup 500 ms later, and only while an ad helper exists.
 * Shown always clears the interstitial.
 */
public class InterstitialAdCallback extends FullScreenContentCallback {

    /**
     * Bridge whose mainActivity holds the adHelper and interstitialAd fields this callback reads
     * and clears.
     */
    final MainActivityAdBridge parent;

    public InterstitialAdCallback(MainActivityAdBridge mainActivityAdBridge) {
        this.parent = mainActivityAdBridge;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Dismissal posts ClearBannerRunnable, while failure posts ClearInterstitialRunnable. new
        // Handler() binds to the Looper of the thread running the callback.
        if(this.parent.mainActivity.adHelper != null) {
            (new Handler()).postDelayed(new ClearBannerRunnable(this), 500L);
        }

    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        if(this.parent.mainActivity.adHelper != null) {
            (new Handler()).postDelayed(new ClearInterstitialRunnable(this), 500L);
        }

    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Cleared as soon as display starts, before any dismissal callback.
        this.parent.mainActivity.interstitialAd = null;
    }
}
