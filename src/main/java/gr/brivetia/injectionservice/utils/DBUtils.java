/*
 * Persists the app settings and the current user across runs in one private preferences file. read
 * turns stored JSON back into a model, and write replaces the whole value. The static context must
 * be set before any instance method runs, or preferences() has no context to use. Nothing is
 * cached, so each getter returns a new object, and a change to it stays local until it is saved
 * again.
 */
package gr.brivetia.injectionservice.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import gr.brivetia.injectionservice.models.Settings;
import gr.brivetia.injectionservice.models.User;

/**
 * Keeps the settings and the signed-in user as Gson JSON in SharedPreferences. Instances are made
 * with no context, so the application hands its context over once at start (setContext).
 */
public class DBUtils {
    private static final String PREFERENCES = "injectionservice";
    private static final String SETTINGS = "settings";
    private static final String USER = "user";
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext;
    }

    private SharedPreferences preferences() {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    private <T> T read(String key, Class<T> type) {
        String json = preferences().getString(key, null);
        // A missing key yields null rather than an empty model, which is why dbLogout checks for
        // null.
        return json == null ? null : new Gson().fromJson(json, type);
    }

    private void write(String key, Object value) {
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a read right after sees the new value.
        preferences().edit().putString(key, new Gson().toJson(value)).apply();
    }

    /** Null when no settings were stored yet. */
    public Settings getSettings() {
        return read(SETTINGS, Settings.class);
    }

    public void saveSettings(Settings settings) {
        write(SETTINGS, settings);
    }

    /** Null when no user was ever stored. */
    public User getUser() {
        return read(USER, User.class);
    }

    public void saveUser(User user) {
        write(USER, user);
    }

    /** Empties the stored user's token and keeps the rest of the record. */
    public void dbLogout() {
        User user = getUser();
        if (user != null) {
            user.setToken("");
            saveUser(user);
        }
    }
}
