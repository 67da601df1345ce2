/*
 * Shows the info card for an emblem image when it is clicked. It passes the hero card fragment's
 * activity, the row view and its image to AppUtils.showInfoCard.
 */
package app.ui.actions;

import android.view.View;
import android.widget.ImageView;

import app.util.AppUtils;

public final class EmblemClickListener implements View.OnClickListener {
    public final HeroCardFragment2 fragment;
    /**
     * The row and the image are fixed at construction, so each row needs its own listener.
     */
    public final View itemView;
    public final ImageView imageView;
    
    public EmblemClickListener(final HeroCardFragment2 fragment, final View itemView, final ImageView imageView) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showInfoCard(fragment.activity, itemView, imageView);
    }
}
