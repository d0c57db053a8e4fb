/*
 * Stores User objects in ObjectBox. put reads each field through its getter and passes the values
 * to the native cursor in two calls: the first with four strings, the second with the remaining
 * strings, chapters_limit and the id. Property ids come from User_, and the nested factory lets
 * the store create this cursor for each transaction.
 */
package com.ixvavan.manga.model.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor for "User".
 */
@SuppressWarnings("unused")
public final class UserCursor extends Cursor<User> {
    private static final User_.UserIdGetter ID_GETTER = User_.__ID_GETTER;

    private static final int __ID_username = User_.username.id;
    private static final int __ID_user_status = User_.user_status.id;
    private static final int __ID_scope = User_.scope.id;
    private static final int __ID_user_full_name = User_.user_full_name.id;
    private static final int __ID_user_image = User_.user_image.id;
    private static final int __ID_chapters_limit = User_.chapters_limit.id;
    private static final int __ID_last_chapter_download_at = User_.last_chapter_download_at.id;
    private static final int __ID_user_image_url = User_.user_image_url.id;

    public UserCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, User_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(User entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Internal usage only.
     */
    @Internal
    static final class Factory implements CursorFactory<User> {
        @Override
        public Cursor<User> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new UserCursor(tx, cursor, boxStore);
        }
    }

    @Override
    public final long put(User entity) {
        String username = entity.getUsername();
        // A null string sends property id 0, which makes collect skip that value, so only non-null
        // strings are written.
        int __id1 = username != null ? __ID_username : 0;
        String user_status = entity.getUser_status();
        int __id2 = user_status != null ? __ID_user_status : 0;
        String scope = entity.getScope();
        int __id3 = scope != null ? __ID_scope : 0;
        String user_full_name = entity.getUser_full_name();
        int __id4 = user_full_name != null ? __ID_user_full_name : 0;
        // PUT_FLAG_FIRST opens the write with key 0, and the following call with PUT_FLAG_COMPLETE
        // finishes it, so the two calls must run in this order.
        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, username, __id2, user_status, __id3, scope, __id4, user_full_name);

        String user_image = entity.getUser_image();
        int __id5 = user_image != null ? __ID_user_image : 0;
        String user_image_url = entity.getUser_image_url();
        int __id6 = user_image_url != null ? __ID_user_image_url : 0;
        String last_chapter_download_at = entity.getLast_chapter_download_at();
        int __id7 = last_chapter_download_at != null ? __ID_last_chapter_download_at : 0;
        int chapters_limit = entity.getChapters_limit();
        // chapters_limit is a primitive int, so its id is always sent. A value of 0 is stored as
        // 0, not skipped.
        int __id8 = __ID_chapters_limit;
        // The strings are passed as id-and-value pairs, so their order here can differ from the
        // field order. chapters_limit travels in the first long slot, and every other numeric slot
        // is unused. The returned id is set back on the entity.
        long __assignedId = collect313311(cursor, entity.getUser_id(), PUT_FLAG_COMPLETE,
                __id5, user_image, __id7, last_chapter_download_at, __id6, user_image_url, 0, null,
                __id8, chapters_limit, 0, 0, 0, 0,
                0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0);
        entity.setUser_id(__assignedId);
        return __assignedId;
    }
}
