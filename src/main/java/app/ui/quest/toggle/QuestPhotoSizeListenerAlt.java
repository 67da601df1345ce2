package app.ui.quest.toggle;

import android.graphics.drawable.Animatable;

import com.elveto.empiresandpuzzles.toolbox.fragments.quests.QuestPageFragment;

import d.d.d.j.d_2;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Passes a loaded image's width and height to fragment.photoView.
 */
public class QuestPhotoSizeListenerAlt extends com.facebook.drawee.d.c_2 {
    public final QuestPageFragment fragment;

    public QuestPhotoSizeListenerAlt(final QuestPageFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void d(final String id, final Object imageInfo, final Animatable animatable) {
        // Null image info or a null photoView skips the call; other image info must be a d_2.
        if (imageInfo != null) {
            final PhotoDraweeView photoView = fragment.photoView;
            if (photoView != null) {
                photoView.f(((d_2) imageInfo).getWidth(), ((d_2) imageInfo).getHeight());
            }
        }
    }
}
