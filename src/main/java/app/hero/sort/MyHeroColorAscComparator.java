/*
 * Sorts MyHero objects ascending by the color of their wrapped hero field, using getColor()
 * compareTo. One stateless INSTANCE is shared.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Comparator;

public final class MyHeroColorAscComparator implements Comparator {

  public static final MyHeroColorAscComparator INSTANCE = new MyHeroColorAscComparator();

  @Override public final int compare(Object object1, Object object2) {
    MyHero hero1 = (MyHero) object1;
    MyHero hero2 = (MyHero) object2;
    // A null hero field on either argument throws NullPointerException here.
    return hero1.hero.getColor().compareTo(hero2.hero.getColor());
  }
}
