/*
 * Maps TeamHeroTroop entities to and from the TEAM_HERO_TROOP table for greenDAO, which supplies
 * the inserts, queries, updates and deletes and calls back into this class. The ordinals in
 * Properties, the column order in createTable, the 1-based bind indices in bindValues and the
 * offsets in readEntity all follow one order: id, idTeam, idMyHero, idTroop, position. A new or
 * reordered column must change all four in step. The id column is the SQLite INTEGER PRIMARY KEY,
 * so a row inserted with a null id gets its rowid as key, and updateKeyAfterInsert copies that
 * rowid back into the entity.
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
 * DAO for table "TEAM_HERO_TROOP".
 */
public class TeamHeroTroopDao extends AbstractDao<TeamHeroTroop, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "TEAM_HERO_TROOP";

    /**
     * Properties of entity TeamHeroTroop.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag; the Long type lets a null id mean the entity has no
         * row yet.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Primitive long, matching the NOT NULL column, so idTeam is always bound and read without
         * a null check.
         */
        public final static Property IdTeam = new Property(1, long.class, "idTeam", false, "ID_TEAM");
        public final static Property IdMyHero = new Property(2, Long.class, "idMyHero", false, "ID_MY_HERO");
        public final static Property IdTroop = new Property(3, Long.class, "idTroop", false, "ID_TROOP");
        public final static Property Position = new Property(4, Integer.class, "position", false, "POSITION");
    }

    public TeamHeroTroopDao(DaoConfig config) {
        super(config);
    }

    public TeamHeroTroopDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement succeeds on a database that already has the table instead
        // of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEAM_HERO_TROOP\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ID_TEAM\" INTEGER NOT NULL ," + // 1: idTeam
                "\"ID_MY_HERO\" INTEGER," + // 2: idMyHero
                "\"ID_TROOP\" INTEGER," + // 3: idTroop
                "\"POSITION\" INTEGER);"); // 4: position
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL(AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append("\"TEAM_HERO_TROOP\"").toString());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, TeamHeroTroop entity) {
        // The statement is reused between entities, so clearing first makes each skipped null
        // field bind as SQL NULL and not keep the previous entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // Bind index is ordinal + 1; a null id leaves the key NULL, and SQLite then assigns
            // the next rowid.
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIdTeam());

        Long idMyHero = entity.getIdMyHero();
        if (idMyHero != null) {
            stmt.bindLong(3, idMyHero);
        }

        Long idTroop = entity.getIdTroop();
        if (idTroop != null) {
            stmt.bindLong(4, idTroop);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(5, position);
        }
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, TeamHeroTroop entity) {
        // Same bindings as the DatabaseStatement overload; the two must stay identical or rows
        // would differ by the statement type greenDAO uses.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getIdTeam());

        Long idMyHero = entity.getIdMyHero();
        if (idMyHero != null) {
            stmt.bindLong(3, idMyHero);
        }

        Long idTroop = entity.getIdTroop();
        if (idTroop != null) {
            stmt.bindLong(4, idTroop);
        }

        Integer position = entity.getPosition();
        if (position != null) {
            stmt.bindLong(5, position);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, read at offset + 0, and a NULL key becomes null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public TeamHeroTroop readEntity(Cursor cursor, int offset) {
        // Columns are read at offset + ordinal, so an entity can start further along a wider
        // cursor; with offset 3, idTeam is read from column 4 and position from column 7.
        TeamHeroTroop entity = new TeamHeroTroop( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // idTeam
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // idMyHero
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // idTroop
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4) // position
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, TeamHeroTroop entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets and null rules as the
        // constructor path.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setIdTeam(cursor.getLong(offset + 1));
        entity.setIdMyHero(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIdTroop(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setPosition(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(TeamHeroTroop entity, long rowId) {
        // Because _id aliases the rowid, the rowid returned by the insert is the entity's new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(TeamHeroTroop entity) {
        // Returns null for a null entity instead of dereferencing it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TeamHeroTroop entity) {
        // Expects a non-null entity; an entity with a null id counts as not yet stored.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        // Allows greenDAO to update existing rows of this entity.
        return true;
    }

}
