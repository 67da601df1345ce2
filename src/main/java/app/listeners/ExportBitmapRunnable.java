package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;

import app.helpers.SharedHelpers;
import app.util.AppUtils;

/**
 * When SharedHelpers.snapshotOnWindowBackground returns null nothing is shared. The progress view
 * is still hidden and the export button shown again either way.
 */
public final class ExportBitmapRunnable implements Runnable {
    private final HeroesExportActivity activity;

    public ExportBitmapRunnable(HeroesExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Bitmap viewBitmap = SharedHelpers.snapshotOnWindowBackground(activity,activity.headerRecycler);
        if(viewBitmap != null) {
            AppUtils.shareImageWithWatermark(activity,viewBitmap,4);
        }

        activity.progressBar.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}
