/*
 * Sorts Hero objects ascending by power, parsing each power string as an integer so that the
 * comparison is numeric.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import java.util.Comparator;

public final class HeroPowerAscComparator implements Comparator {

  public static final HeroPowerAscComparator INSTANCE = new HeroPowerAscComparator();

  @Override public final int compare(Object object1, Object object2) {
    Hero hero1 = (Hero) object1;
    Hero hero2 = (Hero) object2;
    // Numeric parsing puts "85" before "700", which string order would not do. A non-numeric or
    // null power throws NumberFormatException.
    Integer power1 = Integer.parseInt(hero1.getPower());
    Integer power2 = Integer.parseInt(hero2.getPower());
    return power1.compareTo(power2);
  }
}
