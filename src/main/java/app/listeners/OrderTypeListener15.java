package app.listeners;

import android.widget.CompoundButton;

import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;

public final class OrderTypeListener15 implements CompoundButton.OnCheckedChangeListener {
    
    public final FilterHeroesActivity activity;

    public OrderTypeListener15(FilterHeroesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Keeps one order button checked: every button except colorDescButton is unchecked before
        // order type 15 is set. An uncheck event changes nothing.
        if (isChecked) {
            activity.nameAscButton.setChecked(false);
            activity.nameDescButton.setChecked(false);
            activity.powerAscButton.setChecked(false);
            activity.powerDescButton.setChecked(false);
            activity.colorAscButton.setChecked(false);
            activity.colorStarsAscButton.setChecked(false);
            activity.colorStarsDescButton.setChecked(false);

            activity.filterModel.setOrderType(15);
        }
    }
}
