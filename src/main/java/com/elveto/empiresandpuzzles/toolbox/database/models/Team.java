/*
 * Serializable holder for one TEAM row with two id fields, a name and a type string, each of which
 * may be null.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

/**
 * identifier is the local row key, id the server's team id; type is an Extra's stringValue.
 */
public class Team implements Serializable {

    /**
     * Fixes the serialized form's version so Team objects written earlier still deserialize while
     * the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long identifier;
    private Long id;
    private String name;
    private String type;

    public Team() {
    }

    /**
     * The argument order matches the TEAM column order that TeamDao.readEntity uses: identifier,
     * id, name, type.
     */
    public Team(Long identifier, Long id, String name, String type) {
        this.identifier = identifier;
        this.id = id;
        this.name = name;
        this.type = type;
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

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
