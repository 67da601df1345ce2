package com.elveto.empiresandpuzzles.toolbox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Looper;

import androidx.core.content.FileProvider;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.SplashActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.util.ReflectionHelpers;

import app.helpers.SharedHelpers;
import okhttp3.MultipartBody;
import restserver.RestServer;

/**
 * What the host gives the app under Robolectric: the stand-in REST server at R.string.base_url, a
 * network, time on the main looper while the app's calls run on OkHttp's threads, and activities
 * started the way Android starts them.
 */
public final class AppHost {
    private static RestServer server;

    private AppHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The stand-in server, started once per test JVM at the port of R.string.base_url. */
    public static RestServer server() throws IOException {
        if (server == null) {
            server = new RestServer(Uri.parse(app().getString(R.string.base_url)).getPort()).start();
        }
        return server;
    }

    /** Wi-Fi up (true) or no network at all (false). */
    public static void online(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        if (on) {
            shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        }
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    /** Runs the main looper (its timers included) until done holds, or fails after 20 s. */
    public static void waitUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for half a second, so answers still on their way arrive. */
    public static void pause() {
        long end = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Starts an activity as Android does: one that finishes in onCreate is not resumed. */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
            // The window manager shows the window on a device; without it Fresco fetches no image.
            ReflectionHelpers.callInstanceMethod(controller.get().getWindow().getDecorView().getViewRootImpl(),
                    "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
        }
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** Waits for the next activity the app starts, and starts it. */
    @SuppressWarnings("unchecked")
    public static Activity next() {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(app()).getNextStartedActivity()) != null);
        try {
            return launch((Class<Activity>) Class.forName(started[0].getComponent().getClassName()), started[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A new user signed up on the stand-in server through the app's REST layer and stored as app/signin does. */
    public static GlobalUser signUp() throws IOException {
        server();
        String email = "user" + System.nanoTime() + "@mail.test";
        GlobalUser user = App.getRestService().signup(MultipartBody.Part.createFormData("email", email),
                MultipartBody.Part.createFormData("gameUsername", "Player" + System.nanoTime()),
                MultipartBody.Part.createFormData("password", "secret12"), null).execute().body();
        App.dataManager.globalUserRepository.saveGlobalUser(user);
        return user;
    }

    /** The app's start with a language already chosen: splash, data sync, then the main screen. */
    public static MainActivity home(String language) throws Exception {
        server();
        // FileProvider keeps the roots of the first test's cache folder in a static: forget them.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        online(true);
        app().getSharedPreferences("eptoolbox-app", Context.MODE_PRIVATE).edit().putString("lang", language).commit();
        launch(SplashActivity.class, new Intent(app(), SplashActivity.class));
        return (MainActivity) next();
    }

    /** Saves what the activity shows as target/screens/name.png. */
    public static void savePng(Activity activity, String name) throws IOException {
        Bitmap bitmap = SharedHelpers.snapshotOnWindowBackground(activity, activity.getWindow().getDecorView());
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
