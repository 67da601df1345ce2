/*
 * Maps Team objects to the TEAM table through greenDAO's AbstractDao. The local key identifier
 * lives in _id, and the separate id value lives in an ordinary nullable ID column. bindValues
 * fills parameters 1 to 4, and readEntity reads cursor columns offset to offset + 3 in the same
 * order. All four columns are nullable, so every field is bound or read only after a null check.
 * After an insert, updateKeyAfterInsert stores the generated _id in identifier, never in id.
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
 * DAO for table "TEAM".
 */
public class TeamDao extends AbstractDao<Team, Long> {

    public static final String TABLENAME = "TEAM";

    /**
     * Properties of entity Team.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Identifier is the primary-key property, mapped to _id. Ordinal 0 means parameter 1 and
         * cursor offset + 0.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        /**
         * ID has no uniqueness constraint, so several rows can carry the same id value or a NULL
         * one.
         */
        public final static Property Id = new Property(1, Long.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property Type = new Property(3, String.class, "type", false, "TYPE");
    }

    public TeamDao(DaoConfig config) {
        super(config);
    }

    public TeamDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is SQLite's rowid alias, generated when NULL is bound. ID, NAME and TYPE have no
        // constraints.
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"ID\" INTEGER," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"TYPE\" TEXT);"); // 3: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"TEAM\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Team entity) {
        // Resets all four parameters to NULL so that skipped null fields do not inherit values
        // from the previously bound Team.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        // A null identifier leaves _id NULL, so a new team gets its key from SQLite.
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        Long id = entity.getId();
        // The id value is bound only when present. A null id stores NULL in the ID column, without
        // affecting key generation.
        if (id != null) {
            stmt.bindLong(2, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Team entity) {
        // Same binding sequence for a raw SQLiteStatement. It must stay identical to the overload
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

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String type = entity.getType();
        if (type != null) {
            stmt.bindString(4, type);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Team readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull, so a NULL ID or TYPE comes back as null rather than
        // 0 or a failed read.
        Team entity = new Team( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // type
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Team entity, int offset) {
        // Overwrites an existing Team's four fields in place, using the same offsets as the
        // constructor path.
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setType(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(Team entity, long rowId) {
        // Only identifier receives the generated row id. For example, a team inserted as row 4
        // gets identifier 4, while its id stays whatever was set before.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Team entity) {
        if (entity != null) {
            // The key reported to greenDAO is identifier, not id.
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Team entity) {
        return entity.getIdentifier() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True allows Team rows to be updated.
        return true;
    }

}
