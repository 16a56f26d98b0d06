// Replacement for the Firebase Realtime Database client, which no registry here serves (see README):
// a path into FirebaseDatabase's in-memory tree, where each node is a map of its children.
package com.google.firebase.database;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public class DatabaseReference {

    private static long pushCount;

    private final Map<String, Object> root;
    private final String[] path;

    DatabaseReference(Map<String, Object> root, String[] path) {
        this.root = root;
        this.path = path;
    }

    /**
     * Keys are neither checked nor split on slashes here, unlike Firebase, where child("a/b")
     * names two levels.
     */
    public DatabaseReference child(String key) {
        String[] joined = Arrays.copyOf(path, path.length + 1);
        joined[path.length] = key;
        return new DatabaseReference(root, joined);
    }

    /** A child under a new key; keys sort in the order they were made. */
    public DatabaseReference push() {
        synchronized (DatabaseReference.class) {
            // Firebase push keys mix the time with random characters; this stub counts up from one
            // across the whole process.
            return child(String.format("-%012d", ++pushCount));
        }
    }

    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (root) {
            Map<String, Object> node = root;
            for (int i = 0; i < path.length - 1; i++) {
                Object next = node.get(path[i]);
                if (!(next instanceof Map)) {
                    next = new LinkedHashMap<String, Object>();
                    node.put(path[i], next);
                }
                node = (Map<String, Object>) next;
            }
            node.put(path[path.length - 1], value);
        }
    }

    /** What is stored at this path, or null: the stand-in's read of the server's data. */
    @SuppressWarnings("unchecked")
    public Object getValue() {
        synchronized (root) {
            Object node = root;
            for (String key : path) {
                node = node instanceof Map ? ((Map<String, Object>) node).get(key) : null;
            }
            return node;
        }
    }
}
