/*
 * Only holds the announcement DAO for callers to use directly; the session argument is not stored.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.AnnouncementDao;

public class AnnouncementStore {

    public AnnouncementDao dao;

    public AnnouncementStore(DataManager session, AnnouncementDao dao) {
        this.dao = dao;
    }
}
