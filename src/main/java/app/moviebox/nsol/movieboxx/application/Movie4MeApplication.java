/*
 * Runs once per process before any activity starts: registers Crashlytics through Fabric, passes
 * the application context to Movie4MePrefrence, then initialises the JW Player cast manager.
 */
package app.moviebox.nsol.movieboxx.application;

import android.app.Application;

import app.moviebox.nsol.movieboxx.prefrence.Movie4MePrefrence;

import com.crashlytics.android.Crashlytics;
import com.longtailvideo.jwplayer.cast.CastManager;

import io.fabric.sdk.android.Fabric;

public class Movie4MeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Fabric.with(this, new Crashlytics());
        Movie4MePrefrence.onCreate(getApplicationContext());
        CastManager.initialize(this);

    }

}
