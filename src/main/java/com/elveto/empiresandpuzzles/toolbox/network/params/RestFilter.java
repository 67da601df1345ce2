/*
 * Mutable set of filter criteria: a language plus four flags for Android, iOS, VIP and non-VIP.
 * The flags are primitive booleans, so an unset flag reads false rather than null, and nothing
 * ties forVIP and notVIP together, so both can be true at once.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

public class RestFilter {
    private String lang;
    private boolean forAndroid;
    private boolean forIos;
    private boolean forVIP;
    private boolean notVIP;

    public String getLang() {
        return lang;
    }

    public boolean isForAndroid() {
        return forAndroid;
    }

    public boolean isForIos() {
        return forIos;
    }

    public boolean isForVIP() {
        return forVIP;
    }

    public boolean isNotVIP() {
        return notVIP;
    }

    public void setForAndroid(boolean forAndroid) {
        this.forAndroid = forAndroid;
    }

    public void setForIos(boolean forIos) {
        this.forIos = forIos;
    }

    public void setForVIP(boolean forVIP) {
        this.forVIP = forVIP;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setNotVIP(boolean notVIP) {
        this.notVIP = notVIP;
    }
}
