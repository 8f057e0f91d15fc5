// Stand-in for the maker's static member MediaRecorder.semGetInputSource, which stock Android lacks.
// A device without the maker's extra audio sources: none of them exists (-1).
package sem;

public final class MediaRecorderSem {
    private MediaRecorderSem() {
    }

    public static int semGetInputSource(int source) {
        return -1;
    }
}
