// Stand-in for the Firebase Realtime Database client's DatabaseError: why a read was cancelled
// (no database URL set, an HTTP failure or a body that is not JSON).
package com.google.firebase.database;

public class DatabaseError {

    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
