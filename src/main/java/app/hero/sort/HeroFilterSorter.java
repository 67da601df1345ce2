/*
 * Narrows a list of owned heroes by the filters held in a FilterModel, then reorders it by the
 * model's order type, working in place on the list it is given. filterAndSort first walks every
 * FilterObject. For each one with a non-empty map, it drops heroes whose attribute (picked by the
 * object's type) matches no key switched on. Each active filter cuts the same list further, so
 * separate filters combine as an AND while keys inside one map combine as an OR. It then sorts
 * with a comparator chosen by the order type, or hands off to sortByColor, which regroups heroes
 * by color and sorts each group on its own.
 */
package app.hero.sort;

import android.text.TextUtils;

import app.helpers.AppUtils;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class HeroFilterSorter {

    /**
     * Read afresh on every filterAndSort call, so replacing the model or changing its filters
     * between calls changes the next result without building a new sorter.
     */
    public FilterModel filterModel;

    /**
     * Only stores the model; nothing is read from it until filterAndSort runs.
     */
    public HeroFilterSorter(FilterModel model) {
        this.filterModel = model;
    }

    /**
     * Mutates heroes and returns that same list, so the caller's list changes too. Example: a type
     * 1 map {A=true, B=false} plus a type 2 map holding the text of a star value set to true keeps
     * only heroes whose element is A and whose stars match that text; a hero with element B is
     * removed even though B is a key.
     */
    public ArrayList<MyHero> filterAndSort(ArrayList<MyHero> heroes) {

        // filtering part
        if (filterModel.getFilters() != null) {
            // Each filter removes from the same list using a test on the hero alone, so the
            // surviving set does not depend on the order getFilters returns them in; only the
            // amount of work does.
            for (FilterObject object : filterModel.getFilters()) {

                // check whether object has list of ruleable filters
                if (!object.getFiltersMap().isEmpty()) {

                    // The type picks which hero attribute is compared against the map keys; a type
                    // outside 1 to 16 matches no case and filters nothing.
                    switch (object.getType()) {

                        case 1:
                            // Only keys mapped to true count, so a key set to false behaves the
                            // same as a missing key.
                            HashMap<String, Boolean> filtersMap = object.getFiltersMap();
                            // Removals are gathered first and applied after the loop, because
                            // removing by index inside it would shift later heroes down and skip
                            // the one after each removal.
                            ArrayList<MyHero> toRemove = new ArrayList<>();
                            // filtering list by element type
                            for (int i = 0; i < heroes.size(); i++) {
                                // A hero starts marked for removal and is kept only when some
                                // enabled key equals its attribute; a null element never equals a
                                // key, so such a hero is dropped.
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // Matching is exact, case-sensitive String.equals, so keys
                                    // must be spelled exactly as getElement returns them.
                                    if (entry.getValue() && entry.getKey().equals(heroes.get(i).hero.getElement())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            // removeAll drops every element that MyHero.equals finds equal to one
                            // in toRemove.
                            heroes.removeAll(toRemove);
                            break;

                        // Same keep-if-any-enabled-key-matches rule as type 1, applied to the star
                        // count.
                        case 2:
                            filtersMap = object.getFiltersMap();
                            // filtering list by number of stars
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // Stars are compared as text: the value is appended to the
                                    // builder from AppUtils.createBuilder, and the resulting
                                    // string must equal a key, so star keys must be stored in that
                                    // same text form rather than as numbers.
                                    if (entry.getValue() && entry.getKey().equals(AppUtils.createBuilder("").append(heroes.get(i).hero.getStars()).toString())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        // Same rule again, for speed.
                        case 3:
                            filtersMap = object.getFiltersMap();
                            // filtering list by hero's speed
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // As with stars, speed is matched by its text form, not
                                    // numerically, so any difference in how the key is written
                                    // means no match and removal.
                                    if (entry.getValue() && entry.getKey().equals(AppUtils.createBuilder("").append(heroes.get(i).hero.getSpeed()).toString())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        // Types 4, 5 and 6 work exactly like type 1, matching class name, family
                        // and origin text by plain equality.
                        case 4:
                            filtersMap = object.getFiltersMap();
                            // filtering list by hero's class
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && entry.getKey().equals(heroes.get(i).hero.getClassName())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 5:
                            filtersMap = object.getFiltersMap();
                            // filtering list by hero's family
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && entry.getKey().equals(heroes.get(i).hero.getFamily())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 6:
                            filtersMap = object.getFiltersMap();
                            // filtering list by hero's origin
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && entry.getKey().equals(heroes.get(i).hero.getOrigin())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        // Types 7 to 16 each match one rating string and add an emptiness test
                        // before comparing keys.
                        case 7:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD offense
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // TextUtils.isEmpty is true for null or zero-length text, so a
                                    // hero with no rating in this category is removed whenever
                                    // this filter has any key switched on.
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getOffense7DD()) && entry.getKey().equals(heroes.get(i).hero.getOffense7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 8:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD defense
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // Same rule as type 7, on the defense rating; an empty defense
                                    // rating always leads to removal.
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getDefense7DD()) && entry.getKey().equals(heroes.get(i).hero.getDefense7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 9:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD titan
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getTitan7DD()) && entry.getKey().equals(heroes.get(i).hero.getTitan7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 10:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD tank
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // Same rule on the tank rating.
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getTank7DD()) && entry.getKey().equals(heroes.get(i).hero.getTank7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 11:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD flank
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getFlank7DD()) && entry.getKey().equals(heroes.get(i).hero.getFlank7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 12:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD wing
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getWing7DD()) && entry.getKey().equals(heroes.get(i).hero.getWing7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 13:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD overall
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // Same rule on the overall rating.
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getOverall7DD()) && entry.getKey().equals(heroes.get(i).hero.getOverall7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 14:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD rush
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getRush7DD()) && entry.getKey().equals(heroes.get(i).hero.getRush7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 15:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD buff
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getBuff7DD()) && entry.getKey().equals(heroes.get(i).hero.getBuff7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;

                        case 16:
                            filtersMap = object.getFiltersMap();
                            // filtering list by 7DD bloody
                            toRemove = new ArrayList<>();
                            for (int i = 0; i < heroes.size(); i++) {
                                boolean shouldRemove = true;
                                for (Map.Entry<String, Boolean> entry : filtersMap.entrySet()) {
                                    // Same rule on the bloody rating; this is the last filter type
                                    // the switch handles.
                                    if (entry.getValue() && !TextUtils.isEmpty(heroes.get(i).hero.getBloody7DD()) && entry.getKey().equals(heroes.get(i).hero.getBloody7DD())) {
                                        shouldRemove = false;
                                        break;
                                    }
                                }
                                if (shouldRemove) toRemove.add(heroes.get(i));
                            }
                            heroes.removeAll(toRemove);
                            break;
                    }

                }
            }
        }


        // Sorting runs only after all filtering, so only surviving heroes are ordered. An order
        // type outside 10 to 17 leaves the list in its input order minus the removed heroes.
        switch (filterModel.getOrderType()) {

            case 10:
                // Collections.sort is stable, so heroes the comparator ranks equal keep their
                // relative input order. Each comparator here is a shared INSTANCE, reused across
                // calls rather than created per sort.
                Collections.sort(heroes, MyHeroNameAscComparator.INSTANCE);
                break;

            case 11:
                Collections.sort(heroes, MyHeroNameDescComparator.INSTANCE);
                break;

            case 12:
                Collections.sort(heroes, MyHeroPowerAscComparator.INSTANCE);
                break;

            case 13:
                Collections.sort(heroes, MyHeroPowerDescComparator.INSTANCE);
                break;

            case 14:
                Collections.sort(heroes, MyHeroColorAscComparator.INSTANCE);
                break;

            case 15:
                Collections.sort(heroes, MyHeroColorDescComparator.INSTANCE);
                break;

            case 16:
                // Types 16 and 17 differ only in the order string passed down; how ASC or DESC is
                // read is left to each rank comparator built inside sortByColor.
                sortByColor(heroes, "ASC");
                break;

            case 17:
                sortByColor(heroes, "DESC");
                break;
        }

        // This is the same object that was passed in, now filtered and sorted.
        return heroes;
    }

    /**
     * Splits the list into five color groups, sorts each group with its own rank comparator built
     * with the given order, then rebuilds the list group by group.
     */
    public final void sortByColor(ArrayList<MyHero> list, String order) {

        // SECOND - RED
        // FOURTH - GREEN
        // ALT - BLUE
        // THIRD - PURPLE
        // EMPTY - YELLOW

        ArrayList<MyHero> purple_heroes = new ArrayList<>();
        ArrayList<MyHero> yellow_heroes = new ArrayList<>();
        ArrayList<MyHero> red_heroes = new ArrayList<>();
        ArrayList<MyHero> blue_heroes = new ArrayList<>();
        ArrayList<MyHero> green_heroes = new ArrayList<>();

        for (MyHero h : list) {
            // Colors are matched by exact lowercase equals against five strings; a hero whose
            // color is none of them lands in no group and is not put back after the list is
            // cleared.
            if (h.hero.getColor().equals("red"))
                red_heroes.add(h);
            if (h.hero.getColor().equals("blue"))
                blue_heroes.add(h);
            if (h.hero.getColor().equals("green"))
                green_heroes.add(h);
            if (h.hero.getColor().equals("purple"))
                purple_heroes.add(h);
            if (h.hero.getColor().equals("yellow"))
                yellow_heroes.add(h);
        }

        // Each group gets a fresh comparator carrying order. Groups are sorted separately, so
        // heroes are never compared across colors.
        Collections.sort(purple_heroes, new MyHeroRankComparatorThird(order));
        Collections.sort(yellow_heroes, new MyHeroRankComparator(order));
        Collections.sort(red_heroes, new MyHeroRankComparatorSecond(order));
        Collections.sort(blue_heroes, new MyHeroRankComparatorAlt(order));
        Collections.sort(green_heroes, new MyHeroRankComparatorFourth(order));

        // The list is cleared only after every hero has been copied into a group, so nothing is
        // lost that a group holds. The group sequence red, blue, green, yellow, purple is fixed;
        // order affects only the comparators, never this sequence. Example: a purple hero always
        // follows every yellow one.
        list.clear();
        list.addAll(red_heroes);
        list.addAll(blue_heroes);
        list.addAll(green_heroes);
        list.addAll(yellow_heroes);
        list.addAll(purple_heroes);
    }

}
