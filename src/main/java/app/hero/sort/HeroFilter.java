/*
 * Builds the hero list shown to the user by loading every hero from the app-wide repository,
 * narrowing it with each filter held by a FilterModel, then reordering it by the model's order
 * code. HeroFilter keeps the model reference and reads both its filter list and its order code on
 * every call to getFilteredHeroes, so changes made to the model between calls take effect on the
 * next call. Filters combine as a logical AND: each FilterObject removes heroes from the list left
 * by the ones before it. Within one FilterObject, the map entries act as an OR, and a hero stays
 * if any entry flagged true matches its attribute.
 */
package app.hero.sort;

import android.text.TextUtils;

import com.elveto.empiresandpuzzles.toolbox.App;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterModel;
import com.elveto.empiresandpuzzles.toolbox.filtering.FilterObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Holds no hero list of its own; each call to getFilteredHeroes starts again from the repository,
 * so a result never depends on an earlier call's output.
 */
public class HeroFilter {
    /**
     * Public and reassignable; getFilteredHeroes reads it at call time and calls getFilters and
     * getOrderType on it without a null check, so it must be non-null before that method runs.
     */
    public FilterModel filterModel;

    /**
     * Stores the given model as is; a null model is accepted here but makes getFilteredHeroes
     * throw when it first dereferences the field.
     */
    public HeroFilter(FilterModel _filterModel) {
        filterModel = _filterModel;
    }

