/*
 * Holds a single message string that can travel through a Parcel. toString returns that string, so
 * printing a Notify yields the message, which is null for an instance made with the empty
 * constructor.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The server's message for the user in an auth response; posted empty as a "downloads changed"
 * event.
 */
public class Notify implements Parcelable {

    private String message;

    public Notify() {
    }

    protected Notify(Parcel in) {
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
    }

    public static final Creator<Notify> CREATOR = new Creator<Notify>() {
        @Override
        public Notify createFromParcel(Parcel in) {
            return new Notify(in);
        }

        @Override
        public Notify[] newArray(int size) {
            return new Notify[size];
        }
    };

    @Override
    public String toString() {
        return message;
    }
}
