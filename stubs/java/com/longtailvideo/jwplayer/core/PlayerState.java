// Stand-in for the JW Player Android SDK's PlayerState: the states the stand-in JWPlayerView
// moves through, passed to the play, pause and idle listeners as the state left behind.
package com.longtailvideo.jwplayer.core;

public enum PlayerState {
    IDLE,
    PLAYING,
    PAUSED,
    COMPLETE
}
