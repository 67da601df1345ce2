/*
 * Sets up process-wide services when the application starts and exposes them through static fields
 * that activities read directly, such as dataManager for the database stores and restService for
 * network calls. onCreate builds the DataManager first. It then builds a Retrofit client on a
 * shared OkHttp client, reads troop JSON from assets, configures Fresco and class bonuses, and
 * makes sure a default game account exists. Last, it tags Crashlytics with that account's name and
 * starts the two ad SDKs. The static members stay null until onCreate has run, so any code reading
 * them assumes the Application has already been created.
 */
package com.elveto.empiresandpuzzles.toolbox;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.ImageTranscoderType;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.RESTService;

import app.helpers.SharedHelpers;
import app.data.DataManager;
import app.database.store.GameAccountStore;
import app.core.GameApi;
import app.game.bonus.BonusCalculator;
import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class App extends Application {
    public static RESTService restService;
    public static OkHttpClient httpClient;
    public static Retrofit retrofit;
    public static DataManager dataManager;
    public static GameApi gameApi;
    public static FirebaseAnalytics analytics;

    /**
     * Creates the GameApi on the first call and hands back that same instance on later calls.
     */
    public static GameApi getGameApi() {
        if (gameApi == null) {
            gameApi = new GameApi();
        }
        return gameApi;
    }

    /**
     * Builds the service from retrofit only when none is cached. This method never builds retrofit
     * itself, so onCreate must already have run.
     */
    public static RESTService getRestService() {
        if (restService == null)
            restService = retrofit.create(RESTService.class);
        return restService;
    }

    @Override
    public void onCreate() {
        // Built before everything else in onCreate because the default-account check below, and
        // later every activity, reach the stores through this static field.
        dataManager = new DataManager(this);

        super.onCreate();
        // The null check keeps a Retrofit already built earlier in the same process. Each call
        // made through the client gets 60-second connect, read and write timeouts.
        if (retrofit == null) {
            TimeUnit unit = TimeUnit.SECONDS;
            httpClient = new OkHttpClient.Builder().connectTimeout(60, unit).readTimeout(60, unit)
                    .writeTimeout(60, unit).build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(getString(R.string.base_url))
                    .client(httpClient)
                    .addConverterFactory(GsonConverterFactory.create(SharedHelpers.gson()))
                    // Callbacks on the main thread, as Retrofit does on Android; said here because
                    // Retrofit does not detect Android under the Robolectric host.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
        }
        restService = retrofit.create(RESTService.class);

        // The asset text is stored as-is in a static field on SharedHelpers for later readers
        // rather than parsed here.
        SharedHelpers.troopsJson = AppUtils.readAssetText(this, "data/troops.json");

        // Fresco initialization: Java-only decoding (no native code), as the host here needs.
        ImagePipelineConfig frescoConfig = ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .setImageTranscoderType(ImageTranscoderType.JAVA_TRANSCODER)
                .experiment().setNativeCodeDisabled(true).build();
        Fresco.initialize(this, frescoConfig, null, false);

        BonusCalculator.loadClassBonuses(this);

        analytics = FirebaseAnalytics.getInstance(this);

        // Make sure one game account is marked as the default one
        GameAccountStore repository = dataManager.gameAccountRepository;
        ArrayList<GameAccount> gameAccounts = repository.findAllOrderedByDefault();
        boolean hasDefault = false;
        for (GameAccount g : gameAccounts) {
            if (g.getDefaultGameAccount()) {
                hasDefault = true;
                break;
            }
        }
        // Flags and saves the first account returned when none carries the default flag. For two
        // unflagged accounts A then B, A becomes the default; with no accounts nothing changes.
        if (!hasDefault && !gameAccounts.isEmpty()) {
            gameAccounts.get(0).setDefaultGameAccount(true);
            repository.dao.update(gameAccounts.get(0));
        }
        // An exception while reading the default account is recorded to Crashlytics instead of
        // being thrown, so startup goes on. The key "ga" holds that account's name.
        try {
            if (dataManager.gameAccountRepository.findDefault() != null) {
                FirebaseCrashlytics.getInstance().setCustomKey("ga", dataManager.gameAccountRepository.findDefault().getName());
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

        List<String> deviceIds = new ArrayList<>();
        deviceIds.clear();
        List<String> admobTestDeviceIds = AppUtils.getTestDeviceIds();
        // A null result from AppUtils leaves the test-device list empty.
        if (admobTestDeviceIds != null) {
            deviceIds.addAll(admobTestDeviceIds);
        }
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder().setTestDeviceIds(deviceIds).build());
        // Initialization completes asynchronously, and the listener ignores the returned status.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus status) {
                // Nothing to do once initialization completes
            }
        });

        AudienceNetworkAds.initialize(this);

        // Audience Network test devices are registered after its initialize call.
        AdSettings.addTestDevice("c9a3c100-71b0-4415-a90d-077de42fd32e");
        AdSettings.addTestDevice("f2c3888a-89ee-400a-922c-bb58c00f8bb8");
        AdSettings.addTestDevice("91a4bbb7-0884-425e-802d-0904d62d7278");
    }
}
