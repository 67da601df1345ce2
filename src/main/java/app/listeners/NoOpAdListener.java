package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

import d.f.b.b.a.u.a_2;
import d.f.b.b.a.u.b_2;

/**
 * Shared callback that ignores the reward item it is given.
 */
public final class NoOpAdListener implements b_2 {
    @Override
    public final void a(a_2 rewardItem) {
        int defaultFlag = MainActivity.DEFAULT_FLAG;
    }
    public static final NoOpAdListener INSTANCE = new NoOpAdListener();
}
