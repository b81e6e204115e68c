/*
 * Stand-in for the analytics service's client (not served; an outside service): it keeps the
 * session state, the session properties and the logged events in memory and logs each to Logcat.
 * Nothing is sent anywhere.
 */
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class a {
    private static final String TAG = "Analytics";
    private static boolean sessionActive;

    /** Session properties, by name. */
    public static final Map<String, String> PROPERTIES = new HashMap<>();
    /** Each logged event as its name and its parameters in name order, e.g. "page_view {a=b}". */
    public static final List<String> EVENTS = new ArrayList<>();

    private a() {
    }

    public static void startSession(Context context, b listener) {
        sessionActive = true;
        Log.i(TAG, "session started for " + context.getPackageName());
        listener.a();
    }

    /** Whether a session is active. */
    public static boolean a() {
        return sessionActive;
    }

    /** Ends the session. */
    public static void b() {
        sessionActive = false;
        Log.i(TAG, "session ended");
    }

    /** Sets a session property. */
    public static void a(String name, String value) {
        PROPERTIES.put(name, value);
        Log.i(TAG, "property " + name + "=" + value);
    }

    /** Logs an event with its parameters. */
    public static void a(String event, Map<String, String> params) {
        final String entry = event + " " + new TreeMap<>(params);
        EVENTS.add(entry);
        Log.i(TAG, entry);
    }
}
