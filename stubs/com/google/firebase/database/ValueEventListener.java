/*
 * Stand-in for the Firebase Realtime Database client, which is not served here. The database is
 * the JSON document in the file named by the system property firebase.database (by default
 * stubs/firebase/database.json); only the members the app calls are here.
 */
package com.google.firebase.database;

/** Told the value at a reference, or why it could not be read. */
public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
