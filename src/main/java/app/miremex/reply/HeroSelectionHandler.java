/*
 * Places a hero tapped in the list into the currently selected team slot, after two checks. A hero
 * already in any slot is refused with a toast. If no slot is selected, a toast asks the user to
 * choose a position first.
 */
package app.miremex.reply;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

public final class HeroSelectionHandler implements HeroSelectionListener {
    public final ReplyRequestActivity activity;

    public HeroSelectionHandler(ReplyRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onHeroSelected(MyHero hero) {
        for (HeroSlot heroSlot : activity.heroSlots) {
            // Compares against every slot, selected or not, so a hero can occupy only one
            // position.
            if (heroSlot.heroId == hero.getId()) {
                Toast.makeText(activity, activity.getString(R.string.hero_already_exists), Toast.LENGTH_LONG).show();
                return;
            }
        }

        boolean didSet = false;
        // SlotClickListener clears the other slots when one is selected, so usually only one slot
        // matches here.
        for (HeroSlot heroSlot : activity.heroSlots) {
            if (heroSlot.selected) {
                // With an empty image path the image view is left unchanged.
                if (!TextUtils.isEmpty(hero.hero.getImage())) {
                    heroSlot.heroImage.setImageURI(Uri.parse(hero.hero.getImage()));
                }
                heroSlot.heroId = hero.getId();
                heroSlot.selected = false;
                heroSlot.placeholderImage.setVisibility(View.INVISIBLE);
                heroSlot.heroImage.setVisibility(View.VISIBLE);
                // No background is the filled-slot look, matching what SlotClickListener applies
                // to slots whose heroId is not -1.
                heroSlot.slotLayout.setBackground(null);
                didSet = true;
            }
        }
        if (!didSet) {
            Toast.makeText(activity, activity.getString(R.string.please_select_a_position), Toast.LENGTH_LONG).show();
        }
    }
}
