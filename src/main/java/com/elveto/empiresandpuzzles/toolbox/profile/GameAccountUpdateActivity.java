/*
 * Edits an existing game account passed in the "account" intent extra. onCreate fills the form
 * from that account: name, alliance, sharing, notification and default flags. It then hands the
 * update and remove buttons to listeners that receive this activity. If the extra is missing, the
 * screen closes at once. The static showError brings back both action buttons after a failed call.
 */
package com.elveto.empiresandpuzzles.toolbox.profile;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;

import app.profile.GameAccountDeleteClickListener;
import app.profile.GameAccountUpdateClickListener;
import app.util.AppUtils;

public class GameAccountUpdateActivity extends AppCompatActivity {

    /**
     * This is the account being edited, read from the intent. When it is null the activity
     * finishes before any button is wired.
     */
    public GameAccount account;

    public EditText usernameInput;
    public EditText allianceInput;
    public CheckBox mireMexCheck;
    public CheckBox notificationCheck;
    public CheckBox defaultAccountCheck;
    public Button updateButton;
    public Button removeButton;
    public ProgressBar progressBar;

    // shows the update and remove buttons again and reports the failure
    public static void showError(GameAccountUpdateActivity activity) {
        try {
            // Both buttons are shown again, since either update or remove may have been the action
            // that failed.
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.updateButton.setVisibility(View.VISIBLE);
            activity.removeButton.setVisibility(View.VISIBLE);
            Toast.makeText(activity, activity.getString(R.string.error_occured), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.activity_update_game_account);


        Toolbar toolbar = findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.update_my_account));
        }

        usernameInput = findViewById(R.id.profile_username);
        allianceInput = findViewById(R.id.profile_alliance_name);
        mireMexCheck = findViewById(R.id.profile_share_my_heroes);
        notificationCheck = findViewById(R.id.profile_notification_sharing);
        progressBar = findViewById(R.id.profile_update_progress);
        defaultAccountCheck = findViewById(R.id.profile_default_account);

        // The account is unparcelled from the "account" extra.
        account = getIntent().getParcelableExtra("account");

        // The return skips all remaining setup, so updateButton and removeButton stay unassigned
        // when there is no account.
        if (account == null) {
            finish();
            return;
        } else {
            usernameInput.setText(account.getName());
            allianceInput.setText(account.getAlianceName());
            // The sharing box reflects getAcceptShareableDeck, and the notification box reflects
            // getAcceptShareNotification.
            mireMexCheck.setChecked(account.getAcceptShareableDeck());
            notificationCheck.setChecked(account.getAcceptShareNotification());
            defaultAccountCheck.setChecked(account.getDefaultGameAccount());
            // A default account shows as checked and disabled, so it cannot be unset here. A
            // non-default account shows as unchecked and enabled, so it can be promoted.
            defaultAccountCheck.setEnabled(!account.getDefaultGameAccount());
        }

        updateButton = findViewById(R.id.profile_udpate);
        // Update and remove each get their own listener, and both receive this activity.
        updateButton.setOnClickListener(new GameAccountUpdateClickListener(this));

        removeButton = findViewById(R.id.profile_remove);
        removeButton.setOnClickListener(new GameAccountDeleteClickListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
