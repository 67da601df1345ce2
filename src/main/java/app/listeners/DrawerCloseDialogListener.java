/*
 * Dialog button handler that dismisses the dialog and closes MainActivity's start-side drawer if
 * it is open. It then schedules OpenSignUpRunnable.
 */
package app.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.Gravity;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

public class DrawerCloseDialogListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public DrawerCloseDialogListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        if (activity.drawerLayout.isDrawerOpen(Gravity.START))
            activity.drawerLayout.closeDrawer(Gravity.START);
        // The no-argument Handler posts to the calling thread's looper, and the 200 ms delay lets
        // the drawer close first. The runnable gets this listener, and with it activity.
        new Handler().postDelayed(new OpenSignUpRunnable(this), 200);
    }

}
