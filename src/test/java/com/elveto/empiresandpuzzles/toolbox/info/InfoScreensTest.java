/*
 * Robolectric tests for the information screens of MainActivity, each reached through a drawer
 * item or a home tile and checked against data synced from the server. Navigation always goes
 * through shown, which idles the main looper and returns the nav host's primary navigation
 * fragment, so drawer and tap each return the screen that is current after their action. Image
 * screens are checked with waitForImage, which waits until the drawee view has an image and the
 * expected URL is in Fresco's bitmap memory cache. Lists are read through row, which waits for the
 * RecyclerView to bind the position.
 */
package com.elveto.empiresandpuzzles.toolbox.info;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.CalendarFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.YoutubersFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.buildings.BuildingDetailFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.buildings.BuildingsFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.events.EventsChallengePageFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.events.EventsSeasonalPageFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.farming.ExtraPageFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.farming.FarmingChestPageFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.quests.QuestPageFragment;

import com.facebook.drawee.backends.pipeline.Fresco;

import net.cachapa.expandablelayout.ExpandableLayout;

import me.relex.photodraweeview.PhotoDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Issue 13: the information screens, each reached from its drawer item or home tile. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

    static Fragment shown(MainActivity main) {
        // Fragment transactions from navigation are posted, so the looper is idled before the
        // current screen is read.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static Fragment drawer(MainActivity main, int item) {
        // Selects the drawer item as if it had been tapped, then returns the screen the item
        // opened.
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(item));
        return shown(main);
    }

    /** Taps a view of the screen shown (a home tile, a list entry) and returns the next screen. */
    static Fragment tap(MainActivity main, int view) {
        // If the click does not navigate, the same fragment is returned.
        shown(main).requireView().findViewById(view).performClick();
        return shown(main);
    }

    static String text(Fragment fragment, int view) {
        return ((TextView) fragment.requireView().findViewById(view)).getText().toString();
    }

    /** Waits until the view shows an image and the image at url was fetched from the stand-in server. */
    static void waitForImage(PhotoDraweeView photo, String url) {
        // Checking the cache for the given URL, and not only for some image, is what tells the
        // second quest tab's url2 apart from the first image.
        AppHost.waitUntil(() -> photo.getHierarchy().hasImage() && Fresco.getImagePipeline().isInBitmapMemoryCache(Uri.parse(url)));
    }

    static View row(RecyclerView recycler, int position) {
        // The view holder exists only after layout, which can come after the adapter is set.
        AppHost.waitUntil(() -> recycler.findViewHolderForAdapterPosition(position) != null);
        return recycler.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void familiesAndClassesListTheSyncedDataWithTheClassMaxBonus() throws Exception {
        MainActivity main = AppHost.home("en");
        LinearLayout families = drawer(main, R.id.drawer_families).requireView().findViewById(R.id.families_frag_layout);
        // The families screen adds one child view per synced family, three here.
        assertEquals(3, families.getChildCount());
        assertEquals("Stormborn", ((TextView) families.getChildAt(0).findViewById(R.id.family_frag_item_name)).getText());

        LinearLayout classes = drawer(main, R.id.drawer_classes).requireView().findViewById(R.id.class_frag_layout);
        assertEquals(5, classes.getChildCount());
        View warden = classes.getChildAt(0);
        assertEquals("Warden", ((TextView) warden.findViewById(R.id.class_frag_item_name)).getText());
        // bonusclass.json gives Warden 5 per level: 5 x 5.
        assertEquals("Max = +25%", ((TextView) warden.findViewById(R.id.class_frag_item_max_bonus)).getText().toString());
    }

    @Test
    public void calendarTileLoadsTheMonthImage() throws Exception {
        CalendarFragment calendar = (CalendarFragment) tap(AppHost.home("en"), R.id.home_go_calendar);
        // The calendar image URL comes from the extra record keyed "calendarmonth".
        waitForImage(calendar.photoView, App.dataManager.extraRepository.findByStringValue("calendarmonth").getUrl());
    }

    @Test
    public void creatorsAreFilteredByLanguageAndOpenTheirLink() throws Exception {
        MainActivity main = AppHost.home("fr");
        YoutubersFragment creators = (YoutubersFragment) drawer(main, R.id.drawer_youtuber);
        AppHost.waitUntil(() -> creators.youtubersAdapter != null);
        assertEquals(View.GONE, creators.progressBar.getVisibility());
        // With the app in French, the language spinner starts at position 1 and lists two
        // creators.
        assertEquals(1, creators.languageSpinner.getSelectedItemPosition());
        assertEquals(2, creators.youtubersAdapter.getItemCount());

        // Selecting position 3 filters the list down to the single German-speaking creator.
        creators.languageSpinner.setSelection(3);
        AppHost.waitUntil(() -> creators.youtubersAdapter.getItemCount() == 1);
        assertEquals("Heldenstunde", creators.youtubersAdapter.youtubers.get(0).getName());
        row(creators.youtubersRecycler, 0).performClick();
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        // A tap on a creator opens a view intent on that creator's page under the server's base
        // URL.
        assertEquals(AppHost.server().getBaseUrl() + "pages/creator-6", link.getDataString());
    }

    @Test
    public void creatorsOfflineOnlyTellTheUser() throws Exception {
        MainActivity main = AppHost.home("en");
        AppHost.online(false);
        YoutubersFragment creators = (YoutubersFragment) drawer(main, R.id.drawer_youtuber);
        assertEquals(main.getString(R.string.not_connected), ShadowToast.getTextOfLatestToast());
        // Offline, the screen only shows the toast: the progress bar stays visible and no adapter
        // is set.
        assertEquals(View.VISIBLE, creators.progressBar.getVisibility());
        assertNull(creators.youtubersAdapter);
    }

    @Test
    public void challengeEventPageShowsItsImageThenItsHeroes() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.home_go_events);
        // The challenge entry opens a list whose item title comes from the synced event.
        assertEquals("Villains challenge", text(tap(main, R.id.event_home_challenge_event), R.id.event_villains_title));
        EventsChallengePageFragment page = (EventsChallengePageFragment) tap(main, R.id.event_villains_item);
        assertEquals("Villains challenge", main.toolbar.getTitle().toString());
        waitForImage(page.photoView, page.event.getUrl());
        AppHost.waitUntil(() -> page.heroRecycler.getAdapter() != null);
        assertEquals(2, page.heroRecycler.getAdapter().getItemCount());
        // The hero list is filled but kept INVISIBLE until the heroes button swaps it with the
        // image.
        assertEquals(View.INVISIBLE, page.heroRecycler.getVisibility());

        page.requireView().findViewById(R.id.event_bt_heroes).performClick();
        assertEquals(View.VISIBLE, page.heroRecycler.getVisibility());
        assertEquals(View.INVISIBLE, page.photoView.getVisibility());
    }

    @Test
    public void seasonalEventPageListsTheHeroesOfItsOrigin() throws Exception {
        MainActivity main = AppHost.home("en");
        drawer(main, R.id.drawer_events_home);
        // The seasonal entry shows the spring event, whose page lists the one hero of that event's
        // origin.
        assertEquals("Spring fair", text(tap(main, R.id.event_home_season_event), R.id.season_springvale));
        EventsSeasonalPageFragment page = (EventsSeasonalPageFragment) tap(main, R.id.event_springvale_item);
        AppHost.waitUntil(() -> page.heroRecycler.getAdapter() != null);
        assertEquals(1, page.heroRecycler.getAdapter().getItemCount());
        page.requireView().findViewById(R.id.event_bt_heroes).performClick();
        assertEquals(View.VISIBLE, page.heroRecycler.getVisibility());
    }

    @Test
    public void masqueradeStageIsTitledFromItsParentAndOpensTheQuestPage() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.home_go_quests);
        assertEquals("Mask quest III", text(tap(main, R.id.quest_home_masquerade), R.id.quest_masquerade3_title));
        QuestPageFragment page = (QuestPageFragment) tap(main, R.id.quest_masquerade3_item);
        // The toolbar shows the parent quest's title, not the stage title "Mask quest III".
        assertEquals("Mask quest", main.toolbar.getTitle().toString());
        assertEquals("masquerade3", page.quest.getStringValue());
        waitForImage(page.photoView, page.quest.getUrl());

        // The second tab loads url2 into the same view.
        page.requireView().findViewById(R.id.quest_bt_2).performClick();
        waitForImage(page.photoView, page.quest.getUrl2());
    }

    @Test
    public void everyQuestSubListOpensItsQuestPage() throws Exception {
        MainActivity main = AppHost.home("en");
        // Each pair is a quest-home entry followed by the item in its sub-list; 0 marks an entry
        // that opens the quest page directly.
        int[][] lists = {
                {R.id.quest_home_tavern, R.id.quest_tavernoflegends2_item},
                {R.id.quest_home_limitbreak, R.id.quest_limitbreak_ice_item},
                {R.id.quest_home_trials, R.id.quest_trial_piety_item},
                {R.id.quest_home_rare_quests, R.id.quest_rare_shiloh_item},
                {R.id.quest_home_ninja, 0}};
        // The keys and titles arrays run in parallel to lists, one entry per index.
        String[] keys = {"tavernoflegends2", "limitbreak_ice", "trialspiety", "shilohdesert", "ninjatower"};
        String[] titles = {"Tavern quest", "Limit break: ice", "Trial of piety", "Province 7", "Tower of shadows"};
        for (int i = 0; i < lists.length; i++) {
            // The drawer is reopened on each pass so that every list starts again from the quests
            // home.
            drawer(main, R.id.drawer_quests_home);
            Fragment next = tap(main, lists[i][0]);
            QuestPageFragment page = (QuestPageFragment) (lists[i][1] == 0 ? next : tap(main, lists[i][1]));
            assertEquals(keys[i], page.quest.getStringValue());
            assertEquals(titles[i], main.toolbar.getTitle().toString());
        }
    }

    @Test
    public void mythicTitanCardIsFilledInTheChosenLanguageAndExpands() throws Exception {
        MainActivity main = AppHost.home("de");
        drawer(main, R.id.drawer_quests_home);
        Fragment titans = tap(main, R.id.quest_home_mythic_titan);
        // In German, the content comes from the German text of the synced data.
        assertEquals("Mythic titans, part 1 (de): a made-up tip for the block 1.", text(titans, R.id.mythic_titan_content1));
        assertEquals("Hades", text(titans, R.id.mythic_titan_hades_name));
        assertEquals("Strong element: Dark", text(titans, R.id.mythic_titan_hades_detail_cs));
        ExpandableLayout details = titans.requireView().findViewById(R.id.mythic_titan_hades_expandable);
        // The titan details start collapsed; a tap on the card expands them, and the plus button
        // collapses them again.
        assertTrue(!details.isExpanded());
        titans.requireView().findViewById(R.id.mythic_titan_hades_cardview).performClick();
        assertTrue(details.isExpanded());
        titans.requireView().findViewById(R.id.mythic_titan_hades_plus).performClick();
        assertTrue(!details.isExpanded());
    }

    @Test
    public void elementalChestPageShowsTheChestImage() throws Exception {
        MainActivity main = AppHost.home("en");
        tap(main, R.id.home_go_farming);
        tap(main, R.id.farming_chests);
        // The chests list sets the toolbar to the elemental-chest string, and opening a chest
        // replaces it with that chest's title.
        assertEquals(main.getString(R.string.elemental_chest), main.toolbar.getTitle().toString());
        FarmingChestPageFragment page = (FarmingChestPageFragment) tap(main, R.id.farming_chest_ice);
        assertEquals("Chest: ice", main.toolbar.getTitle().toString());
        waitForImage(page.photoView, page.chest.getUrl());
    }

    @Test
    public void farmingMapPageShowsTheMapImage() throws Exception {
        MainActivity main = AppHost.home("en");
        drawer(main, R.id.drawer_farming_home);
        ExtraPageFragment page = (ExtraPageFragment) tap(main, R.id.farming_season2);
        // The farming map page takes its toolbar title from the extra record it shows.
        assertEquals("Farming map 2", main.toolbar.getTitle().toString());
        waitForImage(page.photoView, page.extra.getUrl());
    }

    @Test
    public void buildingOpensItsLevelTable() throws Exception {
        MainActivity main = AppHost.home("en");
        BuildingsFragment grid = (BuildingsFragment) drawer(main, R.id.drawer_buildings);
        AppHost.waitUntil(() -> grid.adapter != null);
        // The grid lists seven buildings, and position 4 is the farm.
        assertEquals(7, grid.adapter.getItemCount());
        assertEquals("farm", grid.buildings.get(4).getName());
        row(grid.recycler, 4).performClick();
        BuildingDetailFragment detail = (BuildingDetailFragment) shown(main);
        LinearLayout table = detail.requireView().findViewById(R.id.building_detail_layout);
        // The image, the header, then one row per level.
        assertEquals(2 + detail.building.getLevels().size(), table.getChildCount());
        // Child 2 is the first level row, right after the image and the header.
        View level1 = table.getChildAt(2);
        assertEquals("1", ((TextView) level1.findViewById(R.id.bld_lvl)).getText().toString());
        // The level-1 iron price is shown shortened as "100k".
        assertEquals("100k", ((TextView) level1.findViewById(R.id.bld_iron)).getText().toString());
        assertEquals("30", ((TextView) level1.findViewById(R.id.bld_foodhour)).getText().toString());
        assertNotNull(level1.findViewById(R.id.bld_capacity));
    }

    static String cell(LinearLayout table, int child, int view) {
        // Reads the text of one view inside the given child row of a level table.
        return ((TextView) table.getChildAt(child).findViewById(view)).getText().toString();
    }

    @Test
    public void eachBuildingGroupFillsItsOwnColumns() throws Exception {
        MainActivity main = AppHost.home("en");
        // The array is indexed by grid position, and only positions 0, 2, 5 and 6 are filled
        // below.
        LinearLayout[] tables = new LinearLayout[7];
        for (int position : new int[]{0, 2, 5, 6}) {
            // The drawer is reopened on each pass to return to the grid from the detail screen.
            BuildingsFragment grid = (BuildingsFragment) drawer(main, R.id.drawer_buildings);
            AppHost.waitUntil(() -> grid.adapter != null);
            row(grid.recycler, position).performClick();
            tables[position] = shown(main).requireView().findViewById(R.id.building_detail_layout);
        }
        // house: only prices of six or more characters ending in 000 are shortened.
        assertEquals("1500", cell(tables[0], 2, R.id.bld_iron));
        // Child 3 is the level-2 row, whose longer price is shortened.
        assertEquals("150k", cell(tables[0], 3, R.id.bld_iron));
        // iron_storage: the capacity column.
        assertEquals("40000", cell(tables[2], 3, R.id.bld_capacity));
        // advanced_house: per hour, then capacity.
        assertEquals("10", cell(tables[5], 3, R.id.bld_per_hour));
        assertEquals("20", cell(tables[5], 3, R.id.bld_capacity));
        // mine: the price is food, and the hourly output is iron.
        assertEquals("200k", cell(tables[6], 3, R.id.bld_food));
        assertEquals("40", cell(tables[6], 3, R.id.bld_ironhour));
    }
}
