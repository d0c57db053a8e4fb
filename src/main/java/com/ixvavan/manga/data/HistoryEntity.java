/*
 * ObjectBox entity that stores a chapter name, a chapter index, a page index and a last-modified
 * long under a manga id key. Because the key is assignable, the caller supplies manga_id instead
 * of the store generating it, so each manga id maps to at most one stored row.
 */
package com.ixvavan.manga.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class HistoryEntity {

    /**
     * Since assignable is true, the id set here is used as the key, and HistoryEntityCursor.put
     * then writes back whatever id the store returns.
     */
    @Id(assignable = true)
    private long manga_id;
    private String chapter_name;
    private int chapter_index;
    private int page_index;
    private long last_modified;

    public HistoryEntity(long manga_id, String chapter_name, int chapter_index, int page_index, long last_modified) {
        this.manga_id = manga_id;
        this.chapter_name = chapter_name;
        this.chapter_index = chapter_index;
        this.page_index = page_index;
        this.last_modified = last_modified;
    }

    public long getManga_id() {
        return manga_id;
    }

    public void setManga_id(long manga_id) {
        this.manga_id = manga_id;
    }

    public int getChapter_index() {
        return chapter_index;
    }

    public void setChapter_index(int chapter_index) {
        this.chapter_index = chapter_index;
    }

    public int getPage_index() {
        return page_index;
    }

    public void setPage_index(int page_index) {
        this.page_index = page_index;
    }

    public String getChapter_name() {
        return chapter_name;
    }

    public void setChapter_name(String chapter_name) {
        this.chapter_name = chapter_name;
    }

    public long getLast_modified() {
        return last_modified;
    }

    public void setLast_modified(long last_modified) {
        this.last_modified = last_modified;
    }
}
