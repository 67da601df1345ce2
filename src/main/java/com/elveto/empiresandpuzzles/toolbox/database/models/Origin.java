/*
 * Serializable holder for one ORIGIN row: id is the _id primary key, and name and nameOrigin are
 * two nullable text values.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

public class Origin implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized Origin objects readable as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String name;
    private String nameOrigin;

    public Origin() {
    }

    public Origin(Long id, String name, String nameOrigin) {
        this.id = id;
        this.name = name;
        this.nameOrigin = nameOrigin;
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

    public String getNameOrigin() {
        return this.nameOrigin;
    }

    public void setNameOrigin(String nameOrigin) {
        this.nameOrigin = nameOrigin;
    }

}
