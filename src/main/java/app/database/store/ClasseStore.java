/*
 * Looks up Classe rows by exact ClassName through greenDAO query builders. One method returns the
 * row itself, the other returns its name or an empty string.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Classe;
import com.elveto.empiresandpuzzles.toolbox.database.models.ClasseDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ClasseStore {

    public ClasseDao dao;

    public ClasseStore(DataManager session, ClasseDao dao) {
        this.dao = dao;
    }

    public Classe findByClassName(String className) {

        QueryBuilder<Classe> classeQB = dao.queryBuilder();
        // unique() returns null when nothing matches and throws if more than one row has this
        // name.
        classeQB.where(ClasseDao.Properties.ClassName.eq(className));
        //noinspection UnnecessaryLocalVariable
        Classe classe = classeQB.unique();

        return classe;
    }

    public String getClassNameOf(String className) {

        QueryBuilder<Classe> classeQB = dao.queryBuilder();
        classeQB.where(ClasseDao.Properties.ClassName.eq(className));
        Classe classe = classeQB.unique();
        // A miss yields the empty string. A hit returns a ClassName equal to the argument, because
        // rows are matched on equality.
        if (classe == null) {
            return "";
        }

        return classe.getClassName();
    }
}
