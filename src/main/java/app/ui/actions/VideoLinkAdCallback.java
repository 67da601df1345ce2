package app.ui.actions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;

public class VideoLinkAdCallback extends d.f.b.b.a.h_2 {

    public final HeroCardFragment.AdLoadCallback holder;

    public VideoLinkAdCallback(HeroCardFragment.AdLoadCallback holder) {
        this.holder = holder;
    }

    @Override
    public void a() {
        // opens the hero's video link in any app handling a VIEW intent; with no such app the
        // exception is swallowed and nothing opens
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(holder.fragment.hero.getVideoLink()));
        try {
            holder.fragment.activity.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
        }
    }

    @Override
    public void c() {
        // the card fragment keeps no interstitial reference after this
        holder.fragment.interstitialAd = null;
    }

    @Override
    public void b(d.f.b.b.a.a_2 adError) {

    }
}
