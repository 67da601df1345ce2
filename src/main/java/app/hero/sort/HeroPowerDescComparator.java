/*
 * Sorts Hero objects descending by power, comparing the power strings as parsed integers.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import java.util.Comparator;

public final class HeroPowerDescComparator implements Comparator {

  public static final HeroPowerDescComparator INSTANCE = new HeroPowerDescComparator();

  @Override public final int compare(Object object1, Object object2) {
    Hero hero1 = (Hero) object1;
    Hero hero2 = (Hero) object2;
    Integer power1 = Integer.parseInt(hero1.getPower());
    Integer power2 = Integer.parseInt(hero2.getPower());
    // Swapped operands put the higher power first, for example 700 before 85. An unparsable power
    // throws NumberFormatException above.
    return power2.compareTo(power1);
  }
}
