package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;

/**
 * shared instance; the callback reads one constant and changes no state
 */
public final class HeroCardLogger implements d.f.b.b.a.u.b_2 {
    public static final HeroCardLogger INSTANCE = new HeroCardLogger();

    @Override
    public final void a(d.f.b.b.a.u.a_2 status) {
        int value = HeroCardFragment.DEFAULT_VALUE;
    }
}
