/*
 * Maps Element objects to and from the ELEMENT table for greenDAO. Properties fixes each field's
 * ordinal and column name; the create and drop methods run the DDL that DaoMaster calls for all
 * tables. On writes, bindValues puts the fields into statement parameters 1 to 3, and after an
 * insert updateKeyAfterInsert stores the new row id on the entity. On reads, readKey and both
 * readEntity variants take columns in the same order, starting at a cursor offset.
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
 * DAO for table "ELEMENT".
*/
public class ElementDao extends AbstractDao<Element, Long> {

    /**
     * Must match the quoted table name in the DDL below.
     */
    public static final String TABLENAME = "ELEMENT";

    /**
     * Properties of entity Element.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are the column order used everywhere in this class: cursor offsets
         * offset+0 to offset+2 and statement parameters 1 to 3.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property NameOrigin = new Property(2, String.class, "nameOrigin", false, "NAME_ORIGIN");
    }


    public ElementDao(DaoConfig config) {
        super(config);
    }
    
    public ElementDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "ELEMENT" and
        // silently skips an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ELEMENT\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NAME_ORIGIN\" TEXT);"); // 2: nameOrigin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, the result is DROP TABLE IF EXISTS "ELEMENT".
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"ELEMENT\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Element entity) {
        // Statements are reused across entities, so the old bindings must be cleared; a null field
        // then skips its bind and the parameter stays NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameters are 1-based, so property ordinal 0 binds at index 1; a null id leaves the
            // key unbound and SQLite assigns one.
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
    public final void bindValues(SQLiteStatement stmt, Element entity) {
        // Same binding as the Database-statement overload, for the platform SQLiteStatement.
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
        // A NULL key column yields null rather than 0, which getLong would otherwise return.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public Element readEntity(Cursor cursor, int offset) {
        // The offset lets the entity start later in a joined row: with offset 3, id, name and
        // nameOrigin come from columns 3, 4 and 5.
        Element entity = new Element( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // nameOrigin
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, Element entity, int offset) {
        // Overwrites every field of an existing entity, setting a field to null where the column
        // is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNameOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    public final Long updateKeyAfterInsert(Element entity, long rowId) {
        // For an INTEGER PRIMARY KEY the insert's rowId is the key: inserting with a null id that
        // gets rowId 7 leaves entity.getId() equal to 7.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(Element entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Element entity) {
        // A null id marks the entity as not yet inserted.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Entities of this table may be updated by key.
        return true;
    }
    
}
