/*
 * Stand-in for the EaseUI chat kit's user: the app makes one from a display name only, so that
 * name is also its nick and no avatar is known.
 */
package com.hyphenate.easeui.domain;

public class EaseUser {
    private final String username;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getNick() {
        return username;
    }

    /** Null: the app never gives the kit an avatar. */
    public String getAvatar() {
        return null;
    }
}
