/*
 * Receives the result of a limit-break choice for one simulator slot from 1 to 5 and writes it
 * into that slot's fields on TeamsSimulatorActivity. It then redraws the slot's label and
 * recomputes the totals. The slot, the label and the anchor view are fixed when the callback is
 * built, so each slot needs its own instance.
 */
package app.teams.ui;

import android.view.View;
import android.widget.TextView;

import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

import app.callbacks.ResultCallback;

import java.util.Objects;

public class TeamsSimulatorSlotCallback implements ResultCallback {
    public final TeamsSimulatorActivity activity;
    public final int slot;
    /**
     * The view updateLimitLabel updates with the new limit break.
     */
    public final TextView label;
    /**
     * Passed to updateLimitLabel together with the label.
     */
    public final View anchor;

    public TeamsSimulatorSlotCallback(TeamsSimulatorActivity teamsSimulatorActivity, int i, TextView limitBreakLabel, View anchorView) {
        this.activity = teamsSimulatorActivity;
        this.slot = i;
        this.label = limitBreakLabel;
        this.anchor = anchorView;
    }

    @Override
    public void onResult(int rarity, int primaryColor, int secondaryColor, String name, int limitBreak) {
        // A slot outside 1–5 matches no case, so the result is dropped without changing anything.
        switch (this.slot) {
            case 1:
                // These throw NullPointerException before any field is written if activity is
                // null.
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                this.activity.limitBreak1 = limitBreak;
                this.activity.limitBreakId1 = name;
                // The label is refreshed only after both fields for this slot are set, so it sees
                // the new values.
                this.activity.updateLimitLabel(this.label, this.anchor, 1);
                // Runs last, so the totals include this slot's new limit break.
                this.activity.updateTotals();
                return;
            case 2:
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                this.activity.limitBreak2 = limitBreak;
                this.activity.limitBreakId2 = name;
                // Refreshes slot 2's label from the values just written.
                this.activity.updateLimitLabel(this.label, this.anchor, 2);
                this.activity.updateTotals();
                return;
            case 3:
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                this.activity.limitBreak3 = limitBreak;
                this.activity.limitBreakId3 = name;
                // The index passed matches the slot of this case.
                this.activity.updateLimitLabel(this.label, this.anchor, 3);
                this.activity.updateTotals();
                return;
            case 4:
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                this.activity.limitBreak4 = limitBreak;
                this.activity.limitBreakId4 = name;
                // Called after limitBreak4 and limitBreakId4 are written.
                this.activity.updateLimitLabel(this.label, this.anchor, 4);
                this.activity.updateTotals();
                return;
            case 5:
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                Objects.requireNonNull(this.activity);
                this.activity.limitBreak5 = limitBreak;
                this.activity.limitBreakId5 = name;
                // The last case breaks instead of returning, with the same effect because nothing
                // follows the switch.
                this.activity.updateLimitLabel(this.label, this.anchor, 5);
                this.activity.updateTotals();
                break;
        }
    }
}
