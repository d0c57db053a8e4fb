/*
 * ObjectBox cursor that writes TokenEntity rows, made by the nested Factory that TokenEntity_
 * exposes. It caches six property ids from TokenEntity_. In put, it reads the four string fields
 * once, pairs each with its id, and sends the strings and the two longs in two calls. The id
 * returned by the second call is written back to the entity through setId.
 */
package com.ixvavan.manga.data;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

public final class TokenEntityCursor extends Cursor<TokenEntity> {

    @Internal
    static final class Factory implements CursorFactory<TokenEntity> {
        @Override
        public Cursor<TokenEntity> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new TokenEntityCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

    private static final TokenEntity_.TokenEntityIdGetter ID_GETTER = TokenEntity_.__ID_GETTER;

    /**
     * These are property ids from TokenEntity_, such as 9 for expires and 7 for scope, not the
     * ordinal positions 1 to 6.
     */
    private static final int __ID_access_token = TokenEntity_.access_token.id;
    private static final int __ID_token_type = TokenEntity_.token_type.id;
    private static final int __ID_expires_in = TokenEntity_.expires_in.id;
    private static final int __ID_expires = TokenEntity_.expires.id;
    private static final int __ID_scope = TokenEntity_.scope.id;
    private static final int __ID_refresh_token = TokenEntity_.refresh_token.id;

    public TokenEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, TokenEntity_.__INSTANCE, boxStore);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final long getId(TokenEntity entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(TokenEntity entity) {
        String access_token = entity.getAccess_token();
        // Each null string swaps its property id for 0, so that slot is sent empty. For example, a
        // null scope sends 0 and null instead of 7 and null.
        int __id1 = access_token != null ? __ID_access_token : 0;
        String token_type = entity.getToken_type();
        int __id2 = token_type != null ? __ID_token_type : 0;
        String scope = entity.getScope();
        int __id4 = scope != null ? __ID_scope : 0;
        String refresh_token = entity.getRefresh_token();
        int __id6 = refresh_token != null ? __ID_refresh_token : 0;

        // The first call carries only the four strings; its id argument is 0 and its result is
        // ignored.
        collect400000(cursor, 0, PUT_FLAG_FIRST, __id1, access_token, __id2, token_type, __id4, scope, __id6, refresh_token);
        // The second call completes the put with the real id and the two longs; its returned id is
        // the one kept.
        long __assignedId = collect004000(cursor, entity.getId(), PUT_FLAG_COMPLETE, __ID_expires_in, entity.getExpires_in(), __ID_expires, entity.getExpires(), 0, 0, 0, 0);

        // Writing the id back keeps getId, which TokenEntityIdGetter reads, equal to the stored
        // row's id.
        entity.setId(__assignedId);
        return __assignedId;
    }
}
