/*
 * Full-screen callback for a HeroCardFragment interstitial: showing the ad clears the fragment's
 * stored ad, and dismissing it opens the hero's video link in a viewing app, ignoring the case
 * where none exists.
 */
package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class VideoLinkAdCallback extends FullScreenContentCallback {

    public final HeroCardFragment holder;

    public VideoLinkAdCallback(HeroCardFragment holder) {
        this.holder = holder;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(holder.hero.getVideoLink()));
        try {
            holder.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        holder.interstitialAd = null;
    }

    /**
     * If the ad cannot be shown, the video link does not open and the stored ad is not cleared.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {

    }
}
