/*
 * Builds the public external-storage paths where a game's recordings, their metadata and icon
 * files, and its screenshots are kept, and writes the metadata and icon files. Each per-game path
 * passes the game name through getProperFileName, so directory and file names share one sanitized
 * title; recording and screenshot names add an underscore and a second-resolution timestamp from
 * getFilename. The two writers only create files, not directories, so the game's directory must
 * exist first; failures are printed as stack traces and not rethrown.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.sec.game.gamecast.common.constant.Define;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class GameCastFileUtil {
    /**
     * Returns "_" + timestamp + postfix, e.g. ".png" gives "_yyyy-MM-dd-HH-mm-ss.png" filled with
     * the current time; two calls within the same second give the same name.
     */
    public static String getFilename(String postfix) {
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss"
                , Locale.getDefault());
        Date currentTime = new Date();
        String mTime = mSimpleDateFormat.format(currentTime);
        return      "_" + mTime + postfix;
    }

    /**
     * Writes packageName as the whole file content, replacing any earlier file; if the title
     * directory is missing, FileWriter throws and only a stack trace is printed.
     */
    public static void writeDirectoryMetadataOnSavedPath(String packageName, String gameName) {
        try {
            BufferedWriter out = new BufferedWriter(new FileWriter(GameCastFileUtil
                    .getGameRecordingMetadataSavedFileAbsPath(gameName)));
            out.write(packageName);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the app's icon as a PNG at quality 100 to the game's fixed icon path; any exception
     * along the way is printed and swallowed.
     */
    public static void writeIconOnSavedPath(Context context, String packageName, String gameName) {
        try
        {
            Drawable d = CommonUtil.getOriginalIcon(context, packageName);
            CommonUtil.saveBitmapToFile(CommonUiUtil.drawableToBitmap(d),
                    GameCastFileUtil.getGameRecordingIconSavedFileAbsPath(gameName),
                    Bitmap.CompressFormat.PNG, 100);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    //gamehome root directory for recording video
    public static String getRecordingRootAbsPath() {
        // Root folder named by Define under public external storage; per-game recording folders
        // sit directly beneath it.
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER)
                .getPath();
    }

    /**
     * Directory holding a game's recordings, metadata and icon, all named from the same sanitized
     * title.
     */
    public static String getGameRecordingSavedDirectoryAbsPath(String gameName) {
        String gameTitle = getProperFileName(gameName);
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER)
                .getPath() + "/" + gameTitle;

    }

    /**
     * e.g. title "My Game" gives root/My Game/My Game_timestamp.mp4; each call stamps a new time,
     * so call once and keep the path.
     */
    public static String getGameRecordingSavedFileAbsPath(String gameName) {
        String gameTitle = getProperFileName(gameName);
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER)
                .getPath() + "/" + gameTitle + "/" + gameTitle + getFilename(".mp4");
    }

    /**
     * Fixed file name per game, so each write replaces that game's earlier metadata.
     */
    public static String getGameRecordingMetadataSavedFileAbsPath(String gameName) {
        String gameTitle = getProperFileName(gameName);
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER)
                .getPath() + "/" + gameTitle + "/"
                + Define.DALROVEL_RECORDING_METADATA_FILENAME;
    }

    public static String getGameRecordingIconSavedFileAbsPath(String gameName) {
        String gameTitle = getProperFileName(gameName);
        return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER)
                .getPath() + "/" + gameTitle + "/" + Define.DALROVEL_RECORDING_ICON_FILENAME;
    }

    /**
     * Screenshots use a different root folder from recordings, but the same sanitized title.
     */
    public static String getGameScreenShotSavedDirectoryAbsPath(String gameName) {
        String gameTitle = getProperFileName(gameName);
        return Environment.getExternalStoragePublicDirectory(Define
                .DALROVEL_SCREENSHOT_STRORAGE_FOLDER).getPath() + "/" + gameTitle;
    }

    /**
     * Returns only a file name; join it with getGameScreenShotSavedDirectoryAbsPath to get a full
     * path.
     */
    public static String getGameScreenShotSavedFileName(String gameName) {
        String gameTitle = getProperFileName(gameName);
        return gameTitle + getFilename(".png");
    }

    //Filter #<$+%>!:;`'&*|{?"=^@ style text
    public static String getProperFileName(String gameName) {
        // A null gameName throws NullPointerException at the replace call.
        String result = gameName;
        // First turns the platform line separator into a space, then deletes newline, tab and the
        // listed punctuation, e.g. "A:B #1" becomes "AB 1"; slashes, backslashes and closing
        // braces are kept.
        return result.replace(System.getProperty("line.separator"), " ")
                .replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "");
    }

}
