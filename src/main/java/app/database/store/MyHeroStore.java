/*
 * Stores the user's MyHero rows, each tied to a catalogue Hero through idHeroOrigin. Loading sorts
 * by Level descending and fills each row's hero field through session.heroRepository. replaceAll
 * reverses that link by copying hero ids back before writing.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHeroDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class MyHeroStore {
    
    public MyHeroDao dao;
    public DataManager session;

    public MyHeroStore(DataManager session, MyHeroDao dao) {
        this.session = session;
        this.dao = dao;
    }

    public ArrayList<MyHero> loadAllByLevelDesc()  {

        QueryBuilder<MyHero> myheroQB = dao.queryBuilder();
        myheroQB.orderDesc(MyHeroDao.Properties.Level);
        //noinspection UnnecessaryLocalVariable
        List<MyHero> myHeroes = myheroQB.list();
        // Each row gets its catalogue hero, which the lists and the export read.
        for (MyHero myHero : myHeroes) {
            // This runs one findById query per row; an id with no matching catalogue hero leaves
            // hero null.
            myHero.hero = session.heroRepository.findById(myHero.getIdHeroOrigin());
        }

        return new ArrayList<>(myHeroes);
    }

    public MyHero findById(Long id) {

        QueryBuilder<MyHero> myHeroQueryBuilder = dao.queryBuilder();
        myHeroQueryBuilder.where(MyHeroDao.Properties.Id.eq(id));

        return myHeroQueryBuilder.unique();
    }

    public void replaceAll(ArrayList<MyHero> myHeroes) {

        // The table is emptied first, so afterwards it holds exactly the given list.
        dao.deleteAll();
        for (MyHero mhero : myHeroes) {
            // Each entry needs a non-null hero; a null one throws here, after the deleteAll above
            // has already run.
            mhero.setIdHeroOrigin(mhero.hero.getId());
        }
        dao.insertInTx(myHeroes);
    }
}
