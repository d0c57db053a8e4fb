/*
 * Stores one MangaBase object as a JSON string column using the shared Gson instance, with null
 * mapping to null in both directions.
 */
package com.ixvavan.manga.data.converter;

import com.google.gson.reflect.TypeToken;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.MangaBase;

import io.objectbox.converter.PropertyConverter;

public class MangaBaseConverter implements PropertyConverter<MangaBase, String> {

    @Override
    public MangaBase convertToEntityProperty(String databaseValue) {
        // Unlike the container converters, a null column reads back as null rather than as an
        // empty object.
        return databaseValue == null ? null : WebService.gson.fromJson(databaseValue, new TypeToken<MangaBase>() {
        }.getType());
    }

    @Override
    public String convertToDatabaseValue(MangaBase entityProperty) {
        return entityProperty == null ? null : WebService.gson.toJson(entityProperty);
    }
}
