package app.ui.quest.toggle;

import android.graphics.drawable.Animatable;

import com.elveto.empiresandpuzzles.toolbox.fragments.quests.QuestPageFragment;

import d.d.d.j.d_2;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Resizes the fragment's photo view to the dimensions of the loaded image.
 */
public class QuestPhotoSizeListener extends com.facebook.drawee.d.c_2 {
    public final QuestPageFragment fragment;

    public QuestPhotoSizeListener(final QuestPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void d(final String id, final Object imageInfo, final Animatable animatable) {
        // Null image info or a null photoView skips the call; non-null image info must be a d_2,
        // or the cast throws.
        if (imageInfo != null) {
            // photoView is read when the callback runs, not at construction.
            final PhotoDraweeView photoView = fragment.photoView;
            if (photoView != null) {
                photoView.f(((d_2) imageInfo).getWidth(), ((d_2) imageInfo).getHeight());
            }
        }
    }
}
