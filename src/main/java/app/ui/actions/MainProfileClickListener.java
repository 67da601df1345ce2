package app.ui.actions;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.fragments.MainFragment;
import com.elveto.empiresandpuzzles.toolbox.profile.ProfileActivity;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;

/**
 * Opens the sign-up screen or the profile screen from the main fragment, depending on whether the
 * global user repository returns a stored user. The user is reread on each tap, so signing in or
 * out between taps changes which screen opens.
 */
public final class MainProfileClickListener implements View.OnClickListener {

    public final MainFragment fragment;

    @Override
    public final void onClick(View v) {
        // Without a signed-in user the sign-up screen is shown instead of the profile
        if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
            fragment.startActivity(new Intent(fragment.activity, SignUpActivity.class));
        } else {
            fragment.startActivity(new Intent(fragment.activity, ProfileActivity.class));
        }
    }

    public MainProfileClickListener(MainFragment fragment) {
        this.fragment = fragment;
    }
}
