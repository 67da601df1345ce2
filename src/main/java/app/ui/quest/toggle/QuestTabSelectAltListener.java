/*
 * On click, loads the quest's first image URL into the fragment's photo view and marks the second
 * tab as selected. A new Fresco controller is built from the URL, reusing the view's current
 * controller, with QuestPhotoSizeListener attached to resize the view once the image arrives. Tab
 * styling changes only while the first tab is visible.
 */
package app.ui.quest.toggle;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.quests.QuestPageFragment;

public final class QuestTabSelectAltListener implements View.OnClickListener {
    public final QuestPageFragment fragment;
    public final TextView firstTab;
    /**
     * Despite its name, this is the tab this listener styles as selected, with firstTab shown as
     * unselected.
     */
    public final TextView secondTab;

    public QuestTabSelectAltListener(QuestPageFragment fragment, TextView firstTab, TextView secondTab) {
        this.fragment = fragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public final void onClick(View v) {

        // TextUtils.isEmpty treats null as empty, so a quest with no URL keeps the image already
        // shown and still gets the tab restyle below.
        if (!TextUtils.isEmpty(fragment.quest.getUrl())) {
            final com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setUri(Uri.parse(fragment.quest.getUrl()));
            final DraweeView photoView = fragment.photoView;
            // Passing the old controller lets Fresco reuse it instead of building a fresh one for
            // the same view.
            builder.setOldController(photoView.getController());
            builder.setControllerListener(new QuestPhotoSizeListener(fragment));
            // The controller is built only after the URI, old controller and listener are all set,
            // since the builder reads them at build time.
            photoView.setController(builder.build());
        }
        // Tab highlighting only applies while the first tab is shown
        if (firstTab.getVisibility() == View.VISIBLE) {
            // The selected style pairs the selected border with white text, and the other tab gets
            // the empty border with colorPrimary text.
            secondTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_selected);
            firstTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_empty);
            secondTab.setTextColor(fragment.getResources().getColor(R.color.white));
            firstTab.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
        }
    }
}
