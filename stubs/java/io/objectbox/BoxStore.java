// Stand-in for ObjectBox 1.x (io.objectbox): a small object store. Each entity id has a table of
// rows (id -> property id -> value), all written to one file after every change and read back
// when a store is built on that file.
package io.objectbox;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    private final File file;
    private final Map<Class<?>, EntityInfo<?>> entities;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final HashMap<Integer, Table> tables;

    @SuppressWarnings("unchecked")
    BoxStore(BoxStoreBuilder builder) {
        file = builder.file;
        entities = builder.entities;
        if (file.exists()) {
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                tables = (HashMap<Integer, Table>) in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                throw new RuntimeException(e);
            }
        } else {
            tables = new HashMap<>();
        }
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            box = new Box<>(this, (EntityInfo<T>) entities.get(entityClass));
            boxes.put(entityClass, box);
        }
        return box;
    }

    synchronized Table table(int entityId) {
        Table table = tables.get(entityId);
        if (table == null) {
            table = new Table();
            tables.put(entityId, table);
        }
        return table;
    }

    synchronized void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(tables);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    static class Table implements Serializable {
        final TreeMap<Long, HashMap<Integer, Object>> rows = new TreeMap<>();
        private long lastId;

        // Key 0 takes the next free id; any other key is kept and replaces its row.
        long put(long key, HashMap<Integer, Object> record) {
            if (key == 0) {
                key = ++lastId;
            }
            lastId = Math.max(lastId, key);
            rows.put(key, record);
            return key;
        }
    }
}
