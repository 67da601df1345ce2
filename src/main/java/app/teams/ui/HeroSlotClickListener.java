/*
 * Opens the talent tree dialog for one simulator team slot. The slot number, 1 to 5, picks that
 * slot's stored selection string and count from the simulator's per-slot fields, and the dialog is
 * seeded with both. A callback carrying the same slot, label and view is attached for the result.
 * The dialog is then passed to AppUtils.reportHeroClass with the slot's hero, the class repository
 * and that hero's class name.
 */
package app.teams.ui;

import android.view.View;
import android.widget.TextView;

import app.helpers.AppUtils;
import app.hero.dialog.TalentTreeDialog;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsSimulatorActivity;

public final class HeroSlotClickListener implements View.OnClickListener {
    public final TeamsSimulatorActivity simulator;
    public final Hero hero;
    public final int slot;
    public final TextView label;
    public final View view;

    public HeroSlotClickListener(TeamsSimulatorActivity simulator, Hero hero, int slot, TextView label, View view) {
        this.simulator = simulator;
        this.hero = hero;
        this.slot = slot;
        this.label = label;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        int slot = this.slot;
        String slotLb;
        switch (slot) {
            case 1:
                slotLb = simulator.limitBreakId1;
                break;
            case 2:
                slotLb = simulator.limitBreakId2;
                break;
            case 3:
                slotLb = simulator.limitBreakId3;
                break;
            case 4:
                slotLb = simulator.limitBreakId4;
                break;
            case 5:
                slotLb = simulator.limitBreakId5;
                break;
            // Slots outside 1 to 5 fall back to slot 1's values; for example, slot 0 reads
            // limitBreakId1.
            default:
                slotLb = simulator.limitBreakId1;
                break;
        }
        int slotLvl;
        switch (slot) {
            case 1:
                slotLvl = simulator.limitBreak1;
                break;
            case 2:
                slotLvl = simulator.limitBreak2;
                break;
            case 3:
                slotLvl = simulator.limitBreak3;
                break;
            case 4:
                slotLvl = simulator.limitBreak4;
                break;
            case 5:
                slotLvl = simulator.limitBreak5;
                break;
            // The same fallback applies to the count, so slot 0 reads limitBreak1.
            default:
                slotLvl = simulator.limitBreak1;
                break;
        }
        // The dialog is built for the hero this listener holds, while the class lookup below uses
        // the simulator's hero for the slot.
        TalentTreeDialog dialog = new TalentTreeDialog(simulator, hero, false);
        dialog.selectedPositions = slotLb;
        dialog.selectedCount = slotLvl;
        // The callback gets the same slot, label and view that this listener was built with.
        dialog.resultCallback = new TeamsSimulatorSlotCallback(simulator, slot, label, view);
        // Unlike the two switches above, this one has no default. For a slot outside 1 to 5 the
        // dialog is configured but reportHeroClass is never called. Each case calls getClassName
        // on the slot's hero, so that hero must be non-null.
        switch (slot) {
            case 1:
                AppUtils.reportHeroClass(simulator.hero1, App.dataManager.classeRepository,dialog,
                         simulator.hero1.getClassName());
                break;
            case 2:
                AppUtils.reportHeroClass(simulator.hero2, App.dataManager.classeRepository,dialog,
                        simulator.hero2.getClassName());
                break;
            case 3:
                AppUtils.reportHeroClass(simulator.hero3, App.dataManager.classeRepository,dialog,
                         simulator.hero3.getClassName());
                break;
            case 4:
                AppUtils.reportHeroClass(simulator.hero4, App.dataManager.classeRepository,dialog,
                        simulator.hero4.getClassName());
                break;
            case 5:
                AppUtils.reportHeroClass(simulator.hero5, App.dataManager.classeRepository,dialog,
                         simulator.hero5.getClassName());
                break;
        }

    }
}
