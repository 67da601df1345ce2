/*
 * Exercises the two-hero comparator fragment and the five-hero MultiCompareActivity the way a user
 * would, reusing HeroCatalogueTest's helpers for navigation, sign-up, the talent tree and reading
 * text. A hero enters a column only through add(), which picks a suggestion before tapping add.
 * Each column keeps its own limit break and talent path, and the tests check that changing one
 * column leaves the others' numbers alone. The five-hero screen is reached only as a VIP, so its
 * tests go through vipHome() first.
 */
package com.elveto.empiresandpuzzles.toolbox.heroes;

import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.idle;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.open;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.signUp;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.tap;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.text;
import static com.elveto.empiresandpuzzles.toolbox.heroes.HeroCatalogueTest.tree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupMenu;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.AppHost;
import com.elveto.empiresandpuzzles.toolbox.R;
import com.elveto.empiresandpuzzles.toolbox.activities.MainActivity;
import com.elveto.empiresandpuzzles.toolbox.activities.MultiCompareActivity;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroCardFragment;
import com.elveto.empiresandpuzzles.toolbox.fragments.HeroComparatorFragment;

import app.hero.dialog.TalentTreeDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HeroComparatorsTest {

    /** Types the name, taps its suggestion, then add. */
    static void add(AutoCompleteTextView search, View addButton, String name) {
        search.setText(name);
        // Waits until the suggestions narrow to exactly one entry equal to the name; a name that
        // matches more than one hero cannot satisfy this wait.
        AppHost.waitUntil(() -> search.getAdapter().getCount() == 1 && name.equals(search.getAdapter().getItem(0)));
        ListView suggestions = new ListView(search.getContext());
        suggestions.setAdapter(search.getAdapter());
        // The item-click listener is called directly, with a throwaway ListView over the same
        // adapter as its parent and position 0, which is how the dropdown would report a tap on
        // the first suggestion; the add button is pressed only after that pick.
        search.getOnItemClickListener().onItemClick(suggestions, null, 0, 0);
        addButton.performClick();
    }

    static void validate(TalentTreeDialog tree) {
        // Validating closes the dialog and applies the path to the column that opened it; idle()
        // lets that column's numbers update before they are read.
        tree.rootView.findViewById(R.id.talentgrid_validate_and_close).performClick();
        idle();
    }

    static MultiCompareActivity multi(MainActivity main) {
        // For a VIP this drawer entry starts MultiCompareActivity instead of showing a fragment,
        // so the activity is taken from AppHost.next().
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.drawer_heroes_comparator));
        return (MultiCompareActivity) AppHost.next();
    }

    static MainActivity vipHome() throws Exception {
        signUp(true);
        MainActivity main = AppHost.home("en");
        // The VIP flag reaches the repository after home(), and the choice of comparator depends
        // on it, so the main activity is returned only once the flag is set.
        AppHost.waitUntil(App.dataManager.globalUserRepository::isVip);
        return main;
    }

    // ---- the jobs

    @Test
    public void twoHeroesWithALimitBreakChangingColumnOneOnly() throws Exception {
        MainActivity main = AppHost.home("en");
        HeroComparatorFragment compare = (HeroComparatorFragment) open(main, R.id.drawer_heroes_comparator);
        add(compare.heroSearchText, compare.addButton, "Quillon Deepsnow");
        add(compare.heroSearchText, compare.addButton, "Sella Cinderwake");
        // With both columns full, the third hero replaces column 2, while column 1 keeps Quillon
        // Deepsnow.
        add(compare.heroSearchText, compare.addButton, "Harrow Rimeblade");
        assertEquals("Quillon Deepsnow", text(compare.hero1Layout, R.id.comparator_item_name1));
        assertEquals("Harrow Rimeblade", text(compare.hero2Layout, R.id.comparator_item_name2));

        compare.hero1Layout.findViewById(R.id.comparator_item_limit_break1).performClick();
        // Column 1's limit break raises its attack from 725 to 781; column 2 stays at 651.
        assertEquals("781", text(compare.hero1Layout, R.id.comparator_item_attack1));
        assertEquals("651", text(compare.hero2Layout, R.id.comparator_item_attack2));

        TalentTreeDialog tree = tree(compare.hero1Layout.findViewById(R.id.comparator_item_emblemes1));
        tap(tree, "m1", "l1", "l2", "m2", "l3");
        validate(tree);
        assertEquals("5", text(compare.hero1Layout, R.id.comparator_item_emblemes_count1));
        // Five nodes on the limit-broken column give attack 796 and power 865, and column 2 is
        // still 651.
        assertEquals("796", text(compare.hero1Layout, R.id.comparator_item_attack1));
        assertEquals("865", text(compare.hero1Layout, R.id.comparator_item_power1));
        assertEquals("651", text(compare.hero2Layout, R.id.comparator_item_attack2));

        tree = tree(compare.hero2Layout.findViewById(R.id.comparator_item_emblemes2));
        tap(tree, "m1", "l1", "l2");
        validate(tree);
        assertEquals("3", text(compare.hero2Layout, R.id.comparator_item_emblemes_count2));
        // Three nodes on column 2 alone give 666, while column 1 keeps its five-node count.
        assertEquals("666", text(compare.hero2Layout, R.id.comparator_item_attack2));
        assertEquals("5", text(compare.hero1Layout, R.id.comparator_item_emblemes_count1));

        // The open button leaves the comparator for the hero card fragment of column 1's hero.
        compare.hero1Layout.findViewById(R.id.comparator_item_open1).performClick();
        idle();
        HeroCardFragment card = (HeroCardFragment) main.getSupportFragmentManager().findFragmentByTag("hero_card_fragment");
        assertEquals("Quillon Deepsnow", card.hero.getName());
    }

    @Test
    public void resetEmptiesTheTwoHeroComparator() throws Exception {
        HeroComparatorFragment compare = (HeroComparatorFragment) open(AppHost.home("en"), R.id.drawer_heroes_comparator);
        add(compare.heroSearchText, compare.addButton, "Quillon Deepsnow");
        add(compare.heroSearchText, compare.addButton, "Sella Cinderwake");
        compare.resetButton.performClick();
        assertNull(compare.hero1);
        // Reset empties both column layouts, clears hero1 and hides the headers, so the next add
        // goes to column 1 again.
        assertEquals(0, compare.hero1Layout.getChildCount() + compare.hero2Layout.getChildCount());
        assertEquals(View.GONE, compare.headersLayout.getVisibility());
        add(compare.heroSearchText, compare.addButton, "Harrow Rimeblade");
        assertEquals("Harrow Rimeblade", text(compare.hero1Layout, R.id.comparator_item_name1));
    }

    @Test
    public void fiveHeroesWithTheFifthReplaced() throws Exception {
        MultiCompareActivity multi = multi(vipHome());
        for (String name : new String[]{"Quillon Deepsnow", "Sella Cinderwake", "Harrow Rimeblade", "Oskel Frostmere", "Wyla Fernsong"}) {
            // Five adds fill the five slots in order.
            add(multi.heroSearch, multi.addButton, name);
        }
        TalentTreeDialog tree = tree(multi.hero5Layout.findViewById(R.id.comparator_item_emblemes5));
        tap(tree, "m1", "l1", "l2", "m2", "l3");
        validate(tree);
        assertEquals("5", text(multi.hero5Layout, R.id.comparator_item_emblemes_count5));
        multi.hero5Layout.findViewById(R.id.comparator_item_limit_break5).performClick();
        // A sixth hero replaces slot 5 only and arrives in a fresh column: one child view, its own
        // base attack 770, limit break unticked and no emblems, although the replaced hero had
        // both.
        add(multi.heroSearch, multi.addButton, "Draven Voidmantle");
        assertEquals("Quillon Deepsnow", text(multi.hero1Layout, R.id.comparator_item_name));
        assertEquals("Oskel Frostmere", text(multi.hero4Layout, R.id.comparator_item_name4));
        assertEquals("Draven Voidmantle", text(multi.hero5Layout, R.id.comparator_item_name5));
        assertEquals(1, multi.hero5Layout.getChildCount());
        assertEquals("770", text(multi.hero5Layout, R.id.comparator_item_attack5));
        assertFalse(((CheckBox) multi.hero5Layout.findViewById(R.id.comparator_item_limit_break5)).isChecked());
        assertEquals("0", text(multi.hero5Layout, R.id.comparator_item_emblemes_count5));

        multi.hero1Layout.findViewById(R.id.comparator_item_limit_break1).performClick();
        // Slot 1's widgets use ids with no number suffix, unlike slots 2 to 5; its limit break
        // gives 781 while slot 2 keeps 644.
        assertEquals("781", text(multi.hero1Layout, R.id.comparator_item_attack));
        assertEquals("644", text(multi.hero2Layout, R.id.comparator_item_attack2));
        tree = tree(multi.hero5Layout.findViewById(R.id.comparator_item_emblemes5));
        tap(tree, "m1", "l1", "l2", "m2", "l3");
        validate(tree);
        // The five-node path on slot 5's new hero gives 785, and slot 1's 781 is untouched.
        assertEquals("785", text(multi.hero5Layout, R.id.comparator_item_attack5));
        assertEquals("781", text(multi.hero1Layout, R.id.comparator_item_attack));

        // Reset clears every slot's hero field and views.
        multi.resetButton.performClick();
        assertNull(multi.hero1);
        assertNull(multi.hero5);
        assertEquals(0, multi.hero1Layout.getChildCount() + multi.hero5Layout.getChildCount());
    }

    @Test
    public void vipUsersGetTheFiveHeroComparator() throws Exception {
        MainActivity main = AppHost.home("en");
        // For a user who is not VIP, the home button leads to the two-hero fragment and starts no
        // activity; after vipHome() the same button starts MultiCompareActivity, and the drawer
        // entry does too.
        main.findViewById(R.id.home_go_comparator).performClick();
        idle();
        assertTrue(open(main, R.id.drawer_heroes_comparator) instanceof HeroComparatorFragment);
        assertNull(shadowOf(main).getNextStartedActivity());

        main = vipHome();
        main.findViewById(R.id.home_go_comparator).performClick();
        assertEquals(MultiCompareActivity.class, AppHost.next().getClass());
        multi(main);
    }

    // ---- the rules and branches the comparators rest on

    static void fab(MultiCompareActivity multi, int item) {
        // The fab shows a PopupMenu; its click listener is called directly with the requested
        // item, and idle() runs whatever that entry posts.
        multi.findViewById(R.id.comparator_multi_fab).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    /** Add needs a picked suggestion; column 2 has its own limit break. */
    @Test
    public void twoHeroComparatorNeedsAPickAndBreaksColumnTwoAlone() throws Exception {
        HeroComparatorFragment compare = (HeroComparatorFragment) open(AppHost.home("en"), R.id.drawer_heroes_comparator);
        compare.heroSearchText.setText("Quillon Deepsnow");
        compare.addButton.performClick();
        // Typing the full name without picking its suggestion is refused with a toast and fills no
        // column.
        assertEquals(compare.getString(R.string.please_choose_a_hero_first), ShadowToast.getTextOfLatestToast());
        assertNull(compare.hero1);
        add(compare.heroSearchText, compare.addButton, "Quillon Deepsnow");
        add(compare.heroSearchText, compare.addButton, "Sella Cinderwake");
        compare.hero2Layout.findViewById(R.id.comparator_item_limit_break2).performClick();
        // Column 2's limit break moves Sella Cinderwake to 700 and leaves column 1 at its base
        // 725; three nodes then add 15 to reach 715.
        assertEquals("700", text(compare.hero2Layout, R.id.comparator_item_attack2));
        assertEquals("725", text(compare.hero1Layout, R.id.comparator_item_attack1));
        TalentTreeDialog tree = tree(compare.hero2Layout.findViewById(R.id.comparator_item_emblemes2));
        tap(tree, "m1", "l1", "l2");
        validate(tree);
        assertEquals("715", text(compare.hero2Layout, R.id.comparator_item_attack2));
        add(compare.heroSearchText, compare.addButton, "Harrow Rimeblade");
        // Replacing column 2 with Harrow Rimeblade shows 707, and unticking the limit break brings
        // it to 651, the base value seen in the first test, so the tick stayed on across the
        // replacement.
        assertEquals("707", text(compare.hero2Layout, R.id.comparator_item_attack2));
        compare.hero2Layout.findViewById(R.id.comparator_item_limit_break2).performClick();
        assertEquals("651", text(compare.hero2Layout, R.id.comparator_item_attack2));
    }

    /** The menu saves, loads back after a reset, and shares; nothing saved gives a message. */
    @Test
    public void fiveHeroComparisonIsSavedLoadedAndShared() throws Exception {
        MultiCompareActivity multi = multi(vipHome());
        // Loading before any save shows only the no-comparison message.
        fab(multi, R.id.menu_comparator_multi_load);
        assertEquals(multi.getString(R.string.error_no_comparison_found), ShadowToast.getTextOfLatestToast());
        add(multi.heroSearch, multi.addButton, "Quillon Deepsnow");
        add(multi.heroSearch, multi.addButton, "Sella Cinderwake");
        multi.hero1Layout.findViewById(R.id.comparator_item_limit_break1).performClick();
        String base = text(multi.hero2Layout, R.id.comparator_item_power2);
        TalentTreeDialog tree = tree(multi.hero2Layout.findViewById(R.id.comparator_item_emblemes2));
        tap(tree, "m1", "l1", "l2");
        validate(tree);
        String power = text(multi.hero2Layout, R.id.comparator_item_power2);
        // Slot 2's power before and after its path must differ, so the later check on loading
        // shows that the saved state includes the path.
        assertNotEquals(base, power);
        fab(multi, R.id.menu_comparator_multi_save);
        multi.resetButton.performClick();
        // Loading after the reset brings back the names, slot 2's power with its path, and slot
        // 1's ticked limit break with attack 781.
        fab(multi, R.id.menu_comparator_multi_load);
        assertEquals("Sella Cinderwake", text(multi.hero2Layout, R.id.comparator_item_name2));
        assertEquals(power, text(multi.hero2Layout, R.id.comparator_item_power2));
        assertTrue(((CheckBox) multi.hero1Layout.findViewById(R.id.comparator_item_limit_break1)).isChecked());
        assertEquals("781", text(multi.hero1Layout, R.id.comparator_item_attack));

        int columns = multi.heroScrollView.getChildCount();
        fab(multi, R.id.menu_comparator_multi_share);
        // Waits until the scroll view again holds the column count read before sharing, then reads
        // the intent wrapped in the chooser that was started.
        AppHost.waitUntil(() -> multi.heroScrollView.getChildCount() == columns);
        Intent share = shadowOf(multi).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith("/image.png"));
    }

    /** Info opens the tutorial; back closes an open menu first, then needs two presses to leave. */
    @Test
    public void fiveHeroComparatorInfoAndBack() throws Exception {
        MultiCompareActivity multi = multi(vipHome());
        shadowOf(multi).clickMenuItem(R.id.menu_comparator_multi_info);
        // The info entry opens the tutorial page on the test server.
        assertEquals(AppHost.server().getBaseUrl() + "pages/tuto_comparatorvip", shadowOf(multi).getNextStartedActivity().getDataString());
        multi.findViewById(R.id.comparator_multi_fab).performClick();
        assertTrue(multi.fabMenu.isShowing());
        // While the fab menu is open, the first back press only dismisses it.
        multi.onBackPressed();
        assertFalse(multi.fabMenu.isShowing());
        assertFalse(multi.isFinishing());
        multi.onBackPressed();
        // The next press shows the exit confirmation and stays; only a second press in a row
        // finishes the activity.
        assertEquals(multi.getString(R.string.confirm_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(multi.isFinishing());
        multi.onBackPressed();
        assertTrue(multi.isFinishing());
    }

    /** A rotation rebuilds every slot with its emblems and limit break. */
    @Test
    public void fiveHeroComparisonSurvivesRotation() throws Exception {
        MainActivity main = vipHome();
        main.onNavigationItemSelected(main.navigationView.getMenu().findItem(R.id.drawer_heroes_comparator));
        // Building the activity through a controller, from the intent MainActivity started, is
        // what lets recreate() act as the rotation later.
        ActivityController<MultiCompareActivity> controller = Robolectric.buildActivity(MultiCompareActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        MultiCompareActivity multi = controller.get();
        add(multi.heroSearch, multi.addButton, "Quillon Deepsnow");
        add(multi.heroSearch, multi.addButton, "Sella Cinderwake");
        multi.hero2Layout.findViewById(R.id.comparator_item_limit_break2).performClick();
        TalentTreeDialog tree = tree(multi.hero1Layout.findViewById(R.id.comparator_item_emblemes));
        tap(tree, "m1", "l1", "l2", "m2", "l3");
        validate(tree);

        // After recreation, slot 1 keeps five emblems and attack 740, the five-node value without
        // limit break, and slot 2 keeps its ticked limit break with 700.
        multi = controller.recreate().get();
        assertEquals("5", text(multi.hero1Layout, R.id.comparator_item_emblemes_count));
        assertEquals("740", text(multi.hero1Layout, R.id.comparator_item_attack));
        assertEquals("700", text(multi.hero2Layout, R.id.comparator_item_attack2));
        assertTrue(((CheckBox) multi.hero2Layout.findViewById(R.id.comparator_item_limit_break2)).isChecked());
    }
}
