/*
 * Closes the given dialog when the view it is attached to is clicked.
 */
package app.hero.dialog;

import android.app.Dialog;
import android.view.View;

public final class DismissClick implements View.OnClickListener {
    public final Dialog dialog;

    public DismissClick(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View view) {
        this.dialog.dismiss();
    }
}
