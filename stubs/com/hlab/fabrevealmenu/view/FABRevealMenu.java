/*
 * Stand-in for com.hlab.fabrevealmenu.view.FABRevealMenu (FABRevealMenu by HarinTrivedi, not served
 * by Maven Central). Instead of the revealing card it opens a plain PopupMenu of the items of its
 * menuRes layout attribute on the bound anchor (the FAB); a picked item goes to the
 * OnFABMenuSelectedListener with its id.
 */
package com.hlab.fabrevealmenu.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

import com.hlab.fabrevealmenu.listeners.OnFABMenuSelectedListener;

public class FABRevealMenu extends FrameLayout {

    private int menuRes;
    private View anchorView;
    private PopupMenu popupMenu;
    private OnFABMenuSelectedListener menuSelectedListener;

    public FABRevealMenu(Context context) {
        this(context, null);
    }

    public FABRevealMenu(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FABRevealMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menuRes".equals(attrs.getAttributeName(i)))
                menuRes = attrs.getAttributeResourceValue(i, 0);
        }
    }

    public void setMenu(int menuRes) {
        this.menuRes = menuRes;
    }

    public void bindAnchorView(View anchorView) {
        this.anchorView = anchorView;
        anchorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu();
            }
        });
    }

    public void setOnFABMenuSelectedListener(OnFABMenuSelectedListener listener) {
        menuSelectedListener = listener;
    }

    public void showMenu() {
        if (anchorView == null || menuRes == 0)
            return;
        popupMenu = new PopupMenu(getContext(), anchorView);
        popupMenu.getMenuInflater().inflate(menuRes, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                closeMenu();
                if (menuSelectedListener != null)
                    menuSelectedListener.onMenuItemSelected(anchorView, item.getItemId());
                return true;
            }
        });
        popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
            @Override
            public void onDismiss(PopupMenu menu) {
                popupMenu = null;
            }
        });
        popupMenu.show();
    }

    public boolean isShowing() {
        return popupMenu != null;
    }

    public void closeMenu() {
        if (popupMenu != null)
            popupMenu.dismiss();
        popupMenu = null;
    }
}
