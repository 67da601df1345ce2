/*
 * Holds one user record: login details, account status flags, profile fields, tokens, audit
 * strings and a list of GameAccount objects. An instance is built empty and filled through
 * setters, or built by the all-fields constructor, which GlobalUserDao uses when it reads a row.
 * GlobalUserDao's bindValues reads the getters to write a row. Dates are kept as plain strings and
 * are never parsed. The gameAccounts list exists only in memory: neither constructor sets it, and
 * the DAO neither stores nor loads it.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels;

import app.helpers.AppUtils;

import java.util.ArrayList;

public class GlobalUser {

  /**
   * Nullable primary key stored in the _id column. It stays null until the entity is inserted,
   * when GlobalUserDao.updateKeyAfterInsert writes the new row id back here. It is separate from
   * the int id field below.
   */
  private Long identifier;

  private String username;
  private String password;
  private boolean enabled;
  private boolean accountExpired;
  private boolean accountLocked;
  private boolean passwordExpired;
  /**
   * Separate integer stored in the NOT NULL ID column. It is not the table key, and it is 0 when
   * never set.
   */
  private int id;
  private String name;
  private String picture;
  private String fcmToken;
  private String token;
  private String code;
  private String changePassHash;
  /**
   * Plain int that is always written, because its column is NOT NULL. It is 0 when never set.
   */
  private int defaultGameAccount;
  private boolean isVip;
  private String expiryDate;
  private String lastUpdatedBy;
  private String createdBy;
  private String dateCreated;
  private String dateUpdated;

  /**
   * Not mapped to any column. Both constructors leave it null and loading from the database never
   * fills it, so callers must set it themselves.
   */
  private ArrayList<GameAccount> gameAccounts;

  /**
   * Leaves every field at its Java default: null, false or 0. Inserting such an object stores NULL
   * for the strings and 0 for the flags and numbers.
   */
  public GlobalUser() {
  }

  public boolean getAccountExpired() {
    return this.accountExpired;
  }

  public boolean getAccountLocked() {
    return this.accountLocked;
  }

  public String getChangePassHash() {
    return this.changePassHash;
  }

  public String getCode() {
    return this.code;
  }

  public String getCreatedBy() {
    return this.createdBy;
  }

  public String getDateCreated() {
    return this.dateCreated;
  }

  public String getDateUpdated() {
    return this.dateUpdated;
  }

  public int getDefaultGameAccount() {
    return this.defaultGameAccount;
  }

  public boolean getEnabled() {
    return this.enabled;
  }

  public String getExpiryDate() {
    return this.expiryDate;
  }

  public String getFcmToken() {
    return this.fcmToken;
  }

  /**
   * Returns the stored list itself, not a copy, so changes the caller makes to it show up in this
   * object.
   */
  public ArrayList<GameAccount> getGameAccounts() {
    return this.gameAccounts;
  }

  public int getId() {
    return this.id;
  }

  public Long getIdentifier() {
    return this.identifier;
  }

  public boolean getIsVip() {
    return this.isVip;
  }

  public String getLastUpdatedBy() {
    return this.lastUpdatedBy;
  }

  public String getName() {
    return this.name;
  }

  public String getPassword() {
    return this.password;
  }

  public boolean getPasswordExpired() {
    return this.passwordExpired;
  }

  public String getPicture() {
    return this.picture;
  }

  public String getToken() {
    return this.token;
  }

  public String getUsername() {
    return this.username;
  }

  public void setAccountExpired(boolean accountExpired) {
    this.accountExpired = accountExpired;
  }

  public void setAccountLocked(boolean accountLocked) {
    this.accountLocked = accountLocked;
  }

  public void setChangePassHash(String changePassHash) {
    this.changePassHash = changePassHash;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public void setCreatedBy(String createdBy) {
    this.createdBy = createdBy;
  }

  public void setDateCreated(String dateCreated) {
    this.dateCreated = dateCreated;
  }

  public void setDateUpdated(String dateUpdated) {
    this.dateUpdated = dateUpdated;
  }

  public void setDefaultGameAccount(int defaultGameAccount) {
    this.defaultGameAccount = defaultGameAccount;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setExpiryDate(String expiryDate) {
    this.expiryDate = expiryDate;
  }

  public void setFcmToken(String fcmToken) {
    this.fcmToken = fcmToken;
  }

  /**
   * Keeps the passed list by reference. Passing null is allowed, and toString then prints the word
   * null for it.
   */
  public void setGameAccounts(ArrayList<GameAccount> gameAccounts) {
    this.gameAccounts = gameAccounts;
  }

  public void setId(int id) {
    this.id = id;
  }

  public void setIdentifier(Long identifier) {
    this.identifier = identifier;
  }

  public void setIsVip(boolean isVip) {
    this.isVip = isVip;
  }

  public void setLastUpdatedBy(String lastUpdatedBy) {
    this.lastUpdatedBy = lastUpdatedBy;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public void setPasswordExpired(boolean passwordExpired) {
    this.passwordExpired = passwordExpired;
  }

  public void setPicture(String picture) {
    this.picture = picture;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  @Override
  public String toString() {
    // Builds a one-line description field by field. Each AppUtils.appendWithChar call receives a
    // field value, the quote character and the label that opens the next field. The labels must
    // therefore stay in the same order as the calls, or values end up under the wrong names.
    StringBuilder builder = AppUtils.createBuilder("GlobalUser{identifier=");
    builder.append(this.identifier);
    builder.append(", username='");
    AppUtils.appendWithChar(builder, this.username, '\'', ", password='");
    AppUtils.appendWithChar(builder, this.password, '\'', ", enabled=");
    builder.append(this.enabled);
    builder.append(", accountExpired=");
    builder.append(this.accountExpired);
    builder.append(", accountLocked=");
    builder.append(this.accountLocked);
    builder.append(", passwordExpired=");
    builder.append(this.passwordExpired);
    builder.append(", id=");
    builder.append(this.id);
    builder.append(", name='");
    AppUtils.appendWithChar(builder, this.name, '\'', ", picture='");
    AppUtils.appendWithChar(builder, this.picture, '\'', ", fcmToken='");
    AppUtils.appendWithChar(builder, this.fcmToken, '\'', ", token='");
    AppUtils.appendWithChar(builder, this.token, '\'', ", code='");
    AppUtils.appendWithChar(builder, this.code, '\'', ", changePassHash='");
    AppUtils.appendWithChar(builder, this.changePassHash, '\'', ", defaultGameAccount=");
    builder.append(this.defaultGameAccount);
    builder.append(", lastUpdatedBy='");
    AppUtils.appendWithChar(builder, this.lastUpdatedBy, '\'', ", createdBy='");
    AppUtils.appendWithChar(builder, this.createdBy, '\'', ", dateCreated='");
    AppUtils.appendWithChar(builder, this.dateCreated, '\'', ", dateUpdated='");
    AppUtils.appendWithChar(builder, this.dateUpdated, '\'', ", gameAccounts=");
    // A non-null list is printed with ArrayList.toString, which renders each GameAccount with its
    // own toString. A null list becomes the literal text null.
    String gameAccountsText;
    if (this.gameAccounts == null) {
      gameAccountsText = "null";
    }
    else {
      gameAccountsText = this.gameAccounts.toString();
    }
    builder.append(gameAccountsText);
    builder.append('}');
    return builder.toString();
  }

  /**
   * All-fields constructor called by GlobalUserDao.readEntity. Its parameter order matches column
   * order 0 to 20, so reordering parameters here needs the same change in the DAO. gameAccounts is
   * not a parameter and stays null.
   */
  public GlobalUser(Long identifier, String username, String password, boolean enabled,
      boolean accountExpired, boolean accountLocked, boolean passwordExpired, int id, String name,
      String picture, String fcmToken, String token, String code, String changePassHash,
      int defaultGameAccount, boolean isVip, String expiryDate, String lastUpdatedBy,
      String createdBy, String dateCreated, String dateUpdated) {
    this.identifier = identifier;
    this.username = username;
    this.password = password;
    this.enabled = enabled;
    this.accountExpired = accountExpired;
    this.accountLocked = accountLocked;
    this.passwordExpired = passwordExpired;
    this.id = id;
    this.name = name;
    this.picture = picture;
    this.fcmToken = fcmToken;
    this.token = token;
    this.code = code;
    this.changePassHash = changePassHash;
    this.defaultGameAccount = defaultGameAccount;
    this.isVip = isVip;
    this.expiryDate = expiryDate;
    this.lastUpdatedBy = lastUpdatedBy;
    this.createdBy = createdBy;
    this.dateCreated = dateCreated;
    this.dateUpdated = dateUpdated;
  }

}
