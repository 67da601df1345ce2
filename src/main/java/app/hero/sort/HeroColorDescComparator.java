/*
 * Sorts Hero objects descending by the natural compareTo order of getColor(). One shared,
 * stateless INSTANCE serves every sort.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import java.util.Comparator;

public final class HeroColorDescComparator implements Comparator {

  public static final HeroColorDescComparator INSTANCE = new HeroColorDescComparator();

  @Override public final int compare(Object object1, Object object2) {
    Hero hero1 = (Hero) object1;
    Hero hero2 = (Hero) object2;
    // The operands are swapped, hero2 before hero1, which reverses the ascending result without
    // negating it.
    return hero2.getColor().compareTo(hero1.getColor());
  }
}
