/*
 * Toggles an ExpandableLayout open or shut on each click and sets a plus or minus icon to match
 * the state it moves to.
 */
package app.ui.quest.toggle;

import android.view.View;
import android.widget.ImageView;

import com.elveto.empiresandpuzzles.toolbox.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandCollapseIconListener implements View.OnClickListener {
    public final ExpandableLayout layout;
    public final ImageView icon;

    public ExpandCollapseIconListener(final ExpandableLayout layout, final ImageView icon) {
        this.layout = layout;
        this.icon = icon;
    }

    @Override
    public final void onClick(final View v) {
        // The branch follows the layout's current state, so repeated clicks alternate; the icon is
        // changed only here, so its first image must already match the layout's starting state.
        if (layout.isExpanded()) {
            layout.collapse();
            // Plus marks a collapsed section and minus an expanded one; the icon is swapped right
            // away rather than when the animation ends.
            icon.setImageResource(R.drawable.ic_plus2);
        } else {
            layout.setExpanded(true, true);
            icon.setImageResource(R.drawable.ic_minus2);
        }
    }
}
