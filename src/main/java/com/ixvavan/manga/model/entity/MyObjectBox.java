/*
 * Assembles an ObjectBox store builder with the app's entities, each registered through the
 * __INSTANCE of its underscore companion. The builder is returned unbuilt, so the caller adds its
 * options and builds the store.
 */
package com.ixvavan.manga.model.entity;

import com.ixvavan.manga.data.FavouriteEntity_;
import com.ixvavan.manga.data.HistoryEntity_;
import com.ixvavan.manga.data.TokenEntity_;

import io.objectbox.BoxStoreBuilder;

/**
 * Registers the app's entities (ids 1 User, 2 Genre, 3 FavouriteEntity, 4 HistoryEntity,
 * 8 TokenEntity, 10 ChapterPage, 13 Chapter, 14 Manga, 15 MangaBase) with the store.
 */
public class MyObjectBox {

    public static BoxStoreBuilder builder() {
        // An entity left out here gets no box in the built store, so calling boxFor on it fails.
        BoxStoreBuilder builder = new BoxStoreBuilder();
        builder.entity(User_.__INSTANCE);
        builder.entity(Genre_.__INSTANCE);
        builder.entity(FavouriteEntity_.__INSTANCE);
        builder.entity(HistoryEntity_.__INSTANCE);
        builder.entity(TokenEntity_.__INSTANCE);
        builder.entity(ChapterPage_.__INSTANCE);
        builder.entity(Chapter_.__INSTANCE);
        builder.entity(Manga_.__INSTANCE);
        builder.entity(MangaBase_.__INSTANCE);
        return builder;
    }
}
