package com.ixvavan.manga.data;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class FavouriteEntity {

    /**
     * Assignable: the key is the manga id itself, so a favourite is found and removed by it.
     */
    @Id(assignable = true)
    private long manga_id;

    public FavouriteEntity() {
    }

    public FavouriteEntity(long manga_id) {
        this.manga_id = manga_id;
    }

    public long getManga_id() {
        return manga_id;
    }

    public void setManga_id(long manga_id) {
        this.manga_id = manga_id;
    }
}
