/*
 * Finds a single Element by exact NameOrigin, returning null when none matches.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;
import com.elveto.empiresandpuzzles.toolbox.database.models.ElementDao;
import org.greenrobot.greendao.query.QueryBuilder;

public class ElementStore {

    public ElementDao dao;

    public ElementStore(DataManager session, ElementDao dao) {
        this.dao = dao;
    }

    public Element findByNameOrigin(String nameOrigin) {

        QueryBuilder<Element> elementQB = dao.queryBuilder();
        // unique() gives null on no match and throws if more than one row shares this NameOrigin.
        elementQB.where(ElementDao.Properties.NameOrigin.eq(nameOrigin));
        //noinspection UnnecessaryLocalVariable
        Element element = elementQB.unique();

        return element;
    }
}
