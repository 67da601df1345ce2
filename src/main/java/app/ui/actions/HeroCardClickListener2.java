/*
 * Shows the full hero card of the comparator's first hero as a dialog fragment. The card is built
 * from hero1.newInstance() and shown on the activity's support fragment manager under the tag
 * "hero_card_fragment".
 */
package app.ui.actions;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;

public final class HeroCardClickListener2 implements View.OnClickListener {
    public final HeroComparatorFragment comparator;
    
    public HeroCardClickListener2(final HeroComparatorFragment comparator) {
        this.comparator = comparator;
    }

    @Override
    public final void onClick(View view) {
        final FragmentManager fragmentManager = comparator.activity.getSupportFragmentManager();
        // hero1 must be set at this point, because HeroComparatorClearListener resets it to null.
        final HeroCardFragment heroPreviewFragment = HeroCardFragment.newInstance(comparator.hero1.newInstance());
        heroPreviewFragment.show(fragmentManager, "hero_card_fragment");
    }
}
