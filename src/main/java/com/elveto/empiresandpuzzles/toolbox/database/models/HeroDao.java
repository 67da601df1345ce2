/*
 * Maps Hero objects to rows of the SQLite table HERO for greenDAO's AbstractDao, which drives
 * inserts, loads and updates through the overrides here. createTable and dropTable manage the
 * schema, the two bindValues overloads copy an entity's fields into a prepared statement's
 * parameters, and the readEntity methods build or refresh an entity from a cursor row. One column
 * order ties all of these together: the Property ordinals, the CREATE TABLE column list, the bind
 * indexes (ordinal plus one) and the cursor offsets must agree. Adding or moving a field therefore
 * means changing every one of them. The primary key is the nullable Long identifer stored in
 * "_id", while the separate int id is an ordinary NOT NULL column.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "HERO".
 */
public class HeroDao extends AbstractDao<Hero, Long> {

    /**
     * Table name for the SQL below; createTable and dropTable write "HERO" literally instead of
     * using this constant, so a rename has to touch both places.
     */
    public static final String TABLENAME = "HERO";

    /**
     * Properties of entity Hero.
     */
    public static class Properties {
        /**
         * Each Property holds its ordinal (column position), Java type, entity field name,
         * primary-key flag and column name. The ordinal is the cursor offset used by readEntity
         * and one less than the bind index used in bindValues. Only this first property is flagged
         * as the primary key, mapping the Long identifer to "_id".
         */
        public final static Property Identifer = new Property(0, Long.class, "identifer", true, "_id");
        /**
         * Declared with primitive int to match the NOT NULL ID column, which is why readEntity
         * reads it without a null check and bindValues always binds it.
         */
        public final static Property Id = new Property(1, int.class, "id", false, "ID");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property NameOrigin = new Property(3, String.class, "nameOrigin", false, "NAME_ORIGIN");
        public final static Property Origin = new Property(4, String.class, "origin", false, "ORIGIN");
        public final static Property Element = new Property(5, String.class, "element", false, "ELEMENT");
        /**
         * Stars and Speed (ordinal 11) are the only Integer properties; every other non-key field
         * is a String stored in a TEXT column, including stat-like ones such as power, attack and
         * health.
         */
        public final static Property Stars = new Property(6, Integer.class, "stars", false, "STARS");
        public final static Property ClassName = new Property(7, String.class, "className", false, "CLASS_NAME");
        public final static Property Family = new Property(8, String.class, "family", false, "FAMILY");
        public final static Property TeamCost = new Property(9, String.class, "teamCost", false, "TEAM_COST");
        public final static Property Power = new Property(10, String.class, "power", false, "POWER");
        public final static Property Speed = new Property(11, Integer.class, "speed", false, "SPEED");
        public final static Property Attack = new Property(12, String.class, "attack", false, "ATTACK");
        public final static Property Defense = new Property(13, String.class, "defense", false, "DEFENSE");
        public final static Property Health = new Property(14, String.class, "health", false, "HEALTH");
        public final static Property Resist = new Property(15, String.class, "resist", false, "RESIST");
        public final static Property Color = new Property(16, String.class, "color", false, "COLOR");
        public final static Property SsDescription = new Property(17, String.class, "ssDescription", false, "SS_DESCRIPTION");
        public final static Property Titan7DD = new Property(18, String.class, "titan7DD", false, "TITAN7_DD");
        public final static Property Offense7DD = new Property(19, String.class, "offense7DD", false, "OFFENSE7_DD");
        public final static Property Defense7DD = new Property(20, String.class, "defense7DD", false, "DEFENSE7_DD");
        public final static Property Overall7DD = new Property(21, String.class, "overall7DD", false, "OVERALL7_DD");
        public final static Property Rush7DD = new Property(22, String.class, "rush7DD", false, "RUSH7_DD");
        public final static Property Buff7DD = new Property(23, String.class, "buff7DD", false, "BUFF7_DD");
        public final static Property Bloody7DD = new Property(24, String.class, "bloody7DD", false, "BLOODY7_DD");
        public final static Property Tank7DD = new Property(25, String.class, "tank7DD", false, "TANK7_DD");
        public final static Property Flank7DD = new Property(26, String.class, "flank7DD", false, "FLANK7_DD");
        public final static Property Wing7DD = new Property(27, String.class, "wing7DD", false, "WING7_DD");
        public final static Property Image = new Property(28, String.class, "image", false, "IMAGE");
        public final static Property BlurImage = new Property(29, String.class, "blurImage", false, "BLUR_IMAGE");
        public final static Property VideoLink = new Property(30, String.class, "videoLink", false, "VIDEO_LINK");
    }


