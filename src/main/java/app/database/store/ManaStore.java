/*
 * Maps a numeric mana Value to its name by looking up the matching Mana row.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Mana;
import com.elveto.empiresandpuzzles.toolbox.database.models.ManaDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ManaStore {

    public ManaDao dao;

    public ManaStore(DataManager session, ManaDao dao) {
        this.dao = dao;
    }

    public String getManaName(int i) {

        QueryBuilder<Mana> badgeQB = dao.queryBuilder();
        // unique() throws if several rows share the same value.
        badgeQB.where(ManaDao.Properties.Value.eq(i));
        //noinspection UnnecessaryLocalVariable
        Mana mana = badgeQB.unique();

        if (mana != null) {
            return mana.getName();
        } else {
            // A missing row yields the fixed text "N/A" instead of null.
            return "N/A";
        }
    }
}
