package app.listeners;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

/**
 * Shared stateless handler that only closes the dialog, whatever button index arrives.
 */
public final class MainDialogCancelListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int i2) {
        int defaultFlag = MainActivity.DEFAULT_FLAG;
        dialog.dismiss();
    }
    public static final MainDialogCancelListener INSTANCE = new MainDialogCancelListener();
}
