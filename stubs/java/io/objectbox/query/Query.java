// Stand-in for ObjectBox 1.x (io.objectbox): a built query, run against the box on each call.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.List;

public class Query<T> {
    private final Box<T> box;
    private final List<long[]> conditions;
    private final Property orderDesc;

    Query(Box<T> box, List<long[]> conditions, Property orderDesc) {
        this.box = box;
        this.conditions = conditions;
        this.orderDesc = orderDesc;
    }

    public List<T> find() {
        return box.find(conditions, orderDesc, false);
    }

    public T findFirst() {
        List<T> found = find();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return find().size();
    }

    public long remove() {
        // Loads every match to count it; ObjectBox counts natively without building objects.
        long count = count();
        box.find(conditions, null, true);
        return count;
    }
}
