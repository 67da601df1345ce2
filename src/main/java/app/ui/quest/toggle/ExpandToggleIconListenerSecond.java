/*
 * Flips the layout's expanded state with animation on every click, using a layout and icon that
 * are fixed when the listener is built.
 */
package app.ui.quest.toggle;

import android.view.View;
import android.widget.ImageView;

import com.elveto.empiresandpuzzles.toolbox.R;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Expands or collapses the given layout on click and swaps the plus/minus icon.
 */
public final class ExpandToggleIconListenerSecond implements View.OnClickListener {
    /**
     * Public and final, so each click acts on the same layout; a null here throws on the first
     * click.
     */
    public final ExpandableLayout layout;
    public final ImageView icon;

    public ExpandToggleIconListenerSecond(final ExpandableLayout layout, final ImageView icon) {
        this.layout = layout;
        this.icon = icon;
    }

    @Override
    public final void onClick(final View v) {
        // Plus follows a collapse and minus an expansion; the icon is set only here, so its first
        // image must already agree with the layout's starting state.
        if (layout.isExpanded()) {
            layout.setExpanded(false, true);
            icon.setImageResource(R.drawable.ic_plus2);
        } else {
            layout.setExpanded(true, true);
            icon.setImageResource(R.drawable.ic_minus2);
        }
    }
}
