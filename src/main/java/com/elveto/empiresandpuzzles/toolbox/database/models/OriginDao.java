/*
 * Maps Origin objects to the three-column ORIGIN table through greenDAO's AbstractDao. bindValues
 * copies the fields into statement parameters 1 to 3, and readEntity reads them back from cursor
 * columns offset to offset + 2. The order id, name, nameOrigin must match across Properties,
 * createTable, the bind indexes and the cursor reads. Because all three columns are nullable, each
 * one is bound or read only after a null check.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.helpers.AppUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ORIGIN".
 */
public class OriginDao extends AbstractDao<Origin, Long> {

    public static final String TABLENAME = "ORIGIN";

    /**
     * Properties of entity Origin.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 match the CREATE TABLE column order. Id is the key property, stored in
         * _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property NameOrigin = new Property(2, String.class, "nameOrigin", false, "NAME_ORIGIN");
    }

    public OriginDao(DaoConfig config) {
        super(config);
    }

    public OriginDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is an INTEGER PRIMARY KEY, so SQLite generates it when NULL is bound. NAME and
        // NAME_ORIGIN are TEXT columns with no NOT NULL constraint, so either may be empty in the
        // database.
        db.execSQL("CREATE TABLE " + constraint + "\"ORIGIN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NAME_ORIGIN\" TEXT);"); // 2: nameOrigin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"ORIGIN\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Origin entity) {
        // Resets every parameter to NULL so that a skipped null field does not keep the value
        // bound for the previous Origin.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, letting SQLite assign the key on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String nameOrigin = entity.getNameOrigin();
        if (nameOrigin != null) {
            stmt.bindString(3, nameOrigin);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Origin entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement. Any change to the
        // binding order has to be made in both places.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String nameOrigin = entity.getNameOrigin();
        if (nameOrigin != null) {
            stmt.bindString(3, nameOrigin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Origin readEntity(Cursor cursor, int offset) {
        // Starting at offset allows the three columns to sit after other columns in a joined
        // cursor. isNull turns NULL text back into null instead of calling getString on it.
        Origin entity = new Origin( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nameOrigin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Origin entity, int offset) {
        // Refreshes an existing Origin in place, using the same offsets as the constructor path
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNameOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(Origin entity, long rowId) {
        // Writes the id SQLite generated back into the entity. An insert that produced row 12
        // leaves getId() at 12.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Origin entity) {
        // Null-tolerant lookup of the key. hasKey, by contrast, dereferences its argument.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Origin entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True permits update calls for Origin rows.
        return true;
    }

}