    /**
     * Both constructors only forward to AbstractDao; this one omits the DaoSession that the second
     * one passes along.
     */
    public HeroDao(DaoConfig config) {
        super(config);
    }
    
    public HeroDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS "HERO" (...).
        // Running it against a database that already has the table is then a no-op instead of an
        // SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" is declared INTEGER PRIMARY KEY, which SQLite treats as an alias for the rowid. An
        // insert that leaves it unbound lets SQLite pick the key, and updateKeyAfterInsert copies
        // that key back into the entity. Each identifier is double-quoted, so a column name that
        // is also an SQL keyword still parses.
        db.execSQL("CREATE TABLE " + constraint + "\"HERO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifer
                "\"ID\" INTEGER NOT NULL ," + // 1: id
                "\"NAME\" TEXT," + // 2: name
                "\"NAME_ORIGIN\" TEXT," + // 3: nameOrigin
                "\"ORIGIN\" TEXT," + // 4: origin
                "\"ELEMENT\" TEXT," + // 5: element
                "\"STARS\" INTEGER," + // 6: stars
                "\"CLASS_NAME\" TEXT," + // 7: className
                "\"FAMILY\" TEXT," + // 8: family
                "\"TEAM_COST\" TEXT," + // 9: teamCost
                "\"POWER\" TEXT," + // 10: power
                "\"SPEED\" INTEGER," + // 11: speed
                "\"ATTACK\" TEXT," + // 12: attack
                "\"DEFENSE\" TEXT," + // 13: defense
                "\"HEALTH\" TEXT," + // 14: health
                "\"RESIST\" TEXT," + // 15: resist
                "\"COLOR\" TEXT," + // 16: color
                "\"SS_DESCRIPTION\" TEXT," + // 17: ssDescription
                "\"TITAN7_DD\" TEXT," + // 18: titan7DD
                "\"OFFENSE7_DD\" TEXT," + // 19: offense7DD
                "\"DEFENSE7_DD\" TEXT," + // 20: defense7DD
                "\"OVERALL7_DD\" TEXT," + // 21: overall7DD
                "\"RUSH7_DD\" TEXT," + // 22: rush7DD
                "\"BUFF7_DD\" TEXT," + // 23: buff7DD
                "\"BLOODY7_DD\" TEXT," + // 24: bloody7DD
                "\"TANK7_DD\" TEXT," + // 25: tank7DD
                "\"FLANK7_DD\" TEXT," + // 26: flank7DD
                "\"WING7_DD\" TEXT," + // 27: wing7DD
                "\"IMAGE\" TEXT," + // 28: image
                "\"BLUR_IMAGE\" TEXT," + // 29: blurImage
                "\"VIDEO_LINK\" TEXT);"); // 30: videoLink
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, which makes dropping a missing table a no-op; without it the
        // statement fails when HERO is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HERO\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(DatabaseStatement stmt, Hero entity) {
        // Clearing first is what turns null fields into SQL NULL. A statement can be reused for
        // several entities, and any parameter this entity skips must not keep the value bound for
        // the previous one.
        stmt.clearBindings();
 
