package app.listeners;

import android.os.Handler;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity.MainActivityAdBridge;

import d.f.b.b.a.a_2;
import d.f.b.b.a.h_2;

/**
 * a() and b() run their cleanup 500 ms later, and only while an ad helper exists. c() always
 * clears the interstitial.
 */
public class InterstitialAdCallback extends h_2 {

    private final MainActivityAdBridge parent;

    public InterstitialAdCallback(MainActivityAdBridge mainActivityAdBridge) {
        this.parent = mainActivityAdBridge;
    }

    @Override
    public void a() {
        if(this.parent.mainActivity.adHelper != null) {
            (new Handler()).postDelayed(new ClearBannerRunnable(this), 500L);
        }

    }

    @Override
    public void b(a_2 error) {
        if(this.parent.mainActivity.adHelper != null) {
            (new Handler()).postDelayed(new ClearInterstitialRunnable(this), 500L);
        }

    }

    @Override
    public void c() {
        this.parent.mainActivity.interstitialAd = null;
    }
}
