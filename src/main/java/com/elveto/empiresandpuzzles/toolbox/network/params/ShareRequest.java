/*
 * Mutable record of a share request between a sender and a reciever SimpleGameAccount, holding
 * question text, a responded flag, a creation date kept as a string, an optional id and an
 * attached ShareResponse. It implements Parcelable, so writeToParcel and the Parcel constructor
 * form a pair that must stay in lockstep, with the same fields in the same order and the same
 * encodings.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.elveto.empiresandpuzzles.toolbox.database.models.gamemodels.GameAccount;
import com.elveto.empiresandpuzzles.toolbox.network.responses.ShareResponse;

public class ShareRequest implements Parcelable {
    private SimpleGameAccount sender;
    private SimpleGameAccount reciever;
    private boolean responded;
    private String question;
    private Long id;
    private String dateCreated;
    private ShareResponse response;

    public ShareRequest() {
    }

    public String getDateCreated() {
        return dateCreated;
    }

    public Long getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public SimpleGameAccount getReciever() {
        return reciever;
    }

    public ShareResponse getResponse() {
        return response;
    }

    public SimpleGameAccount getSender() {
        return sender;
    }

    public boolean isResponded() {
        return responded;
    }

    public void setDateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setReciever(SimpleGameAccount reciever) {
        this.reciever = reciever;
    }

    public void setResponded(boolean responded) {
        this.responded = responded;
    }

    public void setResponse(ShareResponse response) {
        this.response = response;
    }

    public void setSender(SimpleGameAccount sender) {
        this.sender = sender;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.sender);
        dest.writeValue(this.reciever);
        // The flag is written as one byte, 1 for true and 0 for false; the constructor treats any
        // nonzero byte as true.
        dest.writeByte(this.responded ? (byte) 1 : (byte) 0);
        dest.writeString(this.question);
        // id is a boxed Long that may be null, which writeLong cannot take, so a presence byte
        // goes first: 0 for null, or 1 followed by the long. For example, id 42 writes 1 and then
        // 42, while a null id writes only 0.
        if (this.id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(this.id);
        }
        dest.writeString(this.dateCreated);
        dest.writeValue(this.response);
    }

    public ShareRequest(Parcel in) {
        this.sender = (SimpleGameAccount) in.readValue(GameAccount.class.getClassLoader());
        this.reciever = (SimpleGameAccount) in.readValue(GameAccount.class.getClassLoader());
        this.responded = in.readByte() != 0;
        this.question = in.readString();
        // Mirrors the presence byte: a 0 yields null without reading any further, and anything
        // else reads the next long.
        this.id = in.readByte() == 0 ? null : in.readLong();
        this.dateCreated = in.readString();
        this.response = (ShareResponse) in.readValue(ShareResponse.class.getClassLoader());
    }

    public static final Parcelable.Creator<ShareRequest> CREATOR = new Parcelable.Creator<ShareRequest>() {
        @Override
        public ShareRequest createFromParcel(Parcel source) {
            return new ShareRequest(source);
        }

        @Override
        public ShareRequest[] newArray(int size) {
            return new ShareRequest[size];
        }
    };
}