        // A null identifer leaves parameter 1 unbound, so an insert gets a fresh rowid; a non-null
        // identifer writes exactly that key.
        Long identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindLong(1, identifer);
        }
        // Bound unconditionally because getId returns a primitive int for the NOT NULL ID column,
        // so there is no null case to skip.
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String nameOrigin = entity.getNameOrigin();
        if (nameOrigin != null) {
            stmt.bindString(4, nameOrigin);
        }
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(5, origin);
        }
 
        String element = entity.getElement();
        if (element != null) {
            stmt.bindString(6, element);
        }
 
        // Integer fields go through bindLong, and unboxing then widening keeps the value
        // unchanged. For example, stars 5 binds as 5L at index 7, which is the Stars ordinal 6
        // plus one.
        Integer stars = entity.getStars();
        if (stars != null) {
            stmt.bindLong(7, stars);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }
 
        String family = entity.getFamily();
        if (family != null) {
            stmt.bindString(9, family);
        }
 
        String teamCost = entity.getTeamCost();
        if (teamCost != null) {
            stmt.bindString(10, teamCost);
        }
 
        String power = entity.getPower();
        if (power != null) {
            stmt.bindString(11, power);
        }
 
        Integer speed = entity.getSpeed();
        if (speed != null) {
            stmt.bindLong(12, speed);
        }
 
        String attack = entity.getAttack();
        if (attack != null) {
            stmt.bindString(13, attack);
        }
 
        String defense = entity.getDefense();
        if (defense != null) {
            stmt.bindString(14, defense);
        }
 
        String health = entity.getHealth();
        if (health != null) {
            stmt.bindString(15, health);
        }
 
        String resist = entity.getResist();
        if (resist != null) {
            stmt.bindString(16, resist);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(17, color);
        }
 
        String ssDescription = entity.getSsDescription();
        if (ssDescription != null) {
            stmt.bindString(18, ssDescription);
        }
 
        String titan7DD = entity.getTitan7DD();
        if (titan7DD != null) {
            stmt.bindString(19, titan7DD);
        }
 
        String offense7DD = entity.getOffense7DD();
        if (offense7DD != null) {
            stmt.bindString(20, offense7DD);
        }
 
        String defense7DD = entity.getDefense7DD();
        if (defense7DD != null) {
            stmt.bindString(21, defense7DD);
        }
 
        String overall7DD = entity.getOverall7DD();
        if (overall7DD != null) {
            stmt.bindString(22, overall7DD);
        }
 
        String rush7DD = entity.getRush7DD();
        if (rush7DD != null) {
            stmt.bindString(23, rush7DD);
        }
 
        String buff7DD = entity.getBuff7DD();
        if (buff7DD != null) {
            stmt.bindString(24, buff7DD);
        }
 
        String bloody7DD = entity.getBloody7DD();
        if (bloody7DD != null) {
            stmt.bindString(25, bloody7DD);
        }
 
        String tank7DD = entity.getTank7DD();
        if (tank7DD != null) {
            stmt.bindString(26, tank7DD);
        }
 
        String flank7DD = entity.getFlank7DD();
        if (flank7DD != null) {
            stmt.bindString(27, flank7DD);
        }
 
        String wing7DD = entity.getWing7DD();
        if (wing7DD != null) {
            stmt.bindString(28, wing7DD);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(29, image);
        }
 
        String blurImage = entity.getBlurImage();
        if (blurImage != null) {
            stmt.bindString(30, blurImage);
        }
 
        String videoLink = entity.getVideoLink();
        if (videoLink != null) {
            // videoLink is the last column: ordinal 30, bind index 31 and cursor offset + 30.
            // Index 31 is the highest, giving one parameter per table column.
            stmt.bindString(31, videoLink);
        }
    }

    /** @inheritdoc */
    @Override
    public final void bindValues(SQLiteStatement stmt, Hero entity) {
        // Repeats the bindings of the DatabaseStatement overload above against Android's
        // SQLiteStatement. The two must keep identical indexes and null checks, or rows written
        // through one path would differ from rows written through the other.
        stmt.clearBindings();
 
        Long identifer = entity.getIdentifer();
        if (identifer != null) {
            stmt.bindLong(1, identifer);
        }
        stmt.bindLong(2, entity.getId());
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }
 
        String nameOrigin = entity.getNameOrigin();
        if (nameOrigin != null) {
            stmt.bindString(4, nameOrigin);
        }
 
        String origin = entity.getOrigin();
        if (origin != null) {
            stmt.bindString(5, origin);
        }
 
        String element = entity.getElement();
        if (element != null) {
            stmt.bindString(6, element);
        }
 
        Integer stars = entity.getStars();
        if (stars != null) {
            stmt.bindLong(7, stars);
        }
 
        String className = entity.getClassName();
        if (className != null) {
            stmt.bindString(8, className);
        }
 
        String family = entity.getFamily();
        if (family != null) {
            stmt.bindString(9, family);
        }
 
        String teamCost = entity.getTeamCost();
        if (teamCost != null) {
            stmt.bindString(10, teamCost);
        }
 
        String power = entity.getPower();
        if (power != null) {
            stmt.bindString(11, power);
        }
 
        Integer speed = entity.getSpeed();
        // Speed, ordinal 11, binds at index 12 through bindLong, the same way stars does.
        if (speed != null) {
            stmt.bindLong(12, speed);
        }
 
        String attack = entity.getAttack();
        if (attack != null) {
            stmt.bindString(13, attack);
        }
 
        String defense = entity.getDefense();
        if (defense != null) {
            stmt.bindString(14, defense);
        }
 
        String health = entity.getHealth();
        if (health != null) {
            stmt.bindString(15, health);
        }
 
        String resist = entity.getResist();
        if (resist != null) {
            stmt.bindString(16, resist);
        }
 
        String color = entity.getColor();
        if (color != null) {
            stmt.bindString(17, color);
        }
 
        String ssDescription = entity.getSsDescription();
        if (ssDescription != null) {
            stmt.bindString(18, ssDescription);
        }
 
        String titan7DD = entity.getTitan7DD();
        if (titan7DD != null) {
            stmt.bindString(19, titan7DD);
        }
 
        String offense7DD = entity.getOffense7DD();
        if (offense7DD != null) {
            stmt.bindString(20, offense7DD);
        }
 
        String defense7DD = entity.getDefense7DD();
        if (defense7DD != null) {
            stmt.bindString(21, defense7DD);
        }
 
        String overall7DD = entity.getOverall7DD();
        if (overall7DD != null) {
            stmt.bindString(22, overall7DD);
        }
 
        String rush7DD = entity.getRush7DD();
        if (rush7DD != null) {
            stmt.bindString(23, rush7DD);
        }
 
        String buff7DD = entity.getBuff7DD();
        if (buff7DD != null) {
            stmt.bindString(24, buff7DD);
        }
 
        String bloody7DD = entity.getBloody7DD();
        if (bloody7DD != null) {
            stmt.bindString(25, bloody7DD);
        }
 
        String tank7DD = entity.getTank7DD();
        if (tank7DD != null) {
            stmt.bindString(26, tank7DD);
        }
 
        String flank7DD = entity.getFlank7DD();
        if (flank7DD != null) {
            stmt.bindString(27, flank7DD);
        }
 
        String wing7DD = entity.getWing7DD();
        if (wing7DD != null) {
            stmt.bindString(28, wing7DD);
        }
 
        String image = entity.getImage();
        if (image != null) {
            stmt.bindString(29, image);
        }
 
        String blurImage = entity.getBlurImage();
        if (blurImage != null) {
            stmt.bindString(30, blurImage);
        }
 
        String videoLink = entity.getVideoLink();
        if (videoLink != null) {
            stmt.bindString(31, videoLink);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is in the first of the entity's columns, so it is read at offset + 0. Checking
        // isNull first returns a NULL key as null rather than as a number.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Hero readEntity(Cursor cursor, int offset) {
        // offset is the cursor column where this entity's 31 columns begin, so the same reader
        // works when they follow other columns in a row. Each column is read at offset plus its
        // Property ordinal; with offset 5, for example, name comes from column 7. Every nullable
        // column is tested with isNull so that absent values stay null. The arguments must follow
        // the order of Hero's constructor parameters.
        Hero entity = new Hero( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifer
            cursor.getInt(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // nameOrigin
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // origin
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // element
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // stars
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // className
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // family
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teamCost
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // power
            cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11), // speed
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // attack
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // defense
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // health
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // resist
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // color
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // ssDescription
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // titan7DD
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // offense7DD
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // defense7DD
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // overall7DD
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // rush7DD
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // buff7DD
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // bloody7DD
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // tank7DD
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // flank7DD
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // wing7DD
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // image
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // blurImage
            cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30) // videoLink
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Hero entity, int offset) {
        // Overwrites every field of an existing instance, including its key, from the same offsets
        // as the reader above, so a change to one reader has to be mirrored in the other.
        entity.setIdentifer(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No isNull check is needed because the ID column is NOT NULL, so getInt always has a
        // stored value to read.
        entity.setId(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setNameOrigin(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setOrigin(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setElement(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setStars(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setClassName(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setFamily(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setTeamCost(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setPower(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpeed(cursor.isNull(offset + 11) ? null : cursor.getInt(offset + 11));
        entity.setAttack(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setDefense(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setHealth(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setResist(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setColor(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSsDescription(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setTitan7DD(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setOffense7DD(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setDefense7DD(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setOverall7DD(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setRush7DD(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setBuff7DD(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setBloody7DD(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setTank7DD(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setFlank7DD(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWing7DD(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setImage(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBlurImage(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // Last field, at offset + 30. After this call every one of the 31 fields reflects the row,
        // with nothing left over from the entity's earlier state.
        entity.setVideoLink(cursor.isNull(offset + 30) ? null : cursor.getString(offset + 30));
     }
    
    /** @inheritdoc */
    @Override
    public final Long updateKeyAfterInsert(Hero entity, long rowId) {
        // rowId is the rowid SQLite assigned on insert, and since "_id" aliases the rowid it is
        // also the primary key. For example, inserting a Hero with null identifer into an empty
        // table yields rowId 1, which is stored in the entity and returned as its key.
        entity.setIdentifer(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Hero entity) {
        // Tolerates null: a null entity yields a null key, the same answer as for an entity that
        // has not been inserted yet.
        if(entity != null) {
            return entity.getIdentifer();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(Hero entity) {
        // Unlike getKey, this reads the entity directly, so the caller must pass a non-null Hero.
        // A true result means the entity already carries an "_id" value.
        return entity.getIdentifer() != null;
    }

    /** @inheritdoc */
    @Override    
    public final boolean isEntityUpdateable() {
        // Returning true declares Hero instances mutable, which matches readEntity(cursor, entity,
        // offset) and updateKeyAfterInsert, since both write into an existing entity.
        return true;
    }
    
}
