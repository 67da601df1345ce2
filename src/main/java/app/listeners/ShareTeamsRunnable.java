package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.util.ImageShareUtils;
import com.elveto.empiresandpuzzles.toolbox.activities.TeamsExportActivity;

import d.f.b.b.i.a.sw2;

public final class ShareTeamsRunnable implements Runnable {

    public final TeamsExportActivity activity;

    public ShareTeamsRunnable(TeamsExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = sw2.D0(activity, activity.captureView);
        // A null bitmap skips only the sharing step; the loading view is still hidden and the
        // content shown in both cases.
        if (bitmap != null) {
            ImageShareUtils.shareImageWithWatermark(activity, bitmap, 4);
        }
        activity.loadingView.setVisibility(View.GONE);
        activity.contentView.setVisibility(View.VISIBLE);
    }
}
