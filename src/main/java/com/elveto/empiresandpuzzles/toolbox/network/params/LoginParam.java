/*
 * Username and password pair that can only be built through the nested Builder. newBuilder()
 * returns an empty Builder, each Builder setter stores its value and returns the same Builder for
 * chaining, and build() copies the values into a new LoginParam.
 */
package com.elveto.empiresandpuzzles.toolbox.network.params;

public class LoginParam {
    private String username;
    private String password;

    /**
     * Private, so the Builder is the only way to create one; any value not set on the Builder
     * stays null here.
     */
    private LoginParam(Builder builder) {
        username = builder.username;
        password = builder.password;
    }

    public static Builder newBuilder() {
        return new Builder();
    }


    @Override
    public String toString() {
        return "LoginParam{" +
                "username='" + username + '\'' +
                ", password='" + password + '\'' +
                '}';
    }

    public static final class Builder {
        private String username;
        private String password;

        private Builder() {
        }

        public Builder username(String val) {
            username = val;
            return this;
        }

        public Builder password(String val) {
            password = val;
            return this;
        }

        public LoginParam build() {
            return new LoginParam(this);
        }
    }
}
