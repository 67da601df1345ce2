/*
 * Shared single-instance ads initialization callback. Its handler ignores the status it receives
 * and does nothing.
 */
package app.listeners;


import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class NoOpAdListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus rewardItem) {
    }
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();
}
