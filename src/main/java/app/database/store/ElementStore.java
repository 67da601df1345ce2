package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.Element;
import com.elveto.empiresandpuzzles.toolbox.database.models.ElementDao;
import k.a.b.j.g_2;

public class ElementStore {

    public ElementDao dao;

    public ElementStore(DataManager session, ElementDao dao) {
        this.dao = dao;
    }

    /**
     * Looks up a single element by equality on its NameOrigin column.
     */
    public Element findByNameOrigin(String nameOrigin) {

        g_2<Element> elementQB = dao.queryBuilder();
        elementQB.g(ElementDao.Properties.NameOrigin.a(nameOrigin));
        //noinspection UnnecessaryLocalVariable
        Element element = elementQB.f();

        return element;
    }
}
