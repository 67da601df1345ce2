/*
 * Drives the team screens end to end under Robolectric. Each test signs up a user or opens the
 * home screen through AppHost, and seeds owned heroes and teams with synchronous calls to the
 * app's own REST service. It then works the real controls: tapping views, filling dialogs and
 * choosing menu items. Finally it checks the views, the latest toast, the server's team list and
 * the local team repository. The helpers at the end hold the steps the tests share: laying out
 * RecyclerView rows, finding the picker fragment under the tag "heroSelection" (heroes and troops
 * alike), and filling the save dialog. Saves, deletes and fetches finish after the tap, so each
 * such tap is followed by AppHost.waitUntil before anything reads the result.
 */
package com.elveto.empiresandpuzzles.toolbox.teams;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.TeamsExportActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.Team;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeam;
import com.elveto.empiresandpuzzles.toolbox.network.params.MyTeamHeroTroop;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;
import com.elveto.empiresandpuzzles.toolbox.services.LoadMyHeroesService;

import app.teams.ui.TroopSelectionFragment;

import java.io.IOException;
import java.util.ArrayList;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 10: my teams, add and edit, save and delete, the team cap, the simulator, export and share. */
@RunWith(RobolectricTestRunner.class)
public class TeamsTest {

    /** Add: two owned heroes with their troops, power and cost shown, saved on the server and stored. */
    @Test
    public void addTeamWithTwoHeroesAndTroops() throws Exception {
        GlobalUser user = AppHost.signUp();
        // The two hero costs given in the comments here, 12 and 8, add up to the "20" asserted
        // once both heroes are placed.
        addHero(user, 2, 70, 4);   // red, 4 stars, cost 12
        addHero(user, 5, 50, 3);   // blue, 3 stars, cost 8
        TeamsListActivity list = openMyTeams(AppHost.home("en"));
        list.findViewById(R.id.teams_list_addnewteam).performClick();
        TeamsAddActivity add = (TeamsAddActivity) AppHost.next();

        openPicker(add, R.id.teams_add_hero1, 2);
        pickHero(add, 0);
        openPicker(add, R.id.teams_add_hero2, 2);
        pickHero(add, 1);
        // The cost is read before any troop is chosen, so "20" is the cost of the heroes alone.
        assertEquals("20", add.costTextView.getText().toString());
        // This is the power of the two heroes with no troops, kept so the check below proves that
        // troops raise power.
        int heroesOnly = Integer.parseInt(add.powerTextView.getText().toString());
        pickTroop(add, R.id.teams_add_troop1, R.id.troops_selection_4stars_magic);
        pickTroop(add, R.id.teams_add_troop2, R.id.troops_selection_2stars_defense);
        assertTrue(Integer.parseInt(add.powerTextView.getText().toString()) > heroesOnly);

        // Save opens the name and type dialog, and saveDialog fills and confirms it. The test then
        // waits for the add screen to finish, because that happens some time after the tap, and
        // reads the server only after that.
        add.findViewById(R.id.teams_save_button).performClick();
        saveDialog("Raid one", "Raid attack");
        AppHost.waitUntil(add::isFinishing);

        ArrayList<MyTeam> onServer = serverTeams(user);
        assertEquals(1, onServer.size());
        assertEquals("Raid one", onServer.get(0).getName());
        // The dialog's type label "Raid attack" is expected to reach the server as the string
        // value "team_raid_attack".
        assertEquals("team_raid_attack", onServer.get(0).getType().getStringValue());
        assertEquals(2, onServer.get(0).getTeamHeroes().size());
        Team stored = App.dataManager.teamRepository.loadAllTeams().get(0);
        // The local copy carries the server's id, so the two stores can be matched by id.
        assertEquals(onServer.get(0).getId(), stored.getId());
        // Each of the two heroes got a troop, so two hero and troop links are stored for the team.
        assertEquals(2, App.dataManager.teamRepository.getTroopsForTeam(stored.getId()).size());
    }

