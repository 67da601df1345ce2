package app.ui.actions;

import android.content.DialogInterface;

import com.elveto.empiresandpuzzles.toolbox.fragments.MyHeroesFragment;

/**
 * Applies a column-count dialog choice to the heroes fragment by matching the tapped label against
 * "2" to "5" and setting gridColumns to that number.
 */
public final class MyHeroesGridListener implements DialogInterface.OnClickListener {

    public final MyHeroesFragment fragment;
    public final CharSequence[] columnLabels;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Labels are compared by content, so any CharSequence type works; a label outside 2 to 5
        // leaves gridColumns unchanged. Example: which 1 with labels {"2","3","4","5"} sets 3
        // columns.
        if ("2".contentEquals(columnLabels[which])) {
            fragment.gridColumns = 2;
        } else if ("3".contentEquals(columnLabels[which])) {
            fragment.gridColumns = 3;
        } else if ("4".contentEquals(columnLabels[which])) {
            fragment.gridColumns = 4;
        } else if ("5".contentEquals(columnLabels[which])) {
            fragment.gridColumns = 5;
        }
    }

    public MyHeroesGridListener(MyHeroesFragment fragment, CharSequence[] columnLabels) {
        this.fragment = fragment;
        this.columnLabels = columnLabels;
    }
}
