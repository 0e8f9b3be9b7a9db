// Stand-in for Firebase Storage (not served here): the bytes of each stored file, by path, in
// memory for the whole process. Operations finish at once; listeners are called on the main looper.
package com.google.firebase.storage;

import java.util.Map;
import java.util.TreeMap;

public class FirebaseStorage {

    private static FirebaseStorage instance;

    final Map<String, byte[]> files = new TreeMap<>();

    public static synchronized FirebaseStorage getInstance() {
        if (instance == null) {
            instance = new FirebaseStorage();
        }
        return instance;
    }

    public StorageReference getReference() {
        return new StorageReference(this, "");
    }
}
