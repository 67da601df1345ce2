/*
 * Robolectric tests that drive the "my heroes" screens of MainActivity against a server the tests
 * fill through the app's own REST service. Each test signs up with signUp, seeds owned heroes on
 * the server with owned, opens the app with AppHost.home, and reaches the list through myHeroes,
 * which waits for the download to finish. Changes made through dialogs and menus are then checked
 * in three places: on the server (onServer), in the local repository's dao, and in the fragment's
 * adapter and count text. Dialog steps run in a fixed order of long press, then dialog button,
 * then idle, because each step acts on the most recent dialog.
 */
package com.elveto.empiresandpuzzles.toolbox.heroes;

import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.catalogue;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.idle;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.open;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.position;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.row;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.signUp;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.tap;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.text;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.signin.SignUpActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.fragments.ListHeroesFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.MyHeroesFragment;
import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.hero.dialog.TalentTreeDialog;
import app.hero.sort.HeroFilterSorter;
import com.warkiz.widget.IndicatorSeekBar;
import app.ui.actions.HeroCardFragment2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyHeroesTest {

    // ---- helpers

    /** An owned hero put on the server through the app's own REST call. */
    static void owned(GlobalUser user, int heroId, int level, int grade, String emblems) throws Exception {
        // The two leading constructor arguments are passed as null, and the nested Hero carries
        // only its id, so the server is left to resolve the catalogue hero from that id.
        MyHero mine = new MyHero(null, null, heroId, level, grade, emblems);
        mine.hero = new Hero();
        mine.hero.setId(heroId);
        // The hero is tied to the user's default game account, which is the same account that
        // onServer and the app read back.
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(user.getDefaultGameAccount());
        mine.setGameAccount(account);
        // execute() blocks until the server answers, so the hero already exists before any screen
        // of the app is opened.
        App.getRestService().addHero(user.getToken(), mine).execute();
    }

    static ArrayList<MyHero> onServer(GlobalUser user) throws Exception {
        SimpleGameAccount account = new SimpleGameAccount();
        account.setId(user.getDefaultGameAccount());
        // This is a synchronous read of the default game account's heroes; with Retrofit, body()
        // is null when the response is not successful.
        return App.getRestService().getMyHeroes(user.getToken(), account).execute().body();
    }

    static MyHeroesFragment myHeroes(MainActivity main) {
        // Waiting for both the adapter and a GONE progress bar makes sure the asynchronous
        // download has finished and the list is filled before any assertion runs.
        MyHeroesFragment mine = (MyHeroesFragment) open(main, R.id.drawer_list_of_myheroes);
        AppHost.waitUntil(() -> mine.heroesAdapter != null && mine.progressBar.getVisibility() == View.GONE);
        return mine;
    }

    static List<String> names(List<MyHero> heroes) {
        List<String> names = new ArrayList<>();
        for (MyHero h : heroes) {
            // This requires every MyHero to have its nested hero filled with a name, as the
            // downloaded and stored heroes do.
            names.add(h.hero.getName());
        }
        return names;
    }

    static void button(int which) {
        // Clicks a button of whichever dialog opened last, accepting both the androidx and the
        // framework AlertDialog, then idles so that the click's effects, such as a follow-up
        // dialog, are done before the caller reads them.
        Dialog dialog = ShadowDialog.getLatestDialog();
        (dialog instanceof AlertDialog ? ((AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which)).performClick();
        idle();
    }

    static Dialog longPress(View row) {
        // Idling after the long press lets the posted dialog show; if no dialog opens, the dialog
        // returned is the one shown before.
        row.performLongClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /** Quillon Deepsnow (blue 5*) maxed with two emblems, Sella Cinderwake (red 4*) maxed. */
    static GlobalUser userWithTwoHeroes(boolean vip) throws Exception {
        // The flag chooses between a VIP and a non-VIP account, which the export tests rely on.
        GlobalUser user = signUp(vip);
        // Hero 8 gets level 80 and grade 4 with the emblem string "m1,l1,", in which each node is
        // followed by a comma.
        owned(user, 8, 80, 4, "m1,l1,");
        owned(user, 2, 70, 4, null);
        return user;
    }

    // ---- the jobs

    @Test
    public void myHeroesAreDownloadedWhenNoneAreStoredAndOnRefresh() throws Exception {
        GlobalUser user = userWithTwoHeroes(false);
        // A third hero is seeded so that the list holds three heroes on its first download.
        owned(user, 1, 30, 1, null);
        MainActivity main = AppHost.home("en");
        MyHeroesFragment mine = myHeroes(main);
        // The first open downloads all three heroes because the local store starts empty.
        assertEquals(List.of("Quillon Deepsnow", "Sella Cinderwake", "Brannoc Emberfist"), names(mine.heroesAdapter.heroes));
        // The count reads as shown/total, here 3 of 3.
        assertEquals("3/3 heroes", mine.countText.getText().toString());

        owned(user, 5, 50, 3, null);
        // The refresh menu item downloads again and picks up the hero added on the server after
        // the first load.
        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_refresh);
        AppHost.waitUntil(() -> mine.allHeroes.size() == 4 && mine.progressBar.getVisibility() == View.GONE);
        // After the refresh, hero 5 is expected at index 2, between the seeded heroes, so the list
        // is re-sorted rather than appended to.
        assertEquals("Oskel Frostmere", mine.heroesAdapter.heroes.get(2).hero.getName());
        // The refreshed heroes are also written to the local dao.
        assertEquals(4, App.dataManager.myHeroRepository.dao.count());
    }

    @Test
    public void addHeroFromTheCatalogueWithLimitBreakAndEmblems() throws Exception {
        GlobalUser user = signUp(false);
        ListHeroesFragment list = catalogue(AppHost.home("en"));
        Dialog add = longPress(row(list.recyclerView, position(list.heroes, "Quillon Deepsnow")));
        // Choosing "maxed" and then "limit break" for this grade-4 hero is what yields level 85 on
        // the server below.
        add.findViewById(R.id.addhero_yes_max).performClick();
        add.findViewById(R.id.addhero_limit_yes).performClick();
        TalentTreeDialog tree = tree(add.findViewById(R.id.addhero_open_grid));
        // Three emblem nodes are tapped, and the counter in the add dialog must read 3 after the
        // talent grid closes.
        tap(tree, "m1", "l1", "l2");
        tree.rootView.findViewById(R.id.talentgrid_validate_and_close).performClick();
        idle();
        assertEquals("3", text(add.findViewById(R.id.addhero_nbr_nodes).getRootView(), R.id.addhero_nbr_nodes));
        add.findViewById(R.id.addhero_validate).performClick();
        // The local count reaching 1 marks the moment the add call has come back and been stored.
        AppHost.waitUntil(() -> App.dataManager.myHeroRepository.dao.count() == 1);

        MyHero sent = onServer(user).get(0);
        assertEquals(85, sent.getLevel());
        assertEquals(4, sent.getGrade());
        assertEquals("m1,l1,l2,", sent.getEmblems());
        MyHero stored = App.dataManager.myHeroRepository.dao.loadAll().get(0);
        // The stored row keeps the id the server assigned and the catalogue hero id 8.
        assertEquals(sent.getId(), stored.getId());
        assertEquals(8, stored.getIdHeroOrigin());
    }

    @Test
    public void editAnOwnedHeroOnTheServer() throws Exception {
        GlobalUser user = userWithTwoHeroes(false);
        MyHeroesFragment mine = myHeroes(AppHost.home("en"));
        // Row 0 is Quillon Deepsnow; in the long-press menu the positive button opens the edit
        // form and the negative button starts a delete.
        longPress(row(mine.heroesRecycler, 0));
        button(DialogInterface.BUTTON_POSITIVE);
        Dialog edit = ShadowDialog.getLatestDialog();
        // The edit form opens prefilled, with "maxed" already selected for the level-80 grade-4
        // hero.
        assertTrue(((android.widget.RadioButton) edit.findViewById(R.id.addhero_yes_max)).isChecked());
        edit.findViewById(R.id.addhero_limit_yes).performClick();
        edit.findViewById(R.id.addhero_validate).performClick();
        AppHost.waitUntil(() -> !edit.isShowing());
        MyHero quillon = onServer(user).get(0);
        assertEquals(85, quillon.getLevel());
        // Emblems that were not touched are sent back unchanged.
        assertEquals("m1,l1,", quillon.getEmblems());
        // detachAll clears the dao's cached entities, so the load below reads the row from the
        // database rather than an object held in memory.
        App.dataManager.myHeroRepository.dao.detachAll();
        assertEquals(85, App.dataManager.myHeroRepository.dao.load(mine.heroesAdapter.heroes.get(0).getIdentifier()).getLevel());
    }

    @Test
    public void deleteAnOwnedHeroAfterConfirming() throws Exception {
        GlobalUser user = userWithTwoHeroes(false);
        MyHeroesFragment mine = myHeroes(AppHost.home("en"));
        // Row 1 is Sella Cinderwake; the negative button opens a confirmation, and its positive
        // button deletes.
        longPress(row(mine.heroesRecycler, 1));
        button(DialogInterface.BUTTON_NEGATIVE);
        button(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitUntil(() -> App.dataManager.myHeroRepository.dao.count() == 1);
        // The list redraw is posted after the database change, so the main looper is idled before
        // the adapter is read.
        idle();
        assertEquals(List.of("Quillon Deepsnow"), names(mine.heroesAdapter.heroes));
        assertEquals("1/1 heroes", mine.countText.getText().toString());
        assertEquals(1, onServer(user).size());
    }

    @Test
    public void searchAndFilterMyHeroes() throws Exception {
        GlobalUser user = userWithTwoHeroes(false);
        owned(user, 5, 50, 3, null);
        MainActivity main = AppHost.home("en");
        MyHeroesFragment mine = myHeroes(main);
        // The query "SELL" matches "Sella Cinderwake", so the search ignores case.
        mine.searchView.setQuery("SELL", false);
        assertEquals(List.of("Sella Cinderwake"), names(mine.heroesAdapter.heroes));

        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_filter);
        // The filter screen is a separate activity, and AppHost.next returns it once it has
        // started.
        FilterHeroesActivity filter = (FilterHeroesActivity) AppHost.next();
        assertEquals(View.VISIBLE, filter.findViewById(R.id.sort_by_color_stars_layout).getVisibility());
        // Only the "Ice" filter and the power-ascending order are set, which leaves Oskel
        // Frostmere before Quillon Deepsnow.
        filter.filterModel.addFilter(1, "Ice");
        filter.findViewById(R.id.sort_by_power_asc).performClick();
        shadowOf(filter).clickMenuItem(R.id.menu_filter_heroes_validate);
        // Robolectric does not pass the result back on its own, so the filter activity's result
        // code and intent are handed to MainActivity by hand.
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();
        assertEquals(List.of("Oskel Frostmere", "Quillon Deepsnow"), names(mine.heroesAdapter.heroes));
        // Two of the three heroes pass the filter, which gives "2/3 heroes".
        assertEquals("2/3 heroes", mine.countText.getText().toString());

        // Deleting the first filtered row while the filter is still active shows that the count
        // keeps applying the filter: one hero shown out of the two left.
        longPress(row(mine.heroesRecycler, 0));
        button(DialogInterface.BUTTON_NEGATIVE);
        button(DialogInterface.BUTTON_POSITIVE);
        AppHost.waitUntil(() -> App.dataManager.myHeroRepository.dao.count() == 2);
        idle();
        assertEquals("1/2 heroes", mine.countText.getText().toString());
    }

    @Test
    public void gridColumnsAreKept() throws Exception {
        userWithTwoHeroes(false);
        MainActivity main = AppHost.home("en");
        MyHeroesFragment mine = myHeroes(main);
        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_grid);
        android.app.AlertDialog choose = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = choose.getListView();
        // The first item in the column choice stands for two columns, as the assertions below
        // show.
        items.performItemClick(items.getChildAt(0), 0, 0);
        choose.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        AppHost.waitUntil(() -> mine.progressBar.getVisibility() == View.GONE);
        assertEquals(2, ((GridLayoutManager) mine.heroesRecycler.getLayoutManager()).getSpanCount());
        // The chosen span is written to the "eptoolbox-app" preferences under "myheroes_span", so
        // it is kept between sessions.
        assertEquals(2, main.getSharedPreferences("eptoolbox-app", 0).getInt("myheroes_span", 0));
    }

    @Test
    public void ownedCardShowsStatsForLevelAndEmblems() throws Exception {
        GlobalUser user = signUp(false);
        // The hero is maxed at 85 with five emblem nodes, so the card's stats depend on both the
        // level and the emblems.
        owned(user, 8, 85, 4, "m1,l1,l2,m2,l3,");
        MainActivity main = AppHost.home("en");
        MyHeroesFragment mine = myHeroes(main);
        row(mine.heroesRecycler, 0).performClick();
        idle();
        // A tap on a row opens the hero card as a fragment under the tag "hero_card_fragment".
        HeroCardFragment2 card = (HeroCardFragment2) main.getSupportFragmentManager().findFragmentByTag("hero_card_fragment");
        View view = card.getView();
        assertEquals("725", text(view, R.id.list_heroes_item_attack_base));
        // Attack is expected to rise from a base of 725 to 796 with the emblems, which is 71 more.
        assertEquals("796", text(view, R.id.list_heroes_item_attack));
        assertEquals("807", text(view, R.id.list_heroes_item_defense));
        assertEquals("1544", text(view, R.id.list_heroes_item_health));
    }

    @Test
    public void exportRefusedForANonVipUser() throws Exception {
        userWithTwoHeroes(false);
        MainActivity main = AppHost.home("en");
        myHeroes(main);
        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_send);
        idle();
        // For a non-VIP user the export menu item starts no activity at all.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void exportWritesTheImageForAVipUser() throws Exception {
        userWithTwoHeroes(true);
        MainActivity main = AppHost.home("en");
        // The VIP flag reaches the local repository after the home screen opens, so the test waits
        // for it before using export.
        AppHost.waitUntil(App.dataManager.globalUserRepository::isVip);
        myHeroes(main);
        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_send);
        HeroesExportActivity export = (HeroesExportActivity) AppHost.next();
        AppHost.waitUntil(() -> export.headerRecycler.getAdapter() != null);
        // The header list holds two entries both before and after red is selected.
        assertEquals(2, export.headerRecycler.getAdapter().getItemCount());
        export.findViewById(R.id.hero_selection_checkbox_red).performClick();
        AppHost.waitUntil(() -> export.progressBar.getVisibility() == View.GONE);
        assertEquals("red", export.selectedColor);
        assertEquals(2, export.headerRecycler.getAdapter().getItemCount());

        File image = new File(new File(export.getExternalCacheDir(), "eptoolbox"), "image.png");
        // Deleting the old file first means image::exists can only become true once this export
        // has written it.
        image.delete();
        shadowOf(export).clickMenuItem(R.id.export_heroes_send);
        AppHost.waitUntil(image::exists);
        // The started activity is a chooser, and the share intent sits inside it as EXTRA_INTENT
        // with the image Uri as EXTRA_STREAM.
        Intent share = shadowOf(export).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/image.png"));
        assertTrue(image.length() > 0);
    }

    // ---- the rules and error paths these jobs rest on

    /** Signed out: the catalogue's long press and the drawer item ask for an account first. */
    @Test
    public void signedOutUsersAreAskedToSignUp() throws Exception {
        MainActivity main = AppHost.home("en");
        ListHeroesFragment list = catalogue(main);
        // While signed out, a long press in the catalogue offers a dialog whose positive button
        // opens SignUpActivity.
        longPress(row(list.recyclerView, 0));
        button(DialogInterface.BUTTON_POSITIVE);
        assertEquals(SignUpActivity.class, AppHost.next().getClass());
        // The drawer's "my heroes" item does not navigate when signed out, so the catalogue stays
        // the primary fragment.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.drawer_list_of_myheroes));
        idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment() instanceof ListHeroesFragment);
    }

    /** The form wants a maxed choice, then a grade; the grade caps the level; offline nothing is sent. */
    @Test
    public void addFormChecksItsChoicesAndCapsTheLevelByGrade() throws Exception {
        GlobalUser user = signUp(false);
        ListHeroesFragment list = catalogue(AppHost.home("en"));
        Dialog add = longPress(row(list.recyclerView, position(list.heroes, "Sella Cinderwake")));
        // The form's checks come in order: with nothing chosen, the maxed question is reported
        // first; after "not maxed", the missing grade is reported.
        add.findViewById(R.id.addhero_validate).performClick();
        assertEquals(add.getContext().getString(R.string.error_select_maxed_hero), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.addhero_no_max).performClick();
        add.findViewById(R.id.addhero_validate).performClick();
        assertEquals(add.getContext().getString(R.string.error_select_grade), ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.addhero_grades2_4).performClick();
        IndicatorSeekBar level = add.findViewById(R.id.addhero_level_seekbar);
        level.setProgress(65);
        // Grade 2 caps the seek bar, so asking for 65 leaves the level at 50.
        assertEquals(50, level.getProgress());
        level.setProgress(45);
        AppHost.online(false);
        // While offline, validating only shows the not-connected toast, and nothing reaches the
        // server or the store.
        add.findViewById(R.id.addhero_validate).performClick();
        assertEquals(add.getContext().getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        AppHost.online(true);
        add.findViewById(R.id.addhero_validate).performClick();
        AppHost.waitUntil(() -> App.dataManager.myHeroRepository.dao.count() == 1);
        MyHero sent = onServer(user).get(0);
        assertEquals(List.of(45, 2), List.of(sent.getLevel(), sent.getGrade()));
        // A hero added as not maxed is sent without emblems.
        assertNull(sent.getEmblems());
    }

    /** An edit to not maxed drops the emblems; a delete answered "no" deletes nothing. */
    @Test
    public void editToNotMaxedDropsEmblemsAndDeleteCanBeRefused() throws Exception {
        GlobalUser user = userWithTwoHeroes(false);
        MyHeroesFragment mine = myHeroes(AppHost.home("en"));
        longPress(row(mine.heroesRecycler, 0));
        button(DialogInterface.BUTTON_POSITIVE);
        Dialog edit = ShadowDialog.getLatestDialog();
        // Switching the hero to "not maxed" with grade 3 and level 60 clears the emblems it had on
        // the server.
        edit.findViewById(R.id.addhero_no_max).performClick();
        edit.findViewById(R.id.addhero_grades3_4).performClick();
        ((IndicatorSeekBar) edit.findViewById(R.id.addhero_level_seekbar)).setProgress(60);
        edit.findViewById(R.id.addhero_validate).performClick();
        AppHost.waitUntil(() -> !edit.isShowing());
        MyHero quillon = onServer(user).get(0);
        assertEquals(List.of(60, 3), List.of(quillon.getLevel(), quillon.getGrade()));
        assertNull(quillon.getEmblems());

        longPress(row(mine.heroesRecycler, 1));
        button(DialogInterface.BUTTON_NEGATIVE);
        // Answering the delete confirmation with the negative button keeps the hero both on the
        // server and in the local store.
        button(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(2, onServer(user).size());
        assertEquals(2, App.dataManager.myHeroRepository.dao.count());
    }

    /** Offline: the first open asks to connect, refresh and long press refuse; online again it loads. */
    @Test
    public void offlineMyHeroesRefuseAndLoadOnceOnline() throws Exception {
        userWithTwoHeroes(false);
        MainActivity main = AppHost.home("en");
        AppHost.online(false);
        // The fragment is opened without myHeroes, because offline its progress never finishes and
        // the adapter stays null.
        MyHeroesFragment mine = (MyHeroesFragment) open(main, R.id.drawer_list_of_myheroes);
        assertEquals(main.getString(R.string.please_connect_to_update_your_heroes), ShadowToast.getTextOfLatestToast());
        assertNull(mine.heroesAdapter);
        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_refresh);
        assertEquals(main.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        AppHost.online(true);
        // Once back online, the refresh menu item is what loads the list; being online again does
        // not load it by itself.
        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_refresh);
        AppHost.waitUntil(() -> mine.heroesAdapter != null);
        AppHost.online(false);
        // A long press on a row also checks the connection before opening any dialog.
        longPress(row(mine.heroesRecycler, 0));
        assertEquals(main.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
    }

    /** No heroes yet: the help panel shows and opens the add-heroes tutorial. */
    @Test
    public void emptyListShowsTheHelpLink() throws Exception {
        signUp(false);
        MainActivity main = AppHost.home("en");
        MyHeroesFragment mine = myHeroes(main);
        assertEquals("0/0 heroes", mine.countText.getText().toString());
        assertEquals(View.VISIBLE, mine.helpLayout.getVisibility());
        mine.helpLayout.performClick();
        // The help panel opens the tutorial page under the server's base URL.
        assertEquals(AppHost.server().getBaseUrl() + "pages/tuto_addheroes", shadowOf(main).getNextStartedActivity().getDataString());
    }

    /** Colour and stars: red, blue, green, yellow, purple, each ranked by stars, level, grade. */
    @Test
    public void colourAndStarsOrderGroupsByColour() throws Exception {
        GlobalUser user = userWithTwoHeroes(false);
        owned(user, 5, 50, 3, null);
        owned(user, 1, 30, 1, null);
        // Six heroes are owned in total, two of each colour for the first two colours in the
        // expected order.
        owned(user, 17, 40, 2, null);
        owned(user, 9, 50, 3, null);
        MainActivity main = AppHost.home("en");
        MyHeroesFragment mine = myHeroes(main);
        shadowOf(main).clickMenuItem(R.id.menu_my_heroes_filter);
        FilterHeroesActivity filter = (FilterHeroesActivity) AppHost.next();
        filter.findViewById(R.id.sort_by_color_stars_desc).performClick();
        // Clicking the colour-and-stars descending button sets order type 17, as the test asserts.
        assertEquals(17, filter.filterModel.getOrderType());
        shadowOf(filter).clickMenuItem(R.id.menu_filter_heroes_validate);
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();
        assertEquals(List.of("Sella Cinderwake", "Brannoc Emberfist", "Quillon Deepsnow", "Oskel Frostmere",
                "Fenna Mossbright", "Mordi Duskwhisper"), names(mine.heroesAdapter.heroes));
        // With order type 16 the colours stay in the same order while the two heroes within each
        // colour swap places; the sorter is called directly here, since the fragment is not
        // refreshed.
        mine.filterModel.setOrderType(16);
        assertEquals(List.of("Brannoc Emberfist", "Sella Cinderwake", "Oskel Frostmere", "Quillon Deepsnow",
                "Fenna Mossbright", "Mordi Duskwhisper"), names(new HeroFilterSorter(mine.filterModel).filterAndSort(mine.heroes)));
    }
}
