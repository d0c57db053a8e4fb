/*
 * Describes one chapter of a manga, stored as an ObjectBox entity and passable through an Android
 * Parcel. The ID is supplied by the code rather than generated, and mangaId links a chapter to its
 * manga. Download state (the downloaded flag and last downloaded page) is kept through setters,
 * while the parceled form carries only ID, name and number, in that order.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Chapter implements Parcelable {

    /**
     * assignable = true lets the app set chapter_id itself, so the same value serves as the
     * identity that equals and hashCode rely on.
     */
    @Id(assignable = true)
    private long chapter_id;
    private String chapter_name;
    private String chapter_number;
    private boolean chapter_downloaded;
    private int chapter_last_downloaded_page; //last downloaded page number

    private long mangaId;

    public Chapter() {
    }

    /**
     * Fields are read in the order writeToParcel writes them: the long ID, then the name, then the
     * number.
     */
    protected Chapter(Parcel in) {
        chapter_id = in.readLong();
        chapter_name = in.readString();
        chapter_number = in.readString();
    }

    public static final Creator<Chapter> CREATOR = new Creator<Chapter>() {
        @Override
        public Chapter createFromParcel(Parcel in) {
            return new Chapter(in);
        }

        @Override
        public Chapter[] newArray(int size) {
            return new Chapter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(chapter_id);
        dest.writeString(chapter_name);
        dest.writeString(chapter_number);
    }

    public long getChapter_id() {
        return chapter_id;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public String getChapter_number() {
        return chapter_number;
    }

    public boolean isChapter_downloaded() {
        return chapter_downloaded;
    }

    public void setChapter_downloaded(boolean chapter_downloaded) {
        this.chapter_downloaded = chapter_downloaded;
    }

    public int getChapter_last_downloaded_page() {
        return chapter_last_downloaded_page;
    }

    public void setChapter_last_downloaded_page(int chapter_last_downloaded_page) {
        this.chapter_last_downloaded_page = chapter_last_downloaded_page;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public void setChapter_number(String chapter_number) {
        this.chapter_number = chapter_number;
    }

    public long getMangaId() {
        return mangaId;
    }

    public void setMangaId(long mangaId) {
        this.mangaId = mangaId;
    }

    @Override
    public String toString() {
        return chapter_name;
    }

    @Override
    public boolean equals(Object obj) {

        // Chapters are equal when their IDs match, whatever their names; two objects with
        // chapter_id 42 count as one in a HashSet, since hashCode is also derived from the ID
        // alone.
        if (obj instanceof Chapter) {
            Chapter chapter = (Chapter) obj;
            return chapter.getChapter_id() == this.chapter_id;
        } else {
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        return Long.valueOf(chapter_id).hashCode();
    }
}
