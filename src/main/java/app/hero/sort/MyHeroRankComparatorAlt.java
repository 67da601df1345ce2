/*
 * Sorts MyHero objects by wrapped hero stars, then getLevel(), then getGrade(), then the emblem
 * count from AppUtils.getCommaListSize. The first key that differs decides, and the constructor's
 * order string sets one direction for all keys.
 */
package app.hero.sort;

import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import app.util.AppUtils;

import java.util.Comparator;

public final class MyHeroRankComparatorAlt implements Comparator {

  /**
   * Compared with equals("ASC"), so case matters. Any other value gives descending order, and null
   * fails with NullPointerException.
   */
  public final String order;

  public MyHeroRankComparatorAlt(String order) {
    this.order = order;
  }

  @Override public final int compare(Object object1, Object object2) {
    MyHero hero1 = (MyHero) object1;
    MyHero hero2 = (MyHero) object2;
    int level1 = hero1.getGrade();
    int level2 = hero2.getGrade();
    int rank1 = hero1.getLevel();
    int rank2 = hero2.getLevel();
    int star1 = hero1.hero.getStars();
    int star2 = hero2.hero.getStars();
    Integer emblems1 = AppUtils.getCommaListSize(hero1.getEmblems());
    Integer emblems2 = AppUtils.getCommaListSize(hero2.getEmblems());

    // A strictly lower key on hero1 returns -1 and an equal key defers to the next one. A higher
    // key skips to return 1; for example, equal stars with getLevel() 3 against 2 returns 1.
    if (order.equals("ASC")) {
      // star
      if (star1 <= star2) {
        if (star1 < star2) {
          return -1;
        }
        // rank
        if (rank1 <= rank2) {
          if (rank1 < rank2) {
            return -1;
          }
          // level
          if (level1 <= level2) {
            if (level1 < level2) {
              return -1;
            }
            // emblems
            return emblems1.compareTo(emblems2);
          }
        }
      }
    } else {
      // This is the mirror of the ascending checks with the operands swapped, so the higher hero
      // sorts first.
      if (star2 <= star1) {
        if (star2 < star1) {
          return -1;
        }
        if (rank2 <= rank1) {
          if (rank2 < rank1) {
            return -1;
          }
          if (level2 <= level1) {
            if (level2 < level1) {
              return -1;
            }
            return emblems2.compareTo(emblems1);
          }
        }
      }
    }
    return 1;
  }
}
