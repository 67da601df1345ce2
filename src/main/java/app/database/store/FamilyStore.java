package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Family;
import com.elveto.empiresandpuzzles.toolbox.database.models.FamilyDao;
import k.a.b.j.g_2;

public class FamilyStore {

    public FamilyDao dao;

    public FamilyStore(DataManager session, FamilyDao dao) {
        this.dao = dao;
    }

    /**
     * Looks up a single family by equality on its Name column.
     */
    public Family findByName(String name) {

        g_2<Family> familyQB = dao.queryBuilder();
        familyQB.g(FamilyDao.Properties.Name.a(name));
        //noinspection UnnecessaryLocalVariable
        Family family = familyQB.f();

        return family;
    }
}
