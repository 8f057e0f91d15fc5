// Stand-in for the device maker's sem* members of android.media.SoundPool, called with the receiver first.
// A device without them keeps the pool's default stream and situation types.
package sem;

import android.media.SoundPool;

public final class SoundPoolSem {
    private SoundPoolSem() {
    }

    public static void semSetStreamType(SoundPool soundPool, int streamType) {
    }

    public static void semSetSituationType(SoundPool soundPool, int streamId, String situationType) {
    }
}
