/*
 * Serializable entity for one emblem node, holding a nullable Long id, text values for node,
 * position, value, three price tiers, class names and an icon, plus enabled and selected flags.
 * The constructor sets every field except the two flags, which start false and change only through
 * their setters. Every value, the prices included, is kept as a String, so callers parse numbers
 * themselves.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import java.io.Serializable;

public class EmblemeNode implements Serializable {
    /**
     * Fixes the serialized form; changing it makes previously serialized nodes unreadable.
     */
    private static final long serialVersionUID = 483997580110723087L;

    private Long id;

    private String node;
    private String position;
    private String value;
    private String price3;
    private String price4;
    private String price5;
    private String className;
    private String classNameOrigin;
    private String icon;
    /**
     * Neither flag is transient, so both travel with a serialized object even though the
     * constructor never sets them.
     */
    private boolean enabled;
    private boolean selected;

    public EmblemeNode(Long id, String node, String position, String value,
            String price3, String price4, String price5, String className,
            String classNameOrigin, String icon) {
        this.id = id;
        this.node = node;
        this.position = position;
        this.value = value;
        this.price3 = price3;
        this.price4 = price4;
        this.price5 = price5;
        this.className = className;
        this.classNameOrigin = classNameOrigin;
        this.icon = icon;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNameOrigin() {
        return classNameOrigin;
    }

    public String getIcon() {
        return icon;
    }

    public Long getId() {
        return id;
    }

    public String getNode() {
        return node;
    }

    public String getPosition() {
        return position;
    }

    public String getPrice3() {
        return price3;
    }

    public String getPrice4() {
        return price4;
    }

    public String getPrice5() {
        return price5;
    }

    public String getValue() {
        return value;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassNameOrigin(String classNameOrigin) {
        this.classNameOrigin = classNameOrigin;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setNode(String node) {
        this.node = node;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public void setPrice4(String price4) {
        this.price4 = price4;
    }

    public void setPrice5(String price5) {
        this.price5 = price5;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Leaves all text fields and the id null and both flags false.
     */
    public EmblemeNode() {
    }


}
