/*
 * Acts as a Fresco controller listener: once the final image is set, it passes the image's width
 * and height to the fragment's PhotoDraweeView so the view can scale to that picture.
 * QuestTabSelectListener attaches it when loading the quest's second image.
 */
package app.ui.quest.toggle;

import android.graphics.drawable.Animatable;

import com.elveto.empiresandpuzzles.toolbox.fragments.quests.QuestPageFragment;

import com.facebook.imagepipeline.image.ImageInfo;
import me.relex.photodraweeview.PhotoDraweeView;

public class QuestPhotoSizeListenerAlt extends com.facebook.drawee.controller.BaseControllerListener<Object> {
    /**
     * The fragment is kept rather than its view, so the photoView read is whichever one the
     * fragment holds when the image arrives.
     */
    public final QuestPageFragment fragment;

    public QuestPhotoSizeListenerAlt(final QuestPageFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(final String id, final Object imageInfo, final Animatable animatable) {
        // Null image info or a null photoView skips the call; other image info must be an ImageInfo.
        if (imageInfo != null) {
            final PhotoDraweeView photoView = fragment.photoView;
            if (photoView != null) {
                // Both sizes come from the same ImageInfo, so a 800 by 600 image gives update(800,
                // 600).
                photoView.update(((ImageInfo) imageInfo).getWidth(), ((ImageInfo) imageInfo).getHeight());
            }
        }
    }
}
