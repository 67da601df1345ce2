package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import app.helpers.AppUtils;

public class FcmTokenListener implements OnCompleteListener<String> {
    private final MainActivity activity;

    public FcmTokenListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public void onComplete(Task<String> task) {
        // The token is read only when the task succeeded. Otherwise the method returns early.
        if (!task.isSuccessful()) {
            AppUtils.createBuilder("Fetching FCM registration token failed : ").append(task.getException()).toString();
            return;
        }

        String token = task.getResult();
        // Kept under "fcm" and sent to the server, which sets "fcmsent" on success.
        activity.getSharedPreferences("eptoolbox-app", 0).edit().putString("fcm", token).apply();
        App.getGameApi().registerDeviceWithToken(activity, token, new MainActivityJsonCallback(activity));
    }
}
