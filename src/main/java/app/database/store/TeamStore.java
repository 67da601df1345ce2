/*
 * Persists teams and their hero/troop slots. Team rows carry a remote Id and a local Identifier,
 * and TeamHeroTroop rows link to a team through IdTeam. saveTeam and saveTeams take MyTeam network
 * objects, insert the team when its Id is new, update its name and type, then replace all its
 * troop rows with the received ones. deleteTeam removes the troops before the team row.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamHeroTroop;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamHeroTroopDao;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeamHeroTroop;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class TeamStore {

    public DataManager session;
    public TeamDao teamDao;
    public TeamHeroTroopDao teamHeroTroopDao;

    public TeamStore(DataManager session, TeamDao teamDao, TeamHeroTroopDao teamHeroTroopDao) {
        this.session = session;
        this.teamDao = teamDao;
        this.teamHeroTroopDao = teamHeroTroopDao;
    }

    public ArrayList<Team> loadAllTeams() {
        return new ArrayList<>(teamDao.loadAll());
    }

    public ArrayList<TeamHeroTroop> getTroopsForTeam(long teamId) {

        // Get troops for team
        QueryBuilder<TeamHeroTroop> tephtQB = teamHeroTroopDao.queryBuilder();
        // IdTeam holds the team's Id, not its Identifier, as insertTroop's callers show.
        tephtQB.where(TeamHeroTroopDao.Properties.IdTeam.eq(teamId));
        List<TeamHeroTroop> teamHeroTroops = tephtQB.list();

        return new ArrayList<>(teamHeroTroops);
    }

    public final Team findById(Long id) {
        QueryBuilder<Team> teamQueryBuilder = teamDao.queryBuilder();
        // unique() returns null for an unknown Id and throws if two teams share one.
        teamQueryBuilder.where(TeamDao.Properties.Id.eq(id));

        return teamQueryBuilder.unique();
    }

    public final Team findByIdentifier(long identifier) {
        // Used right after insertTeam, whose return value is this Identifier.
        QueryBuilder<Team> teamQueryBuilder = teamDao.queryBuilder();
        teamQueryBuilder.where(TeamDao.Properties.Identifier.eq(identifier));

        return teamQueryBuilder.unique();
    }

    public final void insertTroop(long teamId, MyTeamHeroTroop myTeamHeroTroop) {
        TeamHeroTroop teamHeroTroop = new TeamHeroTroop();
        teamHeroTroop.setIdTeam(teamId);
        teamHeroTroop.setIdMyHero(myTeamHeroTroop.getIdMyHero());
        // The network field getIdTroupe feeds the IdTroop column.
        teamHeroTroop.setIdTroop(myTeamHeroTroop.getIdTroupe());
        teamHeroTroop.setPosition(myTeamHeroTroop.getPosition());

        teamHeroTroopDao.insert(teamHeroTroop);
    }

    public final void deleteTroopsForTeam(long teamId) {
        QueryBuilder<TeamHeroTroop> tephtQB = teamHeroTroopDao.queryBuilder();
        tephtQB.where(TeamHeroTroopDao.Properties.IdTeam.eq(teamId));
        // deleteInTx removes the listed rows in one transaction; an empty list deletes nothing.
        teamHeroTroopDao.deleteInTx(tephtQB.list());
    }

    public long insertTeam(MyTeam team) {
        Team teamDbItem = new Team();
        // Id is copied from the remote team, so later saves find this row through findById.
        teamDbItem.setId(team.getId());
        teamDbItem.setName(team.getName());
        teamDbItem.setType(team.getType().getStringValue());
        teamDao.insert(teamDbItem);

        // The identifier is read back from the entity after the insert; saveTeam and saveTeams use
        // it to re-fetch the new row.
        return teamDbItem.getIdentifier();
    }

    public void saveTeam(MyTeam teamToSave) {

        // 1. Retrieve team
        Team teamDBItem = findById(teamToSave.getId());

        // 1.1 Insert team if necessary
        if (teamDBItem == null) {
            long teamIdentifier = insertTeam(teamToSave);
            // Re-reading the new row lets the update steps below run the same way for new and
            // existing teams.
            teamDBItem = findByIdentifier(teamIdentifier);
        }

        // 2. Update team
        teamDBItem.setName(teamToSave.getName());
        teamDBItem.setType(teamToSave.getType().getStringValue());
        // For a new team this rewrites the name and type that were just inserted.
        teamDao.update(teamDBItem);

        // 3. Delete all previous linked troops
        deleteTroopsForTeam(teamDBItem.getId());

        // 4. Insert received troops
        for (MyTeamHeroTroop teamHeroTroop : teamToSave.getTeamHeroes()) {
            // Rows are inserted in getTeamHeroes() order, and each keeps the position sent with
            // it.
            insertTroop(teamDBItem.getId(), teamHeroTroop);
        }

    }

    public void saveTeams(ArrayList<MyTeam> teamsToSave) {

        // Insert/update teams form received list
        Team teamDBItem;
        // These are the same four steps as saveTeam, run once per received team; teams missing
        // from the list are left untouched.
        for (MyTeam tts : teamsToSave) {

            // 1. Retrieve team
            teamDBItem = findById(tts.getId());

            // 1.1 Insert team if necessary
            if (teamDBItem == null) {
                long teamIdentifier = insertTeam(tts);
                teamDBItem = findByIdentifier(teamIdentifier);
            }

            // 2. Update team
            teamDBItem.setName(tts.getName());
            teamDBItem.setType(tts.getType().getStringValue());
            teamDao.update(teamDBItem);

            // 3. Delete all previous linked troops
            deleteTroopsForTeam(teamDBItem.getId());

            // 4. Insert received troops
            for (MyTeamHeroTroop teamHeroTroop : tts.getTeamHeroes()) {
                insertTroop(teamDBItem.getId(), teamHeroTroop);
            }
        }

    }

    public void deleteTeam(Team team) {
        // Troops go first, keyed by the team's Id, and the team row is then re-fetched by Id
        // before it is deleted.
        deleteTroopsForTeam(team.getId());
        teamDao.delete(findById(team.getId()));
    }
}
