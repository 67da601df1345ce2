/*
 * Listens for an image controller's final image and resizes the calendar fragment's photo view to
 * that image's width and height.
 */
package app.ui.actions;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.elveto.empiresandpuzzles.toolbox.fragments.CalendarFragment;

import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Resizes the calendar photo view to the loaded image.
 */
public class CalendarImageListener extends BaseControllerListener<Object> {

    public final CalendarFragment fragment;

    @Override
    public void onFinalImageSet(String id, Object imageInf, Animatable animatable) {
        ImageInfo imageInfo = (ImageInfo) imageInf;
        // The delivered object is cast to ImageInfo; a null result or a missing photo view ends
        // the call with no change to the view.
        if (imageInfo == null) {
            return;
        }
        if (fragment.photoView != null) {
            fragment.photoView.update(imageInfo.getWidth(), imageInfo.getHeight());
        }
    }

    public CalendarImageListener(CalendarFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
