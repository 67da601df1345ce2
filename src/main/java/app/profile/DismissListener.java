/*
 * Negative button of the delete confirmation: it just closes the dialog and ignores the activity
 * its constructor receives.
 */
package app.profile;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountUpdateActivity;

public class DismissListener implements DialogInterface.OnClickListener
{
    public DismissListener(GameAccountUpdateActivity activity) {}

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
