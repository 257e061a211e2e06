/*
 * Holds app-wide settings in a private preferences file named settings, read and written through
 * typed methods for the notification flag, the login flag, and the user's name and email. onCreate
 * sets both the static instance and the preferences, so getInstance and every getter depend on it
 * having run first.
 */
package com.brimevex.goodflixmovies;

import android.app.Application;
import android.content.SharedPreferences;

public class MyApplication extends Application {

    private static MyApplication instance;
    private SharedPreferences preferences;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("settings", MODE_PRIVATE);
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public boolean getNotification() {
        // An unset value means on; only a saved false turns notifications off.
        return preferences.getBoolean("notification", true);
    }

    public void saveIsNotification(boolean isNotification) {
        // apply updates the in-memory values at once, so a following read through the same
        // preferences sees the change.
        preferences.edit().putBoolean("notification", isNotification).apply();
    }

    public boolean getIsLogin() {
        return preferences.getBoolean("isLogin", false);
    }

    public void saveIsLogin(boolean isLogin) {
        preferences.edit().putBoolean("isLogin", isLogin).apply();
    }

    public String getUserName() {
        return preferences.getString("userName", "");
    }

    public String getUserEmail() {
        return preferences.getString("userEmail", "");
    }

    public void saveUser(String userName, String userEmail) {
        preferences.edit().putString("userName", userName).putString("userEmail", userEmail).apply();
    }
}
