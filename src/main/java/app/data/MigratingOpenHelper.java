/*
 * Opens the app database through greenDAO's generated helper and, when the schema version changes,
 * rebuilds every table while carrying existing rows across. onUpgrade gives MigrationHelper two
 * callbacks that delegate to DaoMaster's drop-all and create-all methods. It also passes the list
 * of DAO classes whose data should survive the rebuild.
 */
package app.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.elveto.empiresandpuzzles.toolbox.database.models.AnnouncementDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.ClasseDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.DaoMaster;
import com.elveto.empiresandpuzzles.toolbox.database.models.ElementDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.EmblemeNodeDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.ExtraDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.FamilyDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.HeroDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.ManaDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.MessageComposerDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.MyHeroDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.OriginDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.ReminderDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.StarDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.TeamHeroTroopDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.TmpFileDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccountDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUserDao;

import org.greenrobot.greendao.database.Database;

public class MigratingOpenHelper extends DaoMaster.OpenHelper {

    /**
     * The factory parameter is not forwarded; the superclass always receives null.
     */
    public MigratingOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, null);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {

        // Copies existing rows through temp tables while all tables are recreated
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                // The ifNotExists flag from MigrationHelper is passed straight through to
                // DaoMaster.
                DaoMaster.createAllTables(db, ifNotExists);
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                // The ifExists flag is passed straight through, so dropping a table that is
                // already absent does not fail.
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, HeroDao.class, ElementDao.class, FamilyDao.class, StarDao.class, OriginDao.class,
                ManaDao.class, ClasseDao.class, ReminderDao.class,
                EmblemeNodeDao.class, GlobalUserDao.class, GameAccountDao.class, MyHeroDao.class, ExtraDao.class
                , AnnouncementDao.class, TmpFileDao.class, MessageComposerDao.class,
                TeamDao.class, TeamHeroTroopDao.class);

    }
}
