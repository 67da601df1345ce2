/*
 * greenDAO mapping between MessageComposer and table MESSAGE_COMPOSER, with three columns in the
 * order identifier, name, content. The entity's key property is named identifier but is stored in
 * the _id column, so every key operation here goes through getIdentifier and setIdentifier. Column
 * positions in Properties, the CREATE statement, bindValues and readEntity must stay in step.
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
 * DAO for table "MESSAGE_COMPOSER".
 */
public class MessageComposerDao extends AbstractDao<MessageComposer, Long> {

    public static final String TABLENAME = "MESSAGE_COMPOSER";

    /**
     * Properties of entity MessageComposer.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The property is named identifier but the column is _id; queries must use this Property,
         * because no column named identifier exists.
         */
        public final static Property Identifier = new Property(0, Long.class, "identifier", true, "_id");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Content = new Property(2, String.class, "content", false, "CONTENT");
    }

    public MessageComposerDao(DaoConfig config) {
        super(config);
    }

    public MessageComposerDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // content is a plain TEXT column holding the blocks' JSON; the table places no length or
        // format check on it.
        db.execSQL("CREATE TABLE " + constraint + "\"MESSAGE_COMPOSER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
                "\"NAME\" TEXT," + // 1: name
                "\"CONTENT\" TEXT);"); // 2: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"MESSAGE_COMPOSER\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, MessageComposer entity) {
        // Clearing ensures a null name or content binds as NULL instead of reusing the previous
        // row's value.
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            // A null identifier leaves _id NULL, so SQLite generates the key on insert.
            stmt.bindLong(1, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    /**
     * Same binding as the DatabaseStatement overload; both must bind the same indices.
     */
    @Override
    public final void bindValues(SQLiteStatement stmt, MessageComposer entity) {
        stmt.clearBindings();

        Long identifier = entity.getIdentifier();
        if (identifier != null) {
            stmt.bindLong(1, identifier);
        }

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }

        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(3, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the column at the given offset, which shifts when other columns come
        // first in the row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public MessageComposer readEntity(Cursor cursor, int offset) {
        // Reads columns offset through offset+2, and SQL NULL becomes null. A row with NULL
        // content thus yields an entity whose constructBlocks returns an empty list.
        MessageComposer entity = new MessageComposer( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // content
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, MessageComposer entity, int offset) {
        entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setContent(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(MessageComposer entity, long rowId) {
        // The new row id goes into identifier, the field that getKey and hasKey read.
        entity.setIdentifier(rowId);
        return rowId;
    }

    @Override
    public Long getKey(MessageComposer entity) {
        // Returns null for a null entity instead of throwing.
        if (entity != null) {
            return entity.getIdentifier();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(MessageComposer entity) {
        // Dereferences entity, so a null argument throws.
        return entity.getIdentifier() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
