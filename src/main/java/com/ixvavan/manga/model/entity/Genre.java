package com.ixvavan.manga.model.entity;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;

@Entity
public class Genre {

    /**
     * Assignable: the server's genre id is the key.
     */
    @Id(assignable = true)
    private long genre_id;
    private String genre_name;

    public Genre() {
    }

    public long getGenre_id() {
        return genre_id;
    }

    public void setGenre_id(long genre_id) {
        this.genre_id = genre_id;
    }

    public String getGenre_name() {
        return genre_name;
    }

    /**
     * The genre chips show this.
     */
    @Override
    public String toString() {
        return genre_name;
    }
}
