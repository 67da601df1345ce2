/*
 * Maps GlobalUser objects to rows of the GLOBAL_USER SQLite table through greenDAO's AbstractDao,
 * with the nullable identifier as the Long key. One fixed column order, 0 to 20, ties together the
 * Properties constants, the CREATE TABLE statement, the bind indexes (ordinal plus one) and the
 * cursor offsets in both readEntity methods. A column added or moved must therefore be changed in
 * all of them together. On write, flags become 1 or 0 and null strings are left unbound. On read,
 * 0 becomes false, any other number becomes true, and NULL text becomes null. createTable must
 * have run before any read or write, or SQLite has no table to use.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elveto.empiresandpuzzles.toolbox.database.models.DaoSession;

import app.helpers.AppUtils;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "GLOBAL_USER".
 */
public class GlobalUserDao extends AbstractDao<GlobalUser, Long> {

  /**
   * The same name is also written as a literal inside createTable and dropTable, so renaming the
   * table means changing all three.
   */
  public static final String TABLENAME = "GLOBAL_USER";

  /**
   * Properties of entity GlobalUser.<br/> Can be used for QueryBuilder and for referencing column
   * names.
   */
  public static class Properties {

    /**
     * Ordinal 0 is the only property flagged as primary key (true), mapped to _id. Every other
     * property passes false.
     */
    public final static Property Identifier = new Property(0, Long.class, "identifier", true,
        "_id");
    public final static Property Username     = new Property(1, String.class, "username", false,
        "USERNAME");
    public final static Property Password     = new Property(2, String.class, "password", false,
        "PASSWORD");
    public final static Property Enabled      = new Property(3, boolean.class, "enabled", false,
        "ENABLED");
    /**
     * Boolean properties map to INTEGER columns holding 1 or 0, since SQLite has no boolean type.
     */
    public final static Property AccountExpired = new Property(4, boolean.class, "accountExpired",
        false, "ACCOUNT_EXPIRED");
    public final static Property AccountLocked   = new Property(5, boolean.class, "accountLocked",
        false, "ACCOUNT_LOCKED");
    public final static Property PasswordExpired = new Property(6, boolean.class,
        "passwordExpired", false, "PASSWORD_EXPIRED");
    /**
     * Ordinal 7 maps the entity's int id to the ID column, an ordinary value column unrelated to
     * the _id key.
     */
    public final static Property Id          = new Property(7, int.class, "id", false, "ID");
    public final static Property Name        = new Property(8, String.class, "name", false, "NAME");
    public final static Property Picture     = new Property(9, String.class, "picture", false,
        "PICTURE");
    public final static Property FcmToken    = new Property(10, String.class, "fcmToken", false,
        "FCM_TOKEN");
    public final static Property Token       = new Property(11, String.class, "token", false,
        "TOKEN");
    public final static Property Code        = new Property(12, String.class, "code", false, "CODE");
    public final static Property ChangePassHash = new Property(13, String.class, "changePassHash",
        false, "CHANGE_PASS_HASH");
    public final static Property DefaultGameAccount = new Property(14, int.class,
        "defaultGameAccount", false, "DEFAULT_GAME_ACCOUNT");
    public final static Property IsVip      = new Property(15, boolean.class, "isVip", false,
        "IS_VIP");
    public final static Property ExpiryDate = new Property(16, String.class, "expiryDate", false,
        "EXPIRY_DATE");
    public final static Property LastUpdatedBy = new Property(17, String.class, "lastUpdatedBy",
        false, "LAST_UPDATED_BY");
    public final static Property CreatedBy   = new Property(18, String.class, "createdBy", false,
        "CREATED_BY");
    public final static Property DateCreated = new Property(19, String.class, "dateCreated", false,
        "DATE_CREATED");
    public final static Property DateUpdated = new Property(20, String.class, "dateUpdated", false,
        "DATE_UPDATED");
  }


  public GlobalUserDao(DaoConfig config) {
    super(config);
  }

  public GlobalUserDao(DaoConfig config, DaoSession daoSession) {
    super(config, daoSession);
  }

