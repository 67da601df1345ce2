/*
 * Negative button of the logout dialog: it only dismisses the dialog, and its constructor ignores
 * the activity passed in.
 */
package app.profile;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.profile.ProfileActivity;

public class CancelLogoutListener implements DialogInterface.OnClickListener
{
    public CancelLogoutListener(ProfileActivity activity) {}

    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}
