/*
 * Gets a screen capture, either the one passed in or a fresh one, and hands it to the screenshot
 * save task. The task also gets the title, onDone and the preview height from resources, and it
 * runs through an HTTP-request task runner. release drops the context, so any later doScreenShot
 * call takes the no-capture path. The static isAvailableCapacity lets callers check free storage
 * first.
 */
package com.samsung.android.game.gametools.floatingui.screenshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.Display;

import com.samsung.android.game.gametools.common.functions.FileFuncKt;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.view.SemWindowManager;

import app.screenshot.ScreenshotParams;
import app.screenshot.ScreenshotSimpleTask;
import app.tasks.HttpRequestTask;

/** The floating tools' screenshot, saved as a JPEG in the game's screenshot folder. */
public class DalroVelScreenshot {
	private static final String TAG = "DalroVelScreenshot";
	private static final int MIN_STORAGE_MB = 10;

	private Context mContext;

	public DalroVelScreenshot(Context context) {
		mContext = context;
	}

	/**
	 * True only when public storage has at least 10 MB free; for example, 9 MB gives false.
	 */
	public static boolean isAvailableCapacity() {
		return FileFuncKt.getPublicStorageAvailableSpaceMB() >= MIN_STORAGE_MB;
	}

	/** Saves the given capture, or a new one, by the screenshot save task; onDone then runs on the main thread. */
	public void doScreenShot(String title, Bitmap capture, Runnable onDone) {
		// Without a given bitmap, this captures the default display with an empty crop rect; a
		// null result is handled just below.
		Bitmap shot = capture != null ? capture : SemWindowManager.getInstance()
				.screenshot(Display.DEFAULT_DISPLAY, 0, false, new Rect(), 0, 0, false);
		if (shot == null || mContext == null) {
			TLog.e(TAG, "no capture");
			// onDone is still posted here, so the caller's completion step runs even though
			// nothing is handed to the save task.
			new Handler(Looper.getMainLooper()).post(onDone);
			return;
		}
		ScreenshotSimpleTask task = new ScreenshotSimpleTask(mContext, new ScreenshotParams(shot, title, null, onDone,
				mContext.getResources().getDimensionPixelSize(R.dimen.screenshot_preview_height)));
		new HttpRequestTask(task.taskLambda, task.callbackDispatcher, 1).execute();
	}

	public void release() {
		// With the context gone, later doScreenShot calls log "no capture" and only post onDone.
		mContext = null;
	}
}
