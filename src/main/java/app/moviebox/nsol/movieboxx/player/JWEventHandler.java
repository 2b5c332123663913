/*
 * Writes a debug log line for each play, pause, complete, idle, error, seek and fullscreen event
 * of one JW Player view. The constructor registers the handler with the view for all seven events,
 * so building it is enough to start logging. No callback changes player state, so it can sit
 * beside other listeners such as KeepScreenOnHandler.
 */
package app.moviebox.nsol.movieboxx.player;

import android.util.Log;

import com.longtailvideo.jwplayer.JWPlayerView;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;

/**
 * Logs the player's events.
 */
public class JWEventHandler implements VideoPlayerEvents.OnPlayListener,
        VideoPlayerEvents.OnPauseListener,
        VideoPlayerEvents.OnCompleteListener,
        VideoPlayerEvents.OnIdleListener,
        VideoPlayerEvents.OnErrorListener,
        VideoPlayerEvents.OnSeekListener,
        VideoPlayerEvents.OnFullscreenListener {

    private static final String TAG = "JWEventHandler";

    /**
     * Keeps no reference to the view; from here on the view holds this handler through its
     * listener lists.
     */
    public JWEventHandler(JWPlayerView playerView) {
        playerView.addOnPlayListener(this);
        playerView.addOnPauseListener(this);
        playerView.addOnCompleteListener(this);
        playerView.addOnIdleListener(this);
        playerView.addOnErrorListener(this);
        playerView.addOnSeekListener(this);
        playerView.addOnFullscreenListener(this);
    }

    @Override
    public void onPlay(PlayerState oldState) {
        Log.d(TAG, "onPlay, was " + oldState);
    }

    @Override
    public void onPause(PlayerState oldState) {
        Log.d(TAG, "onPause, was " + oldState);
    }

    @Override
    public void onComplete() {
        Log.d(TAG, "onComplete");
    }

    @Override
    public void onIdle(PlayerState oldState) {
        Log.d(TAG, "onIdle, was " + oldState);
    }

    @Override
    public void onError(String message) {
        Log.d(TAG, "onError: " + message);
    }

    /**
     * Logs both values as the player passes them, position first, then offset.
     */
    @Override
    public void onSeek(long position, long offset) {
        Log.d(TAG, "onSeek from " + position + " to " + offset);
    }

    @Override
    public void onFullscreen(boolean fullscreen) {
        Log.d(TAG, "onFullscreen: " + fullscreen);
    }
}
