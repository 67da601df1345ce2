/*
 * Read-only holder for a data version, a minimum Android version, a trick string and a weekly
 * share cap, each returned unchanged by its getter.
 */
package com.elveto.empiresandpuzzles.toolbox.network.responses;

public class CheckModel {

    private int dataVersion;
    private int minAndroidVersion;
    private String trick;
    private int maxWeeklyShares;

    public int getDataVersion(){
        return dataVersion;
    }

    public int getMaxWeeklyShares() {
        return maxWeeklyShares;
    }

    public int getMinAndroidVersion() {
        return minAndroidVersion;
    }

    public String getTrick() {
        return trick;
    }

}
