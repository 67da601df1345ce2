/*
 * Closes the dialog on any button, then posts a SignUpRunnable holding this listener to run 200 ms
 * later on the current thread's looper.
 */
package app.hero.myheroes;

import android.content.DialogInterface;
import android.os.Handler;

public class DismissDialogListener implements DialogInterface.OnClickListener {

    public final HeroListAdapter adapter;

    public DismissDialogListener(HeroListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        new Handler().postDelayed(new SignUpRunnable(this), 200);
    }
}
