// Stand-in for the JW Player Android SDK's PlayerConfig: the setup options the app builds
// (only preload); the stand-in player keeps it and decodes nothing, so nothing reads it back.
package com.longtailvideo.jwplayer.configuration;

public class PlayerConfig {

    private final boolean preload;

    private PlayerConfig(Builder builder) {
        this.preload = builder.preload;
    }

    public static class Builder {
        private boolean preload;

        public Builder preload(boolean preload) {
            this.preload = preload;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