    /** Edit: a stored team opens with its slots; a slot removed and the name changed are saved. */
    @Test
    public void editTeam() throws Exception {
        GlobalUser user = AppHost.signUp();
        // addHero returns the server id of the owned hero, which serverTeam then takes as a hero
        // id.
        long red = addHero(user, 2, 70, 4);
        long blue = addHero(user, 5, 50, 3);
        MainActivity main = AppHost.home("en");
        // Read in pairs: the red hero with troop 110 in position 1, and the blue hero with troop
        // 905 in position 2.
        serverTeam(user, "Old name", "team_war", red, 110, blue, 905);
        // Stores the owned heroes locally, so that the stored team's hero ids have local heroes
        // behind them when the screens show them.
        syncMyHeroes();
        TeamsListActivity list = openMyTeams(main);
        // The list row for the only team, laid out by row() so that its child views can be read.
        View row = row(list.teamsRecycler, 0);
        assertEquals("Old name", ((TextView) row.findViewById(R.id.teams_list_item_name)).getText().toString());
        assertEquals("War", ((TextView) row.findViewById(R.id.teams_list_item_type)).getText().toString());
        // Two slots are filled, so the second troop slot shows. The empty third hero slot is
        // INVISIBLE, not GONE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.teams_troop2_layout).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.teams_hero3_layout).getVisibility());

        row.findViewById(R.id.teams_list_item_open).performClick();
        TeamsAddActivity edit = (TeamsAddActivity) AppHost.next();
        assertEquals("Old name", edit.nameTextView.getText().toString());
        // The edit screen fills each slot from the stored team: hero 1 keeps its server id, and
        // the troops keep their ids as strings.
        assertEquals(red, (long) edit.heroSlot1.getId());
        assertEquals("110", edit.troopSlot1.getId());
        assertEquals("905", edit.troopSlot2.getId());
        assertEquals("20", edit.costTextView.getText().toString());
        // Removing hero 2 also clears its troop slot, and the cost falls from 20 to 12, the red
        // hero's cost alone.
        edit.heroLayout2.findViewById(R.id.list_myheroes_item_remove).performClick();
        assertNull(edit.troopSlot2);
        assertEquals("12", edit.costTextView.getText().toString());

        edit.findViewById(R.id.teams_save_button).performClick();
        // On an edit, the save dialog opens pre-filled with the team's current name and the label
        // of its type.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Old name", ((EditText) dialog.findViewById(R.id.teams_name_edittext)).getText().toString());
        assertEquals("War", ((Spinner) dialog.findViewById(R.id.teams_type_spinner)).getSelectedItem());
        saveDialog("New name", "War");
        AppHost.waitUntil(edit::isFinishing);

        MyTeam onServer = serverTeams(user).get(0);
        assertEquals("New name", onServer.getName());
        // Only the red hero is left, so the updated team on the server holds one hero.
        assertEquals(1, onServer.getTeamHeroes().size());
        Team stored = App.dataManager.teamRepository.loadAllTeams().get(0);
        assertEquals("New name", stored.getName());
        assertEquals(1, App.dataManager.teamRepository.getTroopsForTeam(stored.getId()).size());
    }

    /** Delete: confirmed, the team goes from the server, the store, the list and the counter. */
    @Test
    public void deleteTeam() throws Exception {
        GlobalUser user = AppHost.signUp();
        MainActivity main = AppHost.home("en");
        // A team with no hero and troop pairs is enough for the delete flow.
        serverTeam(user, "Doomed", "team_titan");
        TeamsListActivity list = openMyTeams(main);
        // The counter shows stored teams over the cap, and the cap is 15 for a user who is not
        // VIP.
        assertEquals("1/15", ((TextView) list.findViewById(R.id.teams_list_count)).getText().toString());
        confirmDelete(list);
        // The delete finishes after the dialog's Yes, so the test waits for the adapter to become
        // empty.
        AppHost.waitUntil(() -> list.teamsRecycler.getAdapter().getItemCount() == 0);
        assertEquals("0/15", ((TextView) list.findViewById(R.id.teams_list_count)).getText().toString());

        assertEquals(list.getString(R.string.success_delete_team), ShadowToast.getTextOfLatestToast());
        assertTrue(serverTeams(user).isEmpty());
        assertTrue(App.dataManager.teamRepository.loadAllTeams().isEmpty());
        // The hero and troop link rows are removed along with the team.
        assertTrue(App.dataManager.teamRepository.teamHeroTroopDao.loadAll().isEmpty());
    }

