/*
 * Drives the hero catalogue end to end under Robolectric: each test starts the app through
 * AppHost, opens screens through the drawer or real clicks, and reads back the text the views
 * show. The static helpers build on one another, so card() runs catalogue(), which runs open(),
 * and each ends by idling the main looper so posted work has run before the next step. The later
 * tests skip the screens and call FilterModel, HeroFilter and BonusCalculator directly on the
 * heroes the app synced. The helpers are package-visible statics because HeroComparatorsTest
 * imports them.
 */
package com.elveto.empiresandpuzzles.toolbox.heroes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.FilterHeroesActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUser;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.ListHeroesFragment;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;
import com.elveto.empiresandpuzzles.toolbox.helpers.models.HeroStatsObject;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.game.bonus.BonusCalculator;
import app.hero.dialog.TalentTreeDialog;
import app.hero.sort.HeroFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HeroCatalogueTest {

    // ---- helpers: the app's start, its drawer, a user through the app's own calls

    static void idle() {
        // Runs every task already queued on the main looper; helpers call this after a click or a
        // navigation so fragment transactions and dialogs exist before the test looks for them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Selects the drawer entry as a tap would, then returns the fragment the navigation host now
     * holds as its primary child; the cast to a concrete type is left to the caller.
     */
    static Fragment open(MainActivity main, int drawerItem) {
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(drawerItem));
        idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static ListHeroesFragment catalogue(MainActivity main) {
        ListHeroesFragment list = (ListHeroesFragment) open(main, R.id.drawer_list_of_heroes);
        // Blocks until the fragment has set its adapter, because the tests read list.heroes and
        // list.adapter straight after this returns.
        AppHost.waitUntil(() -> list.adapter != null);
        return list;
    }

    /** A user signed up on the server through the app's REST layer and stored as app/signin does. */
    static GlobalUser signUp(boolean vip) throws Exception {
        // Without vip the account stays ordinary; with it the test server marks that username as
        // VIP, and callers then wait for the repository to report the flag.
        GlobalUser user = AppHost.signUp();
        if (vip) {
            AppHost.server().setVip(user.getUsername(), true, "2099-01-01T00:00:00");
        }
        return user;
    }

    static View row(RecyclerView recycler, int position) {
        // Exact 1000 by 8000 pixel specs give the list a fixed size so layout binds view holders;
        // a position that was not laid out yields null and the .itemView call fails, so only rows
        // within that height can be reached.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1000, 8000);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Linear scan by exact, case-sensitive name; a name absent from the list fails the test with
     * an AssertionError carrying that name instead of returning -1.
     */
    static int position(List<Hero> heroes, String name) {
        for (int i = 0; i < heroes.size(); i++) {
            if (heroes.get(i).getName().equals(name)) {
                return i;
            }
        }
        throw new AssertionError(name);
    }

    static HeroCardFragment card(MainActivity main, String name) {
        ListHeroesFragment list = catalogue(main);
        // The index is taken from list.heroes, the fragment's current order, so the right row is
        // clicked whatever the sorting.
        row(list.recyclerView, position(list.heroes, name)).performClick();
        idle();
        // The card is found under its fragment tag, not through the navigation host that open()
        // reads.
        return (HeroCardFragment) main.getSupportFragmentManager().findFragmentByTag("hero_card_fragment");
    }

    static TalentTreeDialog tree(View opener) {
        opener.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The cells use the dialog itself as their click listener, so the listener of cell m1 is
        // cast to TalentTreeDialog; this relies on the latest dialog being the one the opener just
        // showed.
        return (TalentTreeDialog) shadowOf((View) dialog.findViewById(R.id.talentgrid_m1)).getOnClickListener();
    }

    /** Taps the cells at these positions (m1..m8, l1..l12, r1..r12), in order. */
    static void tap(TalentTreeDialog tree, String... positions) {
        View root = tree.rootView;
        for (String p : positions) {
            // Each name becomes the resource id "talentgrid_" plus that name, so "l3" clicks
            // talentgrid_l3; taps go one at a time and the path rules apply at each, so their
            // order changes the result.
            root.findViewById(root.getResources().getIdentifier("talentgrid_" + p, "id", root.getContext().getPackageName()))
                    .performClick();
        }
    }

    static void menu(TalentTreeDialog tree, int item) {
        tree.rootView.findViewById(R.id.talentgrid_menu).performClick();
        // item is passed as both position and id to the power menu's list, so it is a zero-based
        // index into the menu entries; idle() lets any dialog the entry opens appear.
        tree.powerMenu.getMenuListView().performItemClick(null, item, item);
        idle();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static List<String> names(List<Hero> heroes) {
        List<String> names = new ArrayList<>();
        for (Hero h : heroes) {
            names.add(h.getName());
        }
        return names;
    }

    // ---- the jobs

    @Test
    public void listShowsTheSyncedHeroesByName() throws Exception {
        ListHeroesFragment list = catalogue(AppHost.home("en"));
        // Twenty heroes are synced; the first hero in list.heroes and the bound text of the last
        // row, index 19, check the name order at both ends.
        assertEquals(20, list.recyclerView.getAdapter().getItemCount());
        assertEquals("Aurin Dawnmarch", list.heroes.get(0).getName());
        assertEquals("Wyla Fernsong", text(row(list.recyclerView, 19), R.id.list_heroes_item_name));
    }

    @Test
    public void searchNarrowsByNameAndABlankQueryReloadsAll() throws Exception {
        ListHeroesFragment list = catalogue(AppHost.home("en"));
        // The query is set without submitting it, so narrowing happens on the text change; both
        // expected names contain "mant", and comparing as sets leaves their order unchecked.
        list.searchView.setQuery("mant", false);
        assertEquals(Set.of("Draven Voidmantle", "Torv Ashmantle"), new HashSet<>(names(list.heroes)));
        // A single space counts as blank, so the full list of twenty returns instead of an empty
        // match.
        list.searchView.setQuery(" ", false);
        assertEquals(20, list.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void filterByElementOrderedByPower() throws Exception {
        MainActivity main = AppHost.home("en");
        ListHeroesFragment list = catalogue(main);
        shadowOf(main).clickMenuItem(R.id.menu_list_heros_filter);
        FilterHeroesActivity filter = (FilterHeroesActivity) AppHost.next();
        ViewGroup elements = filter.findViewById(R.id.filter_by_element_layout);
        for (int i = 0; i < elements.getChildCount(); i++) {
            CheckBox box = (CheckBox) elements.getChildAt(i);
            // The Ice box is found by its visible label rather than by its position in the layout.
            if (box.getText().toString().equals("Ice")) {
                box.performClick();
            }
        }
        filter.findViewById(R.id.sort_by_power_desc).performClick();
        shadowOf(filter).clickMenuItem(R.id.menu_filter_heroes_validate);
        // Robolectric does not hand a finished activity's result back by itself, so the filter's
        // result code and intent are passed to MainActivity here; idle() then lets the list apply
        // them.
        shadowOf(main).receiveResult(filter.getIntent(), shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        idle();
        assertEquals(List.of("Quillon Deepsnow", "Harrow Rimeblade", "Nyssa Glacierveil", "Oskel Frostmere"),
                names(list.adapter.heroes));
    }

    @Test
    public void cardShowsLimitBreakStatsAndOpensTheVideo() throws Exception {
        MainActivity main = AppHost.home("en");
        HeroCardFragment card = card(main, "Quillon Deepsnow");
        View view = card.getView();
        // The card shows the base attack 725, while the limit fields hold the limit-break values
        // 781, 807 and 1544.
        assertEquals("725", text(view, R.id.list_heroes_item_attack));
        assertEquals("781", card.attackLimitText.getText().toString());
        assertEquals("807", card.defenseLimitText.getText().toString());
        assertEquals("1544", card.healthLimitText.getText().toString());
        view.findViewById(R.id.list_heroes_item_anchor_breakdown).performClick();
        // The breakdown anchor starts a view intent rather than a fragment; its address is the
        // test server's base URL plus the hero's video page.
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(AppHost.server().getBaseUrl() + "pages/video-8", video.getDataString());
    }

    @Test
    public void talentPathTotals() throws Exception {
        HeroCardFragment card = card(AppHost.home("en"), "Quillon Deepsnow");
        TalentTreeDialog tree = tree(card.getView().findViewById(R.id.list_heroes_item_talent_grid));
        // The path m1, l1, l2, m2, l3 is five valid nodes; it raises attack from the card's 725 to
        // 740 and sets the critical, mana and class bonuses read below, with an emblem count of
        // 280.
        tap(tree, "m1", "l1", "l2", "m2", "l3");
        View root = tree.rootView;
        assertEquals("5", text(root, R.id.talentgrid_header_nodes_count));
        assertEquals("740", text(root, R.id.talentgrid_header_attack_bonus));
        assertEquals("+4%", text(root, R.id.talentgrid_header_critic_bonus));
        assertEquals("+2%", text(root, R.id.talentgrid_header_mana_bonus));
        assertEquals("+5%", text(root, R.id.talentgrid_header_class_bonus));
        assertEquals("280", text(root, R.id.talentgrid_header_class_emblem_count));
    }

    @Test
    public void vipTreeMenuLoadsTheAttackPathAndComparesItWithTheDefensePath() throws Exception {
        // Sign-up comes before home() so the app starts with that user; the VIP flag arrives
        // later, so the test waits for the repository before opening the tree.
        signUp(true);
        MainActivity main = AppHost.home("en");
        AppHost.waitUntil(App.dataManager.globalUserRepository::isVip);
        HeroCardFragment card = card(main, "Quillon Deepsnow");
        TalentTreeDialog tree = tree(card.getView().findViewById(R.id.list_heroes_item_talent_grid));
        // Menu entry 1 loads a full 20-node path whose attack is 814; entry 3 then opens the
        // comparison dialog.
        menu(tree, 1);
        assertEquals("20", text(tree.rootView, R.id.talentgrid_header_nodes_count));
        assertEquals("814", text(tree.rootView, R.id.talentgrid_header_attack_bonus));
        menu(tree, 3);
        // The comparison dialog has no handle in the test, so its content is reached through the
        // root view of its send button; the offense column repeats the 814 attack loaded above.
        View compare = ShadowDialog.getLatestDialog().findViewById(R.id.talentgrid_compare_send).getRootView();
        assertEquals("814", text(compare, R.id.talentgrid_compare_offense_attack));
        assertEquals("1468", text(compare, R.id.talentgrid_compare_offense_health));
        assertEquals("822", text(compare, R.id.talentgrid_compare_defense_defense));
        assertEquals("1612", text(compare, R.id.talentgrid_compare_defense_health));
        compare.findViewById(R.id.talentgrid_compare_send).performClick();
        // Sending starts a chooser; the actual share is the intent wrapped inside it as
        // EXTRA_INTENT, a PNG stream whose URI ends in /image.png.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/png", share.getType());
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/image.png"));
    }

    // ---- the rules the catalogue rests on

    /** Within a group any checked key keeps a hero; across groups every group must hold. */
    @Test
    public void heroFilterGroupsAndOrders() throws Exception {
        // home() is called only so the repository holds the synced heroes that HeroFilter reads.
        AppHost.home("en");
        FilterModel model = new FilterModel();
        // Group 1 takes element names, as the filter screen test confirms with Dark ticking an
        // element box.
        for (String e : new String[]{"Fire", "Ice", "Nature"}) model.addFilter(1, e);
        model.addFilter(2, "4");
        model.addFilter(2, "5");
        model.addFilter(3, "3");
        model.addFilter(3, "4");
        for (String c : new String[]{"Hunter", "Mystic", "Sage"}) model.addFilter(4, c);
        for (String f : new String[]{"Stormborn", "Ashen Court", "Tidecallers"}) model.addFilter(5, f);
        model.addFilter(6, "Silver Coast");
        model.setOrderType(12);
        // Across all six groups only two heroes match at least one key in every group, listed here
        // in order type 12.
        assertEquals(List.of("Nyssa Glacierveil", "Ilvara Pyrecrown"), names(new HeroFilter(model).getFilteredHeroes()));

        model = new FilterModel();
        model.addFilter(2, "3");
        // Group 2 with the single key "3" keeps five heroes, which order type 11 lists from Pell
        // Brightwater down to Brannoc Emberfist.
        model.setOrderType(11);
        assertEquals(List.of("Pell Brightwater", "Oskel Frostmere", "Mordi Duskwhisper", "Fenna Mossbright",
                "Brannoc Emberfist"), names(new HeroFilter(model).getFilteredHeroes()));
        model.setOrderType(15);
        // On the same five heroes, order types 15 and 14 put different colours first, yellow and
        // blue.
        assertEquals("yellow", new HeroFilter(model).getFilteredHeroes().get(0).getColor());
        model.setOrderType(14);
        assertEquals("blue", new HeroFilter(model).getFilteredHeroes().get(0).getColor());
        model.addFilter(7, "A+");
        // None of the five matches "A+" in group 7, and since every group must hold, the result is
        // empty rather than unfiltered.
        assertTrue(new HeroFilter(model).getFilteredHeroes().isEmpty());
    }

    /** A kept filter reopens; the sort buttons act as one group; clear keeps the order; up cancels. */
    @Test
    public void filterScreenReopenSortGroupClearAndCancel() throws Exception {
        MainActivity main = AppHost.home("en");
        ListHeroesFragment list = catalogue(main);
        // Setting the list's model before opening shows that the screen starts from it: the Dark
        // box ticked, its section expanded, and order type 13 checking the power-descending
        // button.
        list.filterModel.addFilter(1, "Dark");
        list.filterModel.setOrderType(13);
        shadowOf(main).clickMenuItem(R.id.menu_list_heros_filter);
        FilterHeroesActivity filter = (FilterHeroesActivity) AppHost.next();
        CheckBox dark = (CheckBox) ((ViewGroup) filter.findViewById(R.id.filter_by_element_layout)).getChildAt(0);
        assertTrue(dark.isChecked());
        assertTrue(filter.elementExpandable.isExpanded());
        assertTrue(filter.powerDescButton.isChecked());
        assertEquals(View.GONE, filter.findViewById(R.id.sort_by_color_stars_layout).getVisibility());

        filter.findViewById(R.id.sort_by_name_desc).performClick();
        assertFalse(filter.powerDescButton.isChecked());
        // Choosing name descending unticks power descending and sets order type 11, so only one
        // sort button is checked at a time.
        assertEquals(11, filter.filterModel.getOrderType());
        shadowOf(filter).clickMenuItem(R.id.menu_filter_heroes_clear);
        assertFalse(filter.filterModel.hasThisFilter(1, "Dark"));
        assertFalse(filter.elementExpandable.isExpanded());
        // Clear removes the Dark filter and collapses its section but leaves order type 11 in
        // place.
        assertEquals(11, filter.filterModel.getOrderType());
        filter.findViewById(R.id.sort_by_color_desc).performClick();
        assertFalse(filter.nameDescButton.isChecked());
        assertEquals(15, filter.filterModel.getOrderType());
        shadowOf(filter).clickMenuItem(android.R.id.home);
        // The up button finishes the screen with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(filter).getResultCode());
        assertTrue(filter.isFinishing());
    }

    /** A side once chosen closes the other; a passed node cuts the path back; the end undoes itself. */
    @Test
    public void talentTreePathRules() throws Exception {
        HeroCardFragment card = card(AppHost.home("en"), "Quillon Deepsnow");
        TalentTreeDialog tree = tree(card.getView().findViewById(R.id.list_heroes_item_talent_grid));
        View root = tree.rootView;
        tap(tree, "l1");
        // l1 on its own adds nothing, because a path has to start at m1.
        assertEquals("0", text(root, R.id.talentgrid_header_nodes_count));
        tap(tree, "m1", "l1", "r1", "l2", "r2", "m2", "l3");
        // Of m1, l1, r1, l2, r2, m2, l3, the right cells are refused once the left side is taken,
        // leaving five nodes.
        assertEquals("5", text(root, R.id.talentgrid_header_nodes_count));
        tap(tree, "l1");
        // Tapping l1, already inside the path, cuts it back to m1 and l1; selectedPositions lists
        // the kept cells, each followed by a comma, and attack falls back to the base 725.
        assertEquals("m1,l1,", tree.selectedPositions);
        assertEquals("2", text(root, R.id.talentgrid_header_nodes_count));
        assertEquals("725", text(root, R.id.talentgrid_header_attack_bonus));
        assertEquals("+4%", text(root, R.id.talentgrid_header_critic_bonus));
        tap(tree, "l1");
        // Tapping l1 again, now the last cell, removes only that cell, leaving m1 and a +2%
        // critical bonus.
        assertEquals("1", text(root, R.id.talentgrid_header_nodes_count));
        assertEquals("+2%", text(root, R.id.talentgrid_header_critic_bonus));
        tap(tree, "r1", "r2");
        // With the left side emptied, r1 and r2 are accepted, giving three nodes.
        assertEquals("3", text(root, R.id.talentgrid_header_nodes_count));
    }

    /** With an interstitial loaded the video opens once the ad is closed. */
    @Test
    public void cardVideoWaitsForALoadedInterstitial() throws Exception {
        MainActivity main = AppHost.home("en");
        ListHeroesFragment list = catalogue(main);
        // The flag is static, so the finally block resets it and later tests start without a
        // loaded ad even when an assertion here fails.
        MobileAds.fill = true;
        try {
            row(list.recyclerView, position(list.heroes, "Garrum Oakenshield")).performClick();
            idle();
            HeroCardFragment card = (HeroCardFragment) main.getSupportFragmentManager().findFragmentByTag("hero_card_fragment");
            // The ad loads after the card opens, so the test waits for the field before tapping.
            AppHost.waitUntil(() -> card.interstitialAd != null);
            card.getView().findViewById(R.id.list_heroes_item_anchor_breakdown).performClick();
            // After the tap the field is null and the video intent for this hero has been started.
            assertNull(card.interstitialAd);
            assertEquals(AppHost.server().getBaseUrl() + "pages/video-12", shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            MobileAds.fill = false;
        }
    }

    /** Star scaling per rarity, emblem bonuses on the given positions only, and power. */
    @Test
    public void bonusCalculatorRules() throws Exception {
        MainActivity main = AppHost.home("en");
        Hero three = App.dataManager.heroRepository.findByName("Brannoc Emberfist");
        // The three-star and four-star heroes go through the same call with the flag set to true;
        // their bonus attack, defense and health are checked together as one list.
        HeroStatsObject stats = BonusCalculator.computeStats(main, three.newInstance(), true, null);
        assertEquals(List.of(574, 518, 1131), List.of(stats.getBonusAttack(), stats.getBonusDefense(), stats.getBonusHealth()));
        Hero four = App.dataManager.heroRepository.findByName("Sella Cinderwake");
        stats = BonusCalculator.computeStats(main, four.newInstance(), true, null);
        assertEquals(List.of(700, 669, 1310), List.of(stats.getBonusAttack(), stats.getBonusDefense(), stats.getBonusHealth()));

        Hero five = App.dataManager.heroRepository.findByName("Quillon Deepsnow");
        // With the flag false and the path m1, l1, l2, m2, l3, m8, attack reaches 769 and the
        // emblem count 540, against 740 and 280 for the same path without m8 in the dialog.
        stats = BonusCalculator.computeStats(main, five.newInstance(), false, "m1,l1,l2,m2,l3,m8");
        assertEquals(769, stats.getBonusAttack());
        assertEquals(5, stats.getBonusClass());
        assertEquals(4, stats.getBonusCritical());
        assertEquals(540, stats.getEmblemCount());
        // m1 alone leaves attack at the base 725 and gives no class bonus.
        stats = BonusCalculator.computeStats(main, five.newInstance(), false, "m1");
        assertEquals(725, stats.getBonusAttack());
        assertEquals(0, stats.getBonusClass());

        // The stats go in as strings; with the same 700, 600 and 1200, a last argument of 3, 4 and
        // 5 gives 646, 666 and, with 10 as the fourth argument, 756.
        assertEquals(646, BonusCalculator.calculatePower("700", "600", "1200", 0, 3));
        assertEquals(666, BonusCalculator.calculatePower("700", "600", "1200", 0, 4));
        assertEquals(756, BonusCalculator.calculatePower("700", "600", "1200", 10, 5));
        // For the synced hero the flag moves power from 664 to 840, and the path m1, l1, l2 raises
        // both results: 855 with the flag and 804 without.
        assertEquals(664, BonusCalculator.computePower(main, five, null, false));
        assertEquals(840, BonusCalculator.computePower(main, five, null, true));
        assertEquals(855, BonusCalculator.computePower(main, five, "m1,l1,l2", true));
        assertEquals(804, BonusCalculator.computePower(main, five, "m1,l1,l2", false));
        // None of these calls changes the stored hero's attack text, which is still 725.
        assertEquals("725", five.getAttack());
    }
}
