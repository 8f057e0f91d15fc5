/*
 * Wraps java.io.File and StatFs to check, create and delete files and folders, find an external
 * cache folder, read free space and format byte counts. Every method catches exceptions and logs
 * them through TLog, returning 0, false or its default instead of throwing. A failure therefore
 * looks the same to callers as an empty or missing result. The size constants are binary, so
 * SIZE_MB is 1024 × 1024 bytes.
 */
package com.samsung.android.game.gametools.common.utility;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.io.File;

public class FileSystemUtil {
    private static final String TAG = FileSystemUtil.class.getSimpleName();
    public static final long SIZE_KB = 1024L;
    public static final long SIZE_MB = SIZE_KB * 1024L;
    public static final long SIZE_GB = SIZE_MB * 1024L;

    /**
     * Limits are counts of the unit in the constant's name; multiply by SIZE_GB or SIZE_MB to
     * compare with byte sizes.
     */
    public static final int FILE_SIZE_LIMIT_GB              = 4;
    public static final int GIF_FILE_SIZE_LIMIT_LITE_MB     = 25;
    public static final int GIF_FILE_SIZE_LIMIT_MB          = 50;

    public static long getFileSize(@NonNull String path) {
        // Stays 0 for a missing path, so callers can't tell it from an empty file.
        long b = 0;
        try {
            File f = new File(path);
            if (f.exists()) {
                b = f.length();
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return b;
    }

    public static void makeDirectory(@NonNull String path) {
        File file = new File(path);

        try {
            if (!file.exists()) {
                // mkdir creates only the last path segment and fails if a parent is missing;
                // makeDirectories uses mkdirs, which builds the whole chain.
                boolean ret = file.mkdir();
                if (ret) {
                    TLog.u(TAG, "makeDirectory succeed: " + path);
                } else {
                    TLog.e(TAG, "makeDirectory failed : " + path);
                }
            } else {
                TLog.u(TAG, "already exist : " + path);
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static void makeDirectories(@NonNull String path) {
        try {
            new File(path).mkdirs();
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static boolean isFileExist(@NonNull String filePath) {

        boolean rDB = false;

        try {
            File file = new File(filePath);
            // Also true for a directory at that path.
            rDB = file.exists();
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return rDB;
    }

    public static void deleteFile(@NonNull String path) {
        try {
            File f = new File(path);
            if (f.exists()) {
                TLog.u(TAG, "deleteFile");
                boolean result = f.delete();
                if (result) {
                    TLog.u("delete succeed : " + path);
                } else {
                    TLog.e("delete failed : " + path);
                }
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public static File getExternalCacheDir(@NonNull Context context) {
        File external_cache = context.getExternalCacheDir();

        if (external_cache == null) {
            // When the system returns no external cache folder, the app's cache path under the
            // external storage root is built by hand from the package name.
            String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
            external_cache = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
        }

        try {
            // mkdirs returns false when the folder already exists, so a "false" log does not by
            // itself mean the folder is missing.
            if (external_cache.mkdirs()) {
                TLog.u(TAG, "external_cache.mkdirs : true");
            } else {
                TLog.u(TAG, "external_cache.mkdirs : false");
            }
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        return external_cache;
    }

    /**
     * Gets the free space on the internal storage in bytes.
     *
     * @return Free space available.
     */
    public static long getInternalStorageAvailableSpace(@NonNull Context context) {
        return getAvailableSpacePath(context.getDataDir().getPath());
    }

    /**
     * Gets the free space on the external storage in bytes.
     *
     * @return Free space available.
     */
    public static long getExternalStorageAvailableSpace() {
        return getAvailableSpacePath(Environment.getExternalStorageDirectory().getPath());
    }

    public static long getExternalStorageAvailableSpaceMB() {
        return getAvailableSpacePathMB(Environment.getExternalStorageDirectory().getPath());
    }

    /**
     * Gets the available space on the specified path in bytes.
     *
     * @param path it can be internal, based on the value returned from Environment.getDataDirectory
     *             or external, based on the value returned from Environment.getExternalStorageDirectory.
     * @return Free space available.
     */
    @TargetApi(18)
    public static long getAvailableSpacePath(@NonNull String path) {
        // A StatFs failure leaves 0, which reads the same as a full volume.
        long ret = 0;
        try {
            StatFs stat = new StatFs(path);
            ret = stat.getAvailableBytes();
        } catch (Exception e) {
            TLog.e(e);
        }

        TLog.u(TAG, "getAvailableBytes : " + ret);
        return ret;
    }

    public static long getAvailableSpacePathMB(@NonNull String path) {
        // Integer division rounds down, so 1.9 MB free reports as 1.
        return getAvailableSpacePath(path) / SIZE_MB;
    }

    public static String getByteToReadable(long bytes, long unit) {
        String suffix = bytes + "bytes";

        if (bytes >= unit) {
            String[] type = {"KB", "MB", "GB", "TB", "PB", "EB"};

            // exp is the largest power of unit not above bytes: with bytes 1536 and unit 1024, exp
            // is 1 and size is 1.5, giving "1.5 KB". exp is at least 1 here, so type[exp-1]
            // selects the label. Below unit the result is like "512bytes", with no space. "%.1f"
            // follows the default locale, so the decimal mark may be a comma.
            int exp = (int)(Math.log(bytes) / Math.log(unit));
            double size = bytes / Math.pow(unit, exp);

            suffix = String.format("%.1f ", size) + type[exp-1];
        }

        return suffix;
    }
}
