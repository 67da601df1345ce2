package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHero;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHeroDao;
import k.a.b.j.g_2;

import java.util.ArrayList;
import java.util.List;

public class MyHeroStore {
    
    public MyHeroDao dao;

    public MyHeroStore(DataManager session, MyHeroDao dao) {
        this.dao = dao;
    }

    public ArrayList<MyHero> loadAllByLevelDesc()  {

        g_2<MyHero> myheroQB = dao.queryBuilder();
        myheroQB.e(" DESC", MyHeroDao.Properties.Level);
        //noinspection UnnecessaryLocalVariable
        List<MyHero> myHeroes = myheroQB.d();

        return new ArrayList<>(myHeroes);
    }

    public MyHero findById(Long id) {

        g_2<MyHero> myHeroQueryBuilder = dao.queryBuilder();
        myHeroQueryBuilder.g(MyHeroDao.Properties.Id.a(id));

        return myHeroQueryBuilder.f();
    }

    /**
     * Every hero must have its hero reference set, since that hero's id is copied into
     * IdHeroOrigin before the batch insert.
     */
    public void replaceAll(ArrayList<MyHero> myHeroes) {

        // The table is emptied first, so an empty list leaves no rows.
        dao.deleteAll();
        for (MyHero mhero : myHeroes) {
            mhero.setIdHeroOrigin(mhero.hero.getId());
        }
        dao.insertInTx(myHeroes);
    }
}
