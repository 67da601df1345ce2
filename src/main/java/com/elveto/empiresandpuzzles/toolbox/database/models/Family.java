/*
 * Serializable holder for a FAMILY row: a nullable key and three nullable text fields. FamilyDao
 * builds it through the four-argument constructor and sets id after an insert.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

public class Family implements Serializable {

    /**
     * Fixed serialization version; changing it breaks reading previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null until an insert assigns the SQLite row id.
     */
    private Long id;
    private String name;
    private String description;
    private String icon;

    public Family() {
    }

    public Family(Long id, String name, String description, String icon) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.icon = icon;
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

    public String getIcon() {
        return this.icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

}
