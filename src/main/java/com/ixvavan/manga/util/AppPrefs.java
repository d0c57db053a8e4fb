package com.ixvavan.manga.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.StringRes;

/**
 * Wraps the default SharedPreferences. Setters use apply(), so the new value is readable at once
 * while the disk write finishes later.
 */
public class AppPrefs {
    private Context context;
    private SharedPreferences sharedPreferences;
    private final String sort_type = "sort_type";
    private final String sort_direction = "sort_direction";
    private final String status_type = "status_type";
    private final String read_mode = "read_mode";
    private final String scale_mode = "scale_mode";
    private final String scroll_direction = "scroll_direction";
    private final String user_auth = "user_auth";

    public AppPrefs(Context context) {
        this.context = context;
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    public void setSortType(@KeyUtils.SortType int type) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(sort_type, type);
        editor.apply();
    }

    @KeyUtils.SortType
    public int getSortType() {
        // Returns 1 until setSortType has stored a value.
        return sharedPreferences.getInt(sort_type, 1);
    }

    public void setSortDirection(@KeyUtils.SortDirection int direction) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(sort_direction, direction);
        editor.apply();
    }

    @KeyUtils.SortDirection
    public int getSortDirection() {
        // Returns 1 until setSortDirection has stored a value.
        return sharedPreferences.getInt(sort_direction, 1);
    }

    public void setStatusType(@KeyUtils.StatusType int type) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(status_type, type);
        editor.apply();
    }

    @KeyUtils.StatusType
    public int getStatusType() {
        // Returns 0 until setStatusType has stored a value.
        return sharedPreferences.getInt(status_type, 0);
    }

    private String getKey(@StringRes int resId) {
        return context.getString(resId);
    }

    public void setDeviceId(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("arg_device_id", id);
        editor.apply();
    }

    public String getDeviceId() {
        // Returns null until setDeviceId has been called.
        return sharedPreferences.getString("arg_device_id", null);
    }

    public void setScaleMode(@KeyUtils.ScaleMode int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(scale_mode, mode);
        editor.apply();
    }

    @KeyUtils.ScaleMode
    public int getScaleMode() {
        // The stored value stays 2, so changing only the scroll direction changes what callers
        // read. For example, stored 2 with direction 0 gives 2, and stored 2 with direction 2
        // gives 3.
        int scaleType = sharedPreferences.getInt(scale_mode, 0);
        // Scale mode 2 combined with scroll direction 2 is reported as mode 3
        if (scaleType == 2
                && getScrollDirection() == 2)
            scaleType = 3;
        return scaleType;
    }

    public void setScrollDirection(@KeyUtils.DirectionMode int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(scroll_direction, mode);
        editor.apply();
    }

    @KeyUtils.DirectionMode
    public int getScrollDirection() {
        return sharedPreferences.getInt(scroll_direction, 0);
    }

    public void setPageMode(@KeyUtils.ReadMode int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(read_mode, mode);
        editor.apply();
    }

    @KeyUtils.ReadMode
    public int getPageMode() {
        return sharedPreferences.getInt(read_mode, 0);
    }

    public boolean isAuthenticated() {
        // Returns false until setAuthenticated(true) has been called.
        return sharedPreferences.getBoolean(user_auth, false);
    }

    public void setAuthenticated(boolean auth) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(user_auth, auth);
        editor.apply();
    }

    public String getNotificationsSound() {
        // A constant, not read from preferences.
        return "DEFAULT_SOUND";
    }
}
