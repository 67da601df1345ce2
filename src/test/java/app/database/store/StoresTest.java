/*
 * Tests the stores reached through App.dataManager on Robolectric. The tests cover choosing the
 * default game account, extras looked up by key and by tutorial prefix, teams saved with their
 * troops, my heroes replaced as a whole, and reminders found and removed by type. Each test writes
 * through one store and reads back through the same store or a screen that uses it. The helpers
 * account, team and myHero build the inputs in the shapes the network layer delivers.
 */
package app.database.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.HelpActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Reminder;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeamHeroTroop;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.DataManager;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void defaultGameAccount() {
        GlobalUser user = new GlobalUser();
        // Account 2 of accounts 1 to 3 is the default, so the checks below can tell it from list
        // order alone.
        user.setDefaultGameAccount(2);
        user.setGameAccounts(new ArrayList<>(List.of(account(1), account(2), account(3))));
        App.dataManager.globalUserRepository.saveGlobalUser(user);
        GameAccountStore store = App.dataManager.gameAccountRepository;
        // The default comes first in the ordered list, and the limited list holds 2 of the 3
        // accounts.
        assertEquals(2, (int) store.findDefault().getId());
        assertEquals(2, (int) store.findAllOrderedByDefault().get(0).getId());
        assertEquals(2, store.findLimitedOrderedByDefault().size());

        // With no default left, the next start flags one account.
        GameAccount none = store.findDefault();
        none.setDefaultGameAccount(false);
        // Stores the account with its flag cleared, leaving no default in the table.
        store.dao.update(none);
        ((App) AppHost.app()).onCreate();
        // After the app's onCreate runs again, some account is flagged as default.
        assertNotNull(App.dataManager.gameAccountRepository.findDefault());
    }

    @Test
    public void extrasByKeyAndByPrefix() {
        ExtraStore extras = App.dataManager.extraRepository;
        // Two tuto_ extras, one with a URL and one with an empty description, plus a non-tutorial
        // team_war extra.
        extras.extraDao.insert(new Extra(null, "Add heroes", "http://x/add", "tuto_addheroes", null, null, null));
        extras.extraDao.insert(new Extra(null, "Comparator", "", "tuto_comparatorvip", null, null, null));
        extras.extraDao.insert(new Extra(null, "War", "http://x/war", "team_war", null, null, null));
        assertEquals("War", extras.findByStringValue("team_war").getName());
        // A tutorial counts only with a non-empty description: the comparator row exists but has
        // "", and a missing tutorial yields "" as its description, not null.
        assertTrue(extras.hasAddHeroesTutorial());
        assertEquals("http://x/add", extras.getAddHeroesDescription());
        assertFalse(extras.hasComparatorVipTutorial());
        assertFalse(extras.hasMireMexTutorial());
        assertEquals("", extras.getMireMexDescription());

        // The help screen lists the tuto_ extras that have a description.
        HelpActivity help = AppHost.launch(HelpActivity.class, new Intent(AppHost.app(), HelpActivity.class));
        // Only tuto_addheroes has a description, so the help list shows one item.
        assertEquals(1, ((RecyclerView) help.findViewById(R.id.help_recycler)).getAdapter().getItemCount());
    }

    @Test
    public void teamSavedAndReadBackWithTroops() {
        TeamStore teams = App.dataManager.teamRepository;
        // Saving id 5 twice replaces the team's name, type and troops: one team remains, with the
        // single troop of my hero 13.
        teams.saveTeam(team(5L, "Raid", 11L, 12L));
        teams.saveTeam(team(5L, "Raid 2", 13L));
        assertEquals(1, teams.loadAllTeams().size());
        assertEquals("Raid 2", teams.findById(5L).getName());
        // The team's type is stored as its Extra's string value.
        assertEquals("team_war", teams.findById(5L).getType());
        assertEquals(13L, (long) teams.getTroopsForTeam(5L).get(0).getIdMyHero());
        assertEquals(1, teams.getTroopsForTeam(5L).size());

        teams.saveTeams(new ArrayList<>(List.of(team(6L, "Titan", 14L))));
        // Deleting team 5 removes its troops too, while the troop of team 6 saved just before
        // remains.
        teams.deleteTeam(teams.findById(5L));
        assertNull(teams.findById(5L));
        assertEquals(0, teams.getTroopsForTeam(5L).size());
        assertEquals(1, teams.getTroopsForTeam(6L).size());
    }

    @Test
    public void myHeroesReplacedAsAWhole() {
        DataManager data = App.dataManager;
        // Heroes 1 and 2 exist so that the replaced my heroes can resolve their hero by id.
        for (int id = 1; id <= 2; id++) {
            Hero hero = new Hero();
            hero.setId(id);
            hero.setName("Hero " + id);
            hero.setStars(3);
            hero.setSpeed(1);
            data.heroRepository.heroDao.insert(hero);
        }
        // A row with id 99 that replaceAll must remove.
        data.myHeroRepository.dao.insert(new MyHero(null, 99L, 1, 1, 1, ""));

        // My hero 1 has hero 1 at level 10, and my hero 2 has hero 2 at level 50.
        data.myHeroRepository.replaceAll(new ArrayList<>(List.of(myHero(1L, 1, 10), myHero(2L, 2, 50))));

        // Level 50 sorts first, so the first entry has hero origin 2, with its Hero loaded so that
        // the name is "Hero 2".
        ArrayList<MyHero> mine = data.myHeroRepository.loadAllByLevelDesc();
        assertEquals(2, mine.size());
        assertNull(data.myHeroRepository.findById(99L));
        assertEquals(2, mine.get(0).getIdHeroOrigin());
        assertEquals("Hero 2", mine.get(0).hero.getName());
    }

    @Test
    public void remindersByType() {
        ReminderStore reminders = App.dataManager.reminderRepository;
        // Two reminders that differ in type (200 and 205) and title.
        reminders.reminderDao.insert(new Reminder(null, 200, "a", "m", 1, 0, 2030, 8, 0));
        reminders.reminderDao.insert(new Reminder(null, 205, "b", "m", 1, 0, 2030, 8, 0));
        assertEquals("b", reminders.findByType(205).getTitle());

        // Cancelling type 205 removes that reminder and leaves the one of type 200.
        reminders.cancelAlarm(205);

        assertNull(reminders.findByType(205));
        assertEquals("a", reminders.findByType(200).getTitle());
    }

    /**
     * An account with only its id and the name "Account <id>".
     */
    private static GameAccount account(int id) {
        GameAccount account = new GameAccount();
        account.setId(id);
        account.setName("Account " + id);
        return account;
    }

    /**
     * A team typed "team_war" whose troops follow the given my-hero ids, each with troop 1 and
     * positions 1, 2 and so on in order.
     */
    private static MyTeam team(long id, String name, long... myHeroIds) {
        MyTeam team = new MyTeam();
        team.setId(id);
        team.setName(name);
        Extra type = new Extra();
        type.setStringValue("team_war");
        team.setType(type);
        ArrayList<MyTeamHeroTroop> troops = new ArrayList<>();
        for (int i = 0; i < myHeroIds.length; i++) {
            MyTeamHeroTroop troop = new MyTeamHeroTroop();
            troop.setIdMyHero(myHeroIds[i]);
            troop.setIdTroupe(1L);
            troop.setPosition(i + 1);
            troops.add(troop);
        }
        team.setTeamHeroes(troops);
        return team;
    }

    /**
     * Only the hero's id is set, so the store must find the hero by that id.
     */
    private static MyHero myHero(long id, int heroId, int level) {
        MyHero myHero = new MyHero();
        myHero.setId(id);
        myHero.hero = new Hero();
        myHero.hero.setId(heroId);
        myHero.setLevel(level);
        return myHero;
    }
}
