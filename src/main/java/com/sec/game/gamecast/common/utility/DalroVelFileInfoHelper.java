/*
 * Builds the external storage paths and file names for game recordings, their metadata, icons and
 * screenshots, and writes the metadata and icon files. Every per-game path first runs the game
 * name through getProperFileName, so one name always maps to the same folder under the recording
 * or screenshot root. Video and screenshot names get a timestamp suffix from getFilename. The
 * writers only open files inside the per-game recording folder and do not create that folder; they
 * print any failure instead of rethrowing.
 */
package com.sec.game.gamecast.common.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.sec.game.gamecast.common.constant.Define;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DalroVelFileInfoHelper {

	/**
	 * Returns an underscore, the local time to the second, then the postfix. With ".mp4" the shape
	 * is "_yyyy-MM-dd-HH-mm-ss.mp4" with the current fields filled in, so two calls within the
	 * same second give the same name.
	 */
	public static String getFilename(String postfix) {

		SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());

		Date currentTime = new Date();
		String mTime = mSimpleDateFormat.format(currentTime);

		return "_" + mTime + postfix;
	}
	/**
	 * Writes the package name as the only content of the metadata file in the game's recording
	 * folder, replacing any earlier file. Errors are printed, not thrown.
	 */
	public static void writeDirectoryMetadataOnSavedPath(String packageName, String gameName)
	{
		BufferedWriter out = null;
		try
		{
			out = new BufferedWriter(new FileWriter(getGameRecordingMetadataSavedFileAbsPath(gameName)));
			out.write(packageName);
			out.close();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try {
				if (out != null) {
					out.close();
				}
			}
			catch (IOException ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Fetches the package's icon, converts it to a bitmap and stores it as a PNG at quality 100 in
	 * the game's recording folder. Any exception along the way is printed, and the icon is then
	 * simply not written.
	 */
	public static void writeIconOnSavedPath(Context context, String packageName, String gameName) {
		try {
			Drawable d = CommonUtil.getOriginalIcon(context, packageName);
			Bitmap b = CommonUiUtil.drawableToBitmap(d);
			CommonUtil.saveBitmapToFile(b, getGameRecordingIconSavedFileAbsPath(gameName), Bitmap.CompressFormat.PNG, 100);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getDCIMPath() {
		return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getPath();
	}
	public static String getRecordingRootAbsPath() {
		return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath();
	}
	public static String getGameRecordingSavedDirectoryAbsPath(String gameName) {
		String gameTitle = getProperFileName(gameName);
		return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" +
				gameTitle;
	}
	/**
	 * Each call makes a new timestamped name of the form <root>/<title>/<title>_<time>.mp4, so
	 * call it once per recording and keep the result.
	 */
	public static String getGameRecordingSavedFileAbsPath(String gameName) {
		String gameTitle = getProperFileName(gameName);
		return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" +
				gameTitle + "/" + gameTitle + getFilename(".mp4");
	}
	public static String getGameRecordingMetadataSavedFileAbsPath(String gameName) {
		String gameTitle = getProperFileName(gameName);
		return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" +
				gameTitle + "/" + Define.DALROVEL_RECORDING_METADATA_FILENAME;
	}
	public static String getGameRecordingIconSavedFileAbsPath(String gameName) {
		String gameTitle = getProperFileName(gameName);
		return Environment.getExternalStoragePublicDirectory(Define.GAMEHOME_VIDEO_STRORAGE_FOLDER).getPath() + "/" +
				gameTitle + "/" + Define.DALROVEL_RECORDING_ICON_FILENAME;
	}


	public static String getScreenShotRootAbsPath() {
		return Environment.getExternalStoragePublicDirectory(Define.DALROVEL_SCREENSHOT_STRORAGE_FOLDER).getPath();
	}

	public static String getGameScreenShotSavedDirectoryAbsPath(String gameName) {
		String gameTitle = getProperFileName(gameName);
		return Environment.getExternalStoragePublicDirectory(Define.DALROVEL_SCREENSHOT_STRORAGE_FOLDER).getPath() + "/" +
				gameTitle;
	}
	/**
	 * Returns only a file name, not a path; join it with getGameScreenShotSavedDirectoryAbsPath to
	 * get the full location.
	 */
	public static String getGameScreenShotSavedFileName(String gameName) {
		String gameTitle = getProperFileName(gameName);
		return gameTitle + getFilename(".png");
	}
	/**
	 * First swaps the platform line separator for a space and slashes for underscores so the name
	 * stays one path segment, then deletes the listed punctuation and any remaining newline or
	 * tab. For example, "A/B: C?" becomes "A_B C". A null name throws a NullPointerException.
	 */
	public static String getProperFileName(String gameName)
	{
		String newName = gameName;
		newName = newName.replace(System.getProperty("line.separator"), " "); 
		newName = newName.replace("/", "_");
		// strip characters that are unsafe in file names
		newName = newName.replaceAll("[\\n\\t#<$+%>!:;`'&*|{?\"=^@\\[\\]]", "");
		return newName;
	}
}
