/*
 * Parcelable holder for a deck hero: six scalar fields plus two attached objects, hero and
 * gameAccount. A Parcel is read back sequentially with no field names. The Parcel constructor and
 * writeToParcel must therefore handle fields in exactly the same order, with matching read and
 * write calls. The two object fields go through writeSerializable, so their types must stay
 * Serializable.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.elveto.empiresandpuzzles.toolbox.network.params.SimpleGameAccount;

/**
 * A hero of the player's deck. identifier is the local row key, id the server's; idHeroOrigin is
 * the catalogue Hero's id. hero and gameAccount are not stored: they travel in the JSON only.
 */
public class MyHero implements Parcelable {

    /**
     * Public and mutable, set directly by callers; null is allowed and comes back from the parcel
     * as null.
     */
    public Hero hero;
    public SimpleGameAccount gameAccount;

    /**
     * Boxed so that it can be null before the row exists; writeValue and readValue carry that null
     * through the parcel.
     */
    private Long identifier;
    private Long id;
    private int idHeroOrigin;
    private int level;
    private int grade;
    /**
     * May be null; writeString and readString carry null unchanged.
     */
    private String emblems;

    public MyHero() {
    }

    public MyHero(Long identifier, Long id, int idHeroOrigin, int level, int grade, String emblems) {
        this.identifier = identifier;
        this.id = id;
        this.idHeroOrigin = idHeroOrigin;
        this.level = level;
        this.grade = grade;
        this.emblems = emblems;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getIdHeroOrigin() {
        return this.idHeroOrigin;
    }

    public void setIdHeroOrigin(int idHeroOrigin) {
        this.idHeroOrigin = idHeroOrigin;
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getGrade() {
        return this.grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getEmblems() {
        return this.emblems;
    }

    public void setEmblems(String emblems) {
        this.emblems = emblems;
    }

    public void setGameAccount(SimpleGameAccount gameAccount) {
        this.gameAccount = gameAccount;
    }

    /**
     * Reads in the order writeToParcel wrote: the two serializables, the two nullable Longs, three
     * ints, then the string. Swapping any step misassigns every later field.
     */
    protected MyHero(Parcel in) {
        this.hero = (Hero) in.readSerializable();
        this.gameAccount = (SimpleGameAccount) in.readSerializable();
        // readValue with Long's class loader restores either null or a Long, matching writeValue;
        // readLong could not carry null.
        this.identifier = (Long) in.readValue(Long.class.getClassLoader());
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.idHeroOrigin = in.readInt();
        this.level = in.readInt();
        this.grade = in.readInt();
        this.emblems = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeSerializable serializes the whole Hero object graph into the parcel.
        dest.writeSerializable(this.hero);
        dest.writeSerializable(this.gameAccount);
        dest.writeValue(this.identifier);
        dest.writeValue(this.id);
        dest.writeInt(this.idHeroOrigin);
        dest.writeInt(this.level);
        dest.writeInt(this.grade);
        dest.writeString(this.emblems);
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field, which must be named CREATOR, to rebuild MyHero instances
     * from a parcel.
     */
    public static final Creator<MyHero> CREATOR = new Creator<MyHero>() {
        @Override
        public MyHero createFromParcel(Parcel source) {
            return new MyHero(source);
        }

        @Override
        public MyHero[] newArray(int size) {
            // Returns an array whose slots are all null; the caller fills them.
            return new MyHero[size];
        }
    };
}
