/*
 * Push notification payload: MyFirebaseMessagingService fills it from the message data and passes
 * it as an intent extra, which works because it is Parcelable. The type constants choose the
 * display path, gameAccount targets one account, and fromName feeds the share text. writeToParcel
 * and the Parcel constructor must keep the same field order, because a Parcel holds no field
 * names.
 */
package com.elveto.empiresandpuzzles.toolbox.notifications;

import android.os.Parcel;
import android.os.Parcelable;

public class NotifModel implements Parcelable {

   /**
    * Video, message, url and update are broadcast types; share and response are shown only for the
    * matching default account.
    */
   public final static String TYPE_VIDEO = "video";
   public final static String TYPE_MESSAGE = "message";
   public final static String TYPE_URL = "url";
   public final static String TYPE_UPDATE = "update";
   public final static String TYPE_SHARE = "share";
   public final static String TYPE_REQUEST = "response";

    private int gameAccount;
    private String fromName;
    private long id;
    private String type;
    private String tag;
    private String extra;
    private String title;
    private String message;
    private String lang;


    /**
     * Gson can build instances through this no-arg constructor, which leaves unset fields at 0 or
     * null.
     */
    public NotifModel(){}

    /**
     * Reads an int, a String and a long, then six Strings, in exactly the order writeToParcel
     * writes them; changing one side without the other shifts every later field.
     */
    public NotifModel(Parcel in) {
        gameAccount = in.readInt();
        fromName = in.readString();
        id = in.readLong();
        type = in.readString();
        tag = in.readString();
        extra = in.readString();
        title = in.readString();
        message = in.readString();
        lang = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<NotifModel> CREATOR = new Creator<NotifModel>() {
        @Override
        public NotifModel createFromParcel(Parcel in) {
            return new NotifModel(in);
        }

        @Override
        public NotifModel[] newArray(int size) {
            return new NotifModel[size];
        }
    };

    public static Creator<NotifModel> getCREATOR() {
        return CREATOR;
    }

    public String getExtra() {
        return extra;
    }

    public int getGameAccount() {
        return gameAccount;
    }

    public long getId() {
        return id;
    }

    public String getLang() {
        return lang;
    }

    public String getFromName() {
        return fromName;
    }

    public String getMessage() {
        return message;
    }

    public String getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public void setGameAccount(int gameAccount) {
        this.gameAccount = gameAccount;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so fields missing from the payload survive the round trip as
        // null.
        dest.writeInt(gameAccount);
        dest.writeString(fromName);
        dest.writeLong(id);
        dest.writeString(type);
        dest.writeString(tag);
        dest.writeString(extra);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(lang);
    }
}
