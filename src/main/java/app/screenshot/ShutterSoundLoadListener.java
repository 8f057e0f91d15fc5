/*
 * Marks the shutter sound as playable once SoundPool reports any load as complete, whatever the
 * sample id or status.
 */
package app.screenshot;

import android.media.SoundPool;

import app.log.GameLog;

public final class ShutterSoundLoadListener implements SoundPool.OnLoadCompleteListener {
    @Override // android.media.SoundPool.OnLoadCompleteListener
    public final void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        GameLog.infoWithTag("CameraShutterSound", "onLoadComplete");
        CameraShutterSound.loaded = true;
    }
}
