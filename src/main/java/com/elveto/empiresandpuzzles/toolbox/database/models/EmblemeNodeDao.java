/*
 * Maps EmblemeNode objects to the EMBLEME_NODE table for greenDAO, using ten columns: the _id key
 * and nine text columns for node, position, value, three prices, the two class names and the icon.
 * bindValues copies an entity into statement parameters 1 to 10, readEntity copies cursor columns
 * back from a starting offset, and updateKeyAfterInsert stores the row number an insert produced.
 * Every field keeps one position throughout: Property ordinal n, createTable column n, parameter n
 * + 1 and cursor column offset + n, so adding or moving a field means editing all four together.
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
 * DAO for table "EMBLEME_NODE".
 */
public class EmblemeNodeDao extends AbstractDao<EmblemeNode, Long> {

    public static final String TABLENAME = "EMBLEME_NODE";

    /**
     * Properties of entity EmblemeNode.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 9 give each field's column position; only Id has the primary-key flag, and
         * its column is named "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Node = new Property(1, String.class, "node", false, "NODE");
        public final static Property Position = new Property(2, String.class, "position", false, "POSITION");
        public final static Property Value = new Property(3, String.class, "value", false, "VALUE");
        /**
         * The three prices are TEXT, so comparing or ordering by these properties in a query
         * compares strings: "900" sorts after "1000".
         */
        public final static Property Price3 = new Property(4, String.class, "price3", false, "PRICE3");
        public final static Property Price4 = new Property(5, String.class, "price4", false, "PRICE4");
        public final static Property Price5 = new Property(6, String.class, "price5", false, "PRICE5");
        public final static Property ClassName = new Property(7, String.class, "className", false, "CLASS_NAME");
        public final static Property ClassNameOrigin = new Property(8, String.class, "classNameOrigin", false, "CLASS_NAME_ORIGIN");
        public final static Property Icon = new Property(9, String.class, "icon", false, "ICON");
    }

    public EmblemeNodeDao(DaoConfig config) {
        super(config);
    }

    public EmblemeNodeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement gains IF NOT EXISTS and does nothing when the table
        // is there; with false a second call fails.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Apart from the key, no column is NOT NULL, so any text field may be stored as NULL and
        // read back as null.
        db.execSQL("CREATE TABLE " + constraint + "\"EMBLEME_NODE\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"NODE\" TEXT," + // 1: node
                "\"POSITION\" TEXT," + // 2: position
                "\"VALUE\" TEXT," + // 3: value
                "\"PRICE3\" TEXT," + // 4: price3
                "\"PRICE4\" TEXT," + // 5: price4
                "\"PRICE5\" TEXT," + // 6: price5
                "\"CLASS_NAME\" TEXT," + // 7: className
                "\"CLASS_NAME_ORIGIN\" TEXT," + // 8: classNameOrigin
                "\"ICON\" TEXT);"); // 9: icon
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // The table name is quoted as in createTable, so both refer to the same table; ifExists
        // adds IF EXISTS so a missing table is not an error.
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"EMBLEME_NODE\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, EmblemeNode entity) {
        // Clearing first resets all ten parameters to NULL, which is what a skipped null field is
        // stored as; without it a value bound for an earlier node would be written again.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // With a null id the _id parameter stays NULL and SQLite assigns the next rowid; a set
            // id writes that exact key.
            stmt.bindLong(1, id);
        }

        String node = entity.getNode();
        if (node != null) {
            stmt.bindString(2, node);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(3, position);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        // Parameter numbers run one above the Property ordinal: price3 is ordinal 4, parameter 5
        // and cursor column offset + 4.
        String price3 = entity.getPrice3();
        if (price3 != null) {
            stmt.bindString(5, price3);
        }

        String price4 = entity.getPrice4();
        if (price4 != null) {
            stmt.bindString(6, price4);
        }

        String price5 = entity.getPrice5();
        if (price5 != null) {
            stmt.bindString(7, price5);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }

        String classNameOrigin = entity.getClassNameOrigin();
        if (classNameOrigin != null) {
            stmt.bindString(9, classNameOrigin);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            // icon, ordinal 9, is the last parameter, number 10.
            stmt.bindString(10, icon);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, EmblemeNode entity) {
        // Same bindings as the DatabaseStatement version for callers passing a plain
        // SQLiteStatement; the two must be kept alike when a column changes.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String node = entity.getNode();
        if (node != null) {
            stmt.bindString(2, node);
        }

        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(3, position);
        }

        String value = entity.getValue();
        if (value != null) {
            stmt.bindString(4, value);
        }

        String price3 = entity.getPrice3();
        if (price3 != null) {
            stmt.bindString(5, price3);
        }

        String price4 = entity.getPrice4();
        if (price4 != null) {
            stmt.bindString(6, price4);
        }

        String price5 = entity.getPrice5();
        if (price5 != null) {
            stmt.bindString(7, price5);
        }

        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }

        String classNameOrigin = entity.getClassNameOrigin();
        if (classNameOrigin != null) {
            stmt.bindString(9, classNameOrigin);
        }

        String icon = entity.getIcon();
        if (icon != null) {
            stmt.bindString(10, icon);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the first column of this entity in the row, so the key is read from column
        // offset, and a NULL there gives null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public EmblemeNode readEntity(Cursor cursor, int offset) {
        // Builds a new object from columns offset to offset + 9 in constructor order; the isNull
        // checks keep a NULL key null instead of a number, and give null for each NULL text
        // column.
        EmblemeNode entity = new EmblemeNode( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // node
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // position
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // value
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // price3
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // price4
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // price5
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // className
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // classNameOrigin
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // icon
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EmblemeNode entity, int offset) {
        // Refills an existing object instead of creating one, from the same columns as the
        // constructor path; every field is overwritten, with null for NULL columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNode(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPosition(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setValue(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrice3(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPrice4(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setPrice5(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setClassName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setClassNameOrigin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setIcon(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    }

    @Override
    public final Long updateKeyAfterInsert(EmblemeNode entity, long rowId) {
        // Copies the rowid SQLite gave the new row into the entity, so a node inserted with a null
        // id that SQLite numbers 12 then returns 12 from getId().
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(EmblemeNode entity) {
        // A null entity yields null rather than being read.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(EmblemeNode entity) {
        // false exactly when the id is null, so a node built without an id counts as having no
        // key.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // true lets greenDAO update existing EMBLEME_NODE rows from changed entities.
        return true;
    }

}
