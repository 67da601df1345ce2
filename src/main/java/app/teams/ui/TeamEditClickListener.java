/*
 * Opens TeamsAddActivity for an existing team from a list row. It reaches the activity through the
 * row holder's adapter and passes the Team under the "team" extra key.
 */
package app.teams.ui;

import android.content.Intent;
import android.view.View;

import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.teams.TeamsAddActivity;

import java.util.Objects;

public final class TeamEditClickListener implements View.OnClickListener {
    public final TeamsListAdapter.TeamViewHolder holder;

    public final Team team;

    @Override
    public final void onClick(View view) {
        TeamsListAdapter teamsListAdapter = holder.adapter;
        // Throws immediately if the holder has no adapter, before an Intent is built.
        Objects.requireNonNull(teamsListAdapter);
        Intent intent = new Intent(teamsListAdapter.activity, TeamsAddActivity.class);
        intent.putExtra("team", team);
        teamsListAdapter.activity.startActivity(intent);
    }

    public TeamEditClickListener(TeamsListAdapter.TeamViewHolder teamViewHolder, Team team2) {
        this.holder = teamViewHolder;
        this.team = team2;
    }
}
