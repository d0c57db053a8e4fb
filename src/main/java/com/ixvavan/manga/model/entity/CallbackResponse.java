/*
 * Holds the result of an authorization callback: a notify object, user data and token fields
 * (access, type, expiry, scope, refresh, user id and status), read through getters only. It can be
 * passed through an Android Parcel, whose form carries notify and then data, each read with its
 * own class loader.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CallbackResponse implements Parcelable {

    private Notify notify;
    private User data;
    private String access_token;
    private String token_type;
    private long expires_in;
    private String scope;
    private String refresh_token;
    private String user_id;
    private String user_status;

    /**
     * Reads notify and then data, the same order writeToParcel writes them; changing the order on
     * one side only would hand each field the other's bytes.
     */
    protected CallbackResponse(Parcel in) {
        notify = in.readParcelable(Notify.class.getClassLoader());
        data = in.readParcelable(User.class.getClassLoader());
    }

    public static final Creator<CallbackResponse> CREATOR = new Creator<CallbackResponse>() {
        @Override
        public CallbackResponse createFromParcel(Parcel in) {
            return new CallbackResponse(in);
        }

        @Override
        public CallbackResponse[] newArray(int size) {
            return new CallbackResponse[size];
        }
    };

    /**
     * Nothing in the contents is a file descriptor, so no flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(notify, flags);
        dest.writeParcelable(data, flags);
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getToken_type() {
        return token_type;
    }

    public long getExpires_in() {
        return expires_in;
    }

    public String getScope() {
        return scope;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public Notify getNotify() {
        return notify;
    }

    public User getData() {
        return data;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getUser_status() {
        return user_status;
    }
}
