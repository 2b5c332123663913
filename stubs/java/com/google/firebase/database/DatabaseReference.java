// Stand-in for the Firebase Realtime Database client's DatabaseReference: a value listener gets
// the node read once over HTTP from <database url>/<path>.json (the Firebase REST form) on a
// background thread, parsed with Gson, delivered on the main looper; no URL setting or a failed
// read calls onCancelled instead (also on the main looper). There are no live updates.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class DatabaseReference {

    private static final int TIMEOUT_MS = 10000;

    private final String path;

    DatabaseReference(String path) {
        this.path = null == path ? "" : path;
    }

    /**
     * The real Firebase client returns the ValueEventListener it was given from this method, so a
     * caller can keep it for removal; this stub returns nothing.
     */
    public void addValueEventListener(final ValueEventListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        final String base = FirebaseDatabase.databaseUrl();
        if (null == base) {
            main.post(() -> listener.onCancelled(
                    new DatabaseError(FirebaseDatabase.URL_SETTING + " is not set")));
            return;
        }
        Thread reader = new Thread(() -> {
            Object value;
            try {
                value = new Gson().fromJson(read(restUrl(base)), Object.class);
            } catch (Exception e) {
                final DatabaseError error = new DatabaseError("Read of /" + trimSlashes(path)
                        + " failed: " + e);
                main.post(() -> listener.onCancelled(error));
                return;
            }
            final DataSnapshot snapshot = new DataSnapshot(value);
            main.post(() -> listener.onDataChange(snapshot));
        }, "firebase-database-read");
        reader.setDaemon(true);
        reader.start();
    }

    /** <base>/<path>.json; the root ("" or "/") is <base>/.json. */
    private String restUrl(String base) {
        String root = base;
        while (root.endsWith("/")) {
            root = root.substring(0, root.length() - 1);
        }
        return root + "/" + trimSlashes(path) + ".json";
    }

    private static String trimSlashes(String s) {
        int start = 0;
        int end = s.length();
        while (start < end && s.charAt(start) == '/') {
            start++;
        }
        while (end > start && s.charAt(end - 1) == '/') {
            end--;
        }
        return s.substring(start, end);
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
