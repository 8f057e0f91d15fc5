package com.sec.game.gamecast.floatingui.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.sec.game.gamecast.common.constant.Define;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.DeviceUtil;
import com.sec.game.gamecast.common.utility.GameCastFileUtil;

/**
 * Saves a screenshot of the game as a PNG in the game's screenshot folder.
 */
public class GameToolsScreenshot {
    private final String mGameName;

    public GameToolsScreenshot(Context context, String gameName) {
        mGameName = gameName;
    }

    /**
     * Whether the storage keeps its free-space floor (the one recordings keep) after a capture.
     */
    public static boolean isAvailableCapacity(Context context) {
        return DeviceUtil.getExternalStorageAvailableSpaceMB() > Define.VIDEO_STRORAGE_FREE_SPACE_MB;
    }

    /**
     * Writes the bitmap on a worker thread, then runs onSaved there.
     */
    public void saveScreenshotInWorkerThread(final Runnable onSaved, final Bitmap bitmap) {
        new Thread(() -> {
            String dir = GameCastFileUtil.getGameScreenShotSavedDirectoryAbsPath(mGameName);
            CommonUtil.makeDirectory(dir);
            CommonUtil.saveBitmapToFile(bitmap, dir + "/" + GameCastFileUtil.getGameScreenShotSavedFileName(mGameName),
                    Bitmap.CompressFormat.PNG, 100);
            onSaved.run();
        }).start();
    }
}
