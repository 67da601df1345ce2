/*
 * Ad SDK initialization listener that ignores the status; the constructor's fragment argument is
 * not stored.
 */
package app.ui.actions;

public class NoopAdListener implements com.google.android.gms.ads.initialization.OnInitializationCompleteListener {

    public NoopAdListener(HeroCardFragment2 fragment) {
    }

    @Override
    public void onInitializationComplete(com.google.android.gms.ads.initialization.InitializationStatus status) {
    }
}
