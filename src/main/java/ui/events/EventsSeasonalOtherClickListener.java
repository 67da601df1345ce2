package ui.events;

import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.fragments.events.EventsSeasonalPageFragment;

/**
 * Switches the seasonal page to its hero list tab. The tapped tab gets the selected background and
 * white text, and the other tab gets the empty background and primary-colour text. The photo view
 * is then hidden and the hero recycler shown.
 */
public final class EventsSeasonalOtherClickListener implements View.OnClickListener {

    public final EventsSeasonalPageFragment fragment;
    public final TextView selectedTab;
    public final TextView otherTab;

    @Override
    public final void onClick(View v) {
        selectedTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_selected);
        otherTab.setBackgroundResource(R.drawable.rect_bg_white_blue_border_empty);
        selectedTab.setTextColor(fragment.getResources().getColor(R.color.white));
        otherTab.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
        // INVISIBLE rather than GONE keeps the photo view's space in the layout while it is
        // hidden.
        fragment.photoView.setVisibility(View.INVISIBLE);
        fragment.heroRecycler.setVisibility(View.VISIBLE);
    }

    public EventsSeasonalOtherClickListener(EventsSeasonalPageFragment fragment, TextView selectedTab, TextView otherTab) {
        this.fragment = fragment;
        this.selectedTab = selectedTab;
        this.otherTab = otherTab;
    }
}
