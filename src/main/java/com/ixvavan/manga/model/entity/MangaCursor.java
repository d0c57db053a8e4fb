/*
 * Writes Manga objects into an ObjectBox store by reading each field through its getter and
 * passing the values to the native cursor in fixed-size batches. The constructor binds the cursor
 * to a transaction and to the Manga_ entity info. The nested factory is what Manga_ exposes so the
 * store can open cursors of this type. put sends four chunks of four strings each, then a final
 * chunk with the remaining string, the two converted container fields, three flags and the
 * progress value. Only the final chunk carries the id and completes the write, and the property
 * ids are read once from Manga_ into static fields.
 */
package com.ixvavan.manga.model.entity;

import com.ixvavan.manga.data.converter.ContainerChapterConverter;
import com.ixvavan.manga.data.converter.ContainerMangaConverter;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "Manga".
 */
@SuppressWarnings("unused")
public final class MangaCursor extends Cursor<Manga> {
    /**
     * These turn the chapter and related-manga containers into the String values that Manga_
     * declares for those two properties. One converter instance per cursor is reused on every put.
     */
    private final ContainerChapterConverter manga_chaptersConverter = new ContainerChapterConverter();
    private final ContainerMangaConverter related_mangaConverter = new ContainerMangaConverter();
    private static final Manga_.MangaIdGetter ID_GETTER = Manga_.__ID_GETTER;

    /**
     * Numeric property ids are taken from Manga_ (its second constructor argument, not the
     * ordinal). So manga_chapters maps to 21 and related_manga to 23, not to their positions in
     * the property list.
     */
    private static final int __ID_manga_name = Manga_.manga_name.id;
    private static final int __ID_manga_theater = Manga_.manga_theater.id;
    private static final int __ID_manga_genres = Manga_.manga_genres.id;
    private static final int __ID_manga_status = Manga_.manga_status.id;
    private static final int __ID_manga_rank = Manga_.manga_rank.id;
    private static final int __ID_manga_updated_at = Manga_.manga_updated_at.id;
    private static final int __ID_manga_chapters_count = Manga_.manga_chapters_count.id;
    private static final int __ID_manga_cover_image_url = Manga_.manga_cover_image_url.id;
    private static final int __ID_manga_published = Manga_.manga_published.id;
    private static final int __ID_manga_featured = Manga_.manga_featured.id;
    private static final int __ID_manga_age_rating = Manga_.manga_age_rating.id;
    private static final int __ID_manga_release_date = Manga_.manga_release_date.id;
    private static final int __ID_manga_description = Manga_.manga_description.id;
    private static final int __ID_manga_cover_image = Manga_.manga_cover_image.id;
    private static final int __ID_manga_genre_ids = Manga_.manga_genre_ids.id;
    private static final int __ID_manga_theater_id = Manga_.manga_theater_id.id;
    private static final int __ID_manga_folder_name = Manga_.manga_folder_name.id;
    private static final int __ID_manga_chapters = Manga_.manga_chapters.id;
    private static final int __ID_related_manga = Manga_.related_manga.id;
    private static final int __ID_queued = Manga_.queued.id;
    private static final int __ID_completed = Manga_.completed.id;
    private static final int __ID_downloading = Manga_.downloading.id;
    private static final int __ID_progress = Manga_.progress.id;

    public MangaCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, Manga_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(Manga entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Internal usage only.
     */
    @Internal
    static final class Factory implements CursorFactory<Manga> {
        @Override
        public Cursor<Manga> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new MangaCursor(tx, cursor, boxStore);
        }
    }

    /**
     * Each collect call takes only a fixed number of properties, so the 23 non-id properties are
     * split across five calls. They must run in this order, with the first marked PUT_FLAG_FIRST
     * and the last PUT_FLAG_COMPLETE. Every call before the last passes 0 as the key.
     */
    @Override
    public final long put(Manga entity) {
        String manga_name = entity.getManga_name();
        // A null field yields property id 0, which tells collect to skip that slot. For example, a
        // null manga_name is left absent, while a non-null value is sent with its real id.
        int __id1 = manga_name != null ? __ID_manga_name : 0;
        String manga_theater = entity.getManga_theater();
        int __id2 = manga_theater != null ? __ID_manga_theater : 0;
        String manga_genres = entity.getManga_genres();
        int __id3 = manga_genres != null ? __ID_manga_genres : 0;
        String manga_status = entity.getManga_status();
        int __id4 = manga_status != null ? __ID_manga_status : 0;
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, manga_name, __id2, manga_theater, __id3, manga_genres, __id4, manga_status);

