/*
 * Full-screen callback for the interstitial loaded by AdLoaderCallback: once the ad shows it
 * clears the fragment's stored ad, and once dismissed it opens the hero's video link.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

public class VideoAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {

    public final AdLoaderCallback owner;

    public VideoAdCallback(AdLoaderCallback owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.owner.owner.hero.getVideoLink()));
        // With no app able to view the link, the exception is swallowed and nothing opens.
        try {
            owner.owner.activity.startActivity(intent);
        } catch (final ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        this.owner.owner.interstitialAd = null;
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

    }
}
