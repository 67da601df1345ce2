package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.StarDao;

public class StarStore {

    public StarDao dao;

    /**
     * Keeps only the DAO; the session argument is not stored.
     */
    public StarStore(DataManager session, StarDao dao) {
        this.dao = dao;
    }
}
