package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.ClasseDao;
import k.a.b.j.g_2;

public class ClasseStore {

    public ClasseDao dao;

    public ClasseStore(DataManager session, ClasseDao dao) {
        this.dao = dao;
    }

    /**
     * Looks up a single class row whose ClassName column equals the given value.
     */
    public Classe findByClassName(String className) {

        g_2<Classe> classeQB = dao.queryBuilder();
        classeQB.g(ClasseDao.Properties.ClassName.a(className));
        //noinspection UnnecessaryLocalVariable
        Classe classe = classeQB.f();

        return classe;
    }

    /**
     * A missing row gives an empty string instead of null, so callers can use the result directly.
     */
    public String getClassNameOf(String className) {

        g_2<Classe> classeQB = dao.queryBuilder();
        classeQB.g(ClasseDao.Properties.ClassName.a(className));
        Classe classe = classeQB.f();
        if (classe == null) {
            return "";
        }

        return classe.getClassName();
    }
}
