/*
 * Plain mutable holder for one troop: id, name, color, level and the stat values attack, defense,
 * hp, heal, bypass, critical and mana are kept as text, while the icon id and star count are ints.
 * Getters and setters store and return values unchanged with no checks, so no numeric range is
 * enforced on the text stats. toString is the only method with any logic.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import app.helpers.AppUtils;

/**
 * No constructor is declared, so a new instance has every String null and both ints 0 until its
 * setters are called.
 */
public class Troop {
    private String id;
    private String name;
    /**
     * level and the stats are Strings, so a value such as "12" is kept as text and nothing here
     * validates or parses it.
     */
    private String level;
    private String attack;
    private String defense;
    private String hp;
    private String heal;
    private String bypass;
    private String critical;
    private String mana;
    private String color;
    /**
     * Defaults to 0 when never set.
     */
    private int idIcon;
    private int stars;

    public String getAttack() {
        return attack;
    }

    public String getBypass() {
        return bypass;
    }

    public String getColor() {
        return color;
    }

    public String getCritical() {
        return critical;
    }

    public String getDefense() {
        return defense;
    }

    public String getHeal() {
        return heal;
    }

    public String getHp() {
        return hp;
    }

    public String getId() {
        return id;
    }

    public int getIdIcon() {
        return idIcon;
    }

    public String getLevel() {
        return level;
    }

    public String getMana() {
        return mana;
    }

    public String getName() {
        return name;
    }

    public int getStars() {
        return stars;
    }

    public void setAttack(String attack) {
        this.attack = attack;
    }

    public void setBypass(String bypass) {
        this.bypass = bypass;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCritical(String critical) {
        this.critical = critical;
    }

    public void setDefense(String defense) {
        this.defense = defense;
    }

    public void setHeal(String heal) {
        this.heal = heal;
    }

    public void setHp(String hp) {
        this.hp = hp;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdIcon(int idIcon) {
        this.idIcon = idIcon;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMana(String mana) {
        this.mana = mana;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStars(int stars) {
        this.stars = stars;
    }

    @Override
    public String toString() {
        // Prints id, level and the seven stat strings, each quoted; name, color, idIcon and stars
        // are left out, so two troops differing only in those print the same.
        return AppUtils.createBuilder("Troop{id='").append(id).append('\'')
                .append(", level='").append(level).append('\'')
                .append(", attack='").append(attack).append('\'')
                .append(", defense='").append(defense).append('\'')
                .append(", hp='").append(hp).append('\'')
                .append(", heal='").append(heal).append('\'')
                .append(", bypass='").append(bypass).append('\'')
                .append(", critical='").append(critical).append('\'')
                .append(", mana='").append(mana).append('\'')
                .append('}').toString();
    }
}
