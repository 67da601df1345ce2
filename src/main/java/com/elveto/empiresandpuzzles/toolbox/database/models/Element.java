/*
 * Plain serializable entity for one ELEMENT row: a nullable Long id used as the primary key and
 * two text values, all nullable; ElementDao builds it through the three-argument constructor or
 * fills an existing instance through the setters.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

public class Element implements Serializable {

    private Long id;

    private String name;

    private String nameOrigin;

    public Element(Long id, String name, String nameOrigin) {
        this.id = id;
        this.name = name;
        this.nameOrigin = nameOrigin;
    }

    public Long getId() {
        return this.id;
    }

    public String getName() {
        return this.name;
    }

    public String getNameOrigin() {
        return this.nameOrigin;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNameOrigin(String nameOrigin) {
        this.nameOrigin = nameOrigin;
    }

    /**
     * Keeps serialized Element objects readable after the class changes; altering this value makes
     * previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 8952315854390732056L;

    /**
     * Leaves every field null, which is also what ElementDao inserts as SQL NULL.
     */
    public Element() {
    }


}
