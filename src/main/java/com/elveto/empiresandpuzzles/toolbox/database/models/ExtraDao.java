/*
 * Maps Extra to the SQLite table EXTRA for greenDAO. Properties fix each field's column index and
 * name, and createTable and dropTable manage the schema. bindValues writes an entity into
 * statement parameters 1 to 7, and readEntity and readKey read a cursor row back starting at a
 * caller-given offset. Properties, the CREATE statement, bindValues and readEntity all address
 * columns by position, so they must stay in the same order. After an insert, updateKeyAfterInsert
 * writes the new row id into the entity so later updates and deletes find it.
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
 * DAO for table "EXTRA".
 */
public class ExtraDao extends AbstractDao<Extra, Long> {

    /**
     * Must match the quoted table name written into the createTable and dropTable statements.
     */
    public static final String TABLENAME = "EXTRA";

    /**
     * Properties of entity Extra.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the column ordinal: it is the cursor offset delta and, plus one,
         * the bind parameter index. true marks the primary key, stored in SQLite's _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Description = new Property(2, String.class, "description", false, "DESCRIPTION");
        public final static Property StringValue = new Property(3, String.class, "stringValue", false, "STRING_VALUE");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property Url2 = new Property(5, String.class, "url2", false, "URL2");
        public final static Property TitanDesc = new Property(6, String.class, "titanDesc", false, "TITAN_DESC");
    }

    public ExtraDao(DaoConfig config) {
        super(config);
    }

    public ExtraDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS "EXTRA", which
        // does nothing on an existing table instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id INTEGER PRIMARY KEY makes the column an alias for SQLite's rowid, so an insert with
        // no bound id gets a generated key; the other six columns are TEXT and accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"EXTRA\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NAME\" TEXT," + // 1: name
                "\"DESCRIPTION\" TEXT," + // 2: description
                "\"STRING_VALUE\" TEXT," + // 3: stringValue
                "\"URL\" TEXT," + // 4: url
                "\"URL2\" TEXT," + // 5: url2
                "\"TITAN_DESC\" TEXT);"); // 6: titanDesc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a missing table succeeds silently; with false, SQLite
        // reports an error.
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"EXTRA\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Extra entity) {
        // The statement is reused, so clearing comes first: each parameter skipped below for a
        // null field then binds as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so on insert SQLite assigns a fresh rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String stringValue = entity.getStringValue();
        if (stringValue != null) {
            stmt.bindString(4, stringValue);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String url2 = entity.getUrl2();
        if (url2 != null) {
            stmt.bindString(6, url2);
        }

        String titanDesc = entity.getTitanDesc();
        if (titanDesc != null) {
            stmt.bindString(7, titanDesc);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload, for the framework SQLiteStatement; the two
     * overloads must bind the same indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, Extra entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(3, description);
        }

        String stringValue = entity.getStringValue();
        if (stringValue != null) {
            stmt.bindString(4, stringValue);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }

        String url2 = entity.getUrl2();
        if (url2 != null) {
            stmt.bindString(6, url2);
        }

        String titanDesc = entity.getTitanDesc();
        if (titanDesc != null) {
            stmt.bindString(7, titanDesc);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this method read the key when EXTRA's columns follow another table's
        // columns in a joined cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Extra readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+6 in Properties order and turns each SQL NULL into
        // Java null. For example, with offset 3, stringValue comes from cursor column 6.
        Extra entity = new Extra( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // description
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // stringValue
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // url
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // url2
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // titanDesc
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Extra entity, int offset) {
        // Refreshes an existing instance in place instead of building a new one, overwriting every
        // field including the key.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDescription(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStringValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUrl2(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setTitanDesc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
    }

    @Override
    public final Long updateKeyAfterInsert(Extra entity, long rowId) {
        // rowId is the value SQLite returned for the insert; storing it makes hasKey true from
        // then on.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Extra entity) {
        // A null entity yields a null key instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Extra entity) {
        // Unlike getKey, this dereferences entity, so a null argument throws.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Tells greenDAO that rows can be updated in place, not only inserted or deleted.
        return true;
    }

}
