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
import androidx.appcompat.app.AppCompatDelegateImpl;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;

import b.i.e.TaskStackBuilder;
import b.i.f.ContextCompat;
import b.t.NavDeepLinkRequest;
import b.t.NavDestination;
import b.t.NavGraph;
import b.t.NavGraph$a;
import b.t.w.ActionBarOnDestinationChangedListener;
import b.t.w.AppBarConfiguration;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.messaging.FirebaseMessaging;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.notifications.NotifModel;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsListActivity;

import d.f.b.b.a.AdRequest;
import d.f.b.b.a.LoadAdError;
import d.f.b.b.a.w.InterstitialAd;
import d.f.b.b.a.w.InterstitialAdLoadCallback;
import d.f.b.b.f.GoogleApiAvailability;
import d.f.b.b.m.Task;
import d.f.b.b.m.TaskCompletionSource;
import d.f.d.FirebaseApp;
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
import app.listeners.OpenSignUpRunnableB;
import app.listeners.OpenSignUpRunnableC;
import app.util.AppUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;
import java.util.Objects;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int DEFAULT_FLAG = 0;
    private static final int REQUEST_GOOGLE_PLAY_SERVICES = 123456;

    public Toolbar toolbar;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public NavController navController;
    public View statusBarTop, statusBarBottom;

    public InterstitialAd interstitialAd;

    public ActionCallback adHelper;

    public int adRetryCount = 0;

    /**
     * This is the same as applyStatusBarColor except for the colorPrimaryDark colour and the
     * activity passed in.
     */
    public static void applyPrimaryStatusBarColor(MainActivity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.b(activity, R.color.colorPrimaryDark));
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        NavController navController = AppCompatDelegateImpl.f_2.C(this, R.id.nav_host_fragment);
        DrawerLayout drawerLayout = this.drawerLayout;
        NavDestination startDestination = navController.f();
        HashSet<Integer> topLevelDestinations = new HashSet<>();
        NavGraph startGraph;
        // Follow nested graphs down to the actual start destination
        for (; startDestination instanceof NavGraph; startDestination = startGraph.o(startGraph.v)) {
            startGraph = (NavGraph) startDestination;
        }
        topLevelDestinations.add(startDestination.o);
        // At a top-level destination, the drawer layout takes the Up action instead of navigation.
        // Top level here means only the start destination found by the loop above.
        NavDestination currentDestination = navController.d();
        if (drawerLayout != null && currentDestination != null
                && AppCompatDelegateImpl.f_2.o0(currentDestination, topLevelDestinations)) {
            drawerLayout.r();
        } else {
            boolean navigated;
            // In this branch, the loop climbs parent graphs until it reaches one whose start
            // destination differs from the id being checked. It then rebuilds the task through a
            // deep link to that parent. If no such parent exists, false is returned.
            if (navController.e() == 1) {
                NavDestination destination = navController.d();
                int destinationId = destination.o;
                NavGraph parent = destination.n;
                while (true) {
                    if (parent == null) {
                        navigated = false;
                        break;
                    }
                    if (parent.v != destinationId) {
                        // Rebuild the task stack up to the parent graph through a deep link
                        Bundle args = new Bundle();
                        Activity hostActivity = navController.b_4;
                        // The deep-link intent and its matched arguments are copied only when this
                        // activity was started with data.
                        if (hostActivity != null && hostActivity.getIntent() != null
                                && navController.b_4.getIntent().getData() != null) {
                            args.putParcelable("android-support-nav:controller:deepLinkIntent",
                                    navController.b_4.getIntent());
                            NavDestination.DeepLinkMatch match =
                                    navController.d_4.j(new NavDeepLinkRequest(navController.b_4.getIntent()));
                            if (match != null) {
                                args.putAll(match.m.d(match.n));
                            }
                        }
                        Context context = navController.a;
                        Intent upIntent;
                        if (context instanceof Activity) {
                            upIntent = new Intent(context, context.getClass());
                        } else {
                            upIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                            if (upIntent == null) {
                                upIntent = new Intent();
                            }
                        }
                        upIntent.addFlags(268468224);
                        NavGraph graph = navController.f();
                        int parentId = parent.o;
                        if (graph != null) {
                            // This is a breadth-first search of the whole graph for the parent id.
                            // An id that is not in the graph throws IllegalArgumentException.
                            ArrayDeque<NavDestination> candidates = new ArrayDeque<>();
                            candidates.add(graph);
                            NavDestination found = null;
                            while (!candidates.isEmpty() && found == null) {
                                NavDestination candidate = candidates.poll();
                                if (candidate.o == parentId) {
                                    found = candidate;
                                    continue;
                                }
                                if (candidate instanceof NavGraph) {
                                    NavGraph childGraph = (NavGraph) candidate;
                                    NavGraph$a children = new NavGraph$a(childGraph);
                                    while (children.hasNext()) {
                                        candidates.add((NavDestination) children.next());
                                    }
                                }
                            }
                            if (found == null) {
                                String displayName = NavDestination.i(context, parentId);
                                throw new IllegalArgumentException("Navigation destination " + displayName
                                        + " cannot be found in the navigation graph " + graph);
                            }
                            upIntent.putExtra("android-support-nav:controller:deepLinkIds", found.e());
                        }
                        upIntent.putExtra("android-support-nav:controller:deepLinkExtras", args);
                        // Without deep-link ids the stack cannot be built. The message differs
                        // depending on whether a graph was set.
                        if (upIntent.getIntArrayExtra("android-support-nav:controller:deepLinkIds") == null) {
                            if (graph == null) {
                                throw new IllegalStateException("You must call setGraph() before constructing the deep link");
                            }
                            throw new IllegalStateException("You must call setDestination() before constructing the deep link");
                        }
                        TaskStackBuilder stackBuilder = new TaskStackBuilder(context);
                        stackBuilder.d(new Intent(upIntent));
                        // Every intent in the rebuilt stack carries the original up intent under
                        // the deep-link key.
                        for (int i = 0; i < stackBuilder.m.size(); i++) {
                            stackBuilder.m.get(i).putExtra("android-support-nav:controller:deepLinkIntent", upIntent);
                        }
                        stackBuilder.g();
                        Activity activity = navController.b_4;
                        if (activity != null) {
                            // This activity finishes after the new task stack is started, so Up
                            // does not return here.
                            activity.finish();
                        }
                        navigated = true;
                        break;
                    }
                    destinationId = parent.o;
                    parent = parent.n;
                }
            } else {
                navigated = navController.i();
            }
            if (!navigated) {
                return false;
            }
        }
        return true;
    }

    public final void applyStatusBarColor() {
        final Window window = getWindow();
        if (window != null) {
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ContextCompat.b(this, R.color.colorStatusBar));
        }
    }

    public boolean shouldShowInterstitial() {
        // This is true only when an ad is loaded and the user is not VIP.
        return interstitialAd != null && !App.dataManager.userManager.isVip();
    }

    public void loadInterstitialAd() {
        // This does nothing when an ad is already loaded or the user is VIP.
        if (interstitialAd == null) {
            if(!App.dataManager.userManager.isVip()){
                b.b0.a_2.t0(this, NoOpAdListener.INSTANCE);
                AdRequest.Builder builder = new AdRequest.Builder();
                AdRequest adRequest = new AdRequest(builder);
                InterstitialAd.a(this, getString(R.string.ad_inters_general), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void a(LoadAdError error) {
                        // The field is cleared before retrying, because loadInterstitialAd does
                        // nothing while it is non-null.
                        interstitialAd = null;
                        // Retries stop once the counter reaches 2, so one call makes at most three
                        // attempts. The counter is reset only by a successful load, so after a run
                        // of failures a later call gets no retries.
                        if (adRetryCount != 2) {
                            adRetryCount++;
                            loadInterstitialAd();
                        }
                    }

                    @Override
                    public void b(Object obj) {
                        InterstitialAd interstitialAd1 = (InterstitialAd) obj;
                        interstitialAd = interstitialAd1;
                        interstitialAd1.b(new InterstitialAdCallback(this));
                        adRetryCount = 0;
                    }
                });
            }
        }
    }

    public void showSignupBeforeSharingDialog(){
        new AlertDialog.Builder(this)
                .setMessage(R.string.signup_before_start_sharing)
                .setPositiveButton(R.string.ok_lets_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // The drawer is closed first if it is open. Sign-up then opens from a
                        // runnable posted 200 ms later.
                        if(drawerLayout.m(Gravity.START))drawerLayout.b(Gravity.START);
                        new Handler().postDelayed(new OpenSignUpRunnableC(this), 200);
                    }
                })
                .setNegativeButton(R.string.not_now, DismissDialogListener.DISMISS_LISTENER)
                .create().show();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        // When an interstitial is loaded and the user is not VIP, a drawer tap only shows the ad
        // and the chosen item is not acted on, so the user must tap again. True is still returned
        // in both branches.
        if (interstitialAd == null || App.dataManager.userManager.isVip()) {
            menuItem.setChecked(true);
            drawerLayout.d(false);
            switch (menuItem.getItemId()) {
                case R.id.mainFragment:
                    navController.g(R.id.mainFragment, null, null);
                    toolbar.setTitle(getString(R.string.home));
                    break;
                case R.id.drawer_list_of_heroes:
                    navController.g(R.id.drawer_list_of_heroes, null, null);
                    toolbar.setTitle(getString(R.string.list_of_heroes));
                    break;
                case R.id.drawer_list_of_myheroes:
                    // Signed-out users get a sign-up prompt instead of navigation. My teams uses
                    // the same heroes prompt.
                    if (App.dataManager.userManager.getUser() == null) {
                        showSignupBeforeHeroesDialog();
                    } else {
                        navController.g(R.id.drawer_list_of_myheroes, null, null);
                        toolbar.setTitle(getString(R.string.list_of_my_heroes));
                    }
                    break;
                case R.id.drawer_list_of_myteams:
                    if (App.dataManager.userManager.getUser() == null) {
                        showSignupBeforeHeroesDialog();
                    } else {
                        startActivity(new Intent(this, TeamsListActivity.class));
                    }
                    break;
                case R.id.drawer_share_myheroes:
                    if (App.dataManager.userManager.getUser() == null) {
                        showSignupBeforeSharingDialog();
                    } else {
                        navController.g(R.id.drawer_sharing, null, null);
                        toolbar.setTitle(getString(R.string.sharing_heroes));
                    }
                    break;
                case R.id.drawer_classes:
                    navController.g(R.id.drawer_classes, null, null);
                    toolbar.setTitle(getString(R.string.classes));
                    break;
                case R.id.drawer_team_simulator:
                    navController.g(R.id.drawer_team_simulator, null, null);
                    toolbar.setTitle(getString(R.string.team_simulator));
                    break;
                case R.id.drawer_buildings:
                    navController.g(R.id.drawer_buildings, null, null);
                    toolbar.setTitle(getString(R.string.buildings));
                    break;
                case R.id.drawer_events_home:
                    navController.g(R.id.drawer_events_home, null, null);
                    toolbar.setTitle(getString(R.string.events));
                    break;
                case R.id.drawer_quests_home:
                    navController.g(R.id.drawer_quests_home, null, null);
                    toolbar.setTitle(getString(R.string.quests));
                    break;
                case R.id.drawer_farming_home:
                    navController.g(R.id.drawer_farming_home, null, null);
                    toolbar.setTitle(getString(R.string.farming));
                    break;
                case R.id.drawer_families:
                    navController.g(R.id.drawer_families, null, null);
                    toolbar.setTitle(getString(R.string.families));
                    break;
                case R.id.drawer_calendar:
                    navController.g(R.id.drawer_calendar, null, null);
                    toolbar.setTitle(getString(R.string.calendar));
                    break;
                case R.id.drawer_youtuber:
                    navController.g(R.id.drawer_youtuber, null, null);
                    toolbar.setTitle(getString(R.string.youtubers));
                    break;
                case R.id.drawer_heroes_comparator:
                    // Non-VIP users get the comparator fragment, while VIP users get
                    // MultiCompareActivity. The title is set in both cases.
                    if(!App.dataManager.userManager.isVip()) navController.g(R.id.drawer_heroes_comparator, null, null);
                    else {
                        Intent intent = new Intent(this, MultiCompareActivity.class);
                        startActivity(intent);
                    }
                    toolbar.setTitle(getString(R.string.heroes_comparator));
                    break;
                case R.id.drawer_switch_lang:
                    startActivity(new Intent(this, LanguageActivity.class));
                    break;
                case R.id.drawer_about:
                    navController.g(R.id.drawer_about, null, null);
                    toolbar.setTitle(getString(R.string.about_us));
                    break;
                case R.id.drawer_myalerts:
                    navController.g(R.id.drawer_myalerts, null, null);
                    toolbar.setTitle(getString(R.string.my_alerts));
                    break;
                case R.id.drawer_follow_us:
                    Intent facebook = new Intent(Intent.ACTION_VIEW);
                    facebook.setData(Uri.parse("fb://page/100000000000000"));
                    PackageManager packageManager = getPackageManager();
                    // If no app handles the page URI with default-only matching, the web URL is
                    // used. If nothing handles that either, a toast is shown instead of launching.
                    if (packageManager.queryIntentActivities(facebook, PackageManager.MATCH_DEFAULT_ONLY).size() == 0) {
                        facebook.setData(Uri.parse("https://www.facebook.com/100000000000000/"));
                    }
                    if (packageManager.queryIntentActivities(facebook, 0).size() > 0) {
                        startActivity(facebook);
                    } else {
                        Toast.makeText(this, getString(R.string.cannot_open_facebook), Toast.LENGTH_LONG).show();
                    }
                    break;
                case R.id.drawer_contact:
                    new AlertDialog.Builder(this)
                            .setMessage(R.string.confirm_contact_support)
                            .setPositiveButton(R.string.yes, new ContactEmailClickListener(this))
                            .setNegativeButton(R.string.no, MainDialogCancelListener.INSTANCE)
                            .show();
                    break;
                case R.id.drawer_share_app: {
                    Intent shareIntent = new Intent().setAction("android.intent.action.SEND");
                    // The calling package and activity are set under both the androidx and the
                    // support-library keys, so a receiver reading either key finds them.
                    shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", getPackageName());
                    shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", getPackageName());
                    shareIntent.addFlags(524288);
                    // Find the activity behind any context wrappers
                    Context context = this;
                    Activity activity;
                    // This walks the ContextWrapper chain to the enclosing Activity. Since this is
                    // an Activity, the loop stops on the first pass.
                    while (true) {
                        if (!(context instanceof ContextWrapper)) {
                            activity = null;
                            break;
                        }
                        if (context instanceof Activity) {
                            activity = (Activity) context;
                            break;
                        }
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    if (activity != null) {
                        ComponentName componentName = activity.getComponentName();
                        shareIntent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", componentName);
                        shareIntent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", componentName);
                    }
                    shareIntent.setType("text/plain");
                    String shareSubject = getString(R.string.share_app);
                    shareIntent.putExtra("android.intent.extra.TEXT", (CharSequence) getString(R.string.playstore_url));
                    shareIntent.setAction("android.intent.action.SEND");
                    // Plain-text sharing carries no stream or clip data. The lowest flag bit is
                    // also cleared.
                    shareIntent.removeExtra("android.intent.extra.STREAM");
                    shareIntent.setClipData(null);
                    shareIntent.setFlags(shareIntent.getFlags() & ~1);
                    startActivity(Intent.createChooser(shareIntent, shareSubject));
                    break;
                }
            }
            // A new interstitial load starts after each handled tap for non-VIP users.
            // loadInterstitialAd returns at once if an ad is already held.
            if (!App.dataManager.userManager.isVip()) loadInterstitialAd();
        } else {
            interstitialAd.d(this);
        }
        return true;
    }

    public void showSignupBeforeHeroesDialog(){
        new AlertDialog.Builder(this)
                .setMessage(R.string.signup_before_add_heroes)
                .setPositiveButton(R.string.ok_lets_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // This follows the same sequence as the sharing dialog: close the drawer
                        // if open, then open sign-up after 200 ms.
                        if(drawerLayout.m(Gravity.START))drawerLayout.b(Gravity.START);
                        new Handler().postDelayed(new OpenSignUpRunnableB(this), 200);
                    }
                })
                .setNegativeButton(R.string.not_now, MainDialogOkListener.INSTANCE)
                .create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The error toast is shown for any result code under this request code, including a
        // successful resolution.
        if (requestCode == REQUEST_GOOGLE_PLAY_SERVICES) {
            Toast.makeText(this, R.string.error_google_play_services, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes an open start drawer before anything else happens.
        if (drawerLayout.m(Gravity.START))
            drawerLayout.b(Gravity.START);
        else
            r_2.b();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The stored language is applied before setContentView, so any locale change it makes is
        // in place when the layout inflates. onResume applies it again.
        String currentLang = AppUtils.getLanguage(this);
        AppUtils.setLanguage(this, currentLang);
        setContentView(R.layout.activity_main);
        toolbar = findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().m(true);
            this.getSupportActionBar().n(true);
        }
        applyStatusBarColor();
        statusBarTop = findViewById(R.id.statusBar24);
        statusBarBottom = findViewById(R.id.statusBar25);
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigationView);
        NavController navController = AppCompatDelegateImpl.f_2.C(this, R.id.nav_host_fragment);
        this.navController = navController;
        DrawerLayout openableLayout = drawerLayout;
        NavDestination startDestination = navController.f();
        HashSet<Integer> topLevelDestinations = new HashSet<>();
        NavGraph startGraph;
        // Follow nested graphs down to the actual start destination
        for (; startDestination instanceof NavGraph; startDestination = startGraph.o(startGraph.v)) {
            startGraph = (NavGraph) startDestination;
        }
        topLevelDestinations.add(startDestination.o);
        AppBarConfiguration configuration = new AppBarConfiguration(topLevelDestinations, openableLayout, null, null);
        navController.a(new ActionBarOnDestinationChangedListener(this, configuration));
        NavigationView navView = navigationView;
        NavController navController1 = this.navController;
        navView.setNavigationItemSelectedListener(new b.t.w.d_2(navController1, navView));
        final WeakReference<NavigationView> weakReference = new WeakReference<>(navView);
        navController1.a(new b.t.w.e_2(weakReference, navController1));
        navigationView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // This replaces the listener set just above, since NavigationView keeps a single
        // item-selected listener. Every drawer tap therefore goes through onNavigationItemSelected
        // below, not through the navigation library's default handler.
        navigationView.setNavigationItemSelectedListener(this);

        DrawerLayout drawer = drawerLayout;
        DrawerAccountListener drawerListener = new DrawerAccountListener(this);
        Objects.requireNonNull(drawer);
        // The list may still be null at this point, so it is created before the listener is added.
        if (drawer.K == null) {
            drawer.K = new ArrayList<>();
        }
        drawer.K.add(drawerListener);

        this.navController.a(new NavigationDestinationListener(this));

        // The header view may be missing, so any failure here is ignored and onCreate continues.
        // The text reads "v2.3.2(157)".
        try {
            TextView headerVersion = navigationView.v.n.getChildAt(0)
                    .findViewById(R.id.main_version);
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
        // Despite its name, this flag is set only when the availability check returns 0. The FCM
        // token steps below run only in that case.
        boolean playServiceResolutionRequired = false;
        Object availabilityLock = GoogleApiAvailability.c;
        GoogleApiAvailability availability = GoogleApiAvailability.d_4;
        int result = availability.d(this, d.f.b.b.f.c_2.a);
        if (result != 0) {
            if (availability.f(result)) {
                // The dialog uses REQUEST_GOOGLE_PLAY_SERVICES, so its outcome comes back to
                // onActivityResult.
                availability.e(this, result, REQUEST_GOOGLE_PLAY_SERVICES, null).show();
            } else {
                // finish() does not end onCreate, so the remaining setup below still runs on this
                // path.
                finish();
            }
        } else {
            playServiceResolutionRequired = true;
        }
        if (playServiceResolutionRequired) {
            // A token is fetched only when none is stored and a user is signed in. The listener
            // receives the task result.
            if (AppUtils.getFcmToken(this) == null && App.dataManager.authManager.getCurrentUser() != null) {
                d.f.d.u.m0 store = FirebaseMessaging.b_4;
                FirebaseMessaging messaging;
                synchronized (FirebaseMessaging.class) {
                    messaging = FirebaseMessaging.getInstance(FirebaseApp.b());
                }
                d.f.d.q.a.a_2 instanceId = messaging.f;
                Task tokenTask;
                if (instanceId != null) {
                    tokenTask = instanceId.a();
                } else {
                    TaskCompletionSource tokenSource = new TaskCompletionSource<>();
                    messaging.l.execute(new d.f.d.u.o(messaging, tokenSource));
                    tokenTask = tokenSource.a;
                }
                tokenTask.b(new FcmTokenListener(this));
            } else if (AppUtils.getFcmToken(this) != null
                    && !getSharedPreferences("eptoolbox-app", MODE_PRIVATE).getBoolean("fcmsent", false)
                    && App.dataManager.authManager.getCurrentUser() != null) {
                final String token = AppUtils.getFcmToken(this);
                if (AppUtils.isNetworkAvailable(this)) {
                    App.getPrefsHolder().registerDevice2(this, token, new MainActivityJsonCallback(this));
                }
            }
        }
        if (AppUtils.isNetworkAvailable(this)) {
            GameApi api = App.getPrefsHolder();
            GlobalUserVipCallback vipCallback = new GlobalUserVipCallback(this);
            Objects.requireNonNull(api);
            // VIP information is requested only with a network and a logged-in user. Without them,
            // the VIP state stays as whatever userManager already holds.
            if (App.dataManager.userManager.getUser() != null) {
                String userToken = App.dataManager.userManager.getUser().getToken();
                App.getApiService().getinfos(userToken).enqueue(vipCallback);
            }
        }
        //endregion

        NotifModel notifModel = getIntent().getParcelableExtra("notification");
        if (notifModel != null) {
            if (!TextUtils.isEmpty(notifModel.getType())) {
                switch (notifModel.getType()) {
                    // Only "url" and "video" types with a non-empty extra do anything. Any other
                    // type is ignored.
                    case "url":
                    case "video":
                        if (!TextUtils.isEmpty(notifModel.getExtra())) {
                            Intent openNotif = new Intent(Intent.ACTION_VIEW, Uri.parse(notifModel.getExtra()));
                            // Any failure to open the extra as a URI is ignored, for example when
                            // no app can handle it.
                            try {
                                // An event is recorded only when a tag is present, and its name is
                                // built from the tag. For example, tag "promo" gives
                                // "Notif_Opened_promo".
                                if (!TextUtils.isEmpty(notifModel.getTag())) {
                                    d.f.b.b.i.a.sw2.k0("Notif_Opened_" + notifModel.getTag());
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
        // The stored language is reapplied on every resume.
        String currentLang = AppUtils.getLanguage(this);
        AppUtils.setLanguage(this, currentLang);
    }
}
