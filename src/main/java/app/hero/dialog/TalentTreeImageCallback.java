/*
 * Handles the talent tree's power menu items by index. Index 0 clears the selection, 1 and 2 load
 * the class's stored full-attack or full-defense path, 3 opens a comparison dialog, and 4 shares
 * the header and grid as one image. Indexes 0 to 2 change selectedPositions and selectedCount,
 * then call resetGrid and updateTotals so the grid and totals show the new state. Any other index
 * does nothing.
 */
package app.hero.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.R;

import app.helpers.SharedHelpers;

import app.helpers.AppUtils;
import app.menu.MenuItem2;

import com.skydoves.powermenu.OnMenuItemClickListener;

public final class TalentTreeImageCallback implements OnMenuItemClickListener<MenuItem2> {
    public final TalentTreeDialog dialog;

    @Override
    public final void onItemClick(final int typeAction, final MenuItem2 item) {
        var dialog = this.dialog;
        if (typeAction == 0) {
            // Clears the count and positions before resetGrid, so the redrawn grid shows no
            // selected nodes.
            dialog.selectedCount = 0;
            dialog.selectedPositions = null;
            dialog.resetGrid(true);
            dialog.updateTotals();
            dialog.powerMenu.dismiss();
        } else {
            var paths = dialog.paths;
            if (typeAction == 1) {
                if (paths != null) {
                    // Every matching path overwrites the selection, so with several matches the
                    // last one in the list wins; with none, the previous selection is redrawn
                    // unchanged. The count is set to a fixed 20 rather than counted from the
                    // nodes.
                    for (final var path : paths) {
                        if (path.getClassName().equals(dialog.classe.getClassNameOrigin()) &&
                                path.getType_path().equals("full_attack")) {
                            dialog.selectedPositions = path.getNodes();
                            dialog.selectedCount = 20;
                        }
                    }
                }
                dialog.resetGrid(true);
                dialog.updateTotals();
                dialog.powerMenu.dismiss();
            } else if (typeAction == 2) {
                if (paths != null) {
                    // Works like the attack case but matches the full_defense path type.
                    for (final var path : paths) {
                        if (path.getClassName().equals(dialog.classe.getClassNameOrigin()) &&
                                path.getType_path().equals("full_defense")) {
                            dialog.selectedPositions = path.getNodes();
                            dialog.selectedCount = 20;
                        }
                    }
                }
                dialog.resetGrid(true);
                dialog.updateTotals();
                dialog.powerMenu.dismiss();
            } else if (typeAction == 3) {
                // This is the only action that leaves powerMenu.dismiss() uncalled.
                new TalentCompareDialog(dialog.activity, dialog.hero, dialog.paths);
            } else if (typeAction == 4) {
                // Share the talent tree as one image: header stacked above the grid
                final var headerView = dialog.rootView.findViewById(R.id.talentgrid_header);
                final var headerBitmap = SharedHelpers.snapshot(headerView);
                final var treeView = dialog.rootView.findViewById(R.id.talentgrid_scrollview_child);
                final var treeBitmap = SharedHelpers.snapshot(treeView);

                // If either snapshot is null, nothing is shared and no toast is shown, but the
                // menu is still dismissed.
                if (headerBitmap != null && treeBitmap != null) {
                    Bitmap resultBitmap = null;
                    final var headerHeight = headerBitmap.getHeight();
                    int finalHeight = headerHeight + treeBitmap.getHeight();
                    // The image is as wide as the wider part and as tall as both together. A
                    // 1080x200 header over a 1000x3000 grid gives 1080x3200, with the grid drawn
                    // from y = 200.
                    final var finalWidth = Math.max(headerBitmap.getWidth(), treeBitmap.getWidth());
                    try {
                        // ARGB_8888 takes 4 bytes per pixel, so that example needs 13,824,000
                        // bytes. If creation throws an Exception, resultBitmap stays null and the
                        // error toast is shown.
                        final var config = Bitmap.Config.ARGB_8888;
                        final var bitmap = Bitmap.createBitmap(finalWidth, finalHeight, config);
                        final var canvas = new Canvas(bitmap);
                        canvas.drawBitmap(headerBitmap, 0, 0, null);
                        canvas.drawBitmap(treeBitmap, 0, headerBitmap.getHeight(), null);
                        resultBitmap = bitmap;
                    } catch (Exception ignored) {
                    }
                    if (resultBitmap == null) {
                        AppUtils.showToast(dialog.activity, R.string.error_occured, dialog.activity, Toast.LENGTH_LONG);
                    } else {
                        final var shareString = 2;
                        app.util.AppUtils.shareImageWithLogo(dialog.activity, resultBitmap, shareString);
                    }
                }
                dialog.powerMenu.dismiss();
            }
        }
    }

    public TalentTreeImageCallback(final TalentTreeDialog dialog) {
        this.dialog = dialog;
    }
}
