/*
 * Closes the dialog it is attached to when clicked; the adapter passed to the constructor is
 * ignored.
 */
package app.hero.myheroes;

import android.content.DialogInterface;

public class DismissClickListener2 implements DialogInterface.OnClickListener {
    public DismissClickListener2(MyHeroAdapter adapter) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
