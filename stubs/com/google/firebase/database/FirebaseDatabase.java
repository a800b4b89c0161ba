/*
 * Stand-in for the Firebase Realtime Database client, which is not served here. The database is
 * the JSON document in the file named by the system property firebase.database (by default
 * stubs/firebase/database.json); only the members the app calls are here.
 */
package com.google.firebase.database;

/** The database, read from its JSON file. */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new String[0]);
    }
}
