// Stand-in for the maker's members MediaRecorder.semGetInputSource (static) and semSetIframeInterval, which stock
// Android lacks. A device without the maker's extra audio sources: none of them exists (-1); without the I-frame
// interval setting the encoder keeps its own interval.
package sem;

import android.media.MediaRecorder;

public final class MediaRecorderSem {
    private MediaRecorderSem() {
    }

    public static int semGetInputSource(int source) {
        return -1;
    }

    public static void semSetIframeInterval(MediaRecorder recorder, int seconds) {
    }
}
