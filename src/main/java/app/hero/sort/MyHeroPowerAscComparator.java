/*
 * Sorts MyHero objects ascending by the wrapped hero's power string, parsed as an integer so that
 * the comparison is numeric rather than textual.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Comparator;

public final class MyHeroPowerAscComparator implements Comparator {

  public static final MyHeroPowerAscComparator INSTANCE = new MyHeroPowerAscComparator();

  @Override public final int compare(Object object1, Object object2) {
    MyHero hero1 = (MyHero) object1;
    MyHero hero2 = (MyHero) object2;
    // Parsing puts "85" before "700", where string order would reverse them. A non-numeric power
    // throws NumberFormatException.
    Integer power1 = Integer.parseInt(hero1.hero.getPower());
    Integer power2 = Integer.parseInt(hero2.hero.getPower());
    return power1.compareTo(power2);
  }
}
