/*
 * Plain mutable holder for a name, a description and a free-form string value, with getters and
 * setters that do no checking and a toString that prints all three values quoted.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

import app.helpers.AppUtils;

/**
 * No constructor is declared, so all three fields start null until set.
 */
public class Youtuber {
    private String name;
    private String description;
    private String stringValue;

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getStringValue() {
        return stringValue;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setStringValue(String stringValue) {
        this.stringValue = stringValue;
    }

    @Override
    public String toString() {
        return AppUtils.createBuilder("Youtuber{name='").append(name).append('\'')
                .append(", description='").append(description).append('\'')
                .append(", stringValue='").append(stringValue).append('\'')
                .append('}').toString();
    }
}
