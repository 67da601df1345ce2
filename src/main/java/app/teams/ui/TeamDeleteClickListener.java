/*
 * Asks for confirmation before deleting a team. A tap builds a yes/no alert in the adapter's
 * activity, and only the yes button carries the team on to DeleteTeamClickListener.
 */
package app.teams.ui;

import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;

public final class TeamDeleteClickListener implements View.OnClickListener {
    public final TeamsListAdapter.TeamViewHolder viewHolder;
    public final Team team;

    public TeamDeleteClickListener(TeamsListAdapter.TeamViewHolder viewHolder, Team team) {
        this.viewHolder = viewHolder;
        this.team = team;
    }

    @Override
    public void onClick(View view) {
        TeamsListAdapter.TeamViewHolder holder = viewHolder;
        TeamsListAdapter adapter = holder.adapter;
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(adapter.activity);
        builder.setMessage(adapter.activity.getString(R.string.confirm_delete_team));
        // The team captured when this listener was built is the one deleted, not whatever the
        // holder shows at click time.
        builder.setPositiveButton(R.string.yes, new DeleteTeamClickListener(adapter, team));
        // The no button uses the shared DismissDialogListener instance, so no per-click object is
        // created for it.
        builder.setNegativeButton(R.string.no, DismissDialogListener.INSTANCE);
        builder.show();
    }
}
