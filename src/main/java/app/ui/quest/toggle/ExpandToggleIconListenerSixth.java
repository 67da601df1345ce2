/*
 * Flips an ExpandableLayout between expanded and collapsed on each click, animating both ways, and
 * shows plus for collapsed and minus for expanded.
 */
package app.ui.quest.toggle;

import android.view.View;
import android.widget.ImageView;

import com.elveto.empiresandpuzzles.toolbox.R;

import net.cachapa.expandablelayout.ExpandableLayout;

public final class ExpandToggleIconListenerSixth implements View.OnClickListener {
    public final ExpandableLayout layout;
    public final ImageView icon;

    public ExpandToggleIconListenerSixth(final ExpandableLayout layout, final ImageView icon) {
        this.layout = layout;
        this.icon = icon;
    }

    @Override
    public final void onClick(final View v) {
        // State is checked per click, so clicks alternate; the icon changes only here, so its
        // first image must agree with how the layout starts.
        if (layout.isExpanded()) {
            layout.setExpanded(false, true);
            icon.setImageResource(R.drawable.ic_plus2);
        } else {
            layout.setExpanded(true, true);
            icon.setImageResource(R.drawable.ic_minus2);
        }
    }
}
