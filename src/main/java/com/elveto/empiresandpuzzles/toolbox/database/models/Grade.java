/*
 * Read-only carrier of eleven rating strings. It has no setters and no constructor that sets
 * fields, so from outside the class its fields can only be filled reflectively, as a JSON library
 * does. Otherwise every getter returns null.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

/**
 * Ratings of one hero, sent with the data sync and copied onto the hero whose nameOrigin equals
 * heroOrigin. Not a table.
 */
public class Grade {

    private String heroOrigin;
    private String offense;
    private String defense;
    private String titan;
    private String overall;
    private String bloody;
    private String rush;
    private String buff;
    private String tank;
    private String flank;
    private String wing;

    public String getHeroOrigin() {
        return heroOrigin;
    }

    public String getOffense() {
        return offense;
    }

    public String getDefense() {
        return defense;
    }

    public String getTitan() {
        return titan;
    }

    public String getOverall() {
        return overall;
    }

    public String getBloody() {
        return bloody;
    }

    public String getRush() {
        return rush;
    }

    public String getBuff() {
        return buff;
    }

    public String getTank() {
        return tank;
    }

    public String getFlank() {
        return flank;
    }

    public String getWing() {
        return wing;
    }
}
