/*
 * Mutable team record holding an id, a name, the owning SimpleGameAccount, an Extra type and a
 * list of MyTeamHeroTroop slots, with a toString that renders every field.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

import com.elveto.empiresandpuzzles.toolbox.database.models.Extra;

import java.util.ArrayList;

public class MyTeam {
    private SimpleGameAccount gameAccount;
    private Long id;
    private String name;
    /**
     * The list reference is kept, not copied, so later changes made to the caller's list show up
     * here too.
     */
    private ArrayList<MyTeamHeroTroop> teamHeroes;
    private Extra type;

    public SimpleGameAccount getGameAccount() {
        return gameAccount;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<MyTeamHeroTroop> getTeamHeroes() {
        return teamHeroes;
    }

    public Extra getType() {
        return type;
    }

    public void setGameAccount(SimpleGameAccount gameAccount) {
        this.gameAccount = gameAccount;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTeamHeroes(ArrayList<MyTeamHeroTroop> teamHeroes) {
        this.teamHeroes = teamHeroes;
    }

    public void setType(Extra type) {
        this.type = type;
    }

    @Override
    public String toString() {
        // Prints id, name, gameAccount, type and then teamHeroes, which is not declaration order;
        // nested objects and the list print through their own toString, and null fields print as
        // null.
        return
                "MyTeam{" +
                        "id=" + id +
                        ", name='" + name + '\'' +
                        ", gameAccount=" + gameAccount +
                        ", type=" + type +
                        ", teamHeroes=" + teamHeroes +
                        '}';
    }

}
