/*
 * Describes the User entity to ObjectBox: its names, entity id, class, id property, cursor factory
 * and one Property per field. UserCursor reads the numeric property ids from these fields while
 * writing. The EntityInfo getters just return the static values.
 */
package com.ixvavan.manga.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "User". Can be used for QueryBuilder and for referencing DB names.
 */
public final class User_ implements EntityInfo<User> {

    public static final String __DB_NAME = "User";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "User";
    public static final Class<User> __ENTITY_CLASS = User.class;
    /**
     * This factory lets the store create a UserCursor for each transaction on User.
     */
    public static final CursorFactory<User> __CURSOR_FACTORY = new UserCursor.Factory();
    @Internal
    static final UserIdGetter __ID_GETTER = new UserIdGetter();
    public static final User_ __INSTANCE = new User_();

    /**
     * The arguments are ordinal, property id, type and name. Here the property id is the ordinal
     * plus one for every property, and the true marks user_id as the id property.
     */
    public static final Property user_id = new Property(0,  1, long.class, "user_id", true, "user_id");
    public static final Property username = new Property(1,  2, String.class, "username");
    public static final Property user_status = new Property(2,  3, String.class, "user_status");
    public static final Property scope = new Property(3,  4, String.class, "scope");
    public static final Property user_full_name = new Property(4,  5, String.class, "user_full_name");
    public static final Property user_image = new Property(5,  6, String.class, "user_image");
    /**
     * Declared int, although UserCursor sends it through a long slot.
     */
    public static final Property chapters_limit = new Property(6,  7, int.class, "chapters_limit");
    public static final Property last_chapter_download_at = new Property(7,  8, String.class, "last_chapter_download_at");
    public static final Property user_image_url = new Property(8,  9, String.class, "user_image_url");

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    /**
     * Ordered by ordinal, so each property sits at the index given by its first constructor
     * argument.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            user_id,
            username,
            user_status,
            scope,
            user_full_name,
            user_image,
            chapters_limit,
            last_chapter_download_at,
            user_image_url
    };

    public static final Property __ID_PROPERTY = user_id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public Class<User> getEntityClass() {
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
    public IdGetter<User> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public CursorFactory<User> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    /**
     * Read by UserCursor.getId and returned from getIdGetter, giving the store each user's
     * user_id.
     */
    @Internal
    static final class UserIdGetter implements IdGetter<User> {
        @Override
        public long getId(User object) {
            return object.getUser_id();
        }
    }

}
