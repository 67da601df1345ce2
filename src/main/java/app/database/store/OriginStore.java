/*
 * Finds one Origin by exact NameOrigin; HeroStore uses it to turn an origin name into the value
 * heroes are filtered on.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Origin;
import com.elveto.empiresandpuzzles.toolbox.database.models.OriginDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class OriginStore {

    public OriginDao dao;

    public OriginStore(DataManager session, OriginDao dao) {
        this.dao = dao;
    }

    public Origin findByNameOrigin(String nameOrigin) {

        QueryBuilder<Origin> originQB = dao.queryBuilder();
        // unique() returns null on no match and throws when several rows share the name.
        originQB.where(OriginDao.Properties.NameOrigin.eq(nameOrigin));
        //noinspection UnnecessaryLocalVariable
        Origin origin = originQB.unique();

        return origin;
    }
}
