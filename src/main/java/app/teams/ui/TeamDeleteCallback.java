/*
 * Handles the server reply to a team delete request made through TeamsListAdapter. On a successful
 * HTTP status it deletes the team from the local repository, removes it from the adapter's list,
 * asks the TeamsListActivity to redraw the list, and shows a success toast. A failed call or an
 * unsuccessful status only shows an error toast.
 */
package app.teams.ui;

import android.widget.Toast;

import com.google.gson.JsonObject;
import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsListActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TeamDeleteCallback implements Callback<JsonObject> {
    public final TeamsListAdapter owner;
    public final Team team;

    public TeamDeleteCallback(TeamsListAdapter owner, Team team) {
        this.owner = owner;
        this.team = team;
    }

    @Override
    public void onFailure(Call<JsonObject> call, Throwable t) {
        TeamsListAdapter o = owner;
        try {
            Toast.makeText(o.activity, o.activity.getString(R.string.error_occured), Toast.LENGTH_LONG).show();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
        if (response.isSuccessful()) {
            TeamsListAdapter o = owner;
            Team t = team;
            try {
                // Steps run in order inside one try. If one throws, the later steps are skipped
                // and the exception is swallowed. For example, an activity that is not a
                // TeamsListActivity fails the cast after the deletes, and no toast is shown.
                App.dataManager.teamRepository.deleteTeam(t);
                o.teams.remove(t);
                ((TeamsListActivity) o.activity).showTeamsList();
                Toast.makeText(o.activity, o.activity.getString(R.string.success_delete_team), Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        } else {
            TeamsListAdapter o = owner;
            try {
                Toast.makeText(o.activity, o.activity.getString(R.string.error_occured), Toast.LENGTH_LONG).show();
            } catch (Exception ignored) {
            }
        }
    }
}