  /** Creates the underlying database table. */
  public static void createTable(Database db, boolean ifNotExists) {
    // Example: with ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS
    // "GLOBAL_USER", so running it on an existing table does nothing. With false, SQLite raises an
    // error if the table is already there.
    String constraint = ifNotExists ? "IF NOT EXISTS " : "";
    // NOT NULL columns hold the primitive fields, which are always bound. The TEXT columns and _id
    // accept NULL. Declaring _id as INTEGER PRIMARY KEY makes it SQLite's row id, so an insert
    // that leaves it unbound gets a new id from SQLite.
    db.execSQL("CREATE TABLE " + constraint + "\"GLOBAL_USER\" (" + //
        "\"_id\" INTEGER PRIMARY KEY ," + // 0: identifier
        "\"USERNAME\" TEXT," + // 1: username
        "\"PASSWORD\" TEXT," + // 2: password
        "\"ENABLED\" INTEGER NOT NULL ," + // 3: enabled
        "\"ACCOUNT_EXPIRED\" INTEGER NOT NULL ," + // 4: accountExpired
        "\"ACCOUNT_LOCKED\" INTEGER NOT NULL ," + // 5: accountLocked
        "\"PASSWORD_EXPIRED\" INTEGER NOT NULL ," + // 6: passwordExpired
        "\"ID\" INTEGER NOT NULL ," + // 7: id
        "\"NAME\" TEXT," + // 8: name
        "\"PICTURE\" TEXT," + // 9: picture
        "\"FCM_TOKEN\" TEXT," + // 10: fcmToken
        "\"TOKEN\" TEXT," + // 11: token
        "\"CODE\" TEXT," + // 12: code
        "\"CHANGE_PASS_HASH\" TEXT," + // 13: changePassHash
        "\"DEFAULT_GAME_ACCOUNT\" INTEGER NOT NULL ," + // 14: defaultGameAccount
        "\"IS_VIP\" INTEGER NOT NULL ," + // 15: isVip
        "\"EXPIRY_DATE\" TEXT," + // 16: expiryDate
        "\"LAST_UPDATED_BY\" TEXT," + // 17: lastUpdatedBy
        "\"CREATED_BY\" TEXT," + // 18: createdBy
        "\"DATE_CREATED\" TEXT," + // 19: dateCreated
        "\"DATE_UPDATED\" TEXT);"); // 20: dateUpdated
  }

  /** Drops the underlying database table. */
  public static void dropTable(Database db, boolean ifExists) {
    // Example: with ifExists false, dropping a table that is missing makes SQLite raise an error.
    // With true, the statement does nothing in that case.
    String sql = AppUtils.createBuilder("DROP TABLE ").append(ifExists ? "IF EXISTS " : "").append(
        "\"GLOBAL_USER\"").toString();
    db.execSQL(sql);
  }

