/*
 * Generic callback that receives each published event of type T.
 */
package com.ixvavan.manga.base.interfaces.event;

public interface PublisherListener<T> {
    void onEventPublished(T event);
}
