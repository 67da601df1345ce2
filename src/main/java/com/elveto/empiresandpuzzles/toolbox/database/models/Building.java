/*
 * Carries a building's name and its list of levels, each level being five text values, and
 * flattens both into a Parcel so the whole tree moves as one value. Building writes its levels
 * with writeTypedList and reads them back through BuildingLevel.CREATOR, so both classes must read
 * in the order they write. Only getters are offered; SharedHelpers derives the shown name,
 * picture, short price and build time from them.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One building of the asset data/buildings.json with its levels; handed to the detail screen as
 * the "building" argument. Not a table. Every value is text, as the screen shows it.
 */
public class Building implements Parcelable {

    private String name;
    private ArrayList<BuildingLevel> levels;

    public String getName() {
        return name;
    }

    public ArrayList<BuildingLevel> getLevels() {
        return levels;
    }

    /**
     * Reads name then levels, mirroring writeToParcel; a null list comes back as null and an empty
     * one as an empty list.
     */
    protected Building(Parcel in) {
        this.name = in.readString();
        this.levels = in.createTypedArrayList(BuildingLevel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        // Each level is written by its own writeToParcel, in list order, so the levels keep their
        // order after the trip.
        dest.writeTypedList(this.levels);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Building> CREATOR = new Creator<Building>() {
        @Override
        public Building createFromParcel(Parcel source) {
            return new Building(source);
        }

        @Override
        public Building[] newArray(int size) {
            return new Building[size];
        }
    };

    /**
     * One entry of the levels list; price stays text such as "150000" and is only turned into
     * "150k" by SharedHelpers.shortPrice.
     */
    public static class BuildingLevel implements Parcelable {

        private String level;
        private String price;
        private String time;
        private String storage;
        private String foodrecruit;

        public String getLevel() {
            return level;
        }

        public String getPrice() {
            return price;
        }

        /**
         * May be null; SharedHelpers.buildTime shows that as an empty string.
         */
        public String getTime() {
            return time;
        }

        public String getStorage() {
            return storage;
        }

        public String getFoodrecruit() {
            return foodrecruit;
        }

        /**
         * Fields are read in the order writeToParcel writes them: level, price, time, storage,
         * foodrecruit.
         */
        protected BuildingLevel(Parcel in) {
            this.level = in.readString();
            this.price = in.readString();
            this.time = in.readString();
            this.storage = in.readString();
            this.foodrecruit = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.level);
            dest.writeString(this.price);
            dest.writeString(this.time);
            dest.writeString(this.storage);
            dest.writeString(this.foodrecruit);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<BuildingLevel> CREATOR = new Creator<BuildingLevel>() {
            @Override
            public BuildingLevel createFromParcel(Parcel source) {
                return new BuildingLevel(source);
            }

            @Override
            public BuildingLevel[] newArray(int size) {
                return new BuildingLevel[size];
            }
        };
    }
}
