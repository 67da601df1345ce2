/*
 * Keeps a single TmpFile row named "comparator" that caches a JSON string. findComparator reads it
 * and returns null before the first save. saveComparator updates that row or creates it, stamping
 * the current time in epoch milliseconds on each save.
 */
package app.database.store;

import app.data.DataManager;
import com.elveto.empiresandpuzzles.toolbox.database.models.TmpFile;
import com.elveto.empiresandpuzzles.toolbox.database.models.TmpFileDao;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.Calendar;

public class TmpFileStore {

    public TmpFileDao dao;

    public TmpFileStore(DataManager session, TmpFileDao dao) {
        this.dao = dao;
    }

    public TmpFile findComparator() {

        QueryBuilder<TmpFile> fileQB = dao.queryBuilder();
        // unique() throws if more than one row carries this name; saveComparator only inserts when
        // none exists.
        fileQB.where(TmpFileDao.Properties.Name.eq("comparator"));
        //noinspection UnnecessaryLocalVariable
        TmpFile file = fileQB.unique();

        return file;
    }

    public void saveComparator(String json) {

        QueryBuilder<TmpFile> fileQB = dao.queryBuilder();
        fileQB.where(TmpFileDao.Properties.Name.eq("comparator"));
        //noinspection UnnecessaryLocalVariable
        TmpFile file = fileQB.unique();

        if (file != null) {
            // Update
            file.setJson(json);
            // The creation time is refreshed on every update, so it reflects the last save, not
            // the first.
            file.setTime_created(Calendar.getInstance().getTimeInMillis());
            dao.update(file);
        } else {
            // Insert
            // Save in database
            TmpFile newFile = new TmpFile();
            // This name must match the query string used in both methods, or later lookups will
            // not find the row.
            newFile.setName("comparator");
            newFile.setJson(json);
            newFile.setTime_created(Calendar.getInstance().getTimeInMillis());
            dao.insert(newFile);
        }
    }
}
