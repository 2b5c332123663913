// Stand-in for the JW Player Android SDK's Caption: one subtitle track (file path or URL and its
// label) attached to a PlaylistItem; the stand-in player only keeps it.
package com.longtailvideo.jwplayer.media.captions;

public class Caption {

    private final String file;
    private String label;

    public Caption(String file) {
        this.file = file;
    }

    public String getFile() {
        return file;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
