/*
 * Sorts owned heroes strongest first: a higher star count, then a higher level, then a higher
 * grade, then more emblems come earlier. Stars come from the linked hero record and the other
 * values from the owned copy.
 */
package app.listeners;

import com.elveto.empiresandpuzzles.toolbox.activities.HeroesExportActivity;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Comparator;

import app.util.AppUtils;

public final class HeroComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        MyHero lhs = (MyHero)first;
        MyHero rhs = (MyHero)second;
        int currentGrade = lhs.getGrade();
        int newGrade = rhs.getGrade();
        int currentLevel = lhs.getLevel();
        int newLevel = rhs.getLevel();
        int currentStars = lhs.hero.getStars();
        int newStars = rhs.hero.getStars();
        // Emblem counts are the sizes AppUtils.getCommaListSize reports for each emblem string.
        Integer currentEmblems = AppUtils.getCommaListSize(lhs.getEmblems());
        Integer newEmblems = AppUtils.getCommaListSize(rhs.getEmblems());

        // Descending by stars, then level, then grade, then emblem count
        if ((newStars > currentStars) ||
                (newStars == currentStars && newLevel > currentLevel) ||
                (newStars == currentStars && newLevel == currentLevel && newGrade > currentGrade)) {
            // Example: both heroes have 5 stars, lhs is level 60 and rhs is level 70. That gives
            // 1, so rhs sorts ahead of lhs.
            return 1;
        } else if ((newStars < currentStars) ||
                (newStars == currentStars && newLevel < currentLevel) ||
                (newStars == currentStars && newLevel == currentLevel && newGrade < currentGrade)) {
            return -1;
        } else {
            // Comparing rhs to lhs keeps the order descending. Equal emblem counts return 0, so
            // such heroes tie.
            return newEmblems.compareTo(currentEmblems);

        }
    }
    public static final HeroComparator INSTANCE = new HeroComparator();
}
