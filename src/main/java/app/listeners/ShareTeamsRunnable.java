/*
 * Captures the activity's nested scroll view as a bitmap through SharedHelpers and shares it with
 * a watermark, then hides the progress bar and shows the recycler view again.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import app.util.AppUtils;
import com.elveto.empiresandpuzzles.toolbox.activities.TeamsExportActivity;

import app.helpers.SharedHelpers;

public final class ShareTeamsRunnable implements Runnable {

    public final TeamsExportActivity activity;

    public ShareTeamsRunnable(TeamsExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Bitmap bitmap = SharedHelpers.snapshotOnWindowBackground(activity, activity.nestedScrollView);
        if (bitmap != null) {
            AppUtils.shareImageWithWatermark(activity, bitmap, 4);
        }
        // The view swap runs even when no bitmap was produced, so a failed snapshot still brings
        // the screen back to the list.
        activity.progressBar.setVisibility(View.GONE);
        activity.recyclerView.setVisibility(View.VISIBLE);
    }
}
