/*
 * Describes the MangaBase entity to ObjectBox: its names, entity id and property list, which
 * property is the id, how to read an entity's id, and how to create its cursor. The interface
 * methods just return these static fields. MangaBaseCursor reads the property ids from the
 * Property constants here, so the numbers in them must stay in step with that cursor.
 */
package com.ixvavan.manga.model.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "MangaBase". Позволяет обращаться к определённым свойствам.
 * Может использоваться в качестве аргументов в построителе запросов.
 */
public final class MangaBase_ implements EntityInfo<MangaBase> {

  public static final String __DB_NAME = "MangaBase";

  public static final int __ENTITY_ID = 15;

  public static final String __ENTITY_NAME = "MangaBase";

  public static final Class<MangaBase> __ENTITY_CLASS = MangaBase.class;

  /**
   * Each cursor the store opens for MangaBase comes from this factory, which builds a
   * MangaBaseCursor.
   */
  public static final io.objectbox.internal.CursorFactory<MangaBase> __CURSOR_FACTORY = new MangaBaseCursor.Factory();

  @Internal
  static final MangaBaseIdGetter __ID_GETTER = new MangaBaseIdGetter();

  public final static MangaBase_ __INSTANCE = new MangaBase_();

  /**
   * In each Property, the first number is the position in __ALL_PROPERTIES and the second is the
   * id MangaBaseCursor reads as .id; only manga_id is marked as the id property.
   */
  public final static Property manga_id = new Property(0, 1, long.class, "manga_id", true, "manga_id");

  public final static Property manga_name = new Property(1, 2, String.class, "manga_name");

  public final static Property manga_theater = new Property(2, 3, String.class, "manga_theater");

  public final static Property manga_genres = new Property(3, 4, String.class, "manga_genres");

  public final static Property manga_status = new Property(4, 5, String.class, "manga_status");

  public final static Property manga_rank = new Property(5, 6, String.class, "manga_rank");

  public final static Property manga_updated_at = new Property(6, 7, String.class, "manga_updated_at");

  public final static Property manga_chapters_count = new Property(7, 8, String.class, "manga_chapters_count");

  public final static Property manga_cover_image_url = new Property(8, 9, String.class, "manga_cover_image_url");

  /**
   * Listed in the same order as the first number of each Property.
   */
  public final static Property[] __ALL_PROPERTIES = new Property[]{
      manga_id,
      manga_name,
      manga_theater,
      manga_genres,
      manga_status,
      manga_rank,
      manga_updated_at,
      manga_chapters_count,
      manga_cover_image_url
  };

  public final static Property __ID_PROPERTY = manga_id;

  @Override
  public String getEntityName() {
    return __ENTITY_NAME;
  }

  @Override
  public int getEntityId() {
    return __ENTITY_ID;
  }

  @Override
  public Class<MangaBase> getEntityClass() {
    return __ENTITY_CLASS;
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

  @Override
  public IdGetter<MangaBase> getIdGetter() {
    return __ID_GETTER;
  }

  @Override
  public CursorFactory<MangaBase> getCursorFactory() {
    return __CURSOR_FACTORY;
  }

  /**
   * Returns manga_id as it is, so an entity that has not yet been given an id reports 0.
   */
  @Internal
  static final class MangaBaseIdGetter implements IdGetter<MangaBase> {
    @Override
    public long getId(MangaBase object) {
      return object.getManga_id();
    }
  }

}
