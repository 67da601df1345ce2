/*
 * Click handler that shows an info card through AppUtils.showInfoCard, using the fragment's
 * activity and the view and image captured at construction.
 */
package app.ui.actions;

import android.view.View;
import android.widget.ImageView;

import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;

import app.util.AppUtils;

public final class HeroCardImageClickListener implements View.OnClickListener {
    public final HeroCardFragment fragment;
    public final View view;
    public final ImageView imageView;

    public HeroCardImageClickListener(HeroCardFragment fragment, View view, ImageView imageView) {
        this.fragment = fragment;
        this.view = view;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // The captured view field is used, not the clicked view passed to onClick.
        AppUtils.showInfoCard(this.fragment.activity, this.view, this.imageView);
    }
}
