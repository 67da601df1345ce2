/*
 * Maps MyHero objects to rows of the MY_HERO table through greenDAO's AbstractDao, which calls
 * bindValues to write an entity into an insert or update statement and readEntity or readKey to
 * rebuild one from a query cursor. The table has two id-like columns: _id, which is the primary
 * key held in identifier, and a separate nullable ID column held in id. Property ordinals, CREATE
 * TABLE column order, bind indexes (ordinal + 1) and cursor offsets (offset + ordinal) must all
 * stay in step. A new entity is inserted with a null identifier, and updateKeyAfterInsert then
 * stores the generated row id in it.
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
 * DAO for table "MY_HERO".
 */
public class MyHeroDao extends AbstractDao<MyHero, Long> {

    /**
     * createTable and dropTable write the quoted table name literally, so changing this constant
     * alone does not rename the table.
     */
    public static final String TABLENAME = "MY_HERO";

    /**
     * Properties of entity MyHero.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The Identifier property is flagged as the primary key and maps to _id. Ordinal 0 here
         * means bind index 1 and cursor column offset + 0.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * This ID column is a plain nullable INTEGER, independent of the _id key, so two rows may
         * share the same value or both leave it null.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property IdHeroOrigin = new Property(2, int.class, "idHeroOrigin", false, "ID_HERO_ORIGIN");
        public final static Property Level = new Property(3, int.class, "level", false, "LEVEL");
        public final static Property Grade = new Property(4, int.class, "grade", false, "GRADE");
        public final static Property Emblems = new Property(5, String.class, "emblems", false, "EMBLEMS");
    }

    public MyHeroDao(DaoConfig config) {
        super(config);
    }

    public MyHeroDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS "MY_HERO" (...),
        // which does nothing if the table is already there. With false, it fails if the table
        // exists.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // An INTEGER PRIMARY KEY column stands for SQLite's rowid, so a NULL bound to it makes
        // SQLite pick the key. The three int columns are NOT NULL to match the primitive int
        // fields.
        db.execSQL("CREATE TABLE " + constraint + "\"MY_HERO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"ID\" INTEGER," + // 1: id
                "\"ID_HERO_ORIGIN\" INTEGER NOT NULL ," + // 2: idHeroOrigin
                "\"LEVEL\" INTEGER NOT NULL ," + // 3: level
                "\"GRADE\" INTEGER NOT NULL ," + // 4: grade
                "\"EMBLEMS\" TEXT);"); // 5: emblems
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // When ifExists is true, "IF EXISTS " is placed between DROP TABLE and the table name, so
        // dropping a missing table does not raise an error.
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"MY_HERO\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MyHero entity) {
        // A prepared statement keeps its bindings between executions, and skipped nullable
        // parameters must read as NULL. Without this reset, an entity with a null emblems value
        // would pick up the previous entity's emblems.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        // A null identifier leaves parameter 1 NULL, so on insert SQLite assigns the next row id.
        // For example, if the highest _id is 6, the new row gets 7.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        // idHeroOrigin, level and grade are primitive ints, so they are always bound and fill the
        // NOT NULL columns 3 to 5.
        stmt.bindLong(3, entity.getIdHeroOrigin());
        stmt.bindLong(4, entity.getLevel());
        stmt.bindLong(5, entity.getGrade());

        String emblems = entity.getEmblems();
        if (emblems != null) {
            stmt.bindString(6, emblems);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, MyHero entity) {
        // This overload takes a raw Android SQLiteStatement instead of greenDAO's
        // DatabaseStatement. It must bind the same indexes, in the same way, as the overload
        // above.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(2, id);
        }
        stmt.bindLong(3, entity.getIdHeroOrigin());
        stmt.bindLong(4, entity.getLevel());
        stmt.bindLong(5, entity.getGrade());

        String emblems = entity.getEmblems();
        if (emblems != null) {
            stmt.bindString(6, emblems);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Only the key column at offset + 0 is read, giving null for a NULL _id instead of the 0
        // that getLong would return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MyHero readEntity(Cursor cursor, int offset) {
        // Columns are read starting at offset, so the entity's six columns can follow other
        // columns in a joined row. Nullable columns are checked with isNull first so they come
        // back as null rather than 0.
        MyHero entity = new MyHero( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.getInt(offset + 2), // idHeroOrigin
            cursor.getInt(offset + 3), // level
            cursor.getInt(offset + 4), // grade
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // emblems
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MyHero entity, int offset) {
        // Overwrites every field of an existing instance from the same column layout, so a cached
        // object can be refreshed in place instead of being replaced.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setIdHeroOrigin(cursor.getInt(offset + 2));
        entity.setLevel(cursor.getInt(offset + 3));
        entity.setGrade(cursor.getInt(offset + 4));
        entity.setEmblems(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(MyHero entity, long rowId) {
        // Called with the row id that the insert produced. Given rowId 7, the entity's identifier
        // becomes 7 and 7 is returned as the key.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MyHero entity) {
        // Gives null for a null entity. hasKey below calls getIdentifier directly, so it expects a
        // non-null entity.
        if (entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MyHero entity) {
        return entity.getIdentifier() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Returning true lets AbstractDao run update statements for this entity type.
        return true;
    }

}
