/*
 * Mutable holder for a device registration: an FCM token, a game account ID, a language and a
 * type, each with a plain getter and setter.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

public class DeviceRegister {
    private String fcmToken;
    /**
     * Boxed Integer, so it reads null until set instead of 0.
     */
    private Integer gameAccountID;
    private String lang;
    private String type;

    public String getFcmToken() {
        return fcmToken;
    }

    public Integer getGameAccountID() {
        return gameAccountID;
    }

    public String getLang() {
        return lang;
    }

    public String getType() {
        return type;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
    }

    public void setGameAccountID(Integer gameAccountID) {
        this.gameAccountID = gameAccountID;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setType(String type) {
        this.type = type;
    }
}
