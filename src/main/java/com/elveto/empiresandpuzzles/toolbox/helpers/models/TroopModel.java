/*
 * Groups troops into nine lists by star rating and troop kind, which Gson fills from JSON keys
 * such as "4stars_magic" through the @SerializedName mappings. The copy constructor gives a model
 * whose lists can be changed without touching the source lists, and getTroopById searches all nine
 * lists for a single troop.
 */
package com.elveto.empiresandpuzzles.toolbox.helpers.models;

import com.google.gson.annotations.SerializedName;
import com.elveto.empiresandpuzzles.toolbox.database.models.Troop;

import java.util.ArrayList;

public class TroopModel {

    @SerializedName("4stars_magic")
    private ArrayList<Troop> magic4;
    @SerializedName("4stars_ninja")
    private ArrayList<Troop> ninja4;
    @SerializedName("4stars_critic")
    private ArrayList<Troop> critic4;
    @SerializedName("4stars_mana")
    private ArrayList<Troop> mana4;
    @SerializedName("3stars_offense")
    private ArrayList<Troop> offense3;
    @SerializedName("3stars_balanced")
    private ArrayList<Troop> balanced3;
    @SerializedName("3stars_defense")
    private ArrayList<Troop> defense3;
    @SerializedName("2stars_offense")
    private ArrayList<Troop> offense2;
    @SerializedName("2stars_defense")
    private ArrayList<Troop> defense2;

    /**
     * Copies each list into a new ArrayList, so adding or removing troops in the copy leaves tm's
     * lists unchanged, but the Troop objects themselves are shared. Every list of tm must be
     * non-null, since the ArrayList copy constructor throws NullPointerException on null.
     */
    public TroopModel(TroopModel tm) {
        this.magic4 = new ArrayList<>(tm.getMagic4());
        this.ninja4 = new ArrayList<>(tm.getNinja4());
        this.critic4 = new ArrayList<>(tm.getCritic4());
        this.mana4 = new ArrayList<>(tm.getMana4());
        this.offense3 = new ArrayList<>(tm.getOffense3());
        this.balanced3 = new ArrayList<>(tm.getBalanced3());
        this.defense3 = new ArrayList<>(tm.getDefense3());
        this.offense2 = new ArrayList<>(tm.getOffense2());
        this.defense2 = new ArrayList<>(tm.getDefense2());
    }

    public ArrayList<Troop> getBalanced3() {
        return balanced3;
    }

    public ArrayList<Troop> getCritic4() {
        return critic4;
    }

    public ArrayList<Troop> getDefense2() {
        return defense2;
    }

    public ArrayList<Troop> getDefense3() {
        return defense3;
    }

    public ArrayList<Troop> getMagic4() {
        return magic4;
    }

    public ArrayList<Troop> getMana4() {
        return mana4;
    }

    public ArrayList<Troop> getNinja4() {
        return ninja4;
    }

    public ArrayList<Troop> getOffense2() {
        return offense2;
    }

    public ArrayList<Troop> getOffense3() {
        return offense3;
    }

    /**
     * Converts the numeric id to its decimal string, so 305 becomes "305", and compares that with
     * each troop's id. The lists are scanned in a fixed order that differs from the field order
     * (defense3 comes before offense3), and the first match wins, so an id found in two lists
     * resolves to the earlier one. Returns null when no list holds the id; a null list makes its
     * loop throw NullPointerException.
     */
    public Troop getTroopById(long id) {
        for (Troop t : magic4)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : ninja4)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : critic4)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : mana4)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : defense3)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : offense3)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : balanced3)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : offense2)
            if (t.getId().equals(id + ""))
                return t;
        for (Troop t : defense2)
            if (t.getId().equals(id + ""))
                return t;
        return null;
    }

    /**
     * The setters store the given list itself rather than a copy, so later changes the caller
     * makes to it show up in this model.
     */
    public void setBalanced3(ArrayList<Troop> balanced3) {
        this.balanced3 = balanced3;
    }

    public void setCritic4(ArrayList<Troop> critic4) {
        this.critic4 = critic4;
    }

    public void setDefense2(ArrayList<Troop> defense2) {
        this.defense2 = defense2;
    }

    public void setDefense3(ArrayList<Troop> defense3) {
        this.defense3 = defense3;
    }

    public void setMagic4(ArrayList<Troop> magic4) {
        this.magic4 = magic4;
    }

    public void setMana4(ArrayList<Troop> mana4) {
        this.mana4 = mana4;
    }

    public void setNinja4(ArrayList<Troop> ninja4) {
        this.ninja4 = ninja4;
    }

    public void setOffense2(ArrayList<Troop> offense2) {
        this.offense2 = offense2;
    }

    public void setOffense3(ArrayList<Troop> offense3) {
        this.offense3 = offense3;
    }
}
