/*
 * Holds one stored record: an identifier, a name, a JSON text and a creation time. It has an empty
 * constructor for setters and a full one for all four fields, plus a getter and setter for each.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

/**
 * A named JSON blob kept between sessions (the comparator's state).
 */
public class TmpFile {

    /**
     * A Long, so it can stay null until a row is stored.
     */
    private Long identifier;
    private String name;
    private String json;
    /**
     * Primitive long, so it is 0 when the empty constructor is used.
     */
    private long time_created;

    public TmpFile() {
    }

    public TmpFile(Long identifier, String name, String json, long time_created) {
        this.identifier = identifier;
        this.name = name;
        this.json = json;
        this.time_created = time_created;
    }

    public Long getIdentifier() {
        return this.identifier;
    }

    public void setIdentifier(Long identifier) {
        this.identifier = identifier;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public long getTime_created() {
        return this.time_created;
    }

    public void setTime_created(long time_created) {
        this.time_created = time_created;
    }
}
