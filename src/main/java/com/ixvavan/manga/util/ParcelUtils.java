/*
 * Converts between a List of Parcelable items and a Container holding them, treating a null input
 * as empty. wrapContainer sets the total to the list size; a null list leaves a new Container with
 * its fields unset.
 */
package com.ixvavan.manga.util;

import android.os.Parcelable;

import com.ixvavan.manga.model.entity.Container;

import java.util.Collections;
import java.util.List;

public final class ParcelUtils {
    public static <T extends Parcelable> List<T> unwrapContainer( final Container<T> container ) {
        return container != null ? container.getData() : Collections.emptyList();
    }

    public static <T extends Parcelable> Container<T> wrapContainer( final List<T> list ) {
        final Container<T> container = new Container<>();
        if ( list != null ) {
            container.setTotal( list.size() );
            container.setData( list );
        }
        return container;
    }
}
