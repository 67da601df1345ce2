/*
 * Returns every EmblemeNode whose ClassName equals the given value, as a new ArrayList.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNode;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNodeDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class EmblemeNodeStore {

    public EmblemeNodeDao dao;

    public EmblemeNodeStore(DataManager session, EmblemeNodeDao dao) {
        this.dao = dao;
    }

    public ArrayList<EmblemeNode> findAllByClassName(String className)  {

        QueryBuilder<EmblemeNode> emblemeNodeQB = dao.queryBuilder();
        // list() returns an empty list, not null, when nothing matches, so callers can iterate
        // without a check.
        emblemeNodeQB.where(EmblemeNodeDao.Properties.ClassName.eq(className));
        //noinspection UnnecessaryLocalVariable
        List<EmblemeNode> emblemeNodes = emblemeNodeQB.list();

        // The copy gives callers the ArrayList type the signature promises, which greenDAO's List
        // result does not.
        return new ArrayList<>(emblemeNodes);
    }
}
