/*
 * Ties the window's keep-screen-on flag to playback of one JW Player view: play sets the flag, and
 * pause, idle, complete and error clear it. Seek and fullscreen events are not listened to, so
 * they leave the flag as it was.
 */
package app.moviebox.nsol.movieboxx.player;

import android.view.Window;
import android.view.WindowManager;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Keeps the screen on while the player plays, and lets it turn off again when playback is paused,
 * goes idle, completes or fails.
 */
public class KeepScreenOnHandler implements VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnIdleListener,
        VideoPlayerEvents.OnErrorListener {

    /**
     * The window whose flag is set; the flag acts on the whole window, not only on the player
     * view.
     */
    private final Window mWindow;

    public KeepScreenOnHandler(JWPlayerView playerView, Window window) {
        mWindow = window;
        playerView.addOnPlayListener(this);
        playerView.addOnPauseListener(this);
        playerView.addOnCompleteListener(this);
        playerView.addOnIdleListener(this);
        playerView.addOnErrorListener(this);
    }

    /**
     * Setting a flag that is already set, or clearing one that is already clear, changes nothing,
     * so repeated events are harmless.
     */
    private void updateWakeLock(boolean keepScreenOn) {
        if (keepScreenOn) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPlay(PlayerState oldState) {
        updateWakeLock(true);
    }

    @Override
    public void onPause(PlayerState oldState) {
        updateWakeLock(false);
    }

    @Override
    public void onComplete() {
        updateWakeLock(false);
    }

    @Override
    public void onIdle(PlayerState oldState) {
        updateWakeLock(false);
    }

    @Override
    public void onError(String message) {
        updateWakeLock(false);
    }
}
