/*
 * Maps TmpFile objects to and from rows of the TMP_FILE SQLite table for greenDAO's AbstractDao,
 * keyed by a nullable Long stored in the "_id" column. createTable and dropTable manage the
 * schema. bindValues writes an entity's four fields into statement parameters 1 to 4 in column
 * order, and readKey and both readEntity methods read the same columns back from a cursor,
 * starting at a caller-supplied offset. Property ordinals, CREATE TABLE column order, bind indices
 * and cursor offsets must stay aligned, so a change to one needs the same change in all of them.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.helpers.AppUtils;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "TMP_FILE".
 */
public class TmpFileDao extends AbstractDao<TmpFile, Long> {

    /**
     * Must match the quoted table name written out in createTable and dropTable; renaming one
     * without the others splits the DAO from its table.
     */
    public static final String TABLENAME = "TMP_FILE";

    /**
     * Properties of entity TmpFile.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag marks this as the primary key; ordinal 0 is cursor offset 0 and bind
         * parameter 1.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Json = new Property(2, String.class, "json", false, "JSON");
        /**
         * Declared with primitive long, which is why its column is NOT NULL and it is read without
         * a null check.
         */
        public final static Property Time_created = new Property(3, long.class, "time_created", false, "TIME_CREATED");
    }


    public TmpFileDao(DaoConfig config) {
        super(config);
    }

    public TmpFileDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement begins CREATE TABLE IF NOT EXISTS "TMP_FILE", so
        // running it on an existing table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TMP_FILE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NAME\" TEXT," + // 1: name
                "\"JSON\" TEXT," + // 2: json
                "\"TIME_CREATED\" INTEGER NOT NULL );"); // 3: time_created
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false this yields DROP TABLE "TMP_FILE", which fails if the table is
        // absent.
        String sql = AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"TMP_FILE\"").toString();
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TmpFile entity) {
        // Clears the previous values so that a field skipped below for being null is bound as SQL
        // NULL, not a leftover value from the statement's last use.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        // A null identifier stays unbound, so _id receives NULL and SQLite assigns a fresh rowid
        // because the column is INTEGER PRIMARY KEY.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
        // time_created is primitive and is therefore always bound, matching its NOT NULL column.
        stmt.bindLong(4, entity.getTime_created());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TmpFile entity) {
        // Same binding as the DatabaseStatement overload for Android's own SQLiteStatement; the
        // two must be kept identical.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String json = entity.getJson();
        if (json != null) {
            stmt.bindString(3, json);
        }
        stmt.bindLong(4, entity.getTime_created());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Returns null when _id is NULL, which the cursor would otherwise report as 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TmpFile readEntity(Cursor cursor, int offset) {
        // The offset lets the entity's columns start anywhere in a wider row: with offset 5, _id
        // is read from column 5 and TIME_CREATED from column 8.
        TmpFile entity = new TmpFile(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // json
                cursor.getLong(offset + 3) // time_created
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TmpFile entity, int offset) {
        // Refreshes an existing instance in place with the same column mapping as the
        // constructor-based readEntity above.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJson(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime_created(cursor.getLong(offset + 3));
    }

    @Override
    public Long getKey(TmpFile entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TmpFile entity) {
        // Unlike getKey, this dereferences the entity, so it expects a non-null argument.
        return entity.getIdentifier() != null;
    }

    @Override
    public final Long updateKeyAfterInsert(TmpFile entity, long rowId) {
        // After an insert the generated rowId, which equals _id for an INTEGER PRIMARY KEY, is
        // written back so later updates and deletes can find the row.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells AbstractDao that TmpFile instances are mutable, which the setter-based readEntity
        // and updateKeyAfterInsert depend on.
        return true;
    }

}
