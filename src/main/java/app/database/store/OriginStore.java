package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;
import com.elveto.empiresandpuzzles.toolbox.database.models.OriginDao;
import k.a.b.j.g_2;

public class OriginStore {

    public OriginDao dao;

    public OriginStore(DataManager session, OriginDao dao) {
        this.dao = dao;
    }

    /**
     * Looks up a single origin by its NameOrigin column; HeroStore uses this to resolve origin
     * names.
     */
    public Origin findByNameOrigin(String nameOrigin) {

        g_2<Origin> originQB = dao.queryBuilder();
        originQB.g(OriginDao.Properties.NameOrigin.a(nameOrigin));
        //noinspection UnnecessaryLocalVariable
        Origin origin = originQB.f();

        return origin;
    }
}
