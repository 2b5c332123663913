// Stand-in for the JW Player Android SDK's PlaylistItem: the media file, title and caption
// tracks that the app loads into the stand-in JWPlayerView.
package com.longtailvideo.jwplayer.media.playlists;

import com.longtailvideo.jwplayer.media.captions.Caption;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Keeps the file and title set by the builder, and a caption list that setCaptions replaces with
 * an unmodifiable copy, or an empty list for null.
 */
public class PlaylistItem {

    private final String file;
    private final String title;
    private List<Caption> captions = Collections.emptyList();

    private PlaylistItem(Builder builder) {
        this.file = builder.file;
        this.title = builder.title;
    }

    public String getFile() {
        return file;
    }

    public String getTitle() {
        return title;
    }

    public List<Caption> getCaptions() {
        return captions;
    }

    public void setCaptions(List<Caption> captions) {
        this.captions = null == captions
                ? Collections.<Caption>emptyList()
                : Collections.unmodifiableList(new ArrayList<>(captions));
    }

    public static class Builder {
        private String file;
        private String title;

        public Builder file(String file) {
            this.file = file;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public PlaylistItem build() {
            return new PlaylistItem(this);
        }
    }
}
