/*
 * Stand-in for the Firebase Realtime Database client, which is not served here. The database is
 * the JSON document in the file named by the system property firebase.database (by default
 * stubs/firebase/database.json); only the members the app calls are here.
 */
package com.google.firebase.database;

/** Why the database could not be read. */
public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
