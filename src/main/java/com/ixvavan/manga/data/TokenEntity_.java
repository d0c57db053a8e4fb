/*
 * ObjectBox metadata for TokenEntity, with seven properties: a long id as the id property, four
 * strings and two longs. It also holds the entity name, model id and the factory that builds
 * TokenEntityCursor. Every getter returns one shared static constant. The nested id getter reads
 * getId, which TokenEntityCursor uses as its key, and the cursor caches each property's id field
 * for its put calls.
 */
package com.ixvavan.manga.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class TokenEntity_ implements EntityInfo<TokenEntity> {

    public static final TokenEntity_ __INSTANCE = new TokenEntity_();

    /**
     * Arguments are the ordinal, property id, Java type and name. Only id adds true, marking it as
     * the id property, along with its stored name.
     */
    public static final Property id = new Property(0, 1, long.class, "id", true, "id");
    public static final Property access_token = new Property(1, 2, String.class, "access_token");
    public static final Property token_type = new Property(2, 3, String.class, "token_type");
    public static final Property expires_in = new Property(3, 4, long.class, "expires_in");
    /**
     * Property ids need not follow ordinals: expires has ordinal 4 but id 9, and scope has ordinal
     * 5 but id 7.
     */
    public static final Property expires = new Property(4, 9, long.class, "expires");
    public static final Property scope = new Property(5, 7, String.class, "scope");
    public static final Property refresh_token = new Property(6, 6, String.class, "refresh_token");

    /**
     * Array order follows the ordinals 0 to 6, not the property ids.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            id,
            access_token,
            token_type,
            expires_in,
            expires,
            scope,
            refresh_token
    };

    public static final Property __ID_PROPERTY = id;

    public static final Class<TokenEntity> __ENTITY_CLASS = TokenEntity.class;
    public static final String __DB_NAME = "TokenEntity";
    /**
     * Model id returned by getEntityId, 8 here, distinct from the 3 and 4 used by the favourite
     * and history entities.
     */
    public static final int __ENTITY_ID = 8;
    public static final String __ENTITY_NAME = "TokenEntity";

    public static final CursorFactory<TokenEntity> __CURSOR_FACTORY = new TokenEntityCursor.Factory();
    @Internal
    static final TokenEntityIdGetter __ID_GETTER = new TokenEntityIdGetter();

    @Override
    public Class<TokenEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public CursorFactory<TokenEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property getIdProperty() {
        return __ID_PROPERTY;
    }

    @SuppressWarnings("unchecked")
    @Override
    public IdGetter<TokenEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class TokenEntityIdGetter implements IdGetter<TokenEntity> {
        @Override
        public long getId(TokenEntity object) {
            return object.getId();
        }
    }

}
