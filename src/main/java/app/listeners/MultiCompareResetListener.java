package app.listeners;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;

/**
 * Resets the compare screen: the four heroes, the selection, all five slots' bonus state, the slot
 * views, the results and the search field.
 */
public final class MultiCompareResetListener implements View.OnClickListener {

    private final MultiCompareActivity activity;

    public MultiCompareResetListener(MultiCompareActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.heroA = null;
        this.activity.heroB = null;
        this.activity.heroC = null;
        this.activity.heroD = null;
        this.activity.selectedHero = null;

        // Each slot resets its bonuses and count to 0, its class name to null and its checked flag
        // to false. All of them reset together, so no slot keeps partial bonus state.
        this.activity.slot1AttackBonus = 0;
        this.activity.slot1TotalBonus = 0;
        this.activity.slot1HealthBonus = 0;
        this.activity.slot1DefenseBonus = 0;
        this.activity.slot1Count = 0;
        this.activity.slot1ClassName = null;
        this.activity.slot1Checked = false;

        this.activity.slot2AttackBonus = 0;
        this.activity.slot2DefenseBonus = 0;
        this.activity.slot2HealthBonus = 0;
        this.activity.slot2TotalBonus = 0;
        this.activity.slot2Count = 0;
        this.activity.slot2ClassName = null;
        this.activity.slot2Checked = false;

        this.activity.slot3AttackBonus = 0;
        this.activity.slot3DefenseBonus = 0;
        this.activity.slot3HealthBonus = 0;
        this.activity.slot3TotalBonus = 0;
        this.activity.slot3Count = 0;
        this.activity.slot3ClassName = null;
        this.activity.slot3Checked = false;

        this.activity.slot4AttackBonus = 0;
        this.activity.slot4DefenseBonus = 0;
        this.activity.slot4HealthBonus = 0;
        this.activity.slot4TotalBonus = 0;
        this.activity.slot4Count = 0;
        this.activity.slot4ClassName = null;
        this.activity.slot4Checked = false;

        this.activity.slot5AttackBonus = 0;
        this.activity.slot5DefenseBonus = 0;
        this.activity.slot5HealthBonus = 0;
        this.activity.slot5TotalBonus = 0;
        this.activity.slot5Count = 0;
        this.activity.slot5ClassName = null;
        this.activity.slot5Checked = false;

        // The views are emptied after the fields are reset, so the displayed slots match the
        // cleared state.
        this.activity.slot1Container.removeAllViews();
        this.activity.slot2Container.removeAllViews();
        this.activity.slot3Container.removeAllViews();
        this.activity.slot4Container.removeAllViews();
        this.activity.slot5Container.removeAllViews();
        this.activity.resultsView.setVisibility(View.GONE);
        this.activity.searchSelection = null;
        // clearListSelection only drops the highlighted dropdown entry. setText("") then empties
        // the typed query.
        this.activity.searchField.clearListSelection();
        this.activity.searchField.setText("");
    }
}
