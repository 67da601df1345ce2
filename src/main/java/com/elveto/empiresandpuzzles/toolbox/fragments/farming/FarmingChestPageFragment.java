/*
 * Shows one elemental chest Extra as a zoomable image. onCreate takes the chest from the arguments
 * under the "chest" key, the key that FarmingChestHomeFragment.createArguments writes.
 * onViewCreated titles the host toolbar with the chest's name and, when it has a URL, loads that
 * URL into the PhotoDraweeView through a Fresco controller. The controller's listener resizes the
 * view once the final image arrives. The chest must be set before onViewCreated runs, because that
 * method reads it directly.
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

public class FarmingChestPageFragment extends Fragment {
    public MainActivity mainActivity;
    /**
     * Zoomable image view, found in onViewCreated; the load listener reads this field when the
     * image arrives.
     */
    public PhotoDraweeView photoView;

    /**
     * Chest to display; it stays null when the fragment was created without arguments.
     */
    public Extra chest;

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
            chest = (Extra) arguments.getSerializable("chest");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_elemental_chest_page, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        photoView = view.findViewById(R.id.photo_view);

        if(mainActivity != null && mainActivity.toolbar != null) {
            mainActivity.toolbar.setTitle(chest.getName());
        }

        // TextUtils.isEmpty treats null and "" alike, so a chest without a URL still gets its
        // toolbar title but no image load.
        if(!TextUtils.isEmpty(chest.getUrl())) {
            final com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder controllerBuilder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            controllerBuilder.setUri(Uri.parse(chest.getUrl()));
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
