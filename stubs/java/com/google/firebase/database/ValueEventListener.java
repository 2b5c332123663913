// Stand-in for the Firebase Realtime Database client's ValueEventListener: told the value read
// at a reference, or why it could not be read; both on the main looper.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
