package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Mana;
import com.elveto.empiresandpuzzles.toolbox.database.models.ManaDao;
import k.a.b.j.g_2;

public class ManaStore {

    public ManaDao dao;

    public ManaStore(DataManager session, ManaDao dao) {
        this.dao = dao;
    }

    /**
     * Finds the mana whose Value equals i; an unknown value yields the literal "N/A" instead of
     * null.
     */
    public String getManaName(int i) {

        g_2<Mana> badgeQB = dao.queryBuilder();
        badgeQB.g(ManaDao.Properties.Value.a(i));
        //noinspection UnnecessaryLocalVariable
        Mana mana = badgeQB.f();

        if (mana != null) {
            return mana.getName();
        } else {
            return "N/A";
        }
    }
}
