/*
 * STAND-IN for Firebase Analytics (not served by the registries here). It sends nothing: it keeps
 * the user id and the events it is given, and logs them, so a run can show them. Only the calls
 * the app makes.
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics instance;

    public String userId;

    /**
     * Firebase has no such list. Here every logged event name is kept in call order, without its
     * params.
     */
    public final List<String> events = new ArrayList<>();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(name);
        Log.i("FirebaseAnalytics", "logEvent " + name + " " + params);
    }

    public void setUserId(String id) {
        userId = id;
    }
}
