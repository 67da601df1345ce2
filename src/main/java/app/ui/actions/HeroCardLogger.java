/*
 * Shared, stateless listener for ad SDK initialization that ignores the status; INSTANCE lets
 * callers reuse one object instead of creating new ones.
 */
package app.ui.actions;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class HeroCardLogger implements OnInitializationCompleteListener {
    public static final HeroCardLogger INSTANCE = new HeroCardLogger();

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
    }
}
