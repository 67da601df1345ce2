package com.elveto.empiresandpuzzles.toolbox.database.models;

/**
 * One mythic titan of the asset data/mythic_titans.json. Not a table.
 */
public class MythicTitan {

    private String name;
    private String ssOrigin;
    private String resist;

    public String getName() {
        return name;
    }

    public String getSsOrigin() {
        return ssOrigin;
    }

    public String getResist() {
        return resist;
    }
}
