package com.ixvavan.manga.model.entity;

/**
 * The latest app version the server knows.
 */
public class Version {

    private long version;

    public long getVersion() {
        return version;
    }
}
