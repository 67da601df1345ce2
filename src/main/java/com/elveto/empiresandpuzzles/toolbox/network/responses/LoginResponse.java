/*
 * Holds a user name, a role list and an access token, with getters and a toString that prints all
 * three.
 */
package com.elveto.empiresandpuzzles.toolbox.network.responses;

import java.util.ArrayList;

public class LoginResponse {

    private String username;
    private ArrayList<String> roles;
    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public ArrayList<String> getRoles() {
        return roles;
    }

    public String getUsername() {
        return username;
    }

    /**
     * Username and token are wrapped in single quotes; roles are rendered by the list's own
     * toString.
     */
    @Override
    public String toString() {
        return "LoginResponse{" +
                "username='" + username + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", roles=" + roles.toString() +
                '}';
    }
}
