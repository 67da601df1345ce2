/*
 * Parcelable holder of a share id and its list of ReplyHero entries, so the pair can travel
 * between Android components. writeToParcel writes the id, a one-byte presence flag and then the
 * list; the Parcel constructor reads them back in the same order, so a null list stays null.
 */
package com.elveto.empiresandpuzzles.toolbox.network.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.elveto.empiresandpuzzles.toolbox.network.params.ReplyHero;
import com.elveto.empiresandpuzzles.toolbox.network.params.ReplyMyHero;

import java.util.ArrayList;

public class ShareResponse implements Parcelable {

    private int id;
    private ArrayList<ReplyHero> heroes;

    public ShareResponse(){}


    public ShareResponse(Parcel in) {
        id = in.readInt();
        // Flag 0x01 means a list follows; any other byte leaves heroes null, matching the 0x00
        // that writeToParcel writes for a null list.
        if (in.readByte() == 0x01) {
            this.heroes = new ArrayList<ReplyHero>();
            in.readList(this.heroes, ReplyMyHero.class.getClassLoader());
        } else {
            heroes = null;
        }
    }


    /**
     * Android finds CREATOR by this static field name to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<ShareResponse> CREATOR = new Creator<ShareResponse>() {
        @Override
        public ShareResponse createFromParcel(Parcel in) {
            return new ShareResponse(in);
        }

        @Override
        public ShareResponse[] newArray(int size) {
            return new ShareResponse[size];
        }
    };

    public static Creator<ShareResponse> getCREATOR() {
        return CREATOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public ArrayList<ReplyHero> getHeroes() {
        return heroes;
    }

    public int getId() {
        return id;
    }

    public void setHeroes(ArrayList<ReplyHero> heroes) {
        this.heroes = heroes;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        if (heroes == null) {
            dest.writeByte((byte) (0x00));
        } else {
            dest.writeByte((byte) (0x01));
            dest.writeList(heroes);
        }
    }
}
