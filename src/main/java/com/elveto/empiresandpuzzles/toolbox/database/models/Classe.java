/*
 * Holds one class row: an id plus five text values for the class name, its origin name, a
 * description, an icon and a skill origin name. ClasseDao creates it from a cursor row through the
 * six-argument constructor or refills it through the setters, and its Serializable form lets it
 * travel as one value.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

public class Classe implements Serializable {

    /**
     * Fixing the version number keeps serialized objects readable as long as the fields stay
     * compatible; without it, Java derives a number from the class shape.
     */
    private static final long serialVersionUID = 1L;

    private Long id;
    private String className;
    private String classNameOrigin;
    private String description;
    private String icon;
    private String skillNameOrigin;

    public Classe() {
    }

    /**
     * Argument order matches the column order ClasseDao.readEntity reads: id first, then the five
     * text fields.
     */
    public Classe(Long id, String className, String classNameOrigin, String description, String icon, String skillNameOrigin) {
        this.id = id;
        this.className = className;
        this.classNameOrigin = classNameOrigin;
        this.description = description;
        this.icon = icon;
        this.skillNameOrigin = skillNameOrigin;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getClassName() {
        return this.className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getClassNameOrigin() {
        return this.classNameOrigin;
    }

    public void setClassNameOrigin(String classNameOrigin) {
        this.classNameOrigin = classNameOrigin;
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

    public String getSkillNameOrigin() {
        return this.skillNameOrigin;
    }

    public void setSkillNameOrigin(String skillNameOrigin) {
        this.skillNameOrigin = skillNameOrigin;
    }

}
