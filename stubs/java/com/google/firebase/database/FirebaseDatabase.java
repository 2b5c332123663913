// Stand-in for the Firebase Realtime Database client's FirebaseDatabase: the entry point that
// hands out references. The database is the one at the URL in the setting FIREBASE_DATABASE_URL
// (Java system property first, else environment variable), read through the Firebase REST form.
package com.google.firebase.database;

public class FirebaseDatabase {

    static final String URL_SETTING = "FIREBASE_DATABASE_URL";

    private static FirebaseDatabase instance;

    private FirebaseDatabase() {
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (null == instance) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    /** A reference to the node at path ("" or "/" is the root); the URL is read at each read. */
    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }

    /** The database URL from the setting, or null when it is not set. */
    static String databaseUrl() {
        String url = System.getProperty(URL_SETTING);
        if (null == url || url.trim().isEmpty()) {
            url = System.getenv(URL_SETTING);
        }
        return null == url || url.trim().isEmpty() ? null : url.trim();
    }
}
