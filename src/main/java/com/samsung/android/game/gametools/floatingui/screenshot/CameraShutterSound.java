package com.samsung.android.game.gametools.floatingui.screenshot;

import android.media.SoundPool;

/** The camera shutter sound of the floating tools' screenshot, in its own SoundPool. */
public class CameraShutterSound {
	private final SoundPool mSoundPool = new SoundPool.Builder().setMaxStreams(1).build();

	public CameraShutterSound() {
		String path = app.screenshot.CameraShutterSound.filePath;
		if (path != null) {
			mSoundPool.load(path, 1);
		}
	}

	public void release() {
		mSoundPool.release();
	}
}
