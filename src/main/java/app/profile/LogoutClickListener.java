/*
 * Asks for logout confirmation from the profile with a titled yes/no dialog. Yes goes to
 * LogoutConfirmListener, which clears local data, and no goes to CancelLogoutListener, which only
 * closes the dialog.
 */
package app.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.profile.ProfileActivity;

public final class LogoutClickListener implements View.OnClickListener
{
    private final ProfileActivity activity;

    public LogoutClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(R.string.alert_title_dialog)
               .setMessage(R.string.confirm_logout).setPositiveButton(R.string.yes, (DialogInterface.OnClickListener)(new LogoutConfirmListener(this.activity)))
               .setNegativeButton(R.string.no, (DialogInterface.OnClickListener)(new CancelLogoutListener(this.activity)))
               .create().show();
    }
}
