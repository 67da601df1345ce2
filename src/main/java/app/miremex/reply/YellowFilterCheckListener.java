package app.miremex.reply;

import android.widget.CompoundButton;

import app.ui.heroshare.MyHeroAdapter;

import com.elveto.empiresandpuzzles.toolbox.miremex.ReplyRequestActivity;

/**
 * Refreshes the hero list when the yellow filter checkbox is toggled.
 */
public final class YellowFilterCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ReplyRequestActivity activity;

    public YellowFilterCheckListener(ReplyRequestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        MyHeroAdapter adapter = this.activity.heroAdapter;
        // Recomputes the whole list through filterHeroes, so isChecked is not read.
        adapter.heroes = this.activity.filterHeroes();
        adapter.notifyDataSetChanged();
    }
}
