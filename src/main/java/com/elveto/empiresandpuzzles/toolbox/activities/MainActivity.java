/*
 * Hosts the app's main screen: a toolbar, a navigation drawer and a Navigation component host
 * whose destinations are mostly fragments, with a few drawer entries starting other activities or
 * external intents. onCreate wires the drawer and toolbar to the NavController, then installs this
 * activity as the drawer's item listener, so onNavigationItemSelected decides each drawer tap.
 * That handler shares the interstitialAd field with loadInterstitialAd: while an ad is loaded for
 * a non-VIP user, a tap shows the ad instead of navigating, and after a handled tap non-VIP users
 * get a new load attempt. onCreate also creates a notification channel, checks Google Play
 * services before the FCM token steps, refreshes VIP info and opens links carried by a
 * notification extra.
 */
package com.elveto.empiresandpuzzles.toolbox.activities;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.notifications.NotifModel;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsListActivity;

import app.callbacks.ActionCallback;
import app.core.GameApi;
import app.listeners.DrawerAccountListener;
import app.listeners.ContactEmailClickListener;
import app.listeners.DismissDialogListener;
import app.listeners.FcmTokenListener;
import app.listeners.GlobalUserVipCallback;
import app.listeners.InterstitialAdCallback;
import app.listeners.MainActivityJsonCallback;
import app.listeners.MainDialogCancelListener;
import app.listeners.MainDialogOkListener;
import app.listeners.NavigationDestinationListener;
import app.listeners.NoOpAdListener;
import app.listeners.OpenSignUpFromDialogRunnable;
import app.listeners.OpenSignUpFromPromptRunnable;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int DEFAULT_FLAG = 0;
    /**
     * Request code passed to the Play services error dialog in onCreate; onActivityResult matches
     * it to report an unresolved problem.
     */
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 123456;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public NavController navController;
    public View statusBarTop, statusBarBottom;

    /**
     * Null until a load succeeds and set back to null on each failed load;
     * onNavigationItemSelected treats non-null as "show the ad instead of navigating".
     */
    public InterstitialAd interstitialAd;

    public ActionCallback adHelper;

    /**
     * Failed loads since the last success; loadInterstitialAd retries while it is not 2, so a run
     * of failures makes at most three attempts, and a success resets it to 0.
     */
    public int adRetryCount = 0;

    /**
     * Static counterpart of applyStatusBarColor for a given activity, using colorPrimaryDark
     * instead of colorStatusBar; a null window leaves everything unchanged.
     */
    public static void applyPrimaryStatusBarColor(MainActivity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            // The translucent-status flag has to be cleared, otherwise the colour set just after
            // it is not drawn.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // At the start destination the drawer opens; elsewhere Up goes back in the graph.
        return NavigationUI.navigateUp(Navigation.findNavController(this, R.id.nav_host_fragment), drawerLayout);
    }

    /**
     * Called in onCreate right after the toolbar is set up; the same three window steps as
     * applyPrimaryStatusBarColor, with colorStatusBar.
     */
    public final void applyStatusBarColor() {
        final Window window = getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.colorStatusBar));
        }
    }

    /**
     * True only when an ad is already loaded and the user is not VIP; it never starts a load
     * itself.
     */
    public boolean shouldShowInterstitial() {
        return interstitialAd != null && !App.dataManager.globalUserRepository.isVip();
    }

    /**
     * Does nothing when an ad is already held or the user is VIP. Loading is asynchronous: the
     * outcome arrives in the callback below, not on return.
     */
    public void loadInterstitialAd() {
        if (interstitialAd == null) {
            if(!App.dataManager.globalUserRepository.isVip()){
                // Runs before every load attempt, retries included.
                MobileAds.initialize(this, NoOpAdListener.INSTANCE);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = builder.build();
                // The ad unit id comes from the ad_inters_general string resource.
                InterstitialAd.load(this, getString(R.string.ad_inters_general), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError error) {
                        // Retry trace: adRetryCount 0 leads to a retry with 1, 1 to a retry with
                        // 2, and at 2 it stops. Each retry re-enters loadInterstitialAd, which
                        // checks VIP status again first.
                        interstitialAd = null;
                        if (adRetryCount != 2) {
                            adRetryCount++;
                            loadInterstitialAd();
                        }
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd obj) {
                        // Stores the ad and attaches the full-screen callback, built around a
                        // MainActivityAdBridge for this activity, before the ad can be shown;
                        // success resets the retry count.
                        InterstitialAd interstitialAd1 = (InterstitialAd) obj;
                        interstitialAd = interstitialAd1;
                        interstitialAd1.setFullScreenContentCallback(new InterstitialAdCallback(new MainActivityAdBridge(MainActivity.this)));
                        adRetryCount = 0;
                    }
                });
            }
        }
    }

    /**
     * Shown from the sharing drawer entry when no global user is stored; the positive button
     * starts the delayed sign-up sequence of SignUpDialogListener, the negative one only
     * dismisses.
     */
    public void showSignupBeforeSharingDialog(){
        new AlertDialog.Builder(this)
                .setMessage(R.string.signup_before_start_sharing)
                .setPositiveButton(R.string.ok_lets_go, new SignUpDialogListener(this))
                .setNegativeButton(R.string.not_now, DismissDialogListener.DISMISS_LISTENER)
                .create().show();
    }

    /**
     * Returns true for every item, including a tap that is consumed by showing the ad.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // With no ad loaded, or for a VIP user, the tap is handled normally; otherwise the loaded
        // ad is shown and the selection is dropped, so the user has to tap the entry again after
        // the ad.
        if (interstitialAd == null || App.dataManager.globalUserRepository.isVip()) {
            // The item is checked and the drawer closed before the switch, even for entries that
            // end in a dialog, a toast or another activity.
            menuItem.setChecked(true);
            drawerLayout.closeDrawers();
            switch (menuItem.getItemId()) {
                case R.id.mainFragment:
                    navController.navigate(R.id.mainFragment, null, null);
                    toolbar.setTitle(getString(R.string.home));
                    break;
                case R.id.drawer_list_of_heroes:
                    navController.navigate(R.id.drawer_list_of_heroes, null, null);
                    toolbar.setTitle(getString(R.string.list_of_heroes));
                    break;
                case R.id.drawer_list_of_myheroes:
                    // Entries that need an account test loadGlobalUser for null and show a sign-up
                    // prompt instead of navigating; the toolbar title then stays unchanged.
                    if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
                        showSignupBeforeHeroesDialog();
                    } else {
                        navController.navigate(R.id.drawer_list_of_myheroes, null, null);
                        toolbar.setTitle(getString(R.string.list_of_my_heroes));
                    }
                    break;
                case R.id.drawer_list_of_myteams:
                    if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
                        showSignupBeforeHeroesDialog();
                    } else {
                        // My teams opens a separate activity, so the toolbar title is not changed
                        // here.
                        startActivity(new Intent(this, TeamsListActivity.class));
                    }
                    break;
                case R.id.drawer_share_myheroes:
                    if (App.dataManager.globalUserRepository.loadGlobalUser() == null) {
                        showSignupBeforeSharingDialog();
                    } else {
                        // The share menu item navigates to the drawer_sharing destination, whose
                        // id differs from the menu item's own id.
                        navController.navigate(R.id.drawer_sharing, null, null);
                        toolbar.setTitle(getString(R.string.sharing_heroes));
                    }
                    break;
                case R.id.drawer_classes:
                    navController.navigate(R.id.drawer_classes, null, null);
                    toolbar.setTitle(getString(R.string.classes));
                    break;
                case R.id.drawer_team_simulator:
                    navController.navigate(R.id.drawer_team_simulator, null, null);
                    toolbar.setTitle(getString(R.string.team_simulator));
                    break;
                case R.id.drawer_buildings:
                    navController.navigate(R.id.drawer_buildings, null, null);
                    toolbar.setTitle(getString(R.string.buildings));
                    break;
                case R.id.drawer_events_home:
                    navController.navigate(R.id.drawer_events_home, null, null);
                    toolbar.setTitle(getString(R.string.events));
                    break;
                case R.id.drawer_quests_home:
                    navController.navigate(R.id.drawer_quests_home, null, null);
                    toolbar.setTitle(getString(R.string.quests));
                    break;
                case R.id.drawer_farming_home:
                    navController.navigate(R.id.drawer_farming_home, null, null);
                    toolbar.setTitle(getString(R.string.farming));
                    break;
                case R.id.drawer_families:
                    navController.navigate(R.id.drawer_families, null, null);
                    toolbar.setTitle(getString(R.string.families));
                    break;
                case R.id.drawer_calendar:
                    navController.navigate(R.id.drawer_calendar, null, null);
                    toolbar.setTitle(getString(R.string.calendar));
                    break;
                case R.id.drawer_youtuber:
                    navController.navigate(R.id.drawer_youtuber, null, null);
                    toolbar.setTitle(getString(R.string.youtubers));
                    break;
                case R.id.drawer_heroes_comparator:
                    // Non-VIP users get the comparator fragment and VIP users get
                    // MultiCompareActivity; the title is set in both cases.
                    if(!App.dataManager.globalUserRepository.isVip()) navController.navigate(R.id.drawer_heroes_comparator, null, null);
                    else {
                        Intent intent = new Intent(this, MultiCompareActivity.class);
                        startActivity(intent);
                    }
                    toolbar.setTitle(getString(R.string.heroes_comparator));
                    break;
                case R.id.drawer_switch_lang:
                    // Language switching lives in a separate activity; onResume calls setLanguage
                    // again when the user returns here.
                    startActivity(new Intent(this, LanguageActivity.class));
                    break;
                case R.id.drawer_about:
                    navController.navigate(R.id.drawer_about, null, null);
                    toolbar.setTitle(getString(R.string.about_us));
                    break;
                case R.id.drawer_myalerts:
                    navController.navigate(R.id.drawer_myalerts, null, null);
                    toolbar.setTitle(getString(R.string.my_alerts));
                    break;
                case R.id.drawer_follow_us:
                    Intent facebook = new Intent(Intent.ACTION_VIEW);
                    facebook.setData(Uri.parse("fb://page/100000000000000"));
                    PackageManager packageManager = getPackageManager();
                    if (packageManager.queryIntentActivities(facebook, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
                        facebook.setData(Uri.parse("https://www.facebook.com/100000000000000/"));
                    }
                    // This second query uses flags 0, so any handler counts; with none, a toast is
                    // shown and startActivity is never called.
                    if (packageManager.queryIntentActivities(facebook, 0).size() > 0) {
                        startActivity(facebook);
                    } else {
                        Toast.makeText(this, getString(R.string.cannot_open_facebook), Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.drawer_contact:
                    // Asks for confirmation first; the email itself is handled by
                    // ContactEmailClickListener on "yes".
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.confirm_contact_support)
                            .setPositiveButton(R.string.yes, new ContactEmailClickListener(this))
                            .setNegativeButton(R.string.no, MainDialogCancelListener.INSTANCE)
                            .show();
                    break;
                case R.id.drawer_share_app: {
                    // Shares the Play Store URL string as plain text through the system chooser.
                    new ShareCompat.IntentBuilder(this).setType("text/plain").setText(getString(R.string.playstore_url))
                            .setChooserTitle(R.string.share_app).startChooser();
                    break;
                }
            }
            // Starts loading the next ad after a handled tap; the same VIP check is repeated
            // inside loadInterstitialAd.
            if (!App.dataManager.globalUserRepository.isVip()) loadInterstitialAd();
        } else {
            // The ad is shown over this activity and no navigation happens for this tap.
            interstitialAd.show(this);
        }
        return true;
    }

    /**
     * Shown from the My heroes and My teams entries when no global user exists; the positive
     * button runs SignUpPromptListener and the negative one uses MainDialogOkListener.
     */
    public void showSignupBeforeHeroesDialog(){
        new AlertDialog.Builder(this)
                .setMessage(R.string.signup_before_add_heroes)
                .setPositiveButton(R.string.ok_lets_go, new SignUpPromptListener(this))
                .setNegativeButton(R.string.not_now, MainDialogOkListener.INSTANCE)
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The error toast is shown for any result code under this request code, except a
        // successful resolution.
        if (requestCode == REQUEST_GOOGLE_PLAY_SERVICES && resultCode != Activity.RESULT_OK) {
            Toast.makeText(this, R.string.error_google_play_services, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // An open drawer takes the back press; only with the drawer closed does the default back
        // handling run.
        if (drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else
            super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is read and applied again before setContentView, so the views of
        // activity_main are inflated after that call.
        String currentLang = AppUtils.getLanguage(this);
        AppUtils.setLanguage(this, currentLang);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar as the support action bar with home-as-up enabled gives it the
        // Up/drawer button that onSupportNavigateUp handles.
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        applyStatusBarColor();
        statusBarTop = findViewById(R.id.statusBar24);
        statusBarBottom = findViewById(R.id.statusBar25);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigationView);
        NavController navController = Navigation.findNavController(this, R.id.nav_host_fragment);
        this.navController = navController;
        // The graph's start destination is the top-level destination and the drawer is the
        // openable layout, so at the start destination the navigation icon opens the drawer.
        AppBarConfiguration configuration = new AppBarConfiguration.Builder(navController.getGraph())
                .setOpenableLayout(drawerLayout).build();
        NavigationUI.setupActionBarWithNavController(this, navController, configuration);
        NavigationUI.setupWithNavController(navigationView, navController);
        navigationView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Replaces the item listener that setupWithNavController installed, so drawer taps go
        // through onNavigationItemSelected and its ad logic; this call must come after
        // setupWithNavController to take effect.
        navigationView.setNavigationItemSelectedListener(this);

        // Both the drawer listener and the destination listener receive this activity.
        drawerLayout.addDrawerListener(new DrawerAccountListener(this));

        this.navController.addOnDestinationChangedListener(new NavigationDestinationListener(this));

        try {
            // Header view 0 holds the version label; any failure, such as a missing header or
            // view, is caught and the label is left as it was.
            TextView headerVersion = navigationView.getHeaderView(0)
                    .findViewById(R.id.main_version);
            // Produces "v2.3.2(157)".
            headerVersion.setText(String.format(Locale.getDefault(), "v%s(%s)",
                    "2.3.2", 157));
            headerVersion.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            e.getMessage();
        }

        //region Firebase setup
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.channel_name);
            String description = getString(R.string.channel_description);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String CHANNEL_ID = "alarms";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
            channel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel);
            }
        }
        boolean playServiceResolutionRequired = false;
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        int result = availability.isGooglePlayServicesAvailable(this);
        // 0 is ConnectionResult.SUCCESS. Otherwise a resolvable error shows Google's dialog, whose
        // result returns to onActivityResult under REQUEST_GOOGLE_PLAY_SERVICES, and an
        // unresolvable one finishes the activity, though the rest of onCreate still runs.
        if (result != 0) {
            if (availability.isUserResolvableError(result)) {
                availability.getErrorDialog(this, result, REQUEST_GOOGLE_PLAY_SERVICES, null).show();
            } else {
                finish();
            }
        } else {
            // Set only when Play services report success; it gates the FCM token steps below.
            playServiceResolutionRequired = true;
        }
        if (playServiceResolutionRequired) {
            // Both branches need a stored global user. With no saved FCM token, a new one is
            // requested and handled by FcmTokenListener; with a saved token whose "fcmsent" flag
            // in the "eptoolbox-app" preferences is still false, the token is registered with the
            // game API, but only while the network is available.
            if (AppUtils.getFcmToken(this) == null && App.dataManager.globalUserRepository.loadGlobalUser() != null) {
                FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new FcmTokenListener(this));
            } else if (AppUtils.getFcmToken(this) != null
                    && !getSharedPreferences("eptoolbox-app", MODE_PRIVATE).getBoolean("fcmsent", false)
                    && App.dataManager.globalUserRepository.loadGlobalUser() != null) {
                final String token = AppUtils.getFcmToken(this);
                if (AppUtils.isNetworkAvailable(this)) {
                    App.getGameApi().registerDeviceWithToken(this, token, new MainActivityJsonCallback(this));
                }
            }
        }
        // Refreshes the user's info, with GlobalUserVipCallback receiving the response, only when
        // online and a global user exists; this runs whether or not Play services are available.
        if (AppUtils.isNetworkAvailable(this)) {
            GameApi api = App.getGameApi();
            GlobalUserVipCallback vipCallback = new GlobalUserVipCallback(this);
            // Throws NullPointerException here if App.getGameApi() returned null.
            Objects.requireNonNull(api);
            if (App.dataManager.globalUserRepository.loadGlobalUser() != null) {
                String userToken = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
                App.getRestService().getinfos(userToken).enqueue(vipCallback);
            }
        }
        //endregion

        NotifModel notifModel = getIntent().getParcelableExtra("notification");
        // Only "url" and "video" notifications act: their extra is opened as an ACTION_VIEW URI,
        // while any other type, or an empty type or extra, is ignored.
        if (notifModel != null) {
            if (!TextUtils.isEmpty(notifModel.getType())) {
                switch (notifModel.getType()) {
                    case "url":
                    case "video":
                        if (!TextUtils.isEmpty(notifModel.getExtra())) {
                            Intent openNotif = new Intent(Intent.ACTION_VIEW, Uri.parse(notifModel.getExtra()));
                            try {
                                // The event is logged before the activity starts, e.g. tag "promo"
                                // logs "Notif_Opened_promo"; any exception, such as no app able to
                                // view the URI, is swallowed, so a bad link does nothing.
                                if (!TextUtils.isEmpty(notifModel.getTag())) {
                                    app.helpers.SharedHelpers.logEvent("Notif_Opened_" + notifModel.getTag());
                                }
                                startActivity(openNotif);
                            } catch (Exception ignored) {
                            }
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the stored language again on every resume, which also covers returning from
        // LanguageActivity.
        String currentLang = AppUtils.getLanguage(this);
        AppUtils.setLanguage(this, currentLang);
    }

    /** Holds the activity for the interstitial callbacks, under both names they read. */
    public static class MainActivityAdBridge {
        public final MainActivity mainActivity;
        public final MainActivity activity;

        public MainActivityAdBridge(MainActivity activity) {
            // Both fields hold the same activity instance.
            this.mainActivity = activity;
            this.activity = activity;
        }
    }

    /** "Ok let's go" of the heroes sign-up prompt: closes the drawer if open, then opens sign-up 200 ms later. */
    public static class SignUpPromptListener implements DialogInterface.OnClickListener {
        public final MainActivity activity;

        public SignUpPromptListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            // Dismisses the dialog first, then closes the drawer only if it is open on the start
            // side.
            dialogInterface.dismiss();
            if (activity.drawerLayout.isDrawerOpen(Gravity.START)) activity.drawerLayout.closeDrawer(Gravity.START);
            // The sign-up runnable is posted 200 ms later on this thread's Handler and receives
            // this listener, through which it reaches activity.
            new Handler().postDelayed(new OpenSignUpFromPromptRunnable(this), 200);
        }
    }

    /** "Ok let's go" of the sharing sign-up prompt: the same sequence as SignUpPromptListener. */
    public static class SignUpDialogListener implements DialogInterface.OnClickListener {
        public final MainActivity activity;

        public SignUpDialogListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
            if (activity.drawerLayout.isDrawerOpen(Gravity.START)) activity.drawerLayout.closeDrawer(Gravity.START);
            // Same sequence as SignUpPromptListener; only the posted runnable class differs.
            new Handler().postDelayed(new OpenSignUpFromDialogRunnable(this), 200);
        }
    }
}
