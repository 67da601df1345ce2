/*
 * Runnable that snapshots MultiCompareActivity's heroScrollView and, when a bitmap results, shares
 * it through AppUtils.shareImageWithLogo. It then removes view from the scroll view.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;

import app.util.AppUtils;
import app.helpers.SharedHelpers;

public class RemoveViewRunnable implements Runnable {
    public final MultiCompareActivity activity;
    public final View view;

    public RemoveViewRunnable(MultiCompareActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        Bitmap finalBitmap = SharedHelpers.snapshot(activity.heroScrollView);
        if (finalBitmap != null) {
            AppUtils.shareImageWithLogo(activity, finalBitmap, 4);
        }
        // Removal comes after the snapshot, so the image still contains view. It runs even when no
        // bitmap was produced.
        activity.heroScrollView.removeView(view);
    }
}
