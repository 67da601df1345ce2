/*
 * Shows the form for creating a game account, with a username, an alliance name and a hero-sharing
 * checkbox. A tap on the create button goes to GameAccountAddClickListener, which is given this
 * activity. The form views and the progress bar are public fields, and the static showError puts
 * the screen back into a state where the user can retry after a failure.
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

import app.profile.GameAccountAddClickListener;
import app.util.AppUtils;

public class GameAccountAddActivity extends AppCompatActivity {

    /**
     * These views are assigned in onCreate and are public, so code that holds the activity can
     * reach them.
     */
    public EditText usernameInput;
    public EditText allianceInput;
    public CheckBox mireMexCheck;
    public Button createButton;
    public ProgressBar progressBar;

    // shows the create button again and reports the failure
    public static void showError(GameAccountAddActivity activity) {
        try {
            // The progress bar is hidden and the create button shown again, so the user can try
            // once more.
            activity.progressBar.setVisibility(View.INVISIBLE);
            activity.createButton.setVisibility(View.VISIBLE);
            Toast.makeText(activity, activity.getString(R.string.error_occured), Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is set before setContentView inflates the form.
        AppUtils.setLanguage(this, AppUtils.getLanguage(this));
        setContentView(R.layout.activity_add_game_account);


        Toolbar toolbar = findViewById(R.id.gameaccount_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            // The title is set only when an action bar exists, which follows from the null check
            // above.
            getSupportActionBar().setTitle(getString(R.string.create_game_account));
        }

        usernameInput = findViewById(R.id.gameaccount_username);
        allianceInput = findViewById(R.id.gameaccount_alliance_name);
        mireMexCheck = findViewById(R.id.gameaccount_share_my_heroes);
        CheckBox acceptShareNotification = findViewById(R.id.gameaccount_notification_sharing);
        progressBar = findViewById(R.id.gameaccount_update_progress);

        createButton = findViewById(R.id.gameaccount_create);
        // The listener receives the whole activity instead of separate views.
        createButton.setOnClickListener(new GameAccountAddClickListener(GameAccountAddActivity.this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The up arrow simply finishes the screen and returns to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
