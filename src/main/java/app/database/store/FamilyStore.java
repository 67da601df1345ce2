/*
 * Finds one Family by exact Name, giving null when none matches.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Family;
import com.elveto.empiresandpuzzles.toolbox.database.models.FamilyDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class FamilyStore {

    public FamilyDao dao;

    public FamilyStore(DataManager session, FamilyDao dao) {
        this.dao = dao;
    }

    public Family findByName(String name) {

        QueryBuilder<Family> familyQB = dao.queryBuilder();
        // unique() throws if more than one family has this name.
        familyQB.where(FamilyDao.Properties.Name.eq(name));
        //noinspection UnnecessaryLocalVariable
        Family family = familyQB.unique();

        return family;
    }
}
