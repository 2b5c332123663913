// Stand-in for the JW Player Android SDK's CastManager: the application initializes it and the
// player screen asks it for the media route button. No cast device is ever found, so the route
// menu item is hidden (the app then shows its own cast image with its hint).
package com.longtailvideo.jwplayer.cast;

import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;

public class CastManager {

    private static CastManager instance;

    private CastManager() {
    }

    /** The context is not needed: there is no cast framework to start. */
    public static synchronized void initialize(Context context) {
        if (null == instance) {
            instance = new CastManager();
        }
    }

    public static synchronized CastManager getInstance() {
        if (null == instance) {
            throw new IllegalStateException("CastManager.initialize(Context) was not called");
        }
        return instance;
    }

    /** Hides the menu item with the given id: with no cast route there is nothing to show. */
    public void addMediaRouterButton(Menu menu, int menuResourceId) {
        MenuItem item = menu.findItem(menuResourceId);
        if (null != item) {
            item.setVisible(false);
        }
    }
}
