/*
 * Stand-in for the Firebase Realtime Database client, which is not served here. The database is
 * the JSON document in the file named by the system property firebase.database (by default
 * stubs/firebase/database.json); only the members the app calls are here.
 */
package com.google.firebase.database;

/** The value read at a reference. */
public class DataSnapshot {

    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
