/*
 * Keeps the TeamsAddActivity's teamType in step with a selection widget by mapping the selected
 * position to the Extra at that index in the list given at construction.
 */
package app.teams.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import java.util.ArrayList;

public class ExtraSelectionListener implements AdapterView.OnItemSelectedListener {
    public final TeamsAddActivity activity;
    public final ArrayList<Extra> extras;

    public ExtraSelectionListener(TeamsAddActivity teamsAddActivity, ArrayList<Extra> arrayList) {
        this.activity = teamsAddActivity;
        this.extras = arrayList;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
        // The position indexes the list directly, so the list must hold the adapter's rows in the
        // same order; an out-of-range position makes get throw.
        Extra extra = this.extras.get(i);
        // A null entry or one with an empty name clears teamType, so such a row stands for no team
        // type.
        if (extra == null || TextUtils.isEmpty(extra.getName())) {
            this.activity.teamType = null;
        } else {
            this.activity.teamType = extra;
        }
    }

    /**
     * Losing the selection leaves teamType as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
