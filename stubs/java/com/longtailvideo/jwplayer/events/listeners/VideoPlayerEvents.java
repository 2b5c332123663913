// Stand-in for the JW Player Android SDK's VideoPlayerEvents: the listener interfaces that the
// app (JWPlayerViewExample and the player helpers) registers on the stand-in JWPlayerView.
package com.longtailvideo.jwplayer.events.listeners;

import com.longtailvideo.jwplayer.core.PlayerState;

public interface VideoPlayerEvents {

    /** Called about every 100 ms while playing; both values in milliseconds. */
    interface OnTimeListener {
        void onTime(long position, long duration);
    }

    /** Called once when the position reaches the duration. */
    interface OnCompleteListener {
        void onComplete();
    }

    /** Called when setFullscreen changes the fullscreen flag. */
    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }

    /** Called when playback starts or resumes; oldState is the state it left. */
    interface OnPlayListener {
        void onPlay(PlayerState oldState);
    }

    /** Called when playing playback is paused; oldState is the state it left. */
    interface OnPauseListener {
        void onPause(PlayerState oldState);
    }

    /** Called when a new item is loaded over one that was playing, paused or complete. */
    interface OnIdleListener {
        void onIdle(PlayerState oldState);
    }

    /** Called when play is asked for with no playable item loaded. */
    interface OnErrorListener {
        void onError(String message);
    }

    /** Called on seek: position is where playback was, offset where it was asked to go (ms). */
    interface OnSeekListener {
        void onSeek(long position, long offset);
    }
}
