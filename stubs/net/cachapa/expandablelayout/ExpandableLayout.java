/*
 * Stand-in for net.cachapa:expandablelayout's ExpandableLayout (published only on JitPack): a
 * FrameLayout that is shown when expanded and gone when collapsed, collapsed at first as the
 * library's default is. The change is immediate; the animate flag is accepted and not animated.
 */
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context) {
        this(context, null);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setExpanded(false, false);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void collapse() {
        setExpanded(false, true);
    }

    public void setExpanded(boolean expand, boolean animate) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
    }
}
