/*
 * Read-only holder for a cached user's uid, cc and token, each initialised to an empty string
 * instead of null.
 */
package com.nxtech.app.coin.manager.bean;

/**
 * The cached account of a user from before the move to a market.
 */
public class OldUserBean {

    private String uid = "";
    private String cc = "";
    private String token = "";

    public String getUid() {
        return uid;
    }

    public String getCc() {
        return cc;
    }

    public String getToken() {
        return token;
    }
}
