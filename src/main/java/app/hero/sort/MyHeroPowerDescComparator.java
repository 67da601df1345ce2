/*
 * Sorts MyHero objects descending by the wrapped hero's power string, parsed as an integer so that
 * the comparison is numeric.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Comparator;

public final class MyHeroPowerDescComparator implements Comparator {

  public static final MyHeroPowerDescComparator INSTANCE = new MyHeroPowerDescComparator();

  @Override public final int compare(Object object1, Object object2) {
    MyHero hero1 = (MyHero) object1;
    MyHero hero2 = (MyHero) object2;
    Integer power1 = Integer.parseInt(hero1.hero.getPower());
    Integer power2 = Integer.parseInt(hero2.hero.getPower());
    // Swapped operands put the higher power first, for example 700 before 85. An unparsable power
    // throws NumberFormatException above.
    return power2.compareTo(power1);
  }
}
