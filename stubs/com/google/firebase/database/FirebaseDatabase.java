// Replacement for the Firebase Realtime Database client, which no registry here serves (see README):
// an in-memory tree in this process stands in for the server.
package com.google.firebase.database;

import java.util.LinkedHashMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private final LinkedHashMap<String, Object> root = new LinkedHashMap<>();

    /**
     * Needs no initialized FirebaseApp here, unlike the library, which throws without one.
     */
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(root, new String[0]);
    }
}
