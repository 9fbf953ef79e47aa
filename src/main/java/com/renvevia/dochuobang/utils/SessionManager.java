package com.renvevia.dochuobang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvevia.dochuobang.db.ChatDbManager;

// The login session (session_key, userid) and small flags, kept in SharedPreferences.
public class SessionManager {
    private static SessionManager instance;
    private final SharedPreferences preferences;

    private SessionManager(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity.
        preferences = context.getApplicationContext().getSharedPreferences("doc_session", Context.MODE_PRIVATE);
    }

    /**
     * Only the first caller's context is used; later ones are ignored.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager(context);
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply writes in the background, but this instance returns the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        // A key never stored reads as an empty string, not null.
        return preferences.getString(key, "");
    }

    // true for a key never stored, e.g. an order opened for the first time
    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, true);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    // Logout or an expired session: forget the session and the stored doctor.
    public void clearSession(Context context) {
        // The doctor is deleted first because it is found by the userid being removed next.
        ChatDbManager.getInstance().deleteDoctor(getString("userid"));
        preferences.edit().remove("session_key").remove("userid").apply();
    }
}
