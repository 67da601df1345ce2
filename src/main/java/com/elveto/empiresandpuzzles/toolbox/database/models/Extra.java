/*
 * Plain serializable holder for seven nullable fields. It can be built empty and filled through
 * setters, built with all seven at once (the constructor ExtraDao uses when reading a row), or
 * built with only a name. copyOfExtra returns a separate instance that starts with the same field
 * values.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

/**
 * Reference row looked up by its stringValue key (quests, events, tutorials, team types). Travels
 * in bundles and inside MyTeam's JSON.
 */
public class Extra implements Serializable {

    /**
     * Fixed stream version for Java serialization; changing it makes previously serialized
     * instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Row key, null until the row is first inserted; ExtraDao then writes the SQLite row id back
     * here.
     */
    private Long id;
    private String name;
    private String description;
    private String stringValue;
    private String url;
    private String url2;
    private String titanDesc;

    public Extra() {
    }

    public Extra(Long id, String name, String description, String stringValue, String url, String url2, String titanDesc) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.stringValue = stringValue;
        this.url = url;
        this.url2 = url2;
        this.titanDesc = titanDesc;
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

    public String getDescription() {
        return this.description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStringValue() {
        return this.stringValue;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl2() {
        return this.url2;
    }

    public void setUrl2(String url2) {
        this.url2 = url2;
    }

    public String getTitanDesc() {
        return this.titanDesc;
    }

    public void setTitanDesc(String titanDesc) {
        this.titanDesc = titanDesc;
    }

    /**
     * Leaves every field except name null, id included, so inserting this instance lets the
     * database assign a new key.
     */
    public Extra(String name) {
        this.name = name;
    }

    /**
     * A field-for-field copy.
     */
    public Extra copyOfExtra() {
        // The strings are shared rather than duplicated, but setters only replace references, so
        // later setter calls on either instance never change the other.
        return new Extra(id, name, description, stringValue, url, url2, titanDesc);
    }
}
