/*
 * On click, loads the quest's second image URL into the fragment's photo view and marks the first
 * tab as selected. A Fresco controller is built from that URL, reusing the view's current
 * controller, with QuestPhotoSizeListenerAlt attached to resize the view to the loaded image.
 * Unlike QuestTabSelectAltListener, the tab restyle is applied on every click.
 */
package app.ui.quest.toggle;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.DraweeView;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.quests.QuestPageFragment;

public final class QuestTabSelectListener implements View.OnClickListener {
    public final QuestPageFragment fragment;
    public final TextView firstTab;
    public final TextView secondTab;

    public QuestTabSelectListener(final QuestPageFragment fragment, final TextView firstTab, final TextView secondTab) {
        this.fragment = fragment;
        this.firstTab = firstTab;
        this.secondTab = secondTab;
    }

    @Override
    public final void onClick(final View v) {

        // Load the second image into the photo view when one is set
        if (!TextUtils.isEmpty(fragment.quest.getUrl2())) {
            final com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setUri(Uri.parse(fragment.quest.getUrl2()));
            final DraweeView photoView = fragment.photoView;
            builder.setOldController(photoView.getController());
            // The size listener resizes the photo view to the new image once it has loaded.
            builder.setControllerListener(new QuestPhotoSizeListenerAlt(fragment));
            photoView.setController(builder.build());
        }
        // Runs even when the second URL is empty, so the tabs change style while the previously
        // loaded image stays in the view.
        firstTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_selected);
        secondTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_empty);
        // Selected text is white on the selected background, and the other tab's text uses
        // colorPrimary.
        firstTab.setTextColor(fragment.getResources().getColor(R.color.white));
        secondTab.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
    }
}
