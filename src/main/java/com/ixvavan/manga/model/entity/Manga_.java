/*
 * Describes the Manga entity to ObjectBox: its names, entity id, class, id property, cursor
 * factory and one Property per stored field. MangaCursor reads the numeric ids from these Property
 * fields when writing, and the same fields can be used to build queries. The EntityInfo getters
 * return the static values. MangaIdGetter reads manga_id, so the store and MangaCursor can tell
 * which object a put or lookup refers to.
 */
package com.ixvavan.manga.model.entity;

import com.ixvavan.manga.data.converter.ContainerChapterConverter;
import com.ixvavan.manga.data.converter.ContainerMangaConverter;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "Manga". Can be used for QueryBuilder and for referencing DB names.
 */
public final class Manga_ implements EntityInfo<Manga> {

    public static final String __DB_NAME = "Manga";
    public static final int __ENTITY_ID = 14;
    public static final String __ENTITY_NAME = "Manga";
    public static final Class<Manga> __ENTITY_CLASS = Manga.class;
    /**
     * This factory lets the store create a MangaCursor for each transaction that touches Manga.
     */
    public static final CursorFactory<Manga> __CURSOR_FACTORY = new MangaCursor.Factory();
    @Internal
    static final MangaIdGetter __ID_GETTER = new MangaIdGetter();
    /**
     * Shared instance that MangaCursor's constructor passes to its superclass.
     */
    public static final Manga_ __INSTANCE = new Manga_();

    /**
     * The arguments are ordinal, property id, Java type and name. For manga_id, the extra true
     * marks it as the id property, and its database name is given explicitly.
     */
    public static final Property manga_id = new Property(0,  1, long.class, "manga_id", true, "manga_id");
    public static final Property manga_name = new Property(1,  2, String.class, "manga_name");
    public static final Property manga_theater = new Property(2,  3, String.class, "manga_theater");
    public static final Property manga_genres = new Property(3,  4, String.class, "manga_genres");
    public static final Property manga_status = new Property(4,  5, String.class, "manga_status");
    public static final Property manga_rank = new Property(5,  6, String.class, "manga_rank");
    public static final Property manga_updated_at = new Property(6,  7, String.class, "manga_updated_at");
    public static final Property manga_chapters_count = new Property(7,  8, String.class, "manga_chapters_count");
    public static final Property manga_cover_image_url = new Property(8,  9, String.class, "manga_cover_image_url");
    public static final Property manga_published = new Property(9,  10, String.class, "manga_published");
    public static final Property manga_featured = new Property(10,  11, String.class, "manga_featured");
    public static final Property manga_age_rating = new Property(11,  12, String.class, "manga_age_rating");
    public static final Property manga_release_date = new Property(12,  13, String.class, "manga_release_date");
    public static final Property manga_description = new Property(13,  14, String.class, "manga_description");
    public static final Property manga_cover_image = new Property(14,  15, String.class, "manga_cover_image");
    public static final Property manga_genre_ids = new Property(15,  16, String.class, "manga_genre_ids");
    public static final Property manga_theater_id = new Property(16,  17, String.class, "manga_theater_id");
    public static final Property manga_folder_name = new Property(17,  18, String.class, "manga_folder_name");
    /**
     * Stored as a String but held on Manga as a Container. The converter class named here does the
     * translation and is the same converter MangaCursor uses when writing. Its property id 21
     * differs from its ordinal 18.
     */
    public static final Property manga_chapters = new Property(18,  21, String.class, "manga_chapters",
            false, "manga_chapters", ContainerChapterConverter.class, Container.class);
    public static final Property related_manga = new Property(19,  23, String.class, "related_manga",
            false, "related_manga", ContainerMangaConverter.class, Container.class);
    /**
     * Declared boolean here, but MangaCursor sends these values in long slots as 1 or 0.
     */
    public static final Property queued = new Property(20,  24, boolean.class, "queued");
    public static final Property completed = new Property(21,  25, boolean.class, "completed");
    public static final Property downloading = new Property(22,  26, boolean.class, "downloading");
    public static final Property progress = new Property(23,  27, double.class, "progress");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Listed in ordinal order, so each property's index in this array equals its first constructor
     * argument, from 0 for manga_id to 23 for progress.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            manga_id,
            manga_name,
            manga_theater,
            manga_genres,
            manga_status,
            manga_rank,
            manga_updated_at,
            manga_chapters_count,
            manga_cover_image_url,
            manga_published,
            manga_featured,
            manga_age_rating,
            manga_release_date,
            manga_description,
            manga_cover_image,
            manga_genre_ids,
            manga_theater_id,
            manga_folder_name,
            manga_chapters,
            related_manga,
            queued,
            completed,
            downloading,
            progress
    };

    public static final Property __ID_PROPERTY = manga_id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<Manga> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public IdGetter<Manga> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<Manga> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Reads manga_id straight from the entity. MangaCursor.getId uses it, and getIdGetter returns
     * it.
     */
    @Internal
    static final class MangaIdGetter implements IdGetter<Manga> {
        @Override
        public long getId(Manga object) {
            return object.getManga_id();
        }
    }

}
