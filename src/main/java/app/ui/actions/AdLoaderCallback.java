package app.ui.actions;

public class AdLoaderCallback extends d.f.b.b.a.w.b_2 {
    public final HeroDetailsFragment owner;

    public AdLoaderCallback(HeroDetailsFragment owner) {
        super();
        this.owner = owner;
    }

    /**
     * on error the details fragment is left with no interstitial
     */
    @Override
    public void a(d.f.b.b.a.i_2 error) {
        this.owner.interstitialAd = null;
    }

    @Override
    public void b(Object ad) {
        // keeps the ad on the fragment and registers a VideoAdCallback that reaches it through
        // this loader
        final d.f.b.b.a.w.a_2 interstitialAd = (d.f.b.b.a.w.a_2) ad;
        this.owner.interstitialAd = interstitialAd;
        interstitialAd.b(new VideoAdCallback(this));
    }
}
