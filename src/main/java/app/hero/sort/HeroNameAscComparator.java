/*
 * Sorts Hero objects ascending by getName() through its natural compareTo. One stateless INSTANCE
 * is shared.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import java.util.Comparator;

public final class HeroNameAscComparator implements Comparator {

  public static final HeroNameAscComparator INSTANCE = new HeroNameAscComparator();

  @Override public final int compare(Object object1, Object object2) {
    Hero hero1 = (Hero) object1;
    Hero hero2 = (Hero) object2;
    // Both arguments are cast to Hero, and a null name on hero1 throws NullPointerException.
    return hero1.getName().compareTo(hero2.getName());
  }
}
