/*
 * Runs the activity's adHelper, reached through the callback's parent, then clears that field;
 * clearing it first would leave nothing to run.
 */
package app.listeners;

public final class ClearInterstitialRunnable implements Runnable {
    public final InterstitialAdCallback owner;

    public ClearInterstitialRunnable(InterstitialAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.parent.activity.adHelper.execute();
        owner.parent.activity.adHelper = null;
    }
}
