// Stand-in for ObjectBox 1.x (io.objectbox): collects the entities and the store's file.
package io.objectbox;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class BoxStoreBuilder {
    final Map<Class<?>, EntityInfo<?>> entities = new HashMap<>();
    File file;

    public void entity(EntityInfo<?> entityInfo) {
        entities.put(entityInfo.getEntityClass(), entityInfo);
    }

    // The store is kept in the app's files folder.
    public BoxStoreBuilder androidContext(Object context) {
        file = new File(((Context) context).getFilesDir(), "objectbox.db");
        return this;
    }

    public BoxStore build() {
        return new BoxStore(this);
    }
}
