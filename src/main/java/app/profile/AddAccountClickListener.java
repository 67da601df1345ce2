/*
 * Opens the add-account screen from the profile only while the user is under the account limit,
 * and otherwise shows a max-accounts toast.
 */
package app.profile;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountAddActivity;
import com.elveto.empiresandpuzzles.toolbox.profile.ProfileActivity;

public final class AddAccountClickListener implements View.OnClickListener
{
    private final ProfileActivity activity;

    public AddAccountClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View it) {
        // The limit depends on VIP status: a VIP may add while fewer than 10 accounts are stored,
        // others while fewer than 2. For example, a non-VIP with 2 accounts gets the toast, while
        // a VIP with 2 opens the screen.
        if (((App.dataManager.globalUserRepository.isVip() == true) && (App.dataManager.gameAccountRepository.findAllOrderedByDefault().size() < 10)) || (App.dataManager.globalUserRepository.isVip() == false && App.dataManager.gameAccountRepository.findAllOrderedByDefault().size() < 2)) {
            this.activity.startActivity(new Intent(this.activity.getApplicationContext(), GameAccountAddActivity.class));
        }
        else {
            Toast.makeText(this.activity, R.string.max_accounts_reached, Toast.LENGTH_LONG).show();
        }
    }
}
