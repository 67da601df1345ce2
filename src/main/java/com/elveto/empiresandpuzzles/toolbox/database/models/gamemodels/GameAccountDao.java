/*
 * Maps GameAccount objects to and from the GAME_ACCOUNT SQLite table for greenDAO's AbstractDao,
 * keyed by the nullable Long identifier in "_id". createTable declares nine columns; bindValues
 * writes an entity into statement parameters 1 to 9 in that order, and readKey and both readEntity
 * methods read those columns back from a cursor starting at an offset. The nullable fields
 * identifier, id, name, screenUrl and alianceName are bound only when non-null and read back with
 * a null check, while the four booleans are stored as INTEGER 1 or 0 in NOT NULL columns. alliance
 * has no column, so this DAO neither saves nor restores it.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elveto.empiresandpuzzles.toolbox.database.models.DaoSession;

import app.helpers.AppUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GAME_ACCOUNT".
 */
public class GameAccountDao extends AbstractDao<GameAccount, Long> {

    /**
     * Must match the quoted name written out in createTable and dropTable.
     */
    public static final String TABLENAME = "GAME_ACCOUNT";

    /**
     * Properties of entity GameAccount.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * For every property here, the ordinal is the cursor offset and the ordinal plus one is
         * the bind parameter index.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * The Integer id goes to the ID column, separate from the _id primary key.
         */
        public final static Property Id = new Property(1, Integer.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property ScreenUrl = new Property(3, String.class, "screenUrl", false, "SCREEN_URL");
        /**
         * Declared boolean.class, so it maps to a NOT NULL INTEGER column holding 0 or 1.
         */
        public final static Property ValidAlianceSubscription = new Property(4, boolean.class, "validAlianceSubscription", false, "VALID_ALIANCE_SUBSCRIPTION");
        public final static Property AlianceName = new Property(5, String.class, "alianceName", false, "ALIANCE_NAME");
        public final static Property AcceptShareableDeck = new Property(6, boolean.class, "acceptShareableDeck", false, "ACCEPT_SHAREABLE_DECK");
        public final static Property AcceptShareNotification = new Property(7, boolean.class, "acceptShareNotification", false, "ACCEPT_SHARE_NOTIFICATION");
        public final static Property DefaultGameAccount = new Property(8, boolean.class, "defaultGameAccount", false, "DEFAULT_GAME_ACCOUNT");
    }


    public GameAccountDao(DaoConfig config) {
        super(config);
    }

    public GameAccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "GAME_ACCOUNT";
        // column order here fixes every index used below.
        db.execSQL("CREATE TABLE " + constraint + "\"GAME_ACCOUNT\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"SCREEN_URL\" TEXT," + // 3: screenUrl
                "\"VALID_ALIANCE_SUBSCRIPTION\" INTEGER NOT NULL ," + // 4: validAlianceSubscription
                "\"ALIANCE_NAME\" TEXT," + // 5: alianceName
                "\"ACCEPT_SHAREABLE_DECK\" INTEGER NOT NULL ," + // 6: acceptShareableDeck
                "\"ACCEPT_SHARE_NOTIFICATION\" INTEGER NOT NULL ," + // 7: acceptShareNotification
                "\"DEFAULT_GAME_ACCOUNT\" INTEGER NOT NULL );"); // 8: defaultGameAccount
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this fails if the table is absent.
        String sql = AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"GAME_ACCOUNT\"").toString();
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, GameAccount entity) {
        // Clears prior bindings so a null field skipped below is written as SQL NULL, not a value
        // left from the statement's last use.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        // Leaving identifier unbound inserts NULL into _id, so SQLite assigns a new rowid.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        Integer id = entity.getId();
        if (id != null) {
            // The Integer is widened to long because statements bind integers only as long.
            stmt.bindLong(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(4, screenUrl);
        }
        // true is stored as 1 and false as 0; the same rule applies to parameters 7 to 9.
        stmt.bindLong(5, entity.getValidAlianceSubscription() ? 1L : 0L);

        String alianceName = entity.getAlianceName();
        if (alianceName != null) {
            stmt.bindString(6, alianceName);
        }
        stmt.bindLong(7, entity.getAcceptShareableDeck() ? 1L : 0L);
        stmt.bindLong(8, entity.getAcceptShareNotification() ? 1L : 0L);
        stmt.bindLong(9, entity.getDefaultGameAccount() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, GameAccount entity) {
        // Same mapping as the DatabaseStatement overload for Android's SQLiteStatement; the two
        // must be kept identical.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        Integer id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String screenUrl = entity.getScreenUrl();
        if (screenUrl != null) {
            stmt.bindString(4, screenUrl);
        }
        stmt.bindLong(5, entity.getValidAlianceSubscription() ? 1L : 0L);

        String alianceName = entity.getAlianceName();
        if (alianceName != null) {
            stmt.bindString(6, alianceName);
        }
        stmt.bindLong(7, entity.getAcceptShareableDeck() ? 1L : 0L);
        stmt.bindLong(8, entity.getAcceptShareNotification() ? 1L : 0L);
        stmt.bindLong(9, entity.getDefaultGameAccount() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL instead of the 0 the cursor would give.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public GameAccount readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which matches columns 0 to 8; with
        // offset 3, _id is read from column 3 and DEFAULT_GAME_ACCOUNT from column 11.
        GameAccount entity = new GameAccount(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
                cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // id
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
                cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // screenUrl
                cursor.getShort(offset + 4) != 0, // validAlianceSubscription
                cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // alianceName
                cursor.getShort(offset + 6) != 0, // acceptShareableDeck
                cursor.getShort(offset + 7) != 0, // acceptShareNotification
                cursor.getShort(offset + 8) != 0 // defaultGameAccount
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, GameAccount entity, int offset) {
        // Overwrites only the nine column-backed fields in place; alliance keeps whatever the
        // instance already held.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setScreenUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        // Any non-zero stored value reads as true.
        entity.setValidAlianceSubscription(cursor.getShort(offset + 4) != 0);
        entity.setAlianceName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setAcceptShareableDeck(cursor.getShort(offset + 6) != 0);
        entity.setAcceptShareNotification(cursor.getShort(offset + 7) != 0);
        entity.setDefaultGameAccount(cursor.getShort(offset + 8) != 0);
    }

    @Override
    public Long getKey(GameAccount entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(GameAccount entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument.
        return entity.getIdentifier() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(GameAccount entity, long rowId) {
        // Writes the rowId of the new row, which equals _id for an INTEGER PRIMARY KEY, back onto
        // the entity so later updates and deletes target that row.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that GameAccount instances are mutable, which the setter-based
        // readEntity and updateKeyAfterInsert rely on.
        return true;
    }

}