    /** The cap: 15 teams refuse a new one; the same user made VIP on the server may keep 50. */
    @Test
    public void teamCap() throws Exception {
        GlobalUser user = AppHost.signUp();
        MainActivity main = AppHost.home("en");
        // Fifteen teams fill the cap of a user who is not VIP.
        for (int i = 1; i <= 15; i++) {
            serverTeam(user, "Team " + i, "team_war");
        }
        TeamsListActivity list = openMyTeams(main);
        assertEquals(15, list.teamsRecycler.getAdapter().getItemCount());
        // The export menu item stays hidden for a user who is not VIP.
        assertTrue(!shadowOf(list).getOptionsMenu().findItem(R.id.menu_teams_send).isVisible());
        list.findViewById(R.id.teams_list_addnewteam).performClick();
        assertEquals(list.getString(R.string.error_max_teams_reached), ShadowToast.getTextOfLatestToast());
        // A full list refuses the add: a toast is shown and no activity is started.
        assertNull(shadowOf(AppHost.app()).getNextStartedActivity());

        // The user becomes VIP on the server only. Home is opened again and the test waits until
        // the local user repository reports VIP before it reopens the list.
        AppHost.server().setVip(user.getUsername(), true, "2099-01-01T00:00:00");
        main = AppHost.home("en");
        AppHost.waitUntil(App.dataManager.globalUserRepository::isVip);
        list = openMyTeams(main);
        // The same 15 teams now count against the VIP cap of 50, so a new team is allowed.
        assertEquals("15/50", ((TextView) list.findViewById(R.id.teams_list_count)).getText().toString());
        list.findViewById(R.id.teams_list_addnewteam).performClick();
        assertTrue(AppHost.next() instanceof TeamsAddActivity);
    }

