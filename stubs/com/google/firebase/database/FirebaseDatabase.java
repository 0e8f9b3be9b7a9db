// Stand-in for Firebase Realtime Database (not served here): one in-memory JSON tree shared by the
// whole process, playing the server's part. Writes apply at once; listeners are called on the main
// looper, and a lasting listener is called again whenever the data at its path changes.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    private Object root;
    private final List<Registration> lasting = new ArrayList<>();

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, new ArrayList<>());
    }

    synchronized Object read(List<String> path) {
        Object node = root;
        for (String key : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
        }
        return node;
    }

    /** Writes each value (already a tree) at its path, then calls the listeners whose data changed. */
    synchronized void write(Map<List<String>, Object> values) {
        List<Object> before = new ArrayList<>();
        for (Registration r : lasting) {
            before.add(read(r.path));
        }
        for (Map.Entry<List<String>, Object> e : values.entrySet()) {
            root = with(root, e.getKey(), 0, e.getValue());
        }
        for (int i = 0; i < before.size(); i++) {
            Registration r = lasting.get(i);
            if (!Objects.equals(before.get(i), read(r.path))) {
                deliver(r.path, r.listener);
            }
        }
    }

    /** Copy-on-write: nodes are never changed once stored, so snapshots stay as they were taken. */
    private static Object with(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        Map<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                map.put((String) e.getKey(), e.getValue());
            }
        }
        Object child = with(map.get(path.get(i)), path, i + 1, value);
        if (child == null) {
            map.remove(path.get(i));
        } else {
            map.put(path.get(i), child);
        }
        return map.isEmpty() ? null : map;
    }

    synchronized void listen(List<String> path, ValueEventListener listener) {
        lasting.add(new Registration(path, listener));
        deliver(path, listener);
    }

    void deliver(final List<String> path, final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(path.isEmpty() ? null : path.get(path.size() - 1), read(path)));
            }
        });
    }

    private static class Registration {
        final List<String> path;
        final ValueEventListener listener;

        Registration(List<String> path, ValueEventListener listener) {
            this.path = path;
            this.listener = listener;
        }
    }
}
