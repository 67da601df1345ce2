/*
 * Handles the remove button on the update screen. It refuses to delete the default account and
 * shows a toast instead. Otherwise it asks for confirmation with a yes/no dialog whose buttons are
 * DeleteConfirmListener and DismissListener.
 */
package app.profile;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountUpdateActivity;

public final class GameAccountDeleteClickListener implements View.OnClickListener
{
    private final GameAccountUpdateActivity activity;

    public GameAccountDeleteClickListener(GameAccountUpdateActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it)
    {
        // The check uses the account object the activity already holds, not a fresh database read,
        // so it reflects the default flag as loaded.
        if(this.activity.account.getDefaultGameAccount())
        {
            Toast.makeText(this.activity, this.activity.getString(R.string.cannot_delete_default_ga), Toast.LENGTH_LONG).show();
            return;
        }
        else
        {
            AlertDialog.Builder d = new AlertDialog.Builder(this.activity);
            d.setMessage(R.string.confirm_delete_gameaccount)
             .setPositiveButton(R.string.yes, (DialogInterface.OnClickListener)(new DeleteConfirmListener(this.activity)))
             .setNegativeButton(R.string.no, (DialogInterface.OnClickListener)(new DismissListener(this.activity)))
             .show();
            return;
        }
    }
}
