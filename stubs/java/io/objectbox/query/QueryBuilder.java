// Stand-in for ObjectBox 1.x (io.objectbox): collects equal conditions and an order for a Query.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {
    private final Box<T> box;
    private final List<long[]> conditions = new ArrayList<>();
    private Property orderDesc;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    // Matched by property id, so a property of another entity with the same id works too.
    public QueryBuilder<T> equal(Property property, long value) {
        conditions.add(new long[]{property.id, value});
        return this;
    }

    public QueryBuilder<T> equal(Property property, boolean value) {
        return equal(property, value ? 1 : 0);
    }

    public QueryBuilder<T> orderDesc(Property property) {
        orderDesc = property;
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, conditions, orderDesc);
    }
}
