// Stand-in for ObjectBox 1.x (io.objectbox): the rows of one entity. Puts go through the entity's
// own generated Cursor; reads build fresh objects from the stored values by property name.
package io.objectbox;

import io.objectbox.annotation.apihint.Internal;
import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> info;
    private final BoxStore.Table table;

    Box(BoxStore store, EntityInfo<T> info) {
        this.store = store;
        this.info = info;
        table = store.table(info.getEntityId());
    }

    public long put(T entity) {
        // One lock covers every box of the store, so reads wait for writes, whereas ObjectBox lets
        // read transactions run beside a write.
        synchronized (store) {
            long id = info.getCursorFactory().createCursor(null, 0, store).put(entity);
            // Each change rewrites the whole store file, where ObjectBox commits just this put in
            // its own transaction.
            store.save();
            return id;
        }
    }

    public void put(Collection<T> entities) {
        synchronized (store) {
            Cursor<T> cursor = info.getCursorFactory().createCursor(null, 0, store);
            for (T entity : entities) {
                cursor.put(entity);
            }
            store.save();
        }
    }

    public T get(long id) {
        synchronized (store) {
            HashMap<Integer, Object> row = table.rows.get(id);
            return row == null ? null : read(id, row);
        }
    }

    public List<T> getAll() {
        return query().build().find();
    }

    public long count() {
        synchronized (store) {
            return table.rows.size();
        }
    }

    public void remove(long id) {
        synchronized (store) {
            table.rows.remove(id);
            store.save();
        }
    }

    public void remove(Collection<T> entities) {
        synchronized (store) {
            for (T entity : entities) {
                table.rows.remove(info.getIdGetter().getId(entity));
            }
            store.save();
        }
    }

    public void removeAll() {
        synchronized (store) {
            table.rows.clear();
            store.save();
        }
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    // What Query runs: the rows whose properties (matched by id) equal the values, in id order or
    // by orderDesc, read back or removed.
    @Internal
    public List<T> find(List<long[]> conditions, Property orderDesc, boolean remove) {
        synchronized (store) {
            List<Long> ids = new ArrayList<>();
            for (long id : table.rows.keySet()) {
                boolean matches = true;
                for (long[] condition : conditions) {
                    matches &= value(id, (int) condition[0]) == condition[1];
                }
                if (matches) {
                    ids.add(id);
                }
            }
            if (orderDesc != null) {
                // Ordering compares stored values as numbers only, while ObjectBox can also order
                // by string properties.
                ids.sort((a, b) -> Long.compare(value(b, orderDesc.id), value(a, orderDesc.id)));
            }
            List<T> result = new ArrayList<>();
            for (long id : ids) {
                if (remove) {
                    table.rows.remove(id);
                } else {
                    result.add(read(id, table.rows.get(id)));
                }
            }
            if (remove) {
                store.save();
            }
            return result;
        }
    }

    // The id property is the row's key; booleans are stored as 1 or 0.
    private long value(long id, int propertyId) {
        if (propertyId == info.getIdProperty().id) {
            return id;
        }
        Object value = table.rows.get(id).get(propertyId);
        return value == null ? 0 : ((Number) value).longValue();
    }

    // Uses the no-arg constructor, or one taking all properties in order (as HistoryEntity has),
    // then sets each field by its property name, superclasses included.
    @SuppressWarnings("unchecked")
    private T read(long id, Map<Integer, Object> row) {
        try {
            Property[] properties = info.getAllProperties();
            Object[] values = new Object[properties.length];
            for (int i = 0; i < properties.length; i++) {
                Property property = properties[i];
                Object value = property.primaryKey ? id : row.get(property.id);
                values[i] = property.converterClass != null
                        ? property.converterClass.getDeclaredConstructor().newInstance().convertToEntityProperty(value)
                        : typed(property.type, value);
            }
            // The no-arg constructor wins here, and every field is then set by reflection, private
            // ones too; ObjectBox's generated code calls an all-properties constructor when one
            // exists.
            Constructor<?> constructor = null;
            for (Constructor<?> candidate : info.getEntityClass().getDeclaredConstructors()) {
                if (candidate.getParameterCount() == 0
                        || (candidate.getParameterCount() == values.length && constructor == null)) {
                    constructor = candidate;
                }
            }
            constructor.setAccessible(true);
            T entity = (T) (constructor.getParameterCount() == 0 ? constructor.newInstance() : constructor.newInstance(values));
            for (int i = 0; i < properties.length; i++) {
                field(properties[i].name).set(entity, values[i]);
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    private Field field(String name) throws NoSuchFieldException {
        for (Class<?> type = info.getEntityClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // declared in a superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    private static Object typed(Class<?> type, Object value) {
        if (type == String.class) {
            return value;
        }
        Number number = value == null ? 0L : (Number) value;
        if (type == boolean.class) {
            return number.longValue() != 0;
        }
        if (type == int.class) {
            return number.intValue();
        }
        if (type == double.class) {
            return number.doubleValue();
        }
        return number.longValue();
    }
}
