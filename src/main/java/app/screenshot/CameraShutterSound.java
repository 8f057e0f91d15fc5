/*
 * Loads and plays a camera shutter sound through a lazily created SoundPool. The static
 * initializer picks the first candidate path that exists. init loads that file and records the
 * returned id, and ShutterSoundLoadListener sets loaded when loading finishes. play sounds only
 * once loaded is set and the id is not -1, and it logs failures rather than throwing them.
 */
package app.screenshot;

import android.media.SoundPool;

import kotlin.LazyKt;
import app.ignite.panel.MultiSupplier;
import app.log.GameLog;

import kotlin.Lazy;

import java.io.File;

public abstract class CameraShutterSound {
    private static final String TAG = "CameraShutterSound";
    /**
     * Id returned by SoundPool.load, or -1 until init has loaded a file.
     */
    public static int streamId = -1;
    public static boolean loaded;
    public static final String filePath;
    public static final Lazy soundPoolLazy = LazyKt.lazy(new MultiSupplier(19));

    static {
        // Use the first candidate sound file that exists
        Lazy pathsLazy = LazyKt.lazy(new MultiSupplier(20));
        String[] paths = (String[]) pathsLazy.getValue();
        String found = null;
        for (String path : paths) {
            boolean exists;
            // A path whose existence check throws is logged and treated as missing.
            try {
                exists = new File(path).exists();
            } catch (Exception e) {
                GameLog.logThrowable(e);
                exists = false;
            }
            if (exists) {
                found = path;
                break;
            }
        }
        // Null when no candidate exists, so init loads nothing and play never sounds.
        filePath = found;
    }

    public static final void init() {
        try {
            String path = filePath;
            if (path != null) {
                SoundPool soundPool = (SoundPool) soundPoolLazy.getValue();
                sem.SoundPoolSem.semSetStreamType(soundPool, 1);
                soundPool.setOnLoadCompleteListener(new ShutterSoundLoadListener());
                streamId = soundPool.load(path, 1);
            }
        } catch (Exception e) {
            GameLog.errorWithTag(TAG, "init failed");
        }
        GameLog.infoWithTag(TAG, "init completed");
    }

    public static final void play(float volume, String situationType) {
        try {
            if (loaded && streamId != -1) {
                GameLog.infoWithTagDirect(TAG, "play " + filePath + " : " + volume);
                sem.SoundPoolSem.semSetSituationType((SoundPool) soundPoolLazy.getValue(), streamId, situationType);
                ((SoundPool) soundPoolLazy.getValue()).play(streamId, volume, volume, 0, 0, 1.0f);
            }
        } catch (Exception e) {
            GameLog.errorWithThrowable(TAG, e);
        }
    }
}
