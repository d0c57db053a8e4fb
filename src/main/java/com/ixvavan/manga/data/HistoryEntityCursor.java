/*
 * ObjectBox cursor that writes HistoryEntity rows, made by the nested Factory that HistoryEntity_
 * exposes. Property ids are read once from HistoryEntity_ into static fields. put sends those ids
 * with their values in a single call keyed by manga_id, then stores the returned id back into the
 * entity.
 */
package com.ixvavan.manga.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class HistoryEntityCursor extends Cursor<HistoryEntity> {

    @Internal
    static final class Factory implements CursorFactory<HistoryEntity> {
        @Override
        public Cursor<HistoryEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new HistoryEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final HistoryEntity_.HistoryEntityIdGetter ID_GETTER = HistoryEntity_.__ID_GETTER;

    /**
     * These are the property ids set in HistoryEntity_, for example 6 for chapter_name, not the
     * ordinals.
     */
    private static final int __ID_chapter_name = HistoryEntity_.chapter_name.id;
    private static final int __ID_chapter_index = HistoryEntity_.chapter_index.id;
    private static final int __ID_page_index = HistoryEntity_.page_index.id;
    private static final int __ID_last_modified = HistoryEntity_.last_modified.id;

    public HistoryEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, HistoryEntity_.__INSTANCE, boxStore);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long getId(HistoryEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(HistoryEntity entity) {
        String chapter_name = entity.getChapter_name();
        // A null chapter name gets 0 in place of its property id, so that slot goes out empty
        // instead of being written as a string.
        int __id1 = chapter_name != null ? __ID_chapter_name : 0;


        // After the key and flags come id-value pairs. chapter_index and page_index fill the
        // remaining long pairs after last_modified, and every pair whose id is 0 is unused.
        long __assignedId = collect313311(cursor, entity.getManga_id(), 3, __id1, chapter_name, 0, null, 0, null, 0, null, __ID_last_modified, entity.getLast_modified(), __ID_chapter_index, entity.getChapter_index(), __ID_page_index, entity.getPage_index(), 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setManga_id(__assignedId);
        return __assignedId;
    }
}
