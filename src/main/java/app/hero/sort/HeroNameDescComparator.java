/*
 * Sorts Hero objects descending by getName() through its natural compareTo. One stateless INSTANCE
 * is shared.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;

import java.util.Comparator;

public final class HeroNameDescComparator implements Comparator {

  public static final HeroNameDescComparator INSTANCE = new HeroNameDescComparator();

  @Override public final int compare(Object object1, Object object2) {
    Hero hero1 = (Hero) object1;
    Hero hero2 = (Hero) object2;
    // The operands are swapped so that hero2's name leads, which reverses the ascending order.
    return hero2.getName().compareTo(hero1.getName());
  }
}
