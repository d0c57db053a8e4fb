package com.ixvavan.manga.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for DB entity "MangaBase".
 */
public final class MangaBaseCursor extends Cursor<MangaBase> {

  /**
   * Gives the store the key of an entity; reads manga_id through MangaBase_.
   */
  private static final MangaBase_.MangaBaseIdGetter ID_GETTER = MangaBase_.__ID_GETTER;

  private final static int __ID_manga_name = MangaBase_.manga_name.id;
  private final static int __ID_manga_theater = MangaBase_.manga_theater.id;
  private final static int __ID_manga_genres = MangaBase_.manga_genres.id;
  private final static int __ID_manga_status = MangaBase_.manga_status.id;
  private final static int __ID_manga_rank = MangaBase_.manga_rank.id;
  private final static int __ID_manga_updated_at = MangaBase_.manga_updated_at.id;
  private final static int __ID_manga_chapters_count = MangaBase_.manga_chapters_count.id;
  private final static int __ID_manga_cover_image_url = MangaBase_.manga_cover_image_url.id;

  public MangaBaseCursor(Transaction tx, long cursor, BoxStore boxStore) {
    super(tx, cursor, MangaBase_.__INSTANCE, boxStore);
  }

  @Override
  public final long getId(MangaBase entity) {
    return ID_GETTER.getId(entity);
  }

  /**
   * Writes the entity's properties in two batches and stores the assigned ID back into the entity.
   */
  @Override
  public final long put(MangaBase entity) {
    // Values are taken through the getters, so manga_status is stored in its replaced form.
    String manga_name = entity.getManga_name();
    // A property id of 0 tells collect400000 to skip that slot, so null strings are not written.
    int __id1 = manga_name != null ? __ID_manga_name : 0;
    String manga_theater = entity.getManga_theater();
    int __id2 = manga_theater != null ? __ID_manga_theater : 0;
    String manga_genres = entity.getManga_genres();
    int __id3 = manga_genres != null ? __ID_manga_genres : 0;
    String manga_status = entity.getManga_status();
    int __id4 = manga_status != null ? __ID_manga_status : 0;
    // Each collect400000 call takes four string slots, so eight string properties need two calls.
    // The first call opens the put; the key 0 is not used yet.
    collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, manga_name, __id2, manga_theater, __id3, manga_genres, __id4, manga_status);
    String manga_rank = entity.getManga_rank();
    int __id5 = manga_rank != null ? __ID_manga_rank : 0;
    String manga_updated_at = entity.getManga_updated_at();
    int __id6 = manga_updated_at != null ? __ID_manga_updated_at : 0;
    String manga_chapters_count = entity.getManga_chapters_count();
    int __id7 = manga_chapters_count != null ? __ID_manga_chapters_count : 0;
    String manga_cover_image_url = entity.getManga_cover_image_url();
    int __id8 = manga_cover_image_url != null ? __ID_manga_cover_image_url : 0;
    // The last call completes the put under the entity's manga_id and returns the id actually
    // stored. With id 0 the store assigns one.
    long __assignedId = collect400000(cursor, entity.getManga_id(), PUT_FLAG_COMPLETE, __id5, manga_rank, __id6, manga_updated_at, __id7, manga_chapters_count, __id8, manga_cover_image_url);
    // Written back so the caller's object carries the stored id.
    entity.setManga_id(__assignedId);
    return __assignedId;
  }

  /**
   * Instantiated by MangaBase_.__CURSOR_FACTORY.
   */
  @Internal
  static final class Factory implements CursorFactory<MangaBase> {
    @Override
    public Cursor<MangaBase> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
      return new MangaBaseCursor(tx, cursor, boxStore);
    }
  }
}
