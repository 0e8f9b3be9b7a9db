// Stand-in for Firebase Realtime Database's error of a cancelled listener; the in-memory tree
// (see FirebaseDatabase) never cancels one.
package com.google.firebase.database;

public class DatabaseError {
}
