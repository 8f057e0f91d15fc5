/*
 * Builds absolute paths and file names under the shared public storage folders for game
 * recordings, GIFs and screenshots. It also writes two hidden files into a recording folder:
 * ".metadata" holding a package name and ".icon" holding that package's icon. Every path starts at
 * Environment.getExternalStoragePublicDirectory for a folder constant from Define, then appends
 * the folder name, so a recording's media and hidden files share one directory. Media names carry
 * a timestamp suffix from getFileNamePostFix, so each call yields a fresh name and callers must
 * keep the returned path rather than rebuild it.
 */
package com.samsung.android.game.gametools.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.sec.game.gamecast.common.constant.Define;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.logger.TLog;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.time.FastDateFormat;

public class DalroVelFileInfoHelper {
    private static final String TAG = DalroVelFileInfoHelper.class.getSimpleName();

    public static String getFileNamePostFix(String postfixStr) {
        // The pattern has one-second resolution, so two names built for the same folder and
        // extension within the same second are identical. With postfixStr ".mp4" the result has
        // the shape "_yyyy-MM-dd-HH-mm-ss.mp4", filled from the current local time.
        FastDateFormat fastDateFormat = FastDateFormat.getInstance("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
        String timeStr = fastDateFormat.format(new Date());

        return "_" + timeStr + postfixStr;
    }

    public static void writeDirectoryMetadataOnSavedPath(String packageNameToStore, String folderName) {
        // FileWriter creates or truncates the ".metadata" file but not its folder, so the
        // recording directory must already exist. If it doesn't, the exception is only logged and
        // nothing is written.
        try (BufferedWriter bw = new BufferedWriter(new FileWriter(getGameRecordingMetadataSavedFileAbsPath(folderName)))) {
            bw.write(packageNameToStore);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static void writeIconOnSavedPath(Context context, String packageNameToOriginalIcon, String folderName) {
        try {
            Drawable drawable = CommonUtil.getOriginalIcon(context, packageNameToOriginalIcon);
            if (drawable != null) {
                Bitmap bitmap = CommonUiUtil.drawableToBitmap(drawable);
                // Saves as JPEG at quality 100; any failure in lookup, conversion or saving is
                // logged and not passed on.
                CommonUtil.saveBitmapToFile(bitmap, getGameRecordingIconSavedFileAbsPath(folderName), Bitmap.CompressFormat.JPEG, 100);
            } else {
                TLog.e(TAG, "writeIconOnSavedPath : failed to get original icon");
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static String getRecordingRootAbsPath() {
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath();
    }

    public static String getGameRecordingSavedDirectoryAbsPath(String folderName) {
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + folderName;
    }

    public static String getGameRecordingSavedFileAbsPath(String folderName) {
        // For folderName "abc" this yields "<root>/abc/abc_<timestamp>.mp4", with the folder name
        // reused as the file name prefix.
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + folderName + "/" + folderName + getFileNamePostFix(".mp4");
    }

    public static String getGameGIFRecordingSavedFileAbsPath(String folderName) {
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + folderName + "/" + folderName + getFileNamePostFix(".gif");
    }

    public static String getGameRecordingMetadataSavedFileAbsPath(String folderName) {
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + folderName + "/.metadata";
    }

    public static String getGameRecordingIconSavedFileAbsPath(String folderName) {
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" + folderName + "/.icon";
    }

    public static String getScreenShotRootAbsPath() {
        return Environment.getExternalStoragePublicDirectory(Define.DALROVEL_SCREENSHOT_STRORAGE_FOLDER).getPath();
    }

    public static String getGameScreenShotSavedDirectoryAbsPath(String folderName) {
        return Environment.getExternalStoragePublicDirectory(Define.DALROVEL_SCREENSHOT_STRORAGE_FOLDER).getPath() + "/" + folderName;
    }

    public static String getGameScreenShotSavedFileName(String folderName, Bitmap.CompressFormat compressFormat) {
        // Returns a bare file name, not a path; the extension is whatever BitmapUtil maps the
        // compress format to, with a dot in front.
        String ext = "." + BitmapUtil.convertBitmapCompressFormatToExtension(compressFormat);
        return folderName + getFileNamePostFix(ext);
    }

    public static String getProperFileName(String fileName) {
        // The line separator is turned into a space before the strip step, because the strip set
        // also removes "\n" and would otherwise just delete it. Slashes become "_" so the name
        // can't add path levels, and then the listed punctuation, tabs and newlines are removed:
        // "a/b:c" becomes "a_bc".
        fileName = fileName.replace(System.getProperty("line.separator"), " ");
        fileName = fileName.replace("/", "_");
        fileName = fileName.replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "");
        return fileName;
    }

    public static Uri getUriForFile(@NonNull Context context, @NonNull File file) throws RuntimeException {
        // The authority string must match a FileProvider the app declares; FileProvider throws
        // IllegalArgumentException for a file outside its configured roots.
        return FileProvider.getUriForFile(context, "com.samsung.android.game.gametools.provider", file);
    }
}
