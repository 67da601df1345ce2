package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Shared callback that ignores the reward item it is given.
 */
public final class NoOpAdListener implements OnInitializationCompleteListener {
    @Override
    public final void onInitializationComplete(InitializationStatus rewardItem) {
        int defaultFlag = MainActivity.DEFAULT_FLAG;
    }
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();
}
