/*
 * One team slot that links an idMyHero and an idTroupe to a position. All three are boxed, so any
 * of them may be null, and toString prints position between the two ids.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

public class MyTeamHeroTroop {
    private Long idMyHero;
    private Long idTroupe;
    private Integer position;

    public Long getIdMyHero() {
        return idMyHero;
    }

    public Long getIdTroupe() {
        return idTroupe;
    }

    public Integer getPosition() {
        return position;
    }

    public void setIdMyHero(Long idMyHero) {
        this.idMyHero = idMyHero;
    }

    public void setIdTroupe(Long idTroupe) {
        this.idTroupe = idTroupe;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    @Override
    public String toString() {
        return "MyTeamHeroTroop{" +
                "idMyHero=" + idMyHero +
                ", position=" + position +
                ", idTroupe=" + idTroupe +
                '}';
    }
}