        String manga_rank = entity.getManga_rank();
        int __id5 = manga_rank != null ? __ID_manga_rank : 0;
        String manga_updated_at = entity.getManga_updated_at();
        int __id6 = manga_updated_at != null ? __ID_manga_updated_at : 0;
        String manga_chapters_count = entity.getManga_chapters_count();
        int __id7 = manga_chapters_count != null ? __ID_manga_chapters_count : 0;
        String manga_cover_image_url = entity.getManga_cover_image_url();
        int __id8 = manga_cover_image_url != null ? __ID_manga_cover_image_url : 0;
        // Middle chunks use flag 0, neither first nor complete, so they only add values to the
        // pending object.
        collect400000(cursor, 0, 0,
                __id5, manga_rank, __id6, manga_updated_at, __id7, manga_chapters_count, __id8, manga_cover_image_url);

        String manga_published = entity.getManga_published();
        int __id9 = manga_published != null ? __ID_manga_published : 0;
        String manga_featured = entity.getManga_featured();
        int __id10 = manga_featured != null ? __ID_manga_featured : 0;
        String manga_age_rating = entity.getManga_age_rating();
        int __id11 = manga_age_rating != null ? __ID_manga_age_rating : 0;
        String manga_release_date = entity.getManga_release_date();
        int __id12 = manga_release_date != null ? __ID_manga_release_date : 0;
        collect400000(cursor, 0, 0,
                __id9, manga_published, __id10, manga_featured, __id11, manga_age_rating, __id12, manga_release_date);

        String manga_description = entity.getManga_description();
        int __id13 = manga_description != null ? __ID_manga_description : 0;
        String manga_cover_image = entity.getManga_cover_image();
        int __id14 = manga_cover_image != null ? __ID_manga_cover_image : 0;
        String manga_genre_ids = entity.getManga_genre_ids();
        int __id15 = manga_genre_ids != null ? __ID_manga_genre_ids : 0;
        String manga_theater_id = entity.getManga_theater_id();
        int __id16 = manga_theater_id != null ? __ID_manga_theater_id : 0;
        collect400000(cursor, 0, 0,
                __id13, manga_description, __id14, manga_cover_image, __id15, manga_genre_ids, __id16, manga_theater_id);

        String manga_folder_name = entity.getManga_folder_name();
        int __id17 = manga_folder_name != null ? __ID_manga_folder_name : 0;
        Container<Chapter> manga_chapters = entity.getManga_chapters();
        // A converter is called only when its container is non-null. A null container sends id 0
        // with a null value, so the converter never receives null.
        int __id18 = manga_chapters != null ? __ID_manga_chapters : 0;
        Container<MangaBase> related_manga = entity.getRelated_manga();
        int __id19 = related_manga != null ? __ID_related_manga : 0;
        // The slots are, in order: three strings, one unused byte-array pair, three longs carrying
        // the booleans as 1 or 0, three unused ints, an unused float, and progress as the double.
        // The entity's current id is the key, and the id the store assigns or keeps is returned
        // here.
        long __assignedId = collect313311(cursor, entity.getManga_id(), PUT_FLAG_COMPLETE,
                __id17, manga_folder_name, __id18, __id18 != 0 ? manga_chaptersConverter.convertToDatabaseValue(manga_chapters) : null, __id19, __id19 != 0 ? related_mangaConverter.convertToDatabaseValue(related_manga) : null, 0, null,
                __ID_queued, entity.isQueued() ? 1 : 0, __ID_completed, entity.isCompleted() ? 1 : 0, __ID_downloading, entity.isDownloading() ? 1 : 0,
                0, 0, 0, 0, 0, 0,
                0, 0.0F,
                __ID_progress, entity.getProgress());
        // Writing the returned id back means a later put of the same object updates that record
        // instead of adding another.
        entity.setManga_id(__assignedId);
        return __assignedId;
    }
}
