package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNode;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNodeDao;
import k.a.b.j.g_2;

import java.util.ArrayList;
import java.util.List;

public class EmblemeNodeStore {

    public EmblemeNodeDao dao;

    public EmblemeNodeStore(DataManager session, EmblemeNodeDao dao) {
        this.dao = dao;
    }

    /**
     * Returns every emblem node whose ClassName column equals the given value.
     */
    public ArrayList<EmblemeNode> findAllByClassName(String className)  {

        g_2<EmblemeNode> emblemeNodeQB = dao.queryBuilder();
        emblemeNodeQB.g(EmblemeNodeDao.Properties.ClassName.a(className));
        //noinspection UnnecessaryLocalVariable
        List<EmblemeNode> emblemeNodes = emblemeNodeQB.d();

        // Copied into an ArrayList so callers get the concrete type this method declares.
        return new ArrayList<>(emblemeNodes);
    }
}
