/*
 * Sorts MyHero objects descending by the color of their wrapped hero field, using getColor()
 * compareTo. One stateless INSTANCE is shared.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Comparator;

public final class MyHeroColorDescComparator implements Comparator {

  public static final MyHeroColorDescComparator INSTANCE = new MyHeroColorDescComparator();

  @Override public final int compare(Object object1, Object object2) {
    MyHero hero1 = (MyHero) object1;
    MyHero hero2 = (MyHero) object2;
    // Swapping the operands reverses the ascending color order, and a null hero field throws
    // NullPointerException.
    return hero2.hero.getColor().compareTo(hero1.hero.getColor());
  }
}
