/*
 * Mutable set of account settings for an update: an id, a gameUsername, an alianceName and two
 * flags for accepting a shareable deck and share notifications, with a toString that prints them
 * all.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

public class UpdateGameAccount {
    /**
     * Primitive int, so an unset id reads 0 rather than null; likewise the two flags default to
     * false.
     */
    private int id;
    private boolean acceptShareableDeck;
    private boolean acceptShareNotification;
    private String gameUsername;
    private String alianceName;

    public String getAlianceName() {
        return alianceName;
    }

    public String getGameUsername() {
        return gameUsername;
    }

    public int getId() {
        return id;
    }

    public boolean isAcceptShareNotification() {
        return acceptShareNotification;
    }

    public boolean isAcceptShareableDeck() {
        return acceptShareableDeck;
    }

    public void setAcceptShareNotification(boolean acceptShareNotification) {
        this.acceptShareNotification = acceptShareNotification;
    }

    public void setAcceptShareableDeck(boolean acceptShareableDeck) {
        this.acceptShareableDeck = acceptShareableDeck;
    }

    public void setAlianceName(String alianceName) {
        this.alianceName = alianceName;
    }

    public void setGameUsername(String gameUsername) {
        this.gameUsername = gameUsername;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order and wraps the two strings in single quotes, so an
        // empty name shows as '' and a null one as 'null'.
        return
                "UpdateGameAccount{" +
                        "id=" + id +
                        ", acceptShareableDeck=" + acceptShareableDeck +
                        ", acceptShareNotification=" + acceptShareNotification +
                        ", gameUsername='" + gameUsername + '\'' +
                        ", alianceName='" + alianceName + '\'' +
                        '}';
    }
}
