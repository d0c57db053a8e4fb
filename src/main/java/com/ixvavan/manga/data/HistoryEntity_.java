/*
 * ObjectBox metadata for HistoryEntity, with five properties and manga_id as the id property, plus
 * the entity name, model id and the factory for HistoryEntityCursor. Each getter returns a static
 * constant. The nested id getter reads manga_id, so HistoryEntityCursor can key its puts by it.
 * HistoryEntityCursor also reads the id field of these Property constants to build its put call.
 */
package com.ixvavan.manga.data;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

public final class HistoryEntity_ implements EntityInfo<HistoryEntity> {

    public static final HistoryEntity_ __INSTANCE = new HistoryEntity_();

    /**
     * Each Property takes its ordinal, its property id, its Java type and its name. Only manga_id
     * also passes true, marking it as the id property, along with its stored name.
     */
    public static final Property manga_id = new Property(0, 1, long.class, "manga_id", true, "manga_id");
    /**
     * Ordinal and id differ here (1 and 6), and the id 6 is the value HistoryEntityCursor sends
     * alongside the chapter name.
     */
    public static final Property chapter_name = new Property(1, 6, String.class, "chapter_name");
    public static final Property chapter_index = new Property(2, 2, int.class, "chapter_index");
    public static final Property page_index = new Property(3, 3, int.class, "page_index");
    public static final Property last_modified = new Property(4, 7, long.class, "last_modified");

    /**
     * Listed in ordinal order, 0 to 4, matching the first constructor argument of each property.
     */
    public static final Property[] __ALL_PROPERTIES = new Property[]{
            manga_id,
            chapter_name,
            chapter_index,
            page_index,
            last_modified
    };

    public static final Property __ID_PROPERTY = manga_id;

    public static final Class<HistoryEntity> __ENTITY_CLASS = HistoryEntity.class;
    public static final String __DB_NAME = "HistoryEntity";
    public static final int __ENTITY_ID = 4;
    public static final String __ENTITY_NAME = "HistoryEntity";

    public static final CursorFactory<HistoryEntity> __CURSOR_FACTORY = new HistoryEntityCursor.Factory();
    @Internal
    static final HistoryEntityIdGetter __ID_GETTER = new HistoryEntityIdGetter();

    @Override
    public Class<HistoryEntity> getEntityClass() {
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
    public CursorFactory<HistoryEntity> getCursorFactory() {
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
    public IdGetter<HistoryEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Internal
    static final class HistoryEntityIdGetter implements IdGetter<HistoryEntity> {
        @Override
        public long getId(HistoryEntity object) {
            return object.getManga_id();
        }
    }

}
