/*
 * A dialog button handler that just closes its dialog; it holds no fields, so one shared instance
 * serves every caller.
 */
package app.hero.myheroes;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener instance = new DismissClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
