/*
 * ObjectBox metadata for FavouriteEntity, with one long property, manga_id, that is also the id
 * property, plus the entity name, model id and the factory that creates FavouriteEntityCursor.
 * Every getter returns one of the static constants, so all callers share the same objects. The
 * nested id getter reads manga_id, and FavouriteEntityCursor takes it through __ID_GETTER to key
 * each put.
 */
package com.ixvavan.manga.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class FavouriteEntity_ implements EntityInfo<FavouriteEntity> {

    /**
     * Single shared instance, which FavouriteEntityCursor passes to its superclass constructor.
     */
    public static final FavouriteEntity_ __INSTANCE = new FavouriteEntity_();

    /**
     * Arguments are the ordinal 0, the property id 1, the Java type and name, true marking it as
     * the id property, and its stored name.
     */
    public static final Property manga_id = new Property(0, 1, long.class, "manga_id", true, "manga_id");

    public static final Property[] __ALL_PROPERTIES = new Property[]{
            manga_id
    };

    public static final Property __ID_PROPERTY = manga_id;

    public static final Class<FavouriteEntity> __ENTITY_CLASS = FavouriteEntity.class;
    public static final String __DB_NAME = "FavouriteEntity";
    public static final int __ENTITY_ID = 3;
    public static final String __ENTITY_NAME = "FavouriteEntity";

    /**
     * Created here from a class in the same package, which lets FavouriteEntityCursor.Factory stay
     * package-private.
     */
    public static final CursorFactory<FavouriteEntity> __CURSOR_FACTORY = new FavouriteEntityCursor.Factory();
    @Internal
    static final FavouriteEntityIdGetter __ID_GETTER = new FavouriteEntityIdGetter();

    @Override
    public Class<FavouriteEntity> getEntityClass() {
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
    public CursorFactory<FavouriteEntity> getCursorFactory() {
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
    public io.objectbox.internal.IdGetter<FavouriteEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class FavouriteEntityIdGetter implements IdGetter<FavouriteEntity> {
        @Override
        public long getId(FavouriteEntity object) {
            return object.getManga_id();
        }
    }

}
