package ui.events;

import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.events.EventsChallengePageFragment;

/**
 * Switches the challenge page to its photo tab. The tapped tab gets the selected background and
 * white text, and the other tab gets the empty background and primary-colour text. The photo view
 * is then shown and the hero recycler hidden.
 */
public final class EventsChallengeSelectClickListener implements View.OnClickListener {

    public final EventsChallengePageFragment fragment;
    public final TextView selectedTab;
    public final TextView otherTab;

    @Override
    public final void onClick(View v) {
        selectedTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_selected);
        otherTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_empty);
        selectedTab.setTextColor(fragment.getResources().getColor(R.color.white));
        otherTab.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
        fragment.photoView.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the recycler's space in the layout while it is hidden.
        fragment.heroRecycler.setVisibility(View.INVISIBLE);
    }

    public EventsChallengeSelectClickListener(EventsChallengePageFragment fragment, TextView selectedTab, TextView otherTab) {
        this.fragment = fragment;
        this.selectedTab = selectedTab;
        this.otherTab = otherTab;
    }
}
