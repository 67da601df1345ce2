package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;

import d.f.b.b.i.a.sw2;
import app.util.AppUtils;

/**
 * When sw2.D0 returns null nothing is shared. The progress view is still hidden and the export
 * button shown again either way.
 */
public final class ExportBitmapRunnable implements Runnable {
    private final HeroesExportActivity activity;

    public ExportBitmapRunnable(HeroesExportActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        HeroesExportActivity activity = this.activity;
        Bitmap viewBitmap = sw2.D0(activity,activity.headerRecycler);
        if(viewBitmap != null) {
            AppUtils.shareImageWithWatermark(activity,viewBitmap,4);
        }

        activity.progressBar.setVisibility(View.GONE);
        activity.scrollView.setVisibility(View.VISIBLE);
    }
}
