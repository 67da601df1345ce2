package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;

import d.f.b.b.m.c_2;
import d.f.b.b.m.g_2;
import app.helpers.AppUtils;

public class FcmTokenListener implements c_2<String> {
    public FcmTokenListener(MainActivity mainActivity) {
    }

    @Override
    public void a(g_2<String> task) {
        // The token is read only when task.o() is true. Otherwise the method returns early.
        if (!task.o()) {
            AppUtils.createBuilder("Fetching FCM registration token failed : ").append(task.j()).toString();
            return;
        }

        String token = task.k();
    }
}
