// Stand-in for the maker's SemHiddenSoundManager (the in-app playback recorder controls). A device without
// it has no playback recorder: version 0, and the setters change nothing.
package com.samsung.android.media;

public class SemHiddenSoundManager {
    public static int getPlaybackRecorderVersion() {
        return 0;
    }

    public static void setPlaybackRecorderVolume(int volume) {
    }

    public static void setPlaybackRecorderPackage(int packageId) {
    }
}
