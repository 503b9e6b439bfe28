/*
 * STAND-IN for the DeviceInfo SDK (not served by the registries here): it keeps the token it is
 * started with and whether init ran, and collects nothing. Only the calls the app makes.
 */
package com.aurotech.devin;

import android.content.Context;

public class DeviceInfo {

    private static DeviceInfo instance;

    public final String token;
    public boolean initialized;

    private DeviceInfo(String token) {
        this.token = token;
    }

    public static synchronized DeviceInfo getInstance(Context context, String token) {
        if (instance == null || !instance.token.equals(token)) {
            instance = new DeviceInfo(token);
        }
        return instance;
    }

    public void init() {
        initialized = true;
    }
}
