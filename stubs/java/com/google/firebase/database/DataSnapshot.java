// Stand-in for the Firebase Realtime Database client's DataSnapshot: one node of the JSON tree
// read over the REST API, as plain Java values (Map, List, String, Double, Boolean or null).
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The node's value: a Map for an object, a List for an array, else String, Double, Boolean or null. */
    public Object getValue() {
        return value;
    }

    /** The node's children in document order: an object's values, an array's elements; none for a leaf. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof Map) {
            for (Object child : ((Map<?, ?>) value).values()) {
                children.add(new DataSnapshot(child));
            }
        } else if (value instanceof List) {
            for (Object child : (List<?>) value) {
                children.add(new DataSnapshot(child));
            }
        }
        return children;
    }
}
