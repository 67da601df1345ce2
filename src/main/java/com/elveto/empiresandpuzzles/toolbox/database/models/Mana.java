/*
 * Serializable value holder for a named mana entry, with a nullable Long id, two strings and an
 * int value, all reached through getters and setters.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

public class Mana implements Serializable {
    /**
     * A fixed value, so serialized Mana objects stay readable while the field layout remains
     * compatible.
     */
    private static final long serialVersionUID = 7259834086686049775L;

    private Long id;
    private String name;
    private String nameOrigin;
    private int value;

    /**
     * Leaves id, name and nameOrigin null and value 0 until the setters fill them in.
     */
    public Mana(){

    }

    public Mana(Long id, String name, String nameOrigin, int value) {
        this.id = id;
        this.name = name;
        this.nameOrigin = nameOrigin;
        this.value = value;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNameOrigin() {
        return nameOrigin;
    }

    public void setNameOrigin(String nameOrigin) {
        this.nameOrigin = nameOrigin;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // value is wrapped in single quotes like the string fields, so value 3 prints as
        // value='3'.
        return "Mana{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", nameOrigin='" + nameOrigin + '\'' +
                ", value='" + value + '\'' +
                '}';
    }
}
