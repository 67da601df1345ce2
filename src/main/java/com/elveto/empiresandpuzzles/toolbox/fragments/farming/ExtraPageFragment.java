/*
 * Shows one Extra as a zoomable image. onCreate takes the Extra from the fragment arguments under
 * the "extra" key. onViewCreated then titles the host toolbar with its name and, when the Extra
 * has a URL, loads that URL into the PhotoDraweeView through a Fresco controller. A listener on
 * that controller resizes the view once the final image arrives. The Extra must be set before the
 * view is created, because onViewCreated reads it directly.
 */
package com.elveto.empiresandpuzzles.toolbox.fragments.farming;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.facebook.drawee.controller.BaseControllerListener;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import com.facebook.imagepipeline.image.ImageInfo;
import me.relex.photodraweeview.PhotoDraweeView;

public class ExtraPageFragment extends Fragment {
    /**
     * Host activity, set in onCreate and used only to reach its toolbar.
     */
    public MainActivity mainActivity;
    public PhotoDraweeView photoView;

    /**
     * Item to display, read from the arguments in onCreate; it stays null if no arguments were
     * supplied.
     */
    public Extra extra;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must be a MainActivity, or this cast throws ClassCastException.
        mainActivity = (MainActivity) getActivity();

        final Bundle arguments = getArguments();
        if (arguments != null) {
            extra = (Extra) arguments.getSerializable("extra");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_extra_page, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        photoView = view.findViewById(R.id.photo_view);

        if(mainActivity != null && mainActivity.toolbar != null) {
            mainActivity.toolbar.setTitle(extra.getName());
        }

        // TextUtils.isEmpty treats null and "" alike, so an Extra without a URL still gets its
        // toolbar title but no image load.
        if(!TextUtils.isEmpty(extra.getUrl())) {
            final com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            controllerBuilder.setUri(Uri.parse(extra.getUrl()));
            // hand the view's current controller to the builder
            controllerBuilder.setOldController(photoView.getController());
            controllerBuilder.setControllerListener(new BaseControllerListener<ImageInfo>() {
                @Override
                public void onFinalImageSet(
                        final String id,
                        final ImageInfo image,
                        final Animatable anim) {
                    final ImageInfo imageInfo = image;
                    // Fresco can report a final image without size info, and then there is nothing
                    // to fit the view to.
                    if (imageInfo == null) {
                        return;
                    }

                    // fit the zoomable view to the loaded image size
                    if (photoView != null) {
                        photoView.update(imageInfo.getWidth(),
                                imageInfo.getHeight());
                    }
                }
            });
            photoView.setController(controllerBuilder.build());
        }
    }
}
