package com.samsung.android.game.gametools.floatingui.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import com.samsung.android.game.gametools.common.functions.FileFuncKt;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.view.SemWindowManager;

import java.io.File;
import java.io.FileOutputStream;

/** The floating tools' screenshot, saved as a JPEG in the game's screenshot folder. */
public class DalroVelScreenshot {
	private static final String TAG = "DalroVelScreenshot";
	private static final int MIN_STORAGE_MB = 10;

	private Context mContext;

	public DalroVelScreenshot(Context context) {
		mContext = context;
	}

	public static boolean isAvailableCapacity() {
		return FileFuncKt.getPublicStorageAvailableSpaceMB() >= MIN_STORAGE_MB;
	}

	/** Saves the given capture, or a new one, on a worker thread; onDone then runs on the main thread. */
	public void doScreenShot(String title, Bitmap capture, Runnable onDone) {
		Handler main = new Handler(Looper.getMainLooper());
		Bitmap shot = capture != null ? capture : SemWindowManager.getInstance()
				.screenshot(Display.DEFAULT_DISPLAY, 0, false, new Rect(), 0, 0, false);
		if (shot == null || mContext == null) {
			TLog.e(TAG, "no capture");
			main.post(onDone);
			return;
		}
		Context context = mContext;
		new Thread(() -> {
			File dir = new File(FileFuncKt.getPublicAbsolutePath(), FileFuncKt.getGameScreenShotSavedDirectoryRelativePath(title));
			dir.mkdirs();
			try (FileOutputStream out = new FileOutputStream(new File(dir, FileFuncKt.getGameScreenShotSavedFileName(context, title, 0)))) {
				shot.compress(Bitmap.CompressFormat.JPEG, 100, out);
			} catch (Exception e) {
				TLog.e(TAG, e);
			}
			main.post(onDone);
		}).start();
	}

	public void release() {
		mContext = null;
	}
}
