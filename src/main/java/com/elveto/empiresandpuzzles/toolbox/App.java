package com.elveto.empiresandpuzzles.toolbox;

import android.app.Application;
import android.content.Context;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.b.a.e_2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.soloader.l.NativeLoader;
import com.facebook.soloader.l.SystemDelegate;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.RESTService;

import d.d.d.e.i_2;
import d.d.d.e.k_2;
import d.d.d.e.l_2;
import d.d.d.r.b_2;
import d.f.b.b.a.m;
import d.f.b.b.i.a.sw2;
import app.data.DataManager;
import app.database.store.GameAccountStore;
import app.core.GameApi;
import app.game.bonus.BonusCalculator;
import app.util.AppUtils;

import i.d0.c_2;
import i.w;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {
    public static RESTService restService;
    public static w httpClient;
    public static Retrofit retrofit;
    public static DataManager dataManager;
    public static GameApi prefsHolder;
    public static FirebaseAnalytics analytics;

    /**
     * Created on first call and reused afterwards.
     */
    public static GameApi getPrefsHolder() {
        if (prefsHolder == null) {
            prefsHolder = new GameApi();
        }
        return prefsHolder;
    }

    /**
     * Requires retrofit to exist, which onCreate builds, so calling this before onCreate fails.
     */
    public static RESTService getRestService() {
        if (restService == null)
            restService = retrofit.create(RESTService.class);
        return restService;
    }

    @Override
    public void onCreate() {
        // Set before anything below reads it, including the default account lookup.
        dataManager = new DataManager(this);

        super.onCreate();
        // Built only when no Retrofit exists yet; all three timeouts on the builder are 60
        // seconds.
        if (retrofit == null) {
            w.b_2 builder = new w.b_2();
            TimeUnit unit = TimeUnit.SECONDS;
            builder.t = c_2.d("timeout", 60, unit);
            builder.s = c_2.d("timeout", 60, unit);
            builder.u = c_2.d("timeout", 60, unit);
            httpClient = new w(builder);
            retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.base_url))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(sw2.a0()))
                    .build();
        }
        // Always recreated from the current retrofit, replacing any earlier instance.
        restService = retrofit.create(RESTService.class);

        sw2.c = AppUtils.readAssetText(this, "data/troops.json");

        // Fresco initialization
        b_2.b();
        // A repeated initialization only logs a warning; startup continues either way.
        if (com.facebook.drawee.b.a.b_2.b) {
            d.d.b.e.a_2.j(com.facebook.drawee.b.a.b_2.class,
                    "Fresco has already been initialized! `Fresco.initialize(...)` should only be called 1 single time to avoid memory leaks!");
        } else {
            com.facebook.drawee.b.a.b_2.b = true;
        }
        l_2.a = true;
        // Tries the optional native initializer through reflection. If the class or its init
        // method is missing or throws, plain System.loadLibrary loading is installed instead. This
        // only runs while no delegate is set, because NativeLoader.init throws on a second call.
        if (!NativeLoader.isInitialized()) {
            b_2.b();
            try {
                Class.forName("com.facebook.imagepipeline.nativecode.NativeCodeInitializer")
                        .getMethod("init", Context.class).invoke(null, this);
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException
                    | NoSuchMethodException e) {
                // Fall back to the standard system library loading
                NativeLoader.init(new SystemDelegate());
            } finally {
                b_2.b();
            }
        }
        Context applicationContext = getApplicationContext();
        synchronized (k_2.class) {
            b_2.b();
            i_2.a_2 configBuilder = new i_2.a_2(applicationContext, null);
            k_2.i(new i_2(configBuilder, null));
            b_2.b();
        }
        b_2.b();
        SimpleDraweeView.s = com.facebook.drawee.b.a.b_2.a = new e_2(applicationContext);
        b_2.b();

        b_2.b();

        BonusCalculator.loadClassBonuses(this);

        analytics = FirebaseAnalytics.getInstance(this);

        // Make sure one game account is marked as the default one
        GameAccountStore repository = dataManager.gameAccountRepository;
        // If no account is flagged default, the first returned one is flagged and saved. With no
        // accounts, nothing changes.
        ArrayList<GameAccount> gameAccounts = repository.findAllOrderedByDefault();
        boolean hasDefault = false;
        for (GameAccount g : gameAccounts) {
            if (g.getDefaultGameAccount()) {
                hasDefault = true;
                break;
            }
        }
        if (!hasDefault && !gameAccounts.isEmpty()) {
            gameAccounts.get(0).setDefaultGameAccount(true);
            repository.gameAccountDao.update(gameAccounts.get(0));
        }
        // Any failure while reading the default account is reported instead of stopping startup.
        try {
            if (dataManager.gameAccountRepository.findDefault() != null) {
                d.f.d.k.i_2.a().d("ga", dataManager.gameAccountRepository.findDefault().getName());
            }
        } catch (Exception e) {
            d.f.d.k.i_2.a().c(e);
        }

        List<String> deviceIds = new ArrayList<>();
        deviceIds.clear();
        // A null list leaves deviceIds empty.
        List<String> admobTestDeviceIds = AppUtils.getTestDeviceIds();
        if (admobTestDeviceIds != null) {
            deviceIds.addAll(admobTestDeviceIds);
        }
        b.b0.a_2.X0(new m(-1, -1, null, deviceIds));
        b.b0.a_2.t0(this, new d.f.b.b.a.u.b_2() {
            @Override
            public void a(d.f.b.b.a.u.a_2 status) {
                // Nothing to do once initialization completes
            }
        });

        AudienceNetworkAds.initialize(this);

        AdSettings.addTestDevice("c9a3c100-71b0-4415-a90d-077de42fd32e");
        AdSettings.addTestDevice("f2c3888a-89ee-400a-922c-bb58c00f8bb8");
        AdSettings.addTestDevice("91a4bbb7-0884-425e-802d-0904d62d7278");
    }
}
