package app.ui.actions;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.d.c_2;
import com.elveto.empiresandpuzzles.toolbox.fragments.CalendarFragment;

import d.d.d.j.d_2;

/**
 * Resizes the calendar photo view to the loaded image.
 */
public class CalendarImageListener extends c_2 {

    public final CalendarFragment fragment;

    @Override
    public void d(String id, Object imageInf, Animatable animatable) {
        d_2 imageInfo = (d_2) imageInf;
        // With no image info there is nothing to size to, so nothing changes.
        if (imageInfo == null) {
            return;
        }
        // photoView can be null here; the resize is skipped then.
        if (fragment.photoView != null) {
            fragment.photoView.f(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }

    public CalendarImageListener(CalendarFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
