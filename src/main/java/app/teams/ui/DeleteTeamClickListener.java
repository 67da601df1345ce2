/*
 * Runs when the user confirms deleting a team in the list dialog. It checks the connection, closes
 * the dialog and shows a progress toast. It then sends the delete request with the global user's
 * token and the team id, and TeamDeleteCallback, built from the same adapter and team, handles the
 * reply.
 */
package app.teams.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.Toast;

import app.util.AppUtils;
import app.core.GameApi;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;

import java.util.Objects;

public final class DeleteTeamClickListener implements DialogInterface.OnClickListener {
    public final TeamsListAdapter owner;
    public final Team team;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // When offline, a toast is shown and the method returns before dismissing, so the dialog
        // stays open and no request is sent.
        if (!AppUtils.isNetworkAvailable(owner.activity)) {
            Activity activity = owner.activity;
            app.helpers.AppUtils.showToast(activity, (int) R.string.not_connected, activity, 1);
            return;
        }
        dialogInterface.dismiss();
        Activity activity2 = owner.activity;
        Toast.makeText(activity2, activity2.getString(R.string.deletion_team_in_progress), 1).show();
        GameApi api = App.getGameApi();
        long id = team.getId();
        TeamDeleteCallback teamDeleteCallback = new TeamDeleteCallback(owner, team);
        Objects.requireNonNull(api);
        String token = App.dataManager.globalUserRepository.loadGlobalUser().getToken();
        // The numeric id is sent as text, so 42 becomes "42".
        App.getRestService().deleteTeam(token, "" + id).enqueue(teamDeleteCallback);
    }

    public DeleteTeamClickListener(TeamsListAdapter teamsListAdapter, Team team2) {
        this.owner = teamsListAdapter;
        this.team = team2;
    }
}
