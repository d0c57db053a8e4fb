/*
 * Stores a Container of MangaBase objects as a JSON array string in one database column, reading
 * and writing it through the shared Gson instance and the ParcelUtils wrap and unwrap helpers.
 */
package com.ixvavan.manga.data.converter;

import com.google.gson.reflect.TypeToken;
import com.ixvavan.manga.model.api.service.WebService;
import com.ixvavan.manga.model.entity.Container;
import com.ixvavan.manga.model.entity.MangaBase;
import com.ixvavan.manga.util.ParcelUtils;

import io.objectbox.converter.PropertyConverter;

import java.util.List;

public class ContainerMangaConverter implements PropertyConverter<Container<MangaBase>, String> {

    @Override
    public Container<MangaBase> convertToEntityProperty(String databaseValue) {
        // A null column yields an empty Container, never null; the TypeToken keeps the List
        // element type so the parsed items come out as MangaBase objects.
        return databaseValue == null ? new Container<>() : ParcelUtils.wrapContainer(WebService.gson.fromJson(databaseValue, new TypeToken<List<MangaBase>>() {
        }.getType()));
    }

    @Override
    public String convertToDatabaseValue(Container<MangaBase> entityProperty) {
        // A null container is written as a null column, so it reads back as an empty Container.
        return entityProperty == null ? null : WebService.gson.toJson(ParcelUtils.unwrapContainer(entityProperty));
    }
}
