/*
 * Shows the signed-in user's game accounts and email, with buttons to log out and to add an
 * account. The buttons are wired once in onCreate. The account list, the count and the email are
 * rebuilt in onResume, so they are refreshed each time the screen comes back to the front. VIP
 * users see every account, while other users see the result of the limited query. The count shows
 * the number of accounts against a fixed cap of 10 or 2.
 */
package com.elveto.empiresandpuzzles.toolbox.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;

import app.profile.AddAccountClickListener;
import app.profile.LogoutClickListener;
import app.profile.OpenAccountClickListener;
import app.util.AppUtils;

import java.util.ArrayList;

public class ProfileActivity extends AppCompatActivity {

    public LinearLayout accountsLayout;
    public TextView accountsCount;
    /**
     * This list is reloaded on every onResume, and each row's click listener receives one of its
     * entries.
     */
    public ArrayList<GameAccount> accounts;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.setLanguage(ProfileActivity.this, AppUtils.getLanguage(ProfileActivity.this));
        setContentView(R.layout.activity_profile);

        Toolbar toolbar = findViewById(R.id.profile_toolbar);
        setSupportActionBar(toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        accountsLayout = findViewById(R.id.profile_accounts_layout);
        accountsCount = findViewById(R.id.profile_accounts_count);

        // The click listeners are set once here because these buttons do not change between
        // resumes.
        findViewById(R.id.profile_log_out).setOnClickListener(new LogoutClickListener(ProfileActivity.this));

        findViewById(R.id.profile_add_account).setOnClickListener(new AddAccountClickListener(ProfileActivity.this));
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

    @Override
    public void onResume() {
        super.onResume();

        // VIP status is read from the loaded global user to choose between the full and the
        // limited account query.
        if (App.dataManager.globalUserRepository.loadGlobalUser().getIsVip()) {
            accounts = App.dataManager.gameAccountRepository.findAllOrderedByDefault();
        } else {
            accounts = App.dataManager.gameAccountRepository.findLimitedOrderedByDefault();
        }

        // Old rows are removed first so that repeated resumes don't stack duplicate entries.
        accountsLayout.removeAllViews();
        View v;
        for (final GameAccount account : accounts) {
            v = View.inflate(ProfileActivity.this, R.layout.account_item_layout, null);

            TextView usernameText = v.findViewById(R.id.profile_username);
            // The default account gets a trailing asterisk, so an account named Main shows as
            // "Main*".
            if (account.getDefaultGameAccount()) {
                usernameText.setText(String.format("%s*", account.getName()));
            } else {
                usernameText.setText(account.getName());
            }

            // The alliance text is set only when it is non-empty; otherwise the row keeps the
            // layout's own text.
            if (!TextUtils.isEmpty(account.getAlianceName())) {
                TextView allianceNameText = v.findViewById(R.id.profile_alliance_name);
                allianceNameText.setText(account.getAlianceName());
            }

            // Each row's listener holds its own account, so a tap opens that exact entry.
            v.setOnClickListener(new OpenAccountClickListener(ProfileActivity.this, account));
            accountsLayout.addView(v);
        }

        // The count repeats the query instead of using accounts. For example, a VIP with three
        // accounts sees "(3/10)", and a free user whose limited query returns two sees "(2/2)".
        if (App.dataManager.globalUserRepository.isVip()) {
            ArrayList<GameAccount> vipAccounts = App.dataManager.gameAccountRepository.findAllOrderedByDefault();
            accountsCount.setText(String.format("(%s/%s)", vipAccounts.size(), "10"));
        } else {
            ArrayList<GameAccount> freeAccounts = App.dataManager.gameAccountRepository.findLimitedOrderedByDefault();
            accountsCount.setText(String.format("(%s/%s)", freeAccounts.size(), "2"));
        }

        TextView email = findViewById(R.id.profile_email);
        // The email view shows the global user's username.
        email.setText(App.dataManager.globalUserRepository.loadGlobalUser().getUsername());
    }
}
