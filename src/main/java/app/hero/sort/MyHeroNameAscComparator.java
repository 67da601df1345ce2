/*
 * Sorts MyHero objects ascending by the name of the wrapped hero, using getName() compareTo. One
 * stateless INSTANCE is shared.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;

import java.util.Comparator;

public final class MyHeroNameAscComparator implements Comparator {

  public static final MyHeroNameAscComparator INSTANCE = new MyHeroNameAscComparator();

  @Override public final int compare(Object object1, Object object2) {
    MyHero hero1 = (MyHero) object1;
    MyHero hero2 = (MyHero) object2;
    // Arguments that are not MyHero throw ClassCastException above, and a null hero field throws
    // NullPointerException.
    return hero1.hero.getName().compareTo(hero2.hero.getName());
  }
}
