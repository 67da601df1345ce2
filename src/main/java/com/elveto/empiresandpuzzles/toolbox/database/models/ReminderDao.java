/*
 * Maps Reminder objects to the nine-column REMINDER table through greenDAO's AbstractDao.
 * bindValues fills statement parameters 1 to 9 from the entity, and readEntity rebuilds it from
 * cursor columns offset + 0 to offset + 8. The date and time are stored as five separate NOT NULL
 * integers, not as one timestamp. Title and message are the only nullable text columns, and id is
 * the generated primary key that updateKeyAfterInsert writes back after an insert.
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
 * DAO for table "REMINDER".
 */
public class ReminderDao extends AbstractDao<Reminder, Long> {

    /**
     * The table name is also written literally into the SQL of createTable and dropTable.
     */
    public static final String TABLENAME = "REMINDER";

    /**
     * Properties of entity Reminder.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each ordinal fixes a column's position. For example, Month has ordinal 5, is bound at
         * parameter 6 and is read at cursor offset + 5, and all three must change together.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        public final static Property Message = new Property(3, String.class, "message", false, "MESSAGE");
        public final static Property Day = new Property(4, int.class, "day", false, "DAY");
        /**
         * The MONTH column stores the entity's 0-based month unchanged, so no conversion happens
         * in this DAO.
         */
        public final static Property Month = new Property(5, int.class, "month", false, "MONTH");
        public final static Property Year = new Property(6, int.class, "year", false, "YEAR");
        public final static Property Hour = new Property(7, int.class, "hour", false, "HOUR");
        public final static Property Minute = new Property(8, int.class, "minute", false, "MINUTE");
    }

    public ReminderDao(DaoConfig config) {
        super(config);
    }

    public ReminderDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint gives a plain CREATE TABLE, which fails if REMINDER already exists.
        // "IF NOT EXISTS " makes it a no-op instead.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TYPE and the five date and time columns are NOT NULL, matching the primitive int fields
        // that are always bound. TITLE and MESSAGE accept NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"REMINDER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"TITLE\" TEXT," + // 2: title
                "\"MESSAGE\" TEXT," + // 3: message
                "\"DAY\" INTEGER NOT NULL ," + // 4: day
                "\"MONTH\" INTEGER NOT NULL ," + // 5: month
                "\"YEAR\" INTEGER NOT NULL ," + // 6: year
                "\"HOUR\" INTEGER NOT NULL ," + // 7: hour
                "\"MINUTE\" INTEGER NOT NULL );"); // 8: minute
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"REMINDER\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, Reminder entity) {
        // Clearing first ensures that a null title or message is written as NULL, not as the text
        // bound for the previous Reminder on the same statement.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so on insert SQLite chooses the key. A set id is
        // bound, which is how update statements locate the row.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        // The date and time values are bound without any range check, so a day of 0 or a minute of
        // 75 is stored as given.
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getHour());
        stmt.bindLong(9, entity.getMinute());
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, Reminder entity) {
        // Same binding sequence for a raw SQLiteStatement. Keep it in step with the overload
        // above.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }

        String message = entity.getMessage();
        if (message != null) {
            stmt.bindString(4, message);
        }
        stmt.bindLong(5, entity.getDay());
        stmt.bindLong(6, entity.getMonth());
        stmt.bindLong(7, entity.getYear());
        stmt.bindLong(8, entity.getHour());
        stmt.bindLong(9, entity.getMinute());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads just the key column, returning null rather than 0 when _id is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public Reminder readEntity(Cursor cursor, int offset) {
        // The int columns are read with getInt and no null check, which relies on their NOT NULL
        // constraint. Only id, title and message go through isNull.
        Reminder entity = new Reminder( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // message
            cursor.getInt(offset + 4), // day
            cursor.getInt(offset + 5), // month
            cursor.getInt(offset + 6), // year
            cursor.getInt(offset + 7), // hour
            cursor.getInt(offset + 8) // minute
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Reminder entity, int offset) {
        // Refreshes every field of an existing Reminder from the cursor, using the same offsets as
        // the constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMessage(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDay(cursor.getInt(offset + 4));
        entity.setMonth(cursor.getInt(offset + 5));
        entity.setYear(cursor.getInt(offset + 6));
        entity.setHour(cursor.getInt(offset + 7));
        entity.setMinute(cursor.getInt(offset + 8));
    }

    @Override
    public final Long updateKeyAfterInsert(Reminder entity, long rowId) {
        // Stores the generated row id in the entity. After an insert that produced row 3, getId()
        // returns 3 and 3 is the returned key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Reminder entity) {
        // A null entity yields a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(Reminder entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // True allows Reminder rows to be updated through this DAO.
        return true;
    }

}
