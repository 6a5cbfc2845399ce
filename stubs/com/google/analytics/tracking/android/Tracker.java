// Stand-in for Google Analytics v3's Tracker: there is no analytics server here. Fields set on the
// tracker go with every later hit, and send() logs the hit instead of sending it.
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class Tracker {
    private final Map<String, String> fields = new TreeMap<String, String>();

    public void set(String key, String value) {
        fields.put(key, value);
    }

    public void send(Map<String, String> hit) {
        Map<String, String> all = new TreeMap<String, String>(fields);
        all.putAll(hit);
        Log.i("GAV3", "Hit " + all);
    }
}
