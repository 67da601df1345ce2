/*
 * Maps Announcement objects to the ANNOUNCEMENT table for greenDAO. createTable and dropTable
 * manage the table, the two bindValues methods copy an entity into statement parameters 1 to 4,
 * and the readEntity methods copy cursor columns back starting at an offset. The Property
 * ordinals, the createTable column order, the parameter numbers and the cursor offsets line up
 * field by field, so changing a column means changing all of them together.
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
 * DAO for table "ANNOUNCEMENT".
 */
public class AnnouncementDao extends AbstractDao<Announcement, Long> {

    public static final String TABLENAME = "ANNOUNCEMENT";

    /**
     * Properties of entity Announcement.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag marks id as the key, stored in the column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
        public final static Property Opened = new Property(3, boolean.class, "opened", false, "OPENED");
    }

    public AnnouncementDao(DaoConfig config) {
        super(config);
    }

    public AnnouncementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With ifNotExists true this reads CREATE TABLE IF NOT EXISTS "ANNOUNCEMENT" (...), which
        // leaves an existing table alone. "_id" INTEGER PRIMARY KEY is SQLite's rowid alias, so a
        // row inserted without an id gets a new number; OPENED is NOT NULL, which is why
        // bindValues binds it every time.
        db.execSQL("CREATE TABLE " + constraint + "\"ANNOUNCEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"CONTENT\" TEXT," + // 2: content
                "\"OPENED\" INTEGER NOT NULL );"); // 3: opened
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"ANNOUNCEMENT\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Announcement entity) {
        // Clearing first sets every parameter back to NULL, so a field skipped below because it is
        // null is stored as NULL instead of keeping a value bound for an earlier entity.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        // The flag goes in as 1 or 0, and is always bound because the column rejects NULL.
        stmt.bindLong(4, entity.getOpened() ? 1L : 0L);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Announcement entity) {
        // Same bindings as the DatabaseStatement version, for paths that pass a plain
        // SQLiteStatement; the two must stay alike.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
        stmt.bindLong(4, entity.getOpened() ? 1L : 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row; the key is always its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Announcement readEntity(Cursor cursor, int offset) {
        // opened is read as a short and counts as true for any nonzero value, so a stored 1 gives
        // true and 0 gives false.
        Announcement entity = new Announcement( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // content
            cursor.getShort(offset + 3) != 0 // opened
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Announcement entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setOpened(cursor.getShort(offset + 3) != 0);
    }

    @Override
    public final Long updateKeyAfterInsert(Announcement entity, long rowId) {
        // The rowid SQLite gave the new row becomes the entity's id; inserting an announcement
        // with a null id that SQLite numbers 7 leaves getId() returning 7.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Announcement entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Announcement entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true allows greenDAO to update existing rows of this entity.
        return true;
    }

}
