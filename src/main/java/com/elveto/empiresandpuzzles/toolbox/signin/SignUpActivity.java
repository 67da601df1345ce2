/*
 * Hosts the sign-in and sign-up forms behind two tabs that share one fragment container. Each tab
 * click recolors both tab labels, shows only its own selector bar, clears the container and
 * replaces its content with a new SignInFragment or SignupFragment. The back icon closes through a
 * CloseClickListener, and the info icon gets an OpenLinkClickListener only when the extra
 * repository returns an entry. onCreate ends by simulating a click on the sign-in tab, so the
 * sign-in form is the one shown first.
 */
package com.elveto.empiresandpuzzles.toolbox.signin;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.ExtraDao;

import app.signin.CloseClickListener;
import app.signin.OpenLinkClickListener;
import app.signin.SignInFragment;
import app.signin.SignupFragment;

public class SignUpActivity extends AppCompatActivity {

    public TextView signinTab;
    public TextView subscribeTab;

    public View signinSelector;
    public View subscribeSelector;

    public RelativeLayout fragmentContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);

        // Drawing the system bar background and clearing status bar translucency are both needed
        // for setStatusBarColor to take effect.
        Window w = getWindow();
        if (w != null) {
            w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            w.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));
        }

        findViewById(R.id.signup_icon_back).setOnClickListener(new CloseClickListener(this));

        // the info icon is only shown when a sign-in tutorial entry exists
        Extra tutorialLink = App.dataManager.extraRepository.findByStringValue("tuto_signin");
        if (tutorialLink != null) {
            findViewById(R.id.signup_icon_info).setVisibility(View.VISIBLE);
            findViewById(R.id.signup_icon_info).setOnClickListener(new OpenLinkClickListener(this));
        }

        signinTab = findViewById(R.id.sign_bt_signin);
        subscribeTab = findViewById(R.id.sign_bt_subscribe);

        signinSelector = findViewById(R.id.sign_selector_signin);
        subscribeSelector = findViewById(R.id.sign_selector_subscribe);

        fragmentContainer = findViewById(R.id.sign_fragment);

        signinTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signinTab.setTextColor(getResources().getColor(R.color.colorPrimary));
                subscribeTab.setTextColor(getResources().getColor(R.color.black));

                signinSelector.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                signinSelector.setVisibility(View.VISIBLE);
                subscribeSelector.setVisibility(View.INVISIBLE);

                // The container's leftover views are removed before the transaction replaces the
                // fragment in sign_fragment. Each click builds a new fragment instance, so tapping
                // the active tab again rebuilds its form from scratch.
                fragmentContainer.removeAllViews();

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.sign_fragment, new SignInFragment());
                fragmentTransaction.commit();
            }
        });

        subscribeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signinTab.setTextColor(getResources().getColor(R.color.black));
                subscribeTab.setTextColor(getResources().getColor(R.color.colorPrimary));

                subscribeSelector.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                subscribeSelector.setVisibility(View.VISIBLE);
                signinSelector.setVisibility(View.INVISIBLE);

                // Same sequence as the sign-in tab, with the colors and selector visibility
                // mirrored.
                fragmentContainer.removeAllViews();

                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.replace(R.id.sign_fragment, new SignupFragment());
                fragmentTransaction.commit();
            }
        });

        // performClick runs the sign-in listener right away, so it must stay after that listener
        // and the tab, selector and container fields are assigned. Called earlier, it would reach
        // fields that are still null.
        signinTab.performClick();
    }
}