    /** Save refused: a hero without a troop, then an empty team, offline, a blank name or type, the server's refusal. */
    @Test
    public void saveRefusedWithoutTroop() throws Exception {
        GlobalUser user = AppHost.signUp();
        // A single owned hero, so the picker below waits for a grid of exactly 1.
        addHero(user, 9, 50, 3);
        openMyTeams(AppHost.home("en")).findViewById(R.id.teams_list_addnewteam).performClick();
        TeamsAddActivity add = (TeamsAddActivity) AppHost.next();
        View save = add.findViewById(R.id.teams_save_button);
        // With no hero placed, save gives the empty-team toast before anything else is checked.
        save.performClick();
        assertEquals(add.getString(R.string.team_is_empty), ShadowToast.getTextOfLatestToast());

        // Uses the third slot, showing that a hero in any slot makes the team non-empty.
        openPicker(add, R.id.teams_add_hero3, 1);
        pickHero(add, 0);
        // The picker is kept here so the assertSame below can prove that the missing-troop refusal
        // opens no new dialog.
        Dialog picker = ShadowDialog.getLatestDialog();
        save.performClick();
        assertEquals(add.getString(R.string.troop_is_empty), ShadowToast.getTextOfLatestToast());
        assertSame(picker, ShadowDialog.getLatestDialog());

        pickTroop(add, R.id.teams_add_troop3, R.id.troops_selection_3stars_balanced);
        // Offline is checked when save is tapped, before the save dialog opens.
        AppHost.online(false);
        save.performClick();
        assertEquals(add.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        AppHost.online(true);
        save.performClick();
        // A name of a single space is refused with the missing-name toast. The dialog stays the
        // latest one, so saveDialog can fill it again.
        saveDialog(" ", "War");
        assertEquals(add.getString(R.string.please_set_the_team_name), ShadowToast.getTextOfLatestToast());
        // With the name set, the type is checked next. The expected toast is the one for a missing
        // type.
        saveDialog("Named", "");
        assertEquals(add.getString(R.string.please_set_the_team_type), ShadowToast.getTextOfLatestToast());
        assertTrue(serverTeams(user).isEmpty());
        // Removes the user's game account on the server, so the next save is refused there.
        App.getRestService().removeGameAccount(user.getToken(), user.getDefaultGameAccount()).execute();
        saveDialog("Named", "War");
        // After the server refuses, the save button in the dialog is still visible, the add screen
        // stays open and nothing is stored locally.
        AppHost.waitUntil(() -> add.getString(R.string.error_occured).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, ShadowDialog.getLatestDialog().findViewById(R.id.teams_dialog_bt_save).getVisibility());
        assertTrue(!add.isFinishing());
        assertTrue(App.dataManager.teamRepository.loadAllTeams().isEmpty());
    }

    /** Simulator from the home tile: a catalogue hero, a troop, then the limit break raises level and power. */
    @Test
    public void simulatorTotalsWithLimitBreak() throws Exception {
        // The simulator needs no sign-up: its picker lists the catalogue heroes, 20 of them, not
        // owned ones.
        AppHost.home("en").findViewById(R.id.home_go_simulator).performClick();
        TeamsSimulatorActivity sim = (TeamsSimulatorActivity) AppHost.next();
        assertEquals("Limit break quests", ((TextView) sim.findViewById(R.id.teams_limit_label)).getText().toString());
        // The limit break checkbox stays disabled until a hero is in its slot.
        assertTrue(!sim.limitCheckBox1.isEnabled());
        openPicker(sim, R.id.teams_add_hero1, 20);
        pickHero(sim, 0);
        Hero hero = sim.hero1;
        // With one hero and no troop, the totals equal that hero's own cost and power strings.
        assertEquals(hero.getTeamCost(), sim.costTextView.getText().toString());
        assertEquals(hero.getPower(), sim.powerTextView.getText().toString());
        pickTroop(sim, R.id.teams_add_troop1, R.id.troops_selection_4stars_critic);
        int withTroop = Integer.parseInt(sim.powerTextView.getText().toString());
        assertTrue(withTroop > Integer.parseInt(hero.getPower()));

        sim.limitCheckBox1.performClick();
        TextView level = sim.heroLayout1.findViewById(R.id.list_myheroes_item_level);
        // The expected level after the limit break depends on the stars: 3 stars gives 55, 4 stars
        // gives 75, and any other count gives 85. For a 4-star hero the level text is the lvl
        // string, a space, then "75".
        String limit = hero.getStars() == 3 ? "55" : hero.getStars() == 4 ? "75" : "85";
        assertEquals(sim.getString(R.string.lvl) + " " + limit, level.getText().toString());
        assertTrue(Integer.parseInt(sim.powerTextView.getText().toString()) > withTroop);
        // The limit break changes level and power but leaves the team cost as it was.
        assertEquals(hero.getTeamCost(), sim.costTextView.getText().toString());

        // Removing the hero resets power to "0" and unchecks and disables its limit checkbox.
        sim.heroLayout1.findViewById(R.id.list_myheroes_item_remove).performClick();
        assertEquals("0", sim.powerTextView.getText().toString());
        assertTrue(!sim.limitCheckBox1.isChecked() && !sim.limitCheckBox1.isEnabled());
    }

    /** Export (VIP): the list's send item opens pages of five; page 2 shows teams 6 to 10. */
    @Test
    public void exportPage2ShowsTeams6To10() throws Exception {
        GlobalUser user = AppHost.signUp();
        // Export needs VIP, so the user is made VIP and the test waits for the app to see it
        // before it creates the teams.
        AppHost.server().setVip(user.getUsername(), true, "2099-01-01T00:00:00");
        MainActivity main = AppHost.home("en");
        AppHost.waitUntil(App.dataManager.globalUserRepository::isVip);
        // Twelve teams in pages of five make three pages (1–5, 6–10, 11–12), so page 3's checkbox
        // shows and page 4's is GONE.
        for (int i = 1; i <= 12; i++) {
            serverTeam(user, "Team " + i, "team_event");
        }
        TeamsListActivity list = openMyTeams(main);
        Menu menu = shadowOf(list).getOptionsMenu();
        assertTrue(menu.findItem(R.id.menu_teams_send).isVisible());
        // The send item is passed straight to onOptionsItemSelected, taken from the menu the
        // shadow holds.
        list.onOptionsItemSelected(menu.findItem(R.id.menu_teams_send));
        TeamsExportActivity export = (TeamsExportActivity) AppHost.next();
        assertEquals(View.VISIBLE, export.checkboxPage3.getVisibility());
        assertEquals(View.GONE, export.checkboxPage4.getVisibility());

        // Checking page 2 unchecks page 1, so only one page is shown at a time.
        export.checkboxPage2.performClick();
        assertTrue(export.checkboxPage2.isChecked() && !export.checkboxPage1.isChecked());
        assertEquals(5, export.recyclerView.getAdapter().getItemCount());
        // The page shows teams in the order they were created, so row i is "Team " + (6 + i). Rows
        // on the export page hide their delete icon.
        for (int i = 0; i < 5; i++) {
            View row = row(export.recyclerView, i);
            assertEquals("Team " + (6 + i), ((TextView) row.findViewById(R.id.teams_list_item_name)).getText().toString());
            assertEquals(View.GONE, row.findViewById(R.id.teams_list_item_delete).getVisibility());
        }
    }

    /** Share (VIP): the export page's send item shares an image of the page after 500 ms. */
    @Test
    public void exportSharesThePageAsAnImage() throws Exception {
        GlobalUser user = AppHost.signUp();
        // VIP is needed for the list's send item to be visible.
        AppHost.server().setVip(user.getUsername(), true, "2099-01-01T00:00:00");
        MainActivity main = AppHost.home("en");
        AppHost.waitUntil(App.dataManager.globalUserRepository::isVip);
        serverTeam(user, "Shown", "team_war");
        TeamsListActivity list = openMyTeams(main);
        shadowOf(list).clickMenuItem(R.id.menu_teams_send);
        TeamsExportActivity export = (TeamsExportActivity) AppHost.next();
        shadowOf(export).clickMenuItem(R.id.export_heroes_send);
        Intent[] chooser = new Intent[1];
        // A one-element array carries the started intent out of the lambda, which may only capture
        // effectively final locals. The wait ends once the share activity has started.
        AppHost.waitUntil(() -> (chooser[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null);
        // The started intent is a chooser that wraps the real send intent under EXTRA_INTENT.
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The progress bar is hidden again once the image has been shared.
        assertEquals(View.GONE, export.progressBar.getVisibility());
    }

    /** My teams: offline a toast; the refresh item fetches, says offline, or keeps the stored list on a refusal. */
    @Test
    public void myTeamsFetchBranches() throws Exception {
        GlobalUser user = AppHost.signUp();
        MainActivity main = AppHost.home("en");
        // The team exists only on the server until the list fetches it.
        serverTeam(user, "Kept", "team_war");
        AppHost.online(false);
        // Opening the list offline shows the toast asking the user to connect, and does not fetch.
        main.findViewById(R.id.home_go_list_my_teams).performClick();
        TeamsListActivity list = (TeamsListActivity) AppHost.next();
        assertEquals(list.getString(R.string.please_connect_to_update_your_teams), ShadowToast.getTextOfLatestToast());
        // Refresh while offline gives the not-connected toast.
        shadowOf(list).clickMenuItem(R.id.menu_teams_refresh);
        assertEquals(list.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());

        AppHost.online(true);
        shadowOf(list).clickMenuItem(R.id.menu_teams_refresh);
        // The progress bar turning GONE marks the end of the fetch, after which the one server
        // team is listed.
        AppHost.waitUntil(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals(1, list.teamsRecycler.getAdapter().getItemCount());

        // With the game account removed, the next fetch is refused. The list keeps the team stored
        // earlier and shows the error toast.
        App.getRestService().removeGameAccount(user.getToken(), user.getDefaultGameAccount()).execute();
        shadowOf(list).clickMenuItem(R.id.menu_teams_refresh);
        AppHost.waitUntil(() -> list.progressBar.getVisibility() == View.GONE);
        assertEquals(list.getString(R.string.error_occured), ShadowToast.getTextOfLatestToast());
        assertEquals(1, list.teamsRecycler.getAdapter().getItemCount());
    }

    /** Delete refused: offline, or a team the server no longer has, stays stored and listed. */
    @Test
    public void deleteTeamOfflineOrRefused() throws Exception {
        GlobalUser user = AppHost.signUp();
        MainActivity main = AppHost.home("en");
        serverTeam(user, "Stubborn", "team_war");
        TeamsListActivity list = openMyTeams(main);
        // Going offline after the list has loaded means the delete is refused on the spot with the
        // not-connected toast.
        AppHost.online(false);
        confirmDelete(list);
        assertEquals(list.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());

        AppHost.online(true);
        // Deletes the team on the server directly, so the app's own delete is refused there. The
        // team then stays both stored and listed.
        App.getRestService().deleteTeam(user.getToken(), String.valueOf(serverTeams(user).get(0).getId())).execute();
        confirmDelete(list);
        AppHost.waitUntil(() -> list.getString(R.string.error_occured).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, App.dataManager.teamRepository.loadAllTeams().size());
        assertEquals(1, list.teamsRecycler.getAdapter().getItemCount());
    }

    /** Add screen pickers: a troop needs a hero; the element filter; the troop level; a re-pick of another rarity. */
    @Test
    public void addScreenPickers() throws Exception {
        GlobalUser user = AppHost.signUp();
        addHero(user, 2, 70, 4);   // red
        addHero(user, 5, 50, 3);   // blue
        openMyTeams(AppHost.home("en")).findViewById(R.id.teams_list_addnewteam).performClick();
        TeamsAddActivity add = (TeamsAddActivity) AppHost.next();
        // Tapping a troop slot with no hero gives a toast and opens no picker.
        add.findViewById(R.id.teams_add_troop1).performClick();
        assertEquals(add.getString(R.string.please_choose_a_hero_before_troop), ShadowToast.getTextOfLatestToast());
        assertNull(dialogFragment(add));

        // Both owned heroes are listed until a filter is applied.
        RecyclerView grid = openPicker(add, R.id.teams_add_hero1, 2);
        // The red filter leaves one item, the single red owned hero.
        dialogFragment(add).getView().findViewById(R.id.hero_selection_checkbox_red).performClick();
        assertEquals(1, grid.getAdapter().getItemCount());
        pickHero(add, 0);
        assertEquals("red", add.heroSlot1.hero.getColor());

        add.findViewById(R.id.teams_add_troop1).performClick();
        // The troop picker is found under the same "heroSelection" tag, so the wait also needs its
        // view to exist.
        AppHost.waitUntil(() -> dialogFragment(add) != null && dialogFragment(add).getView() != null);
        TroopSelectionFragment troops = (TroopSelectionFragment) dialogFragment(add);
        // At troop level 10 the picker shows "+ 14%" attack. The level then appears on the slot as
        // the lvl string and "10".
        troops.levelSeekBar.setProgress(10f);
        assertEquals("+ 14%", troops.attackValue.getText().toString());
        troops.validateButton.performClick();
        AppHost.waitUntil(() -> dialogFragment(add) == null);
        // The troop chosen with no kind tapped is saved with id "110", the same id the edit test
        // reads for a stored troop.
        assertEquals("110", add.troopSlot1.getId());
        assertEquals(add.getString(R.string.lvl) + " 10", ((TextView) add.troopLayout1.findViewById(R.id.troops_item_level)).getText().toString());

        // Tapping the filled troop layout opens the picker again, this time for a troop of another
        // rarity.
        add.troopLayout1.performClick();
        AppHost.waitUntil(() -> dialogFragment(add) != null && dialogFragment(add).getView() != null);
        dialogFragment(add).getView().findViewById(R.id.troops_selection_2stars_attack).performClick();
        dialogFragment(add).getView().findViewById(R.id.troops_selection_validate).performClick();
        AppHost.waitUntil(() -> dialogFragment(add) == null);
        // Choosing the 2-star attack troop gives id "801". The slot shows the 2-star icon and
        // hides the 4-star one.
        assertEquals("801", add.troopSlot1.getId());
        assertEquals(View.VISIBLE, add.troopLayout1.findViewById(R.id.troops_item_stars2_icon).getVisibility());
        assertEquals(View.GONE, add.troopLayout1.findViewById(R.id.troops_item_stars4_icon).getVisibility());
    }

    /** Simulator from the drawer: a troop needs a hero; the catalogue's element filter; emblems through the talent tree. */
    @Test
    public void simulatorPickersAndEmblems() throws Exception {
        MainActivity main = AppHost.home("en");
        // The simulator can also be reached through the drawer item, not only through the home
        // tile.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.drawer_team_simulator));
        TeamsSimulatorActivity sim = (TeamsSimulatorActivity) AppHost.next();
        sim.findViewById(R.id.teams_add_troop2).performClick();
        assertEquals(sim.getString(R.string.please_choose_a_hero_before_troop), ShadowToast.getTextOfLatestToast());

        RecyclerView grid = openPicker(sim, R.id.teams_add_hero2, 20);
        dialogFragment(sim).getView().findViewById(R.id.hero_selection_checkbox_blue).performClick();
        // The blue filter on the catalogue leaves 4 heroes.
        assertEquals(4, grid.getAdapter().getItemCount());
        pickHero(sim, 0);
        assertEquals("blue", sim.hero2.getColor());
        // Placing hero 2 enables its limit break checkbox.
        assertTrue(sim.limitCheckBox2.isEnabled());

        String before = sim.powerTextView.getText().toString();
        // Tapping the hero's image opens its talent tree dialog. One emblem is chosen there and
        // the dialog is then dismissed.
        sim.heroLayout2.findViewById(R.id.list_myheroes_item_image).performClick();
        Dialog tree = ShadowDialog.getLatestDialog();
        tree.findViewById(R.id.talentgrid_m1).performClick();
        tree.dismiss();
        // After the dismiss, the test waits for limitBreak2 to reach 1. Then the talent layout
        // shows, the emblem count reads "1" and the power differs from the earlier value.
        AppHost.waitUntil(() -> sim.limitBreak2 == 1);
        assertEquals(View.VISIBLE, sim.heroLayout2.findViewById(R.id.list_myheroes_item_talent_layout).getVisibility());
        assertEquals("1", ((TextView) sim.heroLayout2.findViewById(R.id.list_myheroes_item_emblemes_count)).getText().toString());
        assertTrue(!before.equals(sim.powerTextView.getText().toString()));
    }

    // ---- helpers: a user and owned heroes through the app's own calls, and the screens' controls

    static long addHero(GlobalUser user, int heroId, int level, int grade) throws IOException {
        // Builds an owned hero from the catalogue id, the level and the grade. Only the id is set
        // on the nested Hero, and the hero is tied to the user's default game account.
        MyHero mine = new MyHero(null, null, heroId, level, grade, null);
        mine.hero = new Hero();
        mine.hero.setId(heroId);
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(user.getDefaultGameAccount());
        mine.setGameAccount(account);
        // execute() runs the add synchronously, and the owned hero's new server id is read from
        // the response body.
        return App.getRestService().addHero(user.getToken(), mine).execute().body().getId();
    }

    static ArrayList<MyTeam> serverTeams(GlobalUser user) throws IOException {
        // Synchronous fetch of the server's teams for the default game account. Tests use it to
        // check what a save or delete left on the server.
        return App.getRestService().getMyTeams(user.getToken(), String.valueOf(user.getDefaultGameAccount())).execute().body();
    }

    /**
     * heroAndTroop holds pairs: even indexes are owned hero ids, odd indexes are troop ids. With
     * (red, 110, blue, 905), red goes to position 1 with troop 110 and blue to position 2 with
     * troop 905. An empty list creates a team with no heroes.
     */
    static void serverTeam(GlobalUser user, String name, String type, long... heroAndTroop) throws IOException {
        MyTeam team = new MyTeam();
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(user.getDefaultGameAccount());
        team.setGameAccount(account);
        team.setName(name);
        // The team type is looked up in the local extra repository by its string value, such as
        // "team_war".
        team.setType(App.dataManager.extraRepository.findByStringValue(type));
        ArrayList<MyTeamHeroTroop> heroes = new ArrayList<>();
        for (int i = 0; i < heroAndTroop.length; i += 2) {
            MyTeamHeroTroop ht = new MyTeamHeroTroop();
            ht.setIdMyHero(heroAndTroop[i]);
            ht.setIdTroupe(heroAndTroop[i + 1]);
            ht.setPosition(i / 2 + 1);
            heroes.add(ht);
        }
        team.setTeamHeroes(heroes);
        App.getRestService().addNewTeam(user.getToken(), team).execute();
    }

    /** Stores the user's heroes locally as the app does after sign-in (LoadMyHeroesService). */
    static void syncMyHeroes() {
        Intent intent = new Intent(AppHost.app(), LoadMyHeroesService.class);
        // The service is created and its onHandleIntent is called directly, so the load runs in
        // this call and not through a started service.
        Robolectric.buildService(LoadMyHeroesService.class, intent).create().get().onHandleIntent(intent);
        // The wait ends only once at least one owned hero is stored locally, so the user must own
        // a hero before this is called.
        AppHost.waitUntil(() -> App.dataManager.myHeroRepository.dao.count() > 0);
    }

    /** Taps the first row's delete icon and Yes. */
    static void confirmDelete(TeamsListActivity list) {
        // Always the first row. The looper is idled after Yes so that the posted delete work gets
        // to run.
        row(list.teamsRecycler, 0).findViewById(R.id.teams_list_item_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's item at position, laid out. */
    static View row(RecyclerView recycler, int position) {
        // The recycler is measured 1080 wide and at most 20000 high, then laid out, so view
        // holders exist for the rows the tests read. Without a layout,
        // findViewHolderForAdapterPosition finds no holder.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        recycler.layout(0, 0, 1080, 20000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    static TeamsListActivity openMyTeams(MainActivity main) {
        main.findViewById(R.id.home_go_list_my_teams).performClick();
        TeamsListActivity list = (TeamsListActivity) AppHost.next();
        // The wait for the progress bar to hide means the list has finished loading before the
        // caller reads it.
        AppHost.waitUntil(() -> list.progressBar.getVisibility() == View.GONE);
        return list;
    }

    static DialogFragment dialogFragment(FragmentActivity activity) {
        // Returns null while no picker is showing, which is what the waits for a closed picker
        // test for.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("heroSelection");
    }

    /** Taps the slot's hero placeholder and waits for the picker's grid to hold count heroes. */
    static RecyclerView openPicker(FragmentActivity activity, int placeholder, int count) {
        activity.findViewById(placeholder).performClick();
        // The fragment can be added before its view exists, so the wait checks both before the
        // grid is looked up.
        AppHost.waitUntil(() -> dialogFragment(activity) != null && dialogFragment(activity).getView() != null);
        RecyclerView grid = dialogFragment(activity).getView().findViewById(R.id.hero_selection_recycler);
        // The callers pass the count they expect: 2 owned heroes, 1 owned hero, or 20 catalogue
        // heroes. The wait ends only at that exact count, which also makes sure the grid's data
        // has loaded.
        AppHost.waitUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == count);
        return grid;
    }

    /** Taps the open picker's item at position. */
    static void pickHero(FragmentActivity activity, int position) {
        RecyclerView grid = dialogFragment(activity).getView().findViewById(R.id.hero_selection_recycler);
        // Tapping an item picks the hero and closes the picker, and the wait for the fragment to
        // go confirms that.
        row(grid, position).performClick();
        AppHost.waitUntil(() -> dialogFragment(activity) == null);
    }

    /** Taps the slot's troop placeholder, then the troop kind and Validate. */
    static void pickTroop(FragmentActivity activity, int placeholder, int kind) {
        activity.findViewById(placeholder).performClick();
        AppHost.waitUntil(() -> dialogFragment(activity) != null && dialogFragment(activity).getView() != null);
        View troops = dialogFragment(activity).getView();
        // kind is the view id of a troop choice inside the troop picker, for example the 4-star
        // magic troop.
        troops.findViewById(kind).performClick();
        troops.findViewById(R.id.troops_selection_validate).performClick();
        AppHost.waitUntil(() -> dialogFragment(activity) == null);
    }

    /** Fills the save dialog and taps its save button. */
    static void saveDialog(String name, String type) {
        // This must be the save dialog, so it must be the latest dialog opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.teams_name_edittext)).setText(name);
        Spinner types = dialog.findViewById(R.id.teams_type_spinner);
        for (int i = 0; i < types.getCount(); i++) {
            // The type is chosen by matching the spinner's item labels, such as "War". When no
            // item matches, the selection is left as it was.
            if (type.equals(types.getItemAtPosition(i))) {
                types.setSelection(i);
            }
        }
        // Idling the main looper lets the spinner's selection take effect before save is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.findViewById(R.id.teams_dialog_bt_save).performClick();
    }
}
