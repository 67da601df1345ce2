/*
 * Opens the update screen for one game account from the profile list, passing that account in the
 * intent.
 */
package app.profile;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.profile.GameAccountUpdateActivity;
import com.elveto.empiresandpuzzles.toolbox.profile.ProfileActivity;

public class OpenAccountClickListener implements View.OnClickListener
{
    private final ProfileActivity activity;
    private final GameAccount account;

    public OpenAccountClickListener(ProfileActivity activity, GameAccount account)
    {
        this.activity = activity;
        this.account = account;
    }

    public void onClick(View v)
    {
        Intent intent = new Intent(this.activity.getApplicationContext(), GameAccountUpdateActivity.class);
        // The receiving activity must read the extra under the same "account" key; putExtra needs
        // GameAccount to be Serializable or Parcelable.
        intent.putExtra("account", this.account);
        this.activity.startActivity(intent);
    }
}
