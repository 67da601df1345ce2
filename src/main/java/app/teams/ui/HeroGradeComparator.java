/*
 * Orders heroes by grade, then level, then emblem count, all ascending. The shared instance has no
 * fields, so one copy can serve every sort.
 */
package app.teams.ui;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import app.util.AppUtils;

import java.util.Comparator;

public final class HeroGradeComparator implements Comparator {
    public static final HeroGradeComparator instance = new HeroGradeComparator();

    @Override
    public int compare(Object obj1, Object obj2) {
        MyHero hero1 = (MyHero) obj1;
        MyHero hero2 = (MyHero) obj2;

        Integer grade1 = hero1.getGrade();
        Integer grade2 = hero2.getGrade();
        Integer level1 = hero1.getLevel();
        Integer level2 = hero2.getLevel();
        // Emblem count is the size of the comma-separated emblems list, as computed by
        // AppUtils.getCommaListSize.
        Integer emblems1 = AppUtils.getCommaListSize(hero1.getEmblems());
        Integer emblems2 = AppUtils.getCommaListSize(hero2.getEmblems());
        // Ties cascade down the keys: for example, two grade-3 heroes both at level 70 are ranked
        // by emblems, so one with 2 sorts before one with 5. Grade and level are unboxed Integers,
        // so a null value throws here.
        if (grade1.equals(grade2)) {
            if (level1.equals(level2)) {
                return emblems1.compareTo(emblems2);
            }
            return level1.compareTo(level2);
        }
        return grade1.compareTo(grade2);
    }
}
