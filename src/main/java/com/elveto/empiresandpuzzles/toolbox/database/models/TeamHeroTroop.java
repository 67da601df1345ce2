/*
 * Plain holder linking a team to a hero entry and a troop entry at one position. idTeam is a
 * primitive long, so it is never null and defaults to 0 with the no-argument constructor.
 * idMyHero, idTroop and position are boxed, so each may be null, for example a position with no
 * troop assigned.
 */
package com.elveto.empiresandpuzzles.toolbox.database.models;

/**
 * One hero and its troop at a position (1-5) of a team; idTeam holds the server id of the team.
 */
public class TeamHeroTroop {

    private Long id;
    /**
     * Being primitive, idTeam has no "unset" value apart from 0. Code that reads it cannot tell a
     * missing team from a team whose id is 0.
     */
    private long idTeam;
    private Long idMyHero;
    private Long idTroop;
    private Integer position;

    public TeamHeroTroop() {
    }

    public TeamHeroTroop(Long id, long idTeam, Long idMyHero, Long idTroop, Integer position) {
        this.id = id;
        this.idTeam = idTeam;
        this.idMyHero = idMyHero;
        this.idTroop = idTroop;
        this.position = position;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getIdTeam() {
        return this.idTeam;
    }

    public void setIdTeam(long idTeam) {
        this.idTeam = idTeam;
    }

    public Long getIdMyHero() {
        return this.idMyHero;
    }

    public void setIdMyHero(Long idMyHero) {
        this.idMyHero = idMyHero;
    }

    public Long getIdTroop() {
        return this.idTroop;
    }

    public void setIdTroop(Long idTroop) {
        this.idTroop = idTroop;
    }

    public Integer getPosition() {
        return this.position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

}
