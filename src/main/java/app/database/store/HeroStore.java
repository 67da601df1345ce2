/*
 * Reads the Hero catalogue: the full list sorted by name, the names as an array, and single
 * lookups by id or name. findAllByOrigin resolves an origin name through session.originRepository,
 * then filters heroes on that origin's Name.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Hero;
import com.elveto.empiresandpuzzles.toolbox.database.models.HeroDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class HeroStore {

    public DataManager session;
    public HeroDao heroDao;

    public HeroStore(DataManager session, HeroDao heroDao) {
        this.session = session;
        this.heroDao = heroDao;
    }

    public ArrayList<Hero> loadAllSortedByName()  {

        // detachAll empties greenDAO's identity scope, so the query builds fresh Hero objects from
        // the database instead of returning cached ones.
        heroDao.detachAll();
        QueryBuilder<Hero> heroQB = heroDao.queryBuilder();
        heroQB.orderAsc(HeroDao.Properties.Name);
        List<Hero> heroes = heroQB.list();

        return new ArrayList<>(heroes);
    }

    public String[] getHeroNames() {
        // The array follows the ascending name sort; for example, heroes Bob and Ada give {"Ada",
        // "Bob"}.
        ArrayList<Hero> heroes = loadAllSortedByName();
        String[] heroNames = new String[heroes.size()];
        for (int i=0; i<heroes.size(); i++) {
            heroNames[i] = heroes.get(i).getName();
        }

        return heroNames;
    }

    public Hero findById(int idHero) {

        QueryBuilder<Hero> heroQB = heroDao.queryBuilder();
        // unique() returns null for an unknown id.
        heroQB.where(HeroDao.Properties.Id.eq(idHero));
        //noinspection UnnecessaryLocalVariable
        Hero hero = heroQB.unique();

        return hero;
    }

    public Hero findByName(String heroName) {

        QueryBuilder<Hero> heroQB = heroDao.queryBuilder();
        heroQB.where(HeroDao.Properties.Name.eq(heroName));
        //noinspection UnnecessaryLocalVariable
        Hero hero = heroQB.unique();

        return hero;
    }

    public ArrayList findAllByOrigin(String originName) {
        // The argument is matched on the origin's NameOrigin, but heroes are filtered on its Name.
        // If no origin has that NameOrigin, origin is null and origin.getName() throws a
        // NullPointerException.
        Origin origin = session.originRepository.findByNameOrigin(originName);
        QueryBuilder<Hero> heroQB = heroDao.queryBuilder();
        heroQB.where(HeroDao.Properties.Origin.eq(origin.getName()));
        //noinspection UnnecessaryLocalVariable
        List<Hero> heroes = heroQB.list();

        return new ArrayList<>(heroes);
    }
}
