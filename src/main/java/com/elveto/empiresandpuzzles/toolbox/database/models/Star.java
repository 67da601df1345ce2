/*
 * Entity for one STAR row, holding an optional key and a name string.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

/**
 * A star rating ("5", "4", "3"), rebuilt by DataManager.loadInitData.
 */
public class Star {

    private Long id;
    private String name;

    public Star() {
    }

    public Star(Long id, String name) {
        this.id = id;
        this.name = name;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Leaves id null, so inserting the object lets the database assign its key.
     */
    public Star(String name) {
        this.name = name;
    }
}
