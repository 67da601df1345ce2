/*
 * Maps Star objects to the two-column STAR table through greenDAO's AbstractDao. bindValues writes
 * id and name into parameters 1 and 2, and readEntity reads them from cursor columns offset and
 * offset + 1. Both columns are nullable. A Star created without an id gets its generated _id
 * through updateKeyAfterInsert once it has been inserted.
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
 * DAO for table "STAR".
 */
public class StarDao extends AbstractDao<Star, Long> {

    public static final String TABLENAME = "STAR";

    /**
     * Properties of entity Star.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the _id key and ordinal 1 is NAME. This order matches createTable, the bind
         * indexes (ordinal + 1) and the cursor offsets.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
    }

    public StarDao(DaoConfig config) {
        super(config);
    }

    public StarDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Because _id is an INTEGER PRIMARY KEY, SQLite generates it when NULL is bound. NAME is
        // unconstrained TEXT.
        db.execSQL("CREATE TABLE " + constraint + "\"STAR\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT);"); // 1: name
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"STAR\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Star entity) {
        // The reset is needed so that a Star with a null name stores NULL instead of the name
        // bound for the previous Star.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Star entity) {
        // Mirror of the DatabaseStatement overload for a raw SQLiteStatement. Both must bind the
        // same indexes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Star readEntity(Cursor cursor, int offset) {
        // The isNull checks keep a NULL id or name as null. Reading starts at offset so these
        // columns can follow others in a joined row.
        Star entity = new Star( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // name
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Star entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    }

    @Override
    public final Long updateKeyAfterInsert(Star entity, long rowId) {
        // For example, new Star("5") has a null id. If its insert produces row 1, this sets the id
        // to 1.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Star entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Star entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True allows existing Star rows to be updated.
        return true;
    }

}
