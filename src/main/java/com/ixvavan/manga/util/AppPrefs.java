/*
 * Wraps the app's default SharedPreferences to read and write the sort, filter, reader, device and
 * login settings under fixed keys. Each setter opens an editor and calls apply, so the disk write
 * is asynchronous, but later reads through the same preferences see the value at once. Each getter
 * supplies a default for when nothing has been stored. getScaleMode combines two stored values, so
 * the scale mode and the scroll direction interact.
 */
package com.ixvavan.manga.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.annotation.StringRes;

public class AppPrefs {
    private Context context;
    private SharedPreferences sharedPreferences;
    /**
     * These are the literal preference keys; renaming one leaves values stored under the old name
     * unreachable, so reads fall back to their defaults.
     */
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
        // Returns SORT_RANK until setSortType has stored a value.
        return sharedPreferences.getInt(sort_type, KeyUtils.SORT_RANK);
    }

    public void setSortDirection(@KeyUtils.SortDirection int direction) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(sort_direction, direction);
        editor.apply();
    }

    @KeyUtils.SortDirection
    public int getSortDirection() {
        // Returns DIRECTION_DESC until setSortDirection has stored a value.
        return sharedPreferences.getInt(sort_direction, KeyUtils.DIRECTION_DESC);
    }

    public void setStatusType(@KeyUtils.StatusType int type) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(status_type, type);
        editor.apply();
    }

    @KeyUtils.StatusType
    public int getStatusType() {
        // Returns STATUS_ALL until setStatusType has stored a value.
        return sharedPreferences.getInt(status_type, KeyUtils.STATUS_ALL);
    }

    private String getKey(@StringRes int resId) {
        return context.getString(resId);
    }

    public void setDeviceId(String id) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KeyUtils.arg_device_id, id);
        editor.apply();
    }

    /**
     * Returns null until setDeviceId has stored an id, so callers must handle a missing id.
     */
    public String getDeviceId() {
        return sharedPreferences.getString(KeyUtils.arg_device_id, null);
    }

    public void setScaleMode(@KeyUtils.ScaleMode int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(scale_mode, mode);
        editor.apply();
    }

    @KeyUtils.ScaleMode
    public int getScaleMode() {
        // The stored value stays SCALE_FIT_H, so changing only the scroll direction changes what
        // callers read.
        int scaleType = sharedPreferences.getInt(scale_mode, KeyUtils.SCALE_FIT);
        // Fit to height combined with the reversed direction is reported as SCALE_FIT_H_REV
        if (scaleType == KeyUtils.SCALE_FIT_H
                && getScrollDirection() == KeyUtils.DIRECTION_REVERSED)
            scaleType = KeyUtils.SCALE_FIT_H_REV;
        // Example: with SCALE_FIT_H stored and DIRECTION_REVERSED stored, this returns
        // SCALE_FIT_H_REV. With any other direction, or with no scale stored (SCALE_FIT), the
        // value is returned unchanged.
        return scaleType;
    }

    public void setScrollDirection(@KeyUtils.DirectionMode int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(scroll_direction, mode);
        editor.apply();
    }

    @KeyUtils.DirectionMode
    public int getScrollDirection() {
        // Falls back to DIRECTION_DEFAULT when nothing is stored; getScaleMode also reads this
        // value.
        return sharedPreferences.getInt(scroll_direction, KeyUtils.DIRECTION_DEFAULT);
    }

    /**
     * Stored under the read_mode key; getPageMode falls back to MODE_PAGES.
     */
    public void setPageMode(@KeyUtils.ReadMode int mode) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(read_mode, mode);
        editor.apply();
    }

    @KeyUtils.ReadMode
    public int getPageMode() {
        return sharedPreferences.getInt(read_mode, KeyUtils.MODE_PAGES);
    }

    /**
     * False until setAuthenticated(true) has been called; ProfileUpdateImageService uses it to
     * decide whether to load the token.
     */
    public boolean isAuthenticated() {
        return sharedPreferences.getBoolean(user_auth, false);
    }

    public void setAuthenticated(boolean auth) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(user_auth, auth);
        editor.apply();
    }

    /**
     * Returns a fixed string and reads no stored preference, so this value cannot be changed
     * through this class.
     */
    public String getNotificationsSound() {
        return "DEFAULT_SOUND";
    }
}
