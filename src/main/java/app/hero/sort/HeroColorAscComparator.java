/*
 * Sorts Hero objects ascending by the natural compareTo order of getColor(). One shared, stateless
 * INSTANCE serves every sort.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import java.util.Comparator;

public final class HeroColorAscComparator implements Comparator {

  public static final HeroColorAscComparator INSTANCE = new HeroColorAscComparator();

  /**
   * Both arguments are cast to Hero, so any other type throws ClassCastException.
   */
  @Override public final int compare(Object object1, Object object2) {
    Hero hero1 = (Hero) object1;
    Hero hero2 = (Hero) object2;
    return hero1.getColor().compareTo(hero2.getColor());
  }
}
