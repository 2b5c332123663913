// Stand-in for the JW Player Android SDK's JWPlayerView: a plain View (layouts inflate it) that
// keeps the loaded item (file, title, captions), its state, position and duration, and calls the
// app's listeners. It decodes no media: a loaded item has a fixed stand-in length, and while
// playing the position moves with the main looper's clock, a tick every 100 ms calling the time
// listeners, then the complete listeners when the position reaches the duration.
package com.longtailvideo.jwplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.longtailvideo.jwplayer.configuration.PlayerConfig;
import com.longtailvideo.jwplayer.core.PlayerState;
import com.longtailvideo.jwplayer.events.listeners.VideoPlayerEvents;
import com.longtailvideo.jwplayer.media.playlists.PlaylistItem;

import java.util.ArrayList;
import java.util.List;

public class JWPlayerView extends View {

    /** Length given to every loaded item, as nothing is decoded: 30 minutes. */
    private static final long STAND_IN_DURATION_MS = 30L * 60L * 1000L;

    /** Time between two time events while playing. */
    private static final long TICK_MS = 100L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    private final List<VideoPlayerEvents.OnTimeListener> timeListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnCompleteListener> completeListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnFullscreenListener> fullscreenListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPlayListener> playListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnPauseListener> pauseListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnIdleListener> idleListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnErrorListener> errorListeners = new ArrayList<>();
    private final List<VideoPlayerEvents.OnSeekListener> seekListeners = new ArrayList<>();

    private PlayerConfig config;
    private PlaylistItem item;
    private PlayerState state = PlayerState.IDLE;
    private long position;
    private long lastTickAt;
    private boolean fullscreen;

    public JWPlayerView(Context context) {
        super(context);
    }

    public JWPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(PlayerConfig config) {
        this.config = config;
    }

    /** Replaces the current item: playback stops and the position goes back to 0. */
    public void load(PlaylistItem item) {
        stopTicking();
        this.item = item;
        position = 0;
        PlayerState oldState = state;
        state = PlayerState.IDLE;
        if (PlayerState.IDLE != oldState) {
            for (VideoPlayerEvents.OnIdleListener l : new ArrayList<>(idleListeners)) {
                l.onIdle(oldState);
            }
        }
    }

    /** The item last given to load, or null. */
    public PlaylistItem getPlaylistItem() {
        return item;
    }

    public PlayerState getState() {
        return state;
    }

    /** Starts or resumes playback; a completed item starts again from 0. */
    public void play() {
        if (PlayerState.PLAYING == state) {
            return;
        }
        if (null == item || null == item.getFile() || item.getFile().isEmpty()) {
            for (VideoPlayerEvents.OnErrorListener l : new ArrayList<>(errorListeners)) {
                l.onError("No playable item loaded");
            }
            return;
        }
        if (position >= getDuration()) {
            position = 0;
        }
        PlayerState oldState = state;
        state = PlayerState.PLAYING;
        startTicking();
        for (VideoPlayerEvents.OnPlayListener l : new ArrayList<>(playListeners)) {
            l.onPlay(oldState);
        }
    }

    /** play(true) plays, play(false) pauses. */
    public void play(boolean play) {
        if (play) {
            play();
        } else {
            pause();
        }
    }

    /** Pauses playing playback; in any other state it does nothing. */
    public void pause() {
        if (PlayerState.PLAYING != state) {
            return;
        }
        advanceClock();
        stopTicking();
        state = PlayerState.PAUSED;
        for (VideoPlayerEvents.OnPauseListener l : new ArrayList<>(pauseListeners)) {
            l.onPause(PlayerState.PLAYING);
        }
    }

    /** Moves the position (ms, kept within 0..duration); the state does not change. */
    public void seek(long offset) {
        if (null == item) {
            return;
        }
        long from = position;
        position = Math.max(0, Math.min(offset, getDuration()));
        lastTickAt = SystemClock.uptimeMillis();
        for (VideoPlayerEvents.OnSeekListener l : new ArrayList<>(seekListeners)) {
            l.onSeek(from, offset);
        }
    }

    /** Position in ms. */
    public long getPosition() {
        if (PlayerState.PLAYING == state) {
            advanceClock();
        }
        return position;
    }

    /** Duration in ms: the stand-in length once an item is loaded, else 0. */
    public long getDuration() {
        return null == item ? 0 : STAND_IN_DURATION_MS;
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    /** Calls the fullscreen listeners when the flag changes; rotation is not handled here. */
    public void setFullscreen(boolean fullscreen, boolean allowRotation) {
        if (this.fullscreen == fullscreen) {
            return;
        }
        this.fullscreen = fullscreen;
        for (VideoPlayerEvents.OnFullscreenListener l : new ArrayList<>(fullscreenListeners)) {
            l.onFullscreen(fullscreen);
        }
    }

    /** The activity returned: playback stays as it was (paused if it was paused by onPause). */
    public void onResume() {
    }

    /** The activity went to the background: playing playback pauses. */
    public void onPause() {
        pause();
    }

    /** The activity is going away: playback stops silently and no listener is called again. */
    public void onDestroy() {
        stopTicking();
        state = PlayerState.IDLE;
        timeListeners.clear();
        completeListeners.clear();
        fullscreenListeners.clear();
        playListeners.clear();
        pauseListeners.clear();
        idleListeners.clear();
        errorListeners.clear();
        seekListeners.clear();
    }

    public void addOnTimeListener(VideoPlayerEvents.OnTimeListener listener) {
        timeListeners.add(listener);
    }

    public void addOnCompleteListener(VideoPlayerEvents.OnCompleteListener listener) {
        completeListeners.add(listener);
    }

    public void addOnFullscreenListener(VideoPlayerEvents.OnFullscreenListener listener) {
        fullscreenListeners.add(listener);
    }

    public void addOnPlayListener(VideoPlayerEvents.OnPlayListener listener) {
        playListeners.add(listener);
    }

    public void addOnPauseListener(VideoPlayerEvents.OnPauseListener listener) {
        pauseListeners.add(listener);
    }

    public void addOnIdleListener(VideoPlayerEvents.OnIdleListener listener) {
        idleListeners.add(listener);
    }

    public void addOnErrorListener(VideoPlayerEvents.OnErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addOnSeekListener(VideoPlayerEvents.OnSeekListener listener) {
        seekListeners.add(listener);
    }

    private void startTicking() {
        handler.removeCallbacks(tick);
        lastTickAt = SystemClock.uptimeMillis();
        handler.postDelayed(tick, TICK_MS);
    }

    private void stopTicking() {
        handler.removeCallbacks(tick);
    }

    /** Adds the time elapsed since the last tick (or play or seek) to the position. */
    private void advanceClock() {
        long now = SystemClock.uptimeMillis();
        position = Math.min(position + Math.max(0, now - lastTickAt), getDuration());
        lastTickAt = now;
    }

    /** One tick while playing: completes at the duration, else reports the time and goes on. */
    private void advance() {
        if (PlayerState.PLAYING != state) {
            return;
        }
        advanceClock();
        if (position >= getDuration()) {
            state = PlayerState.COMPLETE;
            for (VideoPlayerEvents.OnCompleteListener l : new ArrayList<>(completeListeners)) {
                l.onComplete();
            }
            return;
        }
        // Posted before the listeners run, so a pause() from a listener cancels it and a play()
        // from a listener replaces it.
        handler.postDelayed(tick, TICK_MS);
        long duration = getDuration();
        for (VideoPlayerEvents.OnTimeListener l : new ArrayList<>(timeListeners)) {
            l.onTime(position, duration);
        }
    }
}
