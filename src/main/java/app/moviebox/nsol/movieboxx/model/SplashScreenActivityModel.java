/*
 * Reads a base URL from Firebase Realtime Database and saves it through
 * Movie4MePrefrence.setBaseUrl. checkBaseUrl registers a listener that stays attached, so each
 * later change to that data runs the update again.
 */
package app.moviebox.nsol.movieboxx.model;

import app.moviebox.nsol.movieboxx.contract.SplashScreenActivityContract;
import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Implementation of Model in MVP pattern for SplashScreenActivity
 */
public class SplashScreenActivityModel implements SplashScreenActivityContract.Model {

    private SplashScreenActivityContract.Presenter mPresenter;
    private DatabaseReference mDatabase;

    /**
     * Constructor for SplashScreenActivityModel
     *
     * @param presenter
     */
    public SplashScreenActivityModel(SplashScreenActivityContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Get URL from Firebase
     */
    @Override
    public void checkBaseUrl() {
        mDatabase = FirebaseDatabase.getInstance().getReference("");
        // Every child's value is written in turn, so with several children the last one iterated
        // is the one left stored.
        mDatabase.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                for (DataSnapshot noteSnapshot : dataSnapshot.getChildren()) {
                    // getValue returns the child's value as an Object, and toString turns it into
                    // the URL string.
                    String baseurl = noteSnapshot.getValue().toString();
                    Movie4MePrefrence.setBaseUrl(baseurl);
                }

            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
}
