/*
 * Handles taps on a team slot and picks which slot will receive the next hero. The background
 * shows each slot's state: the primary colour for the selected slot, grey for an empty one and no
 * background for a filled one.
 */
package app.miremex.reply;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

public final class SlotClickListener implements View.OnClickListener {
    public final ReplyRequestActivity activity;
    public final HeroSlot slot;

    public SlotClickListener(ReplyRequestActivity activity, HeroSlot slot) {
        this.activity = activity;
        this.slot = slot;
    }

    @Override
    public final void onClick(View view) {
        // Toggle the clicked slot and deselect all others
        for (HeroSlot s : activity.heroSlots) {
            if (slot == s) {
                // Tapping the selected slot again deselects it. Example: slot 2 is selected and
                // slot 1 is tapped, so slot 1 turns primary and slot 2 is cleared.
                s.selected = (!s.selected);
                if (s.selected) {
                    s.slotLayout.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimary));
                } else if (s.heroId == -1) {
                    s.slotLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_light));
                } else {
                    s.slotLayout.setBackground(null);
                }
            } else {
                // Every other slot is deselected, so one tap leaves at most one slot selected.
                s.selected = (false);
                if (s.heroId == -1) {
                    s.slotLayout.setBackgroundColor(activity.getResources().getColor(R.color.grey_light));
                } else {
                    s.slotLayout.setBackground(null);
                }
            }
        }
    }
}
