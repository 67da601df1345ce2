/*
 * Maps Classe objects to the CLASSE table for greenDAO, with one integer key column and five text
 * columns. bindValues fills statement parameters 1 to 6 from an entity, readEntity fills an entity
 * from cursor columns starting at an offset, and updateKeyAfterInsert stores the row number SQLite
 * assigned. A field at Property ordinal n is createTable column n, statement parameter n + 1 and
 * cursor column offset + n, so adding a field means changing each of these places.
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
 * DAO for table "CLASSE".
 */
public class ClasseDao extends AbstractDao<Classe, Long> {

    public static final String TABLENAME = "CLASSE";

    /**
     * Properties of entity Classe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Only Id carries the primary-key flag; its column is "_id", the others are upper-case
         * forms of the field names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property ClassName = new Property(1, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassNameOrigin = new Property(2, String.class, "classNameOrigin", false, "CLASS_NAME_ORIGIN");
        public final static Property Description = new Property(3, String.class, "description", false, "DESCRIPTION");
        public final static Property Icon = new Property(4, String.class, "icon", false, "ICON");
        public final static Property SkillNameOrigin = new Property(5, String.class, "skillNameOrigin", false, "SKILL_NAME_ORIGIN");
    }

    public ClasseDao(DaoConfig config) {
        super(config);
    }

    public ClasseDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false this yields a plain CREATE TABLE "CLASSE" (...), which fails if
        // the table exists; true adds IF NOT EXISTS so the call does nothing then. No text column
        // is NOT NULL, so any of them may hold NULL.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"CLASSE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"CLASS_NAME\" TEXT," + // 1: className
                "\"CLASS_NAME_ORIGIN\" TEXT," + // 2: classNameOrigin
                "\"DESCRIPTION\" TEXT," + // 3: description
                "\"ICON\" TEXT," + // 4: icon
                "\"SKILL_NAME_ORIGIN\" TEXT);"); // 5: skillNameOrigin
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The name is quoted as in createTable; ifExists adds IF EXISTS so dropping a missing
        // table does not fail.
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"CLASSE\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Classe entity) {
        // Resets every parameter to NULL first, so a null field, which is skipped below, cannot
        // inherit a value left from an earlier row.
        stmt.clearBindings();

        Long id = entity.getId();
        // When id is null the _id parameter stays NULL, and SQLite then picks the next rowid for
        // the insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String className = entity.getClassName();
        if (className != null) {
            // Parameter numbers are one above the Property ordinal: className is ordinal 1 and
            // parameter 2.
            stmt.bindString(2, className);
        }

        String classNameOrigin = entity.getClassNameOrigin();
        if (classNameOrigin != null) {
            stmt.bindString(3, classNameOrigin);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String skillNameOrigin = entity.getSkillNameOrigin();
        if (skillNameOrigin != null) {
            stmt.bindString(6, skillNameOrigin);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Classe entity) {
        // Mirrors the DatabaseStatement version for callers handing in a plain SQLiteStatement;
        // keep both in step.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(2, className);
        }

        String classNameOrigin = entity.getClassNameOrigin();
        if (classNameOrigin != null) {
            stmt.bindString(3, classNameOrigin);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(4, description);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(5, icon);
        }

        String skillNameOrigin = entity.getSkillNameOrigin();
        if (skillNameOrigin != null) {
            stmt.bindString(6, skillNameOrigin);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first of this entity's columns; a NULL key gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Classe readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL columns into null fields; for the id this keeps a NULL key
        // null instead of a number.
        Classe entity = new Classe( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // className
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // classNameOrigin
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // description
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // icon
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // skillNameOrigin
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Classe entity, int offset) {
        // Refills an existing object instead of making a new one, overwriting all six fields, with
        // null for each NULL column.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setClassName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setClassNameOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDescription(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setIcon(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSkillNameOrigin(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(Classe entity, long rowId) {
        // Copies the new rowid into the entity, so after inserting a Classe without an id its
        // getId() returns the number SQLite chose.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Classe entity) {
        // Returns null for a null entity rather than reading from it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Classe entity) {
        // false exactly when the id is null, so an entity built without an id counts as having no
        // key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true lets greenDAO update rows of this entity in place.
        return true;
    }

}
