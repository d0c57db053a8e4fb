/*
 * Holds one user's account data as an ObjectBox entity and is Parcelable, so it can be passed in
 * Android Parcels. The Parcel constructor and writeToParcel move the nine fields in one fixed
 * order. CREATOR uses that constructor to rebuild users on the receiving side. UserCursor reads
 * the fields through the getters when storing and writes the final id back with setUser_id.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class User implements Parcelable {

    /**
     * assignable = true lets a caller-set user_id be used as the stored key instead of having the
     * store assign one. UserCursor then writes back whatever id the store returns.
     */
    @Id(assignable = true)
    private long user_id;
    private String username;
    private String user_status;
    private String scope;
    private String user_full_name;
    private String user_image;
    private int chapters_limit;
    private String last_chapter_download_at;
    private String user_image_url;

    public User() { }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Parcel values carry no
     * names, so reordering or adding a field on only one side shifts every later value.
     */
    protected User(Parcel in) {
        user_id = in.readLong();
        username = in.readString();
        user_status = in.readString();
        scope = in.readString();
        user_full_name = in.readString();
        user_image = in.readString();
        chapters_limit = in.readInt();
        last_chapter_download_at = in.readString();
        user_image_url = in.readString();
    }

    /**
     * Required by Parcelable. newArray only allocates the array, leaving every slot null.
     */
    public static final Creator<User> CREATOR = new Creator<User>() {
        @Override
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUser_status() {
        return user_status;
    }

    public void setUser_status(String user_status) {
        this.user_status = user_status;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public String getUser_full_name() {
        return user_full_name;
    }

    public void setUser_full_name(String user_full_name) {
        this.user_full_name = user_full_name;
    }

    public String getUser_image() { return user_image; }

    public void setUser_image(String user_image) { this.user_image = user_image; }

    public int getChapters_limit() { return chapters_limit; }

    public void setChapters_limit(int chapters_limit) { this.chapters_limit = chapters_limit; }

    public String getLast_chapter_download_at() { return last_chapter_download_at; }

    public void setLast_chapter_download_at(String last_chapter_download_at) { this.last_chapter_download_at = last_chapter_download_at; }

    public String getUser_image_url() {
        return user_image_url;
    }

    public void setUser_image_url(String user_image_url) {
        this.user_image_url = user_image_url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * flags is ignored and every field is written each time, including null strings, which
     * Parcel.writeString accepts.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(user_id);
        dest.writeString(username);
        dest.writeString(user_status);
        dest.writeString(scope);
        dest.writeString(user_full_name);
        dest.writeString(user_image);
        dest.writeInt(chapters_limit);
        dest.writeString(last_chapter_download_at);
        dest.writeString(user_image_url);
    }
}
