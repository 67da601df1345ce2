/*
 * Holds mythic titans, related extras and a language code, each with a getter and a setter.
 */
package com.elveto.empiresandpuzzles.toolbox.network.responses;

import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;
import com.elveto.empiresandpuzzles.toolbox.database.models.MythicTitan;

import java.util.List;

public class MythicTitanResp {

    private List<MythicTitan> titans;
    private List<Extra> extras;
    private String lang;

    public List<Extra> getExtras() {
        return extras;
    }

    public String getLang() {
        return lang;
    }

    public List<MythicTitan> getTitans() {
        return titans;
    }

    /**
     * Setters keep the passed list reference as is, so later changes to that list are seen through
     * the getters.
     */
    public void setExtras(List<Extra> extras) {
        this.extras = extras;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setTitans(List<MythicTitan> titans) {
        this.titans = titans;
    }
}