  /** @inheritdoc */
  @Override
  public final void bindValues(DatabaseStatement stmt, GlobalUser entity) {
    // Clearing first resets every parameter to NULL. The null checks below skip binding for null
    // strings, so without this step a reused statement would keep the previous entity's value in
    // those columns.
    stmt.clearBindings();

    Long identifier = entity.getIdentifier();
    if (identifier != null) {
      // An unbound identifier is inserted as NULL, which lets SQLite choose the row id.
      // updateKeyAfterInsert then copies that id onto the entity.
      stmt.bindLong(1, identifier);
    }

    String username = entity.getUsername();
    if (username != null) {
      stmt.bindString(2, username);
    }

    String password = entity.getPassword();
    if (password != null) {
      stmt.bindString(3, password);
    }
    // Flags are written as 1 or 0. readEntity turns them back into booleans with a non-zero test.
    stmt.bindLong(4, entity.getEnabled() ? 1L : 0L);
    stmt.bindLong(5, entity.getAccountExpired() ? 1L : 0L);
    stmt.bindLong(6, entity.getAccountLocked() ? 1L : 0L);
    stmt.bindLong(7, entity.getPasswordExpired() ? 1L : 0L);
    // The int is widened to long without loss, and it is always bound because the ID column is NOT
    // NULL.
    stmt.bindLong(8, entity.getId());

    String name = entity.getName();
    if (name != null) {
      stmt.bindString(9, name);
    }

    String picture = entity.getPicture();
    if (picture != null) {
      stmt.bindString(10, picture);
    }

    String fcmToken = entity.getFcmToken();
    if (fcmToken != null) {
      stmt.bindString(11, fcmToken);
    }

    String token = entity.getToken();
    if (token != null) {
      stmt.bindString(12, token);
    }

    String code = entity.getCode();
    if (code != null) {
      stmt.bindString(13, code);
    }

    String changePassHash = entity.getChangePassHash();
    if (changePassHash != null) {
      stmt.bindString(14, changePassHash);
    }
    // Bind index is ordinal plus one, because SQLite parameters count from 1 while cursor offsets
    // count from 0. Example: defaultGameAccount is ordinal 14, so it binds at 15 and is read at
    // offset + 14.
    stmt.bindLong(15, entity.getDefaultGameAccount());
    stmt.bindLong(16, entity.getIsVip() ? 1L : 0L);

    String expiryDate = entity.getExpiryDate();
    if (expiryDate != null) {
      stmt.bindString(17, expiryDate);
    }

    String lastUpdatedBy = entity.getLastUpdatedBy();
    if (lastUpdatedBy != null) {
      stmt.bindString(18, lastUpdatedBy);
    }

    String createdBy = entity.getCreatedBy();
    if (createdBy != null) {
      stmt.bindString(19, createdBy);
    }

    String dateCreated = entity.getDateCreated();
    if (dateCreated != null) {
      stmt.bindString(20, dateCreated);
    }

    String dateUpdated = entity.getDateUpdated();
    if (dateUpdated != null) {
      stmt.bindString(21, dateUpdated);
    }
  }

  /** @inheritdoc */
  @Override
  public Long getKey(GlobalUser entity) {
    // A null entity yields a null key instead of throwing.
    if (entity != null) {
      return entity.getIdentifier();
    }
    else {
      return null;
    }
  }

  /** @inheritdoc */
  @Override
  public boolean hasKey(GlobalUser entity) {
    // Requires a non-null entity. It returns false until an identifier has been set, either by
    // hand or by the write-back after an insert.
    return entity.getIdentifier() != null;
  }

  /** @inheritdoc */
  @Override
  public Long readKey(Cursor cursor, int offset) {
    // offset is where this entity's columns start in the cursor row, so the same code can read
    // rows that carry other columns before these. The key is at offset + 0, and a NULL there gives
    // a null key.
    return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
  }

  /** @inheritdoc */
  @Override
  public final Long updateKeyAfterInsert(GlobalUser entity, long rowId) {
    // rowId is the id SQLite gave the new row, which for an INTEGER PRIMARY KEY column equals _id.
    // Example: inserting with identifier null and getting row 7 leaves identifier set to 7.
    entity.setIdentifier(rowId);
    return rowId;
  }

