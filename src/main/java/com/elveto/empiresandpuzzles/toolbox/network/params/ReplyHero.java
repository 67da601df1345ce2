/*
 * Pairs a ReplyMyHero with a position and implements Parcelable so it can be passed through
 * Android Parcels; writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

import android.os.Parcel;
import android.os.Parcelable;

public class ReplyHero implements Parcelable {
    private ReplyMyHero myHero;
    private int position;


    public ReplyHero() {
    }

    public ReplyMyHero getMyHero() {
        return myHero;
    }

    public int getPosition() {
        return position;
    }

    public void setMyHero(ReplyMyHero myHero) {
        this.myHero = myHero;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the value with its type, so readValue can rebuild it, null included.
        dest.writeValue(this.myHero);
        dest.writeInt(this.position);
    }

    public ReplyHero(Parcel in) {
        // Reads back in write order, myHero first and then position; the class loader lets
        // readValue resolve ReplyMyHero.
        this.myHero = (ReplyMyHero) in.readValue(ReplyMyHero.class.getClassLoader());
        this.position = in.readInt();
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<ReplyHero> CREATOR = new Parcelable.Creator<ReplyHero>() {
        @Override
        public ReplyHero createFromParcel(Parcel source) {
            return new ReplyHero(source);
        }

        @Override
        public ReplyHero[] newArray(int size) {
            return new ReplyHero[size];
        }
    };
}
