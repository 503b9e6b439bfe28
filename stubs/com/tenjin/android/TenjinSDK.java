/*
 * STAND-IN for the Tenjin attribution SDK (not served by the registries here). It sends nothing:
 * it keeps the key it was started with, the sessions it opened and the events it was given, and
 * logs them, so a run can show what the report SDK handed on. Only the calls the app makes.
 */
package com.tenjin.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class TenjinSDK {

    private static TenjinSDK instance;

    public String apiKey;

    public int sessions;

    public final List<String> events = new ArrayList<>();

    public static synchronized TenjinSDK getInstance(Context context, String apiKey) {
        if (instance == null) {
            instance = new TenjinSDK();
        }
        instance.apiKey = apiKey;
        return instance;
    }

    public void connect() {
        sessions++;
        Log.i("TenjinSDK", "connect, apiKey = " + apiKey + ", session " + sessions);
    }

    public void eventWithName(String name) {
        events.add(name);
        Log.i("TenjinSDK", "event " + name);
    }

    public void eventWithNameAndValue(String name, String value) {
        events.add(name + "=" + value);
        Log.i("TenjinSDK", "event " + name + " = " + value);
    }
}
