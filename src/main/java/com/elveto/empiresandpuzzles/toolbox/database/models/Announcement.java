/*
 * Holds one announcement as an id, a title, a content text and an opened flag, and flattens it
 * into a Parcel so it can be passed whole between screens. AnnouncementDao builds it from a table
 * row through the four-argument constructor, or refills it through the setters, while the Parcel
 * constructor reads back exactly what writeToParcel writes.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A message from the server. The server id is the row key; opened is kept locally and travels in
 * the "announcement" extra, so the class is Parcelable.
 */
public class Announcement implements Parcelable {

    private Long id;
    private String title;
    private String content;
    private boolean opened;

    public Announcement() {
    }

    /**
     * Arguments come in column order, the order AnnouncementDao.readEntity passes them: id, title,
     * content, opened.
     */
    public Announcement(Long id, String title, String content, boolean opened) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.opened = opened;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean getOpened() {
        return this.opened;
    }

    public void setOpened(boolean opened) {
        this.opened = opened;
    }

    protected Announcement(Parcel in) {
        // A leading byte of 0 means no id followed; reads must keep writeToParcel's order, or
        // every later field is misread.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.title = in.readString();
        this.content = in.readString();
        this.opened = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeLong takes a primitive, so a presence byte goes first: id 7 is written as 1 then 7,
        // while a null id is just 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.title);
        dest.writeString(this.content);
        dest.writeByte(this.opened ? (byte) 1 : (byte) 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field to rebuild an Announcement.
     */
    public static final Creator<Announcement> CREATOR = new Creator<Announcement>() {
        @Override
        public Announcement createFromParcel(Parcel source) {
            return new Announcement(source);
        }

        @Override
        public Announcement[] newArray(int size) {
            return new Announcement[size];
        }
    };
}