    /**
     * Returns the heroes that pass every active filter, ordered by the model's order code. Each
     * FilterObject is applied in list order; its type code picks which hero attribute to compare,
     * and its map holds candidate values each with an on/off flag. Example: filters [type 1
     * {"Red": true, "Blue": false}, type 2 {"5": true}] keep only heroes whose element is "Red"
     * and whose stars render as "5"; a "Blue" hero is dropped even though "Blue" is a key, because
     * its flag is false.
     */
    public ArrayList<Hero> getFilteredHeroes() {
        // Starts from the repository's name-ordered list; if no sort code below matches, this is
        // the order the caller gets back.
        ArrayList<Hero> heroes = App.dataManager.heroRepository.loadAllSortedByName();

        // A null filter list skips filtering entirely and leaves every hero in; this unbraced if
        // governs the whole for loop that follows.
        if (filterModel.getFilters() != null)
        for (FilterObject filterObject : filterModel.getFilters()) {
            // An empty map means the filter is inactive and removes nothing. A map that is
            // non-empty but has every flag false differs: no entry can match, so shouldBeRemoved
            // stays true for each hero and the whole list is emptied.
            if (!filterObject.getFiltersMap().isEmpty()) {
                // Type codes 1 to 16 are handled; any other code falls through the switch and
                // leaves the list unchanged.
                switch (filterObject.getType()) {
                    case 1: // element
                        HashMap<String, Boolean> elements = filterObject.getFiltersMap();
                        // Declared in the first case but shared by every case of the switch; each
                        // case sets it back to true before its loop, and each hero iteration
                        // resets it at the end so a match for one hero does not carry over to the
                        // next.
                        boolean shouldBeRemoved = true;
                        // Heroes to drop are gathered first and removed after the loop, because
                        // removing from heroes while i walks over it would shift later elements
                        // down and skip the hero after each removal.
                        ArrayList<Hero> heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            // A fresh iterator is created per hero, since the previous one is
                            // exhausted or was left at a break.
                            Iterator it = elements.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                // Unchecked entries are ignored; the Boolean is unboxed here, so
                                // every value in the map has to be non-null.
                                if (pair.getValue()) {
                                    // The key is the receiver of equals, so a hero whose element
                                    // is null simply fails to match and is removed.
                                    if (pair.getKey().equals(heroes.get(i).getElement())) {
                                        shouldBeRemoved = false;
                                        // The first matching checked entry settles the hero; the
                                        // rest of the map is not examined.
                                        break;
                                    }
                                }
                            }
                            // Reached with true only if no checked entry matched, including when
                            // the map has no checked entries at all.
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }

                        // removeAll drops every element equal, under Hero.equals, to one in the
                        // collected list, so all removals happen in one step after every decision
                        // is made.
                        heroes.removeAll(heroesToBeDeleted);
                        break;
                    // Same keep-if-any-checked-entry-matches rule as the element case, but on star
                    // count.
                    case 2: // stars
                        HashMap<String, Boolean> rarity = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = rarity.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    // Stars become text by appending to an empty StringBuilder,
                                    // which yields the same text as String.valueOf; keys must use
                                    // that form, so if getStars returns the int 4 only the key "4"
                                    // matches, not "04" or "4.0".
                                    if (pair.getKey().equals(new StringBuilder("").append(heroes.get(i).getStars()).toString())) {
                                        shouldBeRemoved = false;
                                        break;
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;
                    // Same rule on speed, using the same text conversion as stars.
                    case 3: // speed
                        HashMap<String, Boolean> speed = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = speed.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    // The key must equal the exact text that appending getSpeed's
                                    // value produces; any other spelling of the same speed does
                                    // not match.
                                    if (pair.getKey().equals(new StringBuilder("").append(heroes.get(i).getSpeed()).toString())) {
                                        shouldBeRemoved = false;
                                        break;
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;
                    // Same rule on class name, compared directly as a string.
                    case 4: // class
                        HashMap<String, Boolean> classes = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = classes.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    // String equals is case-sensitive, so a key differing from
                                    // getClassName only in letter case does not match and the hero
                                    // is removed.
                                    if (pair.getKey().equals(heroes.get(i).getClassName())) {
                                        shouldBeRemoved = false;
                                        break;
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;
                    // Same rule on getFamily, compared as a raw string with no conversion.
                    case 5: // family
                        HashMap<String, Boolean> faction = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = faction.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (pair.getKey().equals(heroes.get(i).getFamily())) {
                                        shouldBeRemoved = false;
                                        break;
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                    // Same rule on getOrigin, compared as a raw string with no conversion.
                    case 6: // origin
                        HashMap<String, Boolean> origin = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = origin.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (pair.getKey().equals(heroes.get(i).getOrigin())) {
                                        shouldBeRemoved = false;
                                        break;
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;


                    // Cases 7 to 16 share one pattern: the hero's string from the named getter is
                    // compared with each checked key, but only when that string is non-empty.
                    case 7: // offense
                        HashMap<String, Boolean> offense7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = offense7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    // TextUtils.isEmpty is true for null and for a zero-length
                                    // string, so a hero without this value never matches and is
                                    // removed whenever this filter is active, even if the map had
                                    // an empty-string key set to true.
                                    if (!TextUtils.isEmpty(heroes.get(i).getOffense7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getOffense7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;
                    // Same rule as offense, applied to getDefense7DD; heroes with an empty or null
                    // value are removed.
                    case 8: // defense
                        HashMap<String, Boolean> defense7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = defense7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getDefense7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getDefense7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;
                    // Same rule as offense, applied to getTitan7DD; heroes with an empty or null
                    // value are removed.
                    case 9: // titan
                        HashMap<String, Boolean> titan7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = titan7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getTitan7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getTitan7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;
                    // Same rule as offense, applied to getTank7DD; heroes with an empty or null
                    // value are removed.
                    case 10: // tank
                        HashMap<String, Boolean> tank7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = tank7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getTank7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getTank7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                    // Same rule as offense, applied to getFlank7DD; heroes with an empty or null
                    // value are removed.
                    case 11: // flank
                        HashMap<String, Boolean> flank7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = flank7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getFlank7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getFlank7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                    // Same rule as offense, applied to getWing7DD; heroes with an empty or null
                    // value are removed.
                    case 12: // wing
                        HashMap<String, Boolean> wing7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = wing7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getWing7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getWing7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                    // Same rule as offense, applied to getOverall7DD; heroes with an empty or null
                    // value are removed.
                    case 13: // overall
                        HashMap<String, Boolean> overall7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = overall7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getOverall7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getOverall7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                    // Same rule as offense, applied to getRush7DD; heroes with an empty or null
                    // value are removed.
                    case 14: // rush
                        HashMap<String, Boolean> rush7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = rush7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getRush7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getRush7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                    // Same rule as offense, applied to getBuff7DD; heroes with an empty or null
                    // value are removed.
                    case 15: // buff
                        HashMap<String, Boolean> buff7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = buff7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getBuff7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getBuff7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                    // Same rule as offense, applied to getBloody7DD; this is the last type code
                    // handled, so codes above 16 change nothing.
                    case 16: // bloody battle
                        HashMap<String, Boolean> bloodyBattle7DD = filterObject.getFiltersMap();
                        shouldBeRemoved = true;
                        heroesToBeDeleted = new ArrayList<>();

                        for (int i = 0; i < heroes.size(); i++) {

                            Iterator it = bloodyBattle7DD.entrySet().iterator();
                            while (it.hasNext()) {
                                Map.Entry<String, Boolean> pair = (Map.Entry<String, Boolean>) it.next();
                                if (pair.getValue()) {
                                    if (!TextUtils.isEmpty(heroes.get(i).getBloody7DD())) {
                                        if (pair.getKey().equals(heroes.get(i).getBloody7DD())) {
                                            shouldBeRemoved = false;
                                            break;
                                        }
                                    }
                                }
                            }
                            if (shouldBeRemoved) {
                                heroesToBeDeleted.add(heroes.get(i));
                            }
                            shouldBeRemoved = true;

                        }
                        heroes.removeAll(heroesToBeDeleted);
                        break;

                }
            }
        }
        // Sorting runs only after all filtering, so it orders just the survivors. Codes 10 to 15
        // pair up as the Asc and Desc comparators of the name, power and color kinds; any other
        // code keeps the repository's name order. Collections.sort is stable, so heroes the chosen
        // comparator treats as equal keep their relative order from the name-ordered load.
        switch (filterModel.getOrderType()) {
            case 10:
                // Collections.sort reorders the list in place, so no new list is made and the same
                // object is returned below.
                Collections.sort(heroes, HeroNameAscComparator.INSTANCE);
                break;
            case 11:
                // Code 11 picks the Desc partner of code 10's comparator; each pair follows this
                // even-Asc, odd-Desc pattern.
                Collections.sort(heroes, HeroNameDescComparator.INSTANCE);
                break;

            case 12:
                // Codes 12 and 13 pick the power comparators; ties fall back to the name order
                // from the load because the sort is stable.
                Collections.sort(heroes, HeroPowerAscComparator.INSTANCE);
                break;
            case 13:
                Collections.sort(heroes, HeroPowerDescComparator.INSTANCE);
                break;

            case 14:
                // Codes 14 and 15 pick the color comparators, the last order codes handled.
                Collections.sort(heroes, HeroColorAscComparator.INSTANCE);
                break;
            case 15:
                Collections.sort(heroes, HeroColorDescComparator.INSTANCE);
                break;

        }

        // Returns the list loaded from the repository after it was pruned and possibly sorted in
        // place; no separate copy is made in this method.
        return heroes;
    }
}
