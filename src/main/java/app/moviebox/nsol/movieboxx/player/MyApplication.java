/*
 * Initialises the JW Player CastManager when the application starts, so later
 * CastManager.getInstance calls find it ready.
 */
package app.moviebox.nsol.movieboxx.player;

import android.app.Application;

import com.longtailvideo.jwplayer.cast.CastManager;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        CastManager.initialize(this);
    }
}
