/*
 * Stand-in for me.relex:photodraweeview's PhotoDraweeView (a zoomable Fresco image view, published
 * only on the retired jcenter). It is a plain Fresco SimpleDraweeView with the one member the app
 * calls: update(width, height), which sizes the view to the loaded image. No pinch zoom.
 */
package me.relex.photodraweeview;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

public class PhotoDraweeView extends SimpleDraweeView {

    public PhotoDraweeView(Context context) {
        super(context);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoDraweeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Called once the image is loaded: keeps the image's proportions at the view's width. */
    public void update(int imageInfoWidth, int imageInfoHeight) {
        if (imageInfoWidth > 0 && imageInfoHeight > 0) {
            setAspectRatio((float) imageInfoWidth / imageInfoHeight);
        }
    }
}
