/*
 * Empties a team slot on a long press and returns it to the look of a slot with no hero.
 */
package app.miremex.reply;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

public class HeroLongClickListener implements View.OnLongClickListener {
    public final ReplyRequestActivity activity;
    public final HeroSlot slot;

    public HeroLongClickListener(ReplyRequestActivity activity, HeroSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public boolean onLongClick(View view) {
        // Clear the long-pressed slot
        for (HeroSlot s : activity.heroSlots) {
            if (slot == s) {
                s.selected = false;
                s.slotLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_light));
                s.heroImage.setImageURI(null);
                s.heroImage.setVisibility(View.INVISIBLE);
                s.placeholderImage.setVisibility(View.VISIBLE);
                // -1 marks the slot as empty; SlotClickListener checks it to pick the grey
                // background, and the duplicate check in HeroSelectionHandler no longer sees the
                // old hero.
                s.heroId = -1;
            }
        }
        // Returning true reports the long press as consumed.
        return true;
    }
}
