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

import com.facebook.drawee.d.c_2;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import d.d.d.j.d_2;
import me.relex.photodraweeview.PhotoDraweeView;

/**
 * Shows one Extra's name in the toolbar and its image in a zoomable photo view. The Extra comes
 * under the "extra" argument key, the same key FarmingHomeFragment.createArguments writes, so the
 * two must stay equal.
 */
public class ExtraPageFragment extends Fragment {
    public MainActivity mainActivity;
    public PhotoDraweeView photoView;

    public Extra extra;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast throws ClassCastException if the result is not a MainActivity.
        mainActivity = (MainActivity) d();

        final Bundle arguments = this.s_2;
        // Without arguments, extra stays null, and onViewCreated reads it unchecked, so this
        // fragment needs the "extra" argument.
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

        // A null or empty URL skips the image setup, and no new controller is set on the photo
        // view.
        if(!TextUtils.isEmpty(extra.getUrl())) {
            final com.facebook.drawee.b.a.d_2 controllerBuilder = com.facebook.drawee.b.a.b_2.a();
            controllerBuilder.e(Uri.parse(extra.getUrl()));
            // hand the view's current controller to the builder
            controllerBuilder.j = photoView.p.e;
            controllerBuilder.i = new c_2() {
                @Override
                public void d(
                        final String id,
                        final Object image,
                        final Animatable anim) {
                    final d_2 imageInfo = (d_2) image;
                    // A null result returns early, so no resize call is made.
                    if (imageInfo == null) {
                        return;
                    }

                    // fit the zoomable view to the loaded image size
                    if (photoView != null) {
                        photoView.f(imageInfo.getWidth(),
                                imageInfo.getHeight());
                    }
                }
            };
            photoView.setController(controllerBuilder.a());
        }
    }
}
