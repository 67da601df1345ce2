/*
 * Sorts heroes ascending by grade, using level only when grades are equal and the count of
 * comma-separated emblems only when grade and level both match; INSTANCE is one shared comparator
 * with no state.
 */
package app.ui.actions;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.util.AppUtils;

import java.util.Comparator;

/**
 * Orders heroes by grade, then level, then number of emblems.
 */
public final class HeroComparator implements Comparator<MyHero> {

    public static final HeroComparator INSTANCE = new HeroComparator();

    @Override
    public final int compare(MyHero hero1, MyHero hero2) {
        // The values are compared with equals and compareTo, so a null grade or level from either
        // hero throws a NullPointerException.
        Integer grade1 = hero1.getGrade();
        Integer grade2 = hero2.getGrade();
        Integer level1 = hero1.getLevel();
        Integer level2 = hero2.getLevel();
        Integer emblems1 = AppUtils.getCommaListSize(hero1.getEmblems());
        Integer emblems2 = AppUtils.getCommaListSize(hero2.getEmblems());
        int result;
        // Example: grades 5 and 5 with levels 70 and 80 skip the emblems and return a negative
        // level comparison, so the first hero sorts first.
        if (grade1.equals(grade2)) {
            if (level1.equals(level2)) {
                result = emblems1.compareTo(emblems2);
            } else {
                result = level1.compareTo(level2);
            }
        } else {
            result = grade1.compareTo(grade2);
        }
        return result;
    }
}
