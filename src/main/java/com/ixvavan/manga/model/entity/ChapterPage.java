/*
 * Describes one page image of a chapter, with its URL and pixel size, stored as an ObjectBox
 * entity whose ID is set by the code. chapter_id and manga_id tie the page to its chapter and
 * manga, and the parceled form carries only ID, URL, width and height.
 */
package com.ixvavan.manga.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class ChapterPage implements Parcelable {

    @Id(assignable = true)
    private long page_id;
    private String page_image_url;
    private int page_image_width;
    private int page_image_height;

    private long chapter_id;
    private long manga_id;

    /**
     * Reads a long, a string and two ints in exactly the order writeToParcel writes them; adding a
     * parceled field means changing both methods alike.
     */
    protected ChapterPage(Parcel in) {
        page_id = in.readLong();
        page_image_url = in.readString();
        page_image_width = in.readInt();
        page_image_height = in.readInt();
    }

    public ChapterPage(){}

    /**
     * Builds a page with only its ID set, so the URL is null and both sizes are 0.
     */
    public ChapterPage(long page_id) {
        this.page_id = page_id;
    }

    public static final Creator<ChapterPage> CREATOR = new Creator<ChapterPage>() {
        @Override
        public ChapterPage createFromParcel(Parcel in) {
            return new ChapterPage(in);
        }

        @Override
        public ChapterPage[] newArray(int size) {
            return new ChapterPage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(page_id);
        dest.writeString(page_image_url);
        dest.writeInt(page_image_width);
        dest.writeInt(page_image_height);
    }

    public long getPage_id() {
        return page_id;
    }

    public String getPage_image_url() {
        return page_image_url;
    }

    public int getPage_image_width() {
        return page_image_width;
    }

    public int getPage_image_height() {
        return page_image_height;
    }

    /**
     * Returns the image URL, so a page shown as text reads as its address, or as null when no URL
     * is set.
     */
    @Override
    public String toString() {
        return page_image_url;
    }

    public void setPage_id(long page_id) {
        this.page_id = page_id;
    }


    public long getChapter_id() {
        return chapter_id;
    }

    public void setChapter_id(long chapter_id) {
        this.chapter_id = chapter_id;
    }

    public long getManga_id() {
        return manga_id;
    }

    public void setManga_id(long manga_id) {
        this.manga_id = manga_id;
    }

}
