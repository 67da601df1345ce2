/*
 * Sorts MyHero objects descending by the name of the wrapped hero, using getName() compareTo. One
 * stateless INSTANCE is shared.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Comparator;

public final class MyHeroNameDescComparator implements Comparator {

  public static final MyHeroNameDescComparator INSTANCE = new MyHeroNameDescComparator();

  @Override public final int compare(Object object1, Object object2) {
    MyHero hero1 = (MyHero) object1;
    MyHero hero2 = (MyHero) object2;
    // The operands are swapped so that hero2's name leads, which reverses the ascending order.
    return hero2.hero.getName().compareTo(hero1.hero.getName());
  }
}
