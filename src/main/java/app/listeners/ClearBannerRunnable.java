/*
 * Runs the activity's adHelper, reached through the callback's parent, then clears that field;
 * clearing it first would leave nothing to run.
 */
package app.listeners;

public final class ClearBannerRunnable implements Runnable {
    
    public final InterstitialAdCallback owner;

    public ClearBannerRunnable(InterstitialAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parent.activity.adHelper.execute();
        owner.parent.activity.adHelper = null;
    }
}
