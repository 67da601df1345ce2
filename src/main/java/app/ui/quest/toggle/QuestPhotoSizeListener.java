package app.ui.quest.toggle;

import android.graphics.drawable.Animatable;

import com.elveto.empiresandpuzzles.toolbox.fragments.quests.QuestPageFragment;

import com.facebook.imagepipeline.image.ImageInfo;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Resizes the fragment's photo view to the dimensions of the loaded image.
 */
public class QuestPhotoSizeListener extends com.facebook.drawee.controller.BaseControllerListener<Object> {
    public final QuestPageFragment fragment;

    public QuestPhotoSizeListener(final QuestPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinalImageSet(final String id, final Object imageInfo, final Animatable animatable) {
        // Null image info or a null photoView skips the call; non-null image info must be an ImageInfo,
        // or the cast throws.
        if (imageInfo != null) {
            // photoView is read when the callback runs, not at construction.
            final PhotoDraweeView photoView = fragment.photoView;
            if (photoView != null) {
                photoView.update(((ImageInfo) imageInfo).getWidth(), ((ImageInfo) imageInfo).getHeight());
            }
        }
    }
}
