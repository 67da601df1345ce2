/*
 * Saves a team from the team-adding dialog when its button is clicked. It first checks the name,
 * the chosen type and the network, showing a toast for the first check that fails. It then builds
 * a MyTeam request from TeamsAddActivity's public fields: name, type, the five hero/troop slots
 * and the default game account id. It sends that request to the REST service as a new team or as
 * an update. It writes teamName back into the activity, and it hands the dialog, the save button
 * and the progress bar to the reply callback.
 */
package app.teams.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeamHeroTroop;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import app.core.GameApi;
import app.helpers.AppUtils;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Keeps the dialog's views so that onClick can swap the save button for the progress bar and give
 * the same objects to the reply callback.
 */
public class TeamSaveClickListener implements View.OnClickListener {
    public final TeamsAddActivity activity;
    public final EditText nameInput;
    public final Dialog dialog;
    public final Button saveButton;
    public final ProgressBar progressBar;

    public TeamSaveClickListener(TeamsAddActivity activity, EditText nameInput, Dialog dialog, Button saveButton, ProgressBar progressBar) {
        this.activity = activity;
        this.nameInput = nameInput;
        this.dialog = dialog;
        this.saveButton = saveButton;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        // The checks run in this order and stop at the first failure, so nothing is sent. A name
        // of only spaces counts as empty because the check trims it.
        if (nameInput.getText().toString().trim().length() == 0) {
            AppUtils.showTeamsAddToast(activity, R.string.please_set_the_team_name, activity, Toast.LENGTH_LONG);
        } else if (activity.teamType == null) {
            AppUtils.showTeamsAddToast(activity, R.string.please_set_the_team_type, activity, Toast.LENGTH_LONG);
        } else if (!app.util.AppUtils.isNetworkAvailable(activity)) {
            AppUtils.showTeamsAddToast(activity, R.string.not_connected, activity, Toast.LENGTH_LONG);
        } else {
            // The stored name is the untrimmed text, so a name typed as " A " keeps its spaces;
            // the trim above only serves the empty check.
            activity.teamName = nameInput.getText().toString();
            // The save button is hidden before the request is queued; an invisible view gets no
            // clicks, so a second save cannot start while this one is pending.
            saveButton.setVisibility(View.INVISIBLE);
            progressBar.setVisibility(View.VISIBLE);
            MyTeam team = new MyTeam();
            team.setName(activity.teamName);
            team.setType(activity.teamType);
            Team currentTeam = activity.team;
            // Only an existing team carries its id; the same null test on activity.team later
            // chooses between add and update.
            if (currentTeam != null) {
                team.setId(currentTeam.getId());
            }
            SimpleGameAccount account = new SimpleGameAccount();
            // The result of findDefault() is used without a null check, so a default game account
            // must exist before a save is attempted.
            account.setId(App.dataManager.gameAccountRepository.findDefault().getId());
            team.setGameAccount(account);
            // Each slot is only sent when both a hero and a troop are chosen
            ArrayList<MyTeamHeroTroop> heroes = new ArrayList<>();
            // A slot is skipped unless both parts are set. Its position comes from the slot
            // number, not the list index: if only slots 2 and 5 are filled, the list has two
            // entries with positions 2 and 5.
            if (activity.heroSlot1 != null && activity.troopSlot1 != null) {
                MyTeamHeroTroop heroTroop = new MyTeamHeroTroop();
                heroTroop.setIdMyHero(activity.heroSlot1.getId());
                // Troop ids are kept as strings and parsed to long here; a non-numeric id throws
                // NumberFormatException.
                heroTroop.setIdTroupe(Long.parseLong(activity.troopSlot1.getId()));
                heroTroop.setPosition(1);
                heroes.add(heroTroop);
            }
            if (activity.heroSlot2 != null && activity.troopSlot2 != null) {
                MyTeamHeroTroop heroTroop = new MyTeamHeroTroop();
                heroTroop.setIdMyHero(activity.heroSlot2.getId());
                heroTroop.setIdTroupe(Long.parseLong(activity.troopSlot2.getId()));
                heroTroop.setPosition(2);
                heroes.add(heroTroop);
            }
            if (activity.heroSlot3 != null && activity.troopSlot3 != null) {
                MyTeamHeroTroop heroTroop = new MyTeamHeroTroop();
                heroTroop.setIdMyHero(activity.heroSlot3.getId());
                heroTroop.setIdTroupe(Long.parseLong(activity.troopSlot3.getId()));
                heroTroop.setPosition(3);
                heroes.add(heroTroop);
            }
            if (activity.heroSlot4 != null && activity.troopSlot4 != null) {
                MyTeamHeroTroop heroTroop = new MyTeamHeroTroop();
                heroTroop.setIdMyHero(activity.heroSlot4.getId());
                heroTroop.setIdTroupe(Long.parseLong(activity.troopSlot4.getId()));
                heroTroop.setPosition(4);
                heroes.add(heroTroop);
            }
            if (activity.heroSlot5 != null && activity.troopSlot5 != null) {
                MyTeamHeroTroop heroTroop = new MyTeamHeroTroop();
                heroTroop.setIdMyHero(activity.heroSlot5.getId());
                heroTroop.setIdTroupe(Long.parseLong(activity.troopSlot5.getId()));
                heroTroop.setPosition(5);
                heroes.add(heroTroop);
            }
            // The list can be empty when no slot has both a hero and a troop; it is still sent.
            team.setTeamHeroes(heroes);
            // A null activity.team means a new team; add and update each get their own callback
            // class but the same dialog and views.
            if (activity.team == null) {
                GameApi api = App.getGameApi();
                TeamsAddSaveCallback callback = new TeamsAddSaveCallback(activity, dialog, saveButton, progressBar);
                // The api reference is only checked here, and this throws a NullPointerException
                // when App.getGameApi() returned null.
                Objects.requireNonNull(api);
                String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
                // The type that is sent is the result of copyOfExtra() on the type set above.
                team.setType(team.getType().copyOfExtra());
                // enqueue sends the request without waiting, so onClick returns at once and the
                // callback deals with the reply.
                App.getRestService().addNewTeam(token, team).enqueue(callback);
            } else {
                GameApi api = App.getGameApi();
                TeamsAddSaveCallback2 callback = new TeamsAddSaveCallback2(activity, dialog, saveButton, progressBar);
                Objects.requireNonNull(api);
                String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
                team.setType(team.getType().copyOfExtra());
                App.getRestService().updateTeam(token, team).enqueue(callback);
            }
        }
    }
}
