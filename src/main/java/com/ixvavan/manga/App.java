package com.ixvavan.manga;

import android.app.Application;

import com.ixvavan.manga.model.entity.MyObjectBox;

import io.objectbox.BoxStore;

/**
 * The application: holds the one object store of the app.
 */
public class App extends Application {

    private BoxStore boxStore;

    @Override
    public void onCreate() {
        super.onCreate();
        boxStore = MyObjectBox.builder().androidContext(this).build();
    }

    public BoxStore getBoxStore() {
        return boxStore;
    }
}