  /** @inheritdoc */
  @Override
  public GlobalUser readEntity(Cursor cursor, int offset) {
    // Creates a new object through the all-fields constructor, so the argument order must match
    // its parameter order. Flags are read with getShort(...) != 0: a stored 0 gives false and any
    // other value gives true. The two int columns are read without a null check because they are
    // NOT NULL. gameAccounts stays null.
    GlobalUser entity = new GlobalUser( //
        cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // identifier
        cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
        cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // password
        cursor.getShort(offset + 3) != 0, // enabled
        cursor.getShort(offset + 4) != 0, // accountExpired
        cursor.getShort(offset + 5) != 0, // accountLocked
        cursor.getShort(offset + 6) != 0, // passwordExpired
        cursor.getInt(offset + 7), // id
        cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
        cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // picture
        cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // fcmToken
        cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // token
        cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // code
        cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // changePassHash
        cursor.getInt(offset + 14), // defaultGameAccount
        cursor.getShort(offset + 15) != 0, // isVip
        cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // expiryDate
        cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // lastUpdatedBy
        cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // createdBy
        cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // dateCreated
        cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20) // dateUpdated
    );
    return entity;
  }

  /** @inheritdoc */
  @Override
  public void readEntity(Cursor cursor, GlobalUser entity, int offset) {
    // Overwrites every mapped field of an existing object from the row, setting strings to null
    // wherever the column is NULL. gameAccounts is not touched, so any list already on the object
    // is kept.
    entity.setIdentifier(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
    entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
    entity.setPassword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    entity.setEnabled(cursor.getShort(offset + 3) != 0);
    entity.setAccountExpired(cursor.getShort(offset + 4) != 0);
    entity.setAccountLocked(cursor.getShort(offset + 5) != 0);
    entity.setPasswordExpired(cursor.getShort(offset + 6) != 0);
    entity.setId(cursor.getInt(offset + 7));
    entity.setName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    entity.setPicture(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
    entity.setFcmToken(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    entity.setToken(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
    entity.setCode(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
    entity.setChangePassHash(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
    entity.setDefaultGameAccount(cursor.getInt(offset + 14));
    entity.setIsVip(cursor.getShort(offset + 15) != 0);
    entity.setExpiryDate(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
    entity.setLastUpdatedBy(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
    entity.setCreatedBy(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
    entity.setDateCreated(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    entity.setDateUpdated(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
  }

  /** @inheritdoc */
  @Override
  public final void bindValues(SQLiteStatement stmt, GlobalUser entity) {
    // Same binding as the DatabaseStatement version above, but for Android's SQLiteStatement. The
    // two must keep identical indexes and order, or the two statement types would write different
    // columns.
    stmt.clearBindings();

    Long identifier = entity.getIdentifier();
    if (identifier != null) {
      stmt.bindLong(1, identifier);
    }

    String username = entity.getUsername();
    if (username != null) {
      stmt.bindString(2, username);
    }

    String password = entity.getPassword();
    if (password != null) {
      stmt.bindString(3, password);
    }
    stmt.bindLong(4, entity.getEnabled() ? 1L : 0L);
    stmt.bindLong(5, entity.getAccountExpired() ? 1L : 0L);
    stmt.bindLong(6, entity.getAccountLocked() ? 1L : 0L);
    stmt.bindLong(7, entity.getPasswordExpired() ? 1L : 0L);
    stmt.bindLong(8, entity.getId());

    String name = entity.getName();
    if (name != null) {
      stmt.bindString(9, name);
    }

    String picture = entity.getPicture();
    if (picture != null) {
      stmt.bindString(10, picture);
    }

    String fcmToken = entity.getFcmToken();
    if (fcmToken != null) {
      stmt.bindString(11, fcmToken);
    }

    String token = entity.getToken();
    if (token != null) {
      stmt.bindString(12, token);
    }

    String code = entity.getCode();
    if (code != null) {
      stmt.bindString(13, code);
    }

    String changePassHash = entity.getChangePassHash();
    if (changePassHash != null) {
      stmt.bindString(14, changePassHash);
    }
    // Same index shift as above: ordinals 14 and 15 bind at 15 and 16.
    stmt.bindLong(15, entity.getDefaultGameAccount());
    stmt.bindLong(16, entity.getIsVip() ? 1L : 0L);

    String expiryDate = entity.getExpiryDate();
    if (expiryDate != null) {
      stmt.bindString(17, expiryDate);
    }

    String lastUpdatedBy = entity.getLastUpdatedBy();
    if (lastUpdatedBy != null) {
      stmt.bindString(18, lastUpdatedBy);
    }

    String createdBy = entity.getCreatedBy();
    if (createdBy != null) {
      stmt.bindString(19, createdBy);
    }

    String dateCreated = entity.getDateCreated();
    if (dateCreated != null) {
      stmt.bindString(20, dateCreated);
    }

    String dateUpdated = entity.getDateUpdated();
    if (dateUpdated != null) {
      stmt.bindString(21, dateUpdated);
    }
  }

  /** @inheritdoc */
  @Override
  public final boolean isEntityUpdateable() {
    // Returning true allows greenDAO update calls on GlobalUser objects, which rewrite every
    // column through bindValues.
    return true;
  }

}
