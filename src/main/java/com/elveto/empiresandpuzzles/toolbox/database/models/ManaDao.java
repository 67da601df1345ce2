/*
 * greenDAO mapping between Mana and table MANA, with columns id, name, nameOrigin and value.
 * Properties, the CREATE statement, bindValues and readEntity all address these columns by
 * position. The three nullable columns are checked for null on every write and read. value is a
 * primitive int stored in a NOT NULL column, so it is bound and read without any null check.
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
 * DAO for table "MANA".
 */
public class ManaDao extends AbstractDao<Mana, Long> {

    public static final String TABLENAME = "MANA";

    /**
     * Properties of entity Mana.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property NameOrigin = new Property(2, String.class, "nameOrigin", false, "NAME_ORIGIN");
        /**
         * int.class rather than Integer marks this column as non-nullable, matching NOT NULL in
         * the DDL.
         */
        public final static Property Value = new Property(3, int.class, "value", false, "VALUE");
    }

    public ManaDao(DaoConfig config) {
        super(config);
    }

    public ManaDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // VALUE INTEGER NOT NULL means every insert must bind parameter 4, which both bindValues
        // overloads do unconditionally.
        db.execSQL("CREATE TABLE " + constraint + "\"MANA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"NAME_ORIGIN\" TEXT," + // 2: nameOrigin
                "\"VALUE\" INTEGER NOT NULL );"); // 3: value
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, a missing MANA table is skipped silently instead of raising an
        // error.
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"MANA\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Mana entity) {
        // Cleared first so that null text fields bind as NULL instead of keeping the previous
        // entity's values on this reused statement.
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
        // Bound unconditionally, so the NOT NULL column always receives the entity's current int
        // value.
        stmt.bindLong(4, entity.getValue());
    }

    /**
     * Same binding for SQLiteStatement; keep both overloads identical.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Mana entity) {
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
        stmt.bindLong(4, entity.getValue());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Mana readEntity(Cursor cursor, int offset) {
        // value is read with getInt and no isNull check; a stored row cannot hold NULL there
        // because of the NOT NULL constraint.
        Mana entity = new Mana( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nameOrigin
            cursor.getInt(offset + 3) // value
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Mana entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNameOrigin(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        // Same read without a null check for value when refreshing an existing instance.
        entity.setValue(cursor.getInt(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(Mana entity, long rowId) {
        // Writes the insert's row id into the entity, so hasKey becomes true.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Mana entity) {
        // A null entity yields null rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Mana entity) {
        // Dereferences entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
