/*
 * Stand-in for the Firebase Realtime Database client, which is not served here. The database is
 * the JSON document in the file named by the system property firebase.database (by default
 * stubs/firebase/database.json); only the members the app calls are here.
 */
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/** A path in the database, from its root. */
public class DatabaseReference {

    private final String[] path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String[] path) {
        this.path = path;
    }

    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the database on the main looper and hands the listener the value at this path, null
     * where there is none, or the reason the file could not be read, unless it was removed first.
     */
    public void addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!listeners.contains(listener)) {
                return;
            }
            String file = System.getProperty("firebase.database", "stubs/firebase/database.json");
            Object value;
            try {
                value = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                listener.onCancelled(new DatabaseError("cannot read " + file + ": " + e));
                return;
            }
            for (String name : path) {
                value = value instanceof JSONObject ? ((JSONObject) value).opt(name) : null;
            }
            listener.onDataChange(new DataSnapshot(value == JSONObject.NULL ? null : value));
        });
    }

    /** Tells the listener nothing more. */
    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
