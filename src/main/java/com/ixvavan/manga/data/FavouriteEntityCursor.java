/*
 * ObjectBox cursor that writes FavouriteEntity objects, created through the nested Factory that
 * FavouriteEntity_ hands out as its cursor factory. The entity's only stored value is manga_id,
 * which serves as both key and id. put sends that key with every property slot empty and writes
 * the store's returned id back into the entity.
 */
package com.ixvavan.manga.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class FavouriteEntityCursor extends Cursor<FavouriteEntity> {

    @Internal
    static final class Factory implements CursorFactory<FavouriteEntity> {
        @Override
        public Cursor<FavouriteEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new FavouriteEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final FavouriteEntity_.FavouriteEntityIdGetter ID_GETTER = FavouriteEntity_.__ID_GETTER;


    public FavouriteEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, FavouriteEntity_.__INSTANCE, boxStore);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long getId(FavouriteEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(FavouriteEntity entity) {
        
        // All eight slot arguments after the flags are zero, so nothing besides the key is written
        // for this entity.
        long __assignedId = collect004000(cursor, entity.getManga_id(), 3, 0, 0, 0, 0, 0, 0, 0, 0);

        entity.setManga_id(__assignedId);
        return __assignedId;
    }
}
