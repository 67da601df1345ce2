/*
 * Represents one game account that Gson fills from JSON through @SerializedName keys,
 * GameAccountDao stores as a table row, and Android passes between components as a Parcelable. The
 * Parcel constructor must read fields in exactly the order writeToParcel writes them: identifier
 * and id are each preceded by a presence byte, each boolean takes one byte, and alliance comes
 * last as a generic value. identifier and defaultGameAccount carry no serialized name, and
 * alliance is set by neither the field constructor nor any setter shown.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import app.helpers.AppUtils;

public class GameAccount implements Parcelable {

    /**
     * Required by Parcelable; createFromParcel delegates to the Parcel constructor, which mirrors
     * writeToParcel.
     */
    public static final Creator<GameAccount> CREATOR = new Creator<GameAccount>() {
        @Override
        public GameAccount createFromParcel(Parcel source) {
            return new GameAccount(source);
        }

        @Override
        public GameAccount[] newArray(int size) {
            return new GameAccount[size];
        }
    };
    /**
     * Local database key mapped to the DAO's _id column; it stays null until an insert assigns it.
     */
    private Long identifier;
    /**
     * Separate from identifier: this is the value under the JSON key "id", stored in its own ID
     * column.
     */
    @SerializedName("id")
    private Integer id;
    @SerializedName("name")
    private String name;
    @SerializedName("screenUrl")
    private String screenUrl;
    /**
     * The JSON key is spelled "validAlianceSubscription" and must stay that way to match incoming
     * data even if the field is renamed.
     */
    @SerializedName("validAlianceSubscription")
    private boolean validAlianceSubscription;
    @SerializedName("alianceName")
    private String alianceName;
    @SerializedName("acceptShareableDeck")
    private boolean acceptShareableDeck;
    @SerializedName("acceptShareNotification")
    private boolean acceptShareNotification;
    /**
     * marks this game account as the default account
     */
    private boolean defaultGameAccount;
    /**
     * Has no DAO column and no constructor parameter, so accounts loaded from the database have a
     * null alliance.
     */
    @SerializedName("alliance")
    private Alliance alliance;

    /**
     * Gives Gson a no-argument constructor to create an instance before it sets fields from JSON.
     */
    public GameAccount() {

    }


    public GameAccount(Parcel parcel) {
        // A presence byte of 0 means null, otherwise a long follows; identifier 7 travels as byte
        // 1 then 7, and null travels as byte 0 alone.
        this.identifier = parcel.readByte() == 0 ? null : parcel.readLong();
        this.id = parcel.readByte() == 0 ? null : parcel.readInt();
        this.name = parcel.readString();
        this.screenUrl = parcel.readString();
        // Any non-zero byte reads as true, matching the 1 or 0 written in writeToParcel.
        this.validAlianceSubscription = parcel.readByte() != 0;
        this.alianceName = parcel.readString();
        this.acceptShareableDeck = parcel.readByte() != 0;
        this.acceptShareNotification = parcel.readByte() != 0;
        this.defaultGameAccount = parcel.readByte() != 0;
        // Alliance's class loader is passed so Parcel can rebuild a custom type; this read must
        // stay last to match the write order.
        this.alliance = (Alliance) parcel.readValue(Alliance.class.getClassLoader());
    }

    /**
     * Argument order matches the GAME_ACCOUNT columns 0 to 8 as GameAccountDao.readEntity passes
     * them; alliance is left null.
     */
    public GameAccount(Long identifier, Integer id, String name, String screenUrl,
                       boolean validAlianceSubscription, String alianceName, boolean acceptShareableDeck,
                       boolean acceptShareNotification, boolean defaultGameAccount) {
        this.identifier = identifier;
        this.id = id;
        this.name = name;
        this.screenUrl = screenUrl;
        this.validAlianceSubscription = validAlianceSubscription;
        this.alianceName = alianceName;
        this.acceptShareableDeck = acceptShareableDeck;
        this.acceptShareNotification = acceptShareNotification;
        this.defaultGameAccount = defaultGameAccount;
    }

    public boolean getAcceptShareNotification() {
        return this.acceptShareNotification;
    }

    public boolean getAcceptShareableDeck() {
        return this.acceptShareableDeck;
    }

    public String getAlianceName() {
        return this.alianceName;
    }

    public Alliance getAlliance() {
        return this.alliance;
    }

    public boolean getDefaultGameAccount() {
        return this.defaultGameAccount;
    }

    public Integer getId() {
        return this.id;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public String getName() {
        return this.name;
    }

    public String getScreenUrl() {
        return this.screenUrl;
    }

    public boolean getValidAlianceSubscription() {
        return this.validAlianceSubscription;
    }

    public void setAcceptShareNotification(boolean acceptShareNotification) {
        this.acceptShareNotification = acceptShareNotification;
    }


    public void setAcceptShareableDeck(boolean acceptShareableDeck) {
        this.acceptShareableDeck = acceptShareableDeck;
    }


    public void setAlianceName(String alianceName) {
        this.alianceName = alianceName;
    }


    public void setDefaultGameAccount(boolean defaultGameAccount) {
        this.defaultGameAccount = defaultGameAccount;
    }


    public void setId(Integer id) {
        this.id = id;
    }


    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }


    public void setName(String name) {
        this.name = name;
    }


    public void setScreenUrl(String screenUrl) {
        this.screenUrl = screenUrl;
    }


    public void setValidAlianceSubscription(boolean validAlianceSubscription) {
        this.validAlianceSubscription = validAlianceSubscription;
    }

    @Override
    public String toString() {
        // Leaves out alianceName and the acceptShareableDeck, acceptShareNotification and
        // defaultGameAccount flags.
        return AppUtils.createBuilder("GameAccount{identifier=").append(identifier)
                .append(", id=").append(id)
                .append(", name='").append(name).append('\'')
                .append(", screenUrl='").append(screenUrl).append('\'')
                .append(", validAlianceSubscription=").append(validAlianceSubscription)
                .append(", alliance=").append(alliance)
                .append('}').toString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nullable boxed field is written as a presence byte plus value, so the reader knows
        // whether a value follows.
        if (this.identifier == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.identifier);
        }
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.id);
        }
        dest.writeString(this.name);
        dest.writeString(this.screenUrl);
        // Booleans become 1 or 0 because they are written as single bytes.
        dest.writeByte(this.validAlianceSubscription ? (byte) 1 : (byte) 0);
        dest.writeString(this.alianceName);
        dest.writeByte(this.acceptShareableDeck ? (byte) 1 : (byte) 0);
        dest.writeByte(this.acceptShareNotification ? (byte) 1 : (byte) 0);
        dest.writeByte(this.defaultGameAccount ? (byte) 1 : (byte) 0);
        // writeValue requires alliance to be a type Parcel can write, such as null, Parcelable or
        // Serializable.
        dest.writeValue(this.alliance);
    }
}
