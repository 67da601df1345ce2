/*
 * Shows the talent tree dialog's power menu, anchored at the right top of the dialog's root view,
 * when the attached view is clicked.
 */
package app.hero.dialog;

import android.view.View;

public final class PowerMenuClick implements View.OnClickListener {
    public final TalentTreeDialog dialog;

    public PowerMenuClick(final TalentTreeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        var dialog = this.dialog;
        var powerObj = dialog.powerMenu;
        var anchor = dialog.rootView;
        powerObj.showAsAnchorRightTop(anchor);
    }
}
