/*
 * Defines the greenDAO schema: one master that registers the DAO classes, creates or drops all
 * their tables, and hands out sessions. The constructor registers each DAO class under
 * SCHEMA_VERSION, which builds the daoConfigMap that every newSession call passes to DaoSession.
 * The nested helpers run when a database is opened: OpenHelper creates all tables on a fresh
 * database, and DevOpenHelper handles a version change by dropping every table and recreating it.
 * newDevSession chains these steps: open the database through DevOpenHelper, build a master, then
 * return a session.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccountDao;
import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GlobalUserDao;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 59): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * The same number goes to the master and to the open helpers, so raising it makes an existing
     * database go through onUpgrade on its next open, which under DevOpenHelper wipes all stored
     * rows.
     */
    public static final int SCHEMA_VERSION = 59;

    /**
     * Creates underlying database table using DAOs.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // Called with false from onCreate, where the database is new and holds none of these
        // tables; passing false on a database that already has a table makes that CREATE fail.
        AnnouncementDao.createTable(db, ifNotExists);
        ClasseDao.createTable(db, ifNotExists);
        ElementDao.createTable(db, ifNotExists);
        EmblemeNodeDao.createTable(db, ifNotExists);
        ExtraDao.createTable(db, ifNotExists);
        FamilyDao.createTable(db, ifNotExists);
        HeroDao.createTable(db, ifNotExists);
        ManaDao.createTable(db, ifNotExists);
        MessageComposerDao.createTable(db, ifNotExists);
        MyHeroDao.createTable(db, ifNotExists);
        OriginDao.createTable(db, ifNotExists);
        ReminderDao.createTable(db, ifNotExists);
        StarDao.createTable(db, ifNotExists);
        TeamDao.createTable(db, ifNotExists);
        TeamHeroTroopDao.createTable(db, ifNotExists);
        TmpFileDao.createTable(db, ifNotExists);
        GameAccountDao.createTable(db, ifNotExists);
        GlobalUserDao.createTable(db, ifNotExists);
    }

    /**
     * Drops underlying database table using DAOs.
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        // Tables are dropped one by one in this order, and the DROP statements carry no
        // foreign-key handling; onUpgrade passes true so a table that was never created does not
        // fail the drop.
        AnnouncementDao.dropTable(db, ifExists);
        ClasseDao.dropTable(db, ifExists);
        ElementDao.dropTable(db, ifExists);
        EmblemeNodeDao.dropTable(db, ifExists);
        ExtraDao.dropTable(db, ifExists);
        FamilyDao.dropTable(db, ifExists);
        HeroDao.dropTable(db, ifExists);
        ManaDao.dropTable(db, ifExists);
        MessageComposerDao.dropTable(db, ifExists);
        MyHeroDao.dropTable(db, ifExists);
        OriginDao.dropTable(db, ifExists);
        ReminderDao.dropTable(db, ifExists);
        StarDao.dropTable(db, ifExists);
        TeamDao.dropTable(db, ifExists);
        TeamHeroTroopDao.dropTable(db, ifExists);
        TmpFileDao.dropTable(db, ifExists);
        GameAccountDao.dropTable(db, ifExists);
        GlobalUserDao.dropTable(db, ifExists);
    }

    /**
     * WARNING: Drops all table on Upgrade!
     * Convenience method using a {@link DevOpenHelper}.
     */
    public static DaoSession newDevSession(Context context,String name) {
        // Opening a writable database is what triggers the helper's onCreate or onUpgrade, so the
        // tables exist or are rebuilt before the session is made.
        Database db = new DevOpenHelper(context,name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in greenDAO's Database adapter, so both constructors end in
        // the same registration code.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // DaoSession looks up each of these classes in daoConfigMap, so any DAO that DaoSession
        // constructs must also be registered here.
        registerDaoClass(AnnouncementDao.class);
        registerDaoClass(ClasseDao.class);
        registerDaoClass(ElementDao.class);
        registerDaoClass(EmblemeNodeDao.class);
        registerDaoClass(ExtraDao.class);
        registerDaoClass(FamilyDao.class);
        registerDaoClass(HeroDao.class);
        registerDaoClass(ManaDao.class);
        registerDaoClass(MessageComposerDao.class);
        registerDaoClass(MyHeroDao.class);
        registerDaoClass(OriginDao.class);
        registerDaoClass(ReminderDao.class);
        registerDaoClass(StarDao.class);
        registerDaoClass(TeamDao.class);
        registerDaoClass(TeamHeroTroopDao.class);
        registerDaoClass(TmpFileDao.class);
        registerDaoClass(GameAccountDao.class);
        registerDaoClass(GlobalUserDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The default session uses the Session identity scope: within one session, loading the
        // same key returns the same cached entity object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller pick the scope, for example IdentityScopeType.None to disable entity
        // caching.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // Runs only when the database file has no schema version yet, meaning the very first
            // open.
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Every stored row is lost on any version change, whether the version goes up or down.
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            // Recreating with ifNotExists false works here because dropAllTables has just removed
            // every table.
            onCreate(db);
        }
    }

}
