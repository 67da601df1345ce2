/*
 * Clears all five comparison slots of MultiCompareActivity when its view is clicked. Each slot's
 * hero, upgraded stats, node count, selected nodes and limit flag go back to empty. Then the slot
 * layouts are emptied, the header row is hidden and the hero search box is cleared.
 */
package app.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;

public final class MultiCompareResetListener implements View.OnClickListener {

    private final MultiCompareActivity activity;

    public MultiCompareResetListener(MultiCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With every hero null, code that reads a slot must wait for a new pick. For example,
        // MultiCompareStatsListener dereferences hero5 without a check.
        this.activity.hero1 = null;
        this.activity.hero2 = null;
        this.activity.hero3 = null;
        this.activity.hero4 = null;
        this.activity.hero5 = null;

        // Each slot gets the same reset: zeroed stats and node count, null node selection and
        // limit off.
        this.activity.newAttack1 = 0;
        this.activity.newPower1 = 0;
        this.activity.newHealth1 = 0;
        this.activity.newDefense1 = 0;
        this.activity.nodesCount1 = 0;
        this.activity.selectedNodes1 = null;
        this.activity.limit1 = false;

        this.activity.newAttack2 = 0;
        this.activity.newDefense2 = 0;
        this.activity.newHealth2 = 0;
        this.activity.newPower2 = 0;
        this.activity.nodesCount2 = 0;
        this.activity.selectedNodes2 = null;
        this.activity.limit2 = false;

        this.activity.newAttack3 = 0;
        this.activity.newDefense3 = 0;
        this.activity.newHealth3 = 0;
        this.activity.newPower3 = 0;
        this.activity.nodesCount3 = 0;
        this.activity.selectedNodes3 = null;
        this.activity.limit3 = false;

        this.activity.newAttack4 = 0;
        this.activity.newDefense4 = 0;
        this.activity.newHealth4 = 0;
        this.activity.newPower4 = 0;
        this.activity.nodesCount4 = 0;
        this.activity.selectedNodes4 = null;
        this.activity.limit4 = false;

        this.activity.newAttack5 = 0;
        this.activity.newDefense5 = 0;
        this.activity.newHealth5 = 0;
        this.activity.newPower5 = 0;
        this.activity.nodesCount5 = 0;
        this.activity.selectedNodes5 = null;
        this.activity.limit5 = false;

        // Removes the views built for each slot, so the screen matches the cleared fields.
        this.activity.hero1Layout.removeAllViews();
        this.activity.hero2Layout.removeAllViews();
        this.activity.hero3Layout.removeAllViews();
        this.activity.hero4Layout.removeAllViews();
        this.activity.hero5Layout.removeAllViews();
        // GONE hides the column headers and frees their space, since no slot has content left to
        // label.
        this.activity.headersLayout.setVisibility(View.GONE);
        this.activity.pendingHeroName = null;
        // clearListSelection drops any highlighted dropdown entry, and setText("") then empties
        // the query.
        this.activity.heroSearch.clearListSelection();
        this.activity.heroSearch.setText("");
    }
}
