package com.sec.game.gamecast.common.utility;

import android.content.Context;

import com.sec.game.gamecast.common.logger.TLog;

import java.io.File;
import java.util.ArrayList;

/**
 * File cache for downloaded images, kept in the app's files directory.
 */
public class BitmapFileCache {
    /**
     * Instance
     */
    private static BitmapFileCache mInstance = null;
    /**
     * Max memory cache folder used to download images in bytes.
     */
    private final long mMaxSize = 13631488L;
    /**
     * Min memory cache folder used to download images in bytes.
     */
    private final long mMinSize = 2097152;
    /**
     * Cache directory
     */
    private File cacheDir;

    /**
     * Cached file names, oldest first
     */
    private final ArrayList<String> cache = new ArrayList<String>();
    /**
     * Default cache image limit
     */
    private long limit = 50;

    /**
     * Constructor
     * 
     * @param context
     *            Application Context
     */
    private BitmapFileCache(final Context context) {
        // Find the dir to save cached images
        cacheDir = new File(context.getFilesDir(), "cache");
        // Only the directory is kept, not the context, so the singleton holds no context.
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }

        // Overrides the field default of 50. The limit counts tracked files, not bytes. initialize
        // then rebuilds the tracked list from files left on disk.
        setLimit(1000);
        initialize();
    }

    /**
     * Get single instance
     * 
     * @param context
     * @return
     */
    public synchronized static BitmapFileCache getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new BitmapFileCache(context);
        }
        return mInstance;
    }

    /**
     * Set maximum number of files to cache. When limit is reached the oldest files is deleted
     * first.
     * 
     * @param new_limit
     *            number of files to cache
     */
    public void setLimit(long new_limit) {
        limit = new_limit;
        TLog.i("FileCache will use up to " + limit);
    }

    /**
     * Get a cached file, if one does not exsit a new file object is created.
     * 
     * @param url
     *            Identifies the file and may have cache related prefix. Cache files are not
     *            prefixed by thumb_ or icon_
     * @return The File object
     */
    public File getFile(final String url) {
        synchronized (cache) {
            String filename;
            boolean isNoCache = false;

            // thumb_ and icon_ names are used as given and are never tracked or evicted. Other
            // keys become their hashCode as text, e.g. "-1208234".
            if (url.startsWith("thumb_") || url.startsWith("icon_")) { // no cache
                filename = url;
                isNoCache = true;
            } else {
                filename = String.valueOf(url.hashCode());
            }
            if (!isNoCache && !cache.contains(filename)) { // check for space and manage
                // Evicts at most one oldest file per new name, when more than limit names are
                // tracked or free space is below mMinSize (2097152 = 2 MiB). The check runs before
                // adding, so the list settles at limit + 1, e.g. 1001 for a limit of 1000.
                if (!cache.isEmpty() && ((cache.size() > limit) || (cacheDir.getFreeSpace() < mMinSize))) {
                    // Trim file cache
                    final String del_name = cache.remove(0);
                    try {
                        final File del_f = new File(cacheDir, del_name);
                        del_f.delete();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                // Add file to cache
                cache.add(filename);
            }

            // Assume that it has been added to cache after this
            final File f = new File(cacheDir, filename);

            // The returned File may not exist yet; the caller writes it.
            return f;
        }
    }

    /**
     * Get a cache temp file path, if one does not exsit a new file object is created.
     * 
     * @return The File object is a string name
     */
    public String getTempFile() {
        synchronized (cache) {
            final long tempTime = System.currentTimeMillis();
            // Named from the current time in milliseconds. A second call within the same
            // millisecond gets the same name and is not tracked twice.
            final String filename = String.valueOf(tempTime);

            if (!cache.contains(filename)) { // check for space and manage
                if (!cache.isEmpty() && ((cache.size() > limit) || (cacheDir.getFreeSpace() < mMinSize))) {
                    // Trim file cache
                    final String del_name = cache.remove(0);
                    try {
                        final File del_f = new File(cacheDir, del_name);
                        del_f.delete();
                    } catch (final Exception e) {
                        e.printStackTrace();
                    }
                }
                // Add file to cache
                cache.add(filename);
            }

            // Assume that it has been added to cache after this
            final File f = new File(cacheDir, filename);

            return f.getAbsolutePath();
        }
    }

    /**
     * Initialize the file cache
     */
    private void initialize() {
        synchronized (cache) {
            final File[] files = cacheDir.listFiles();
            if (files != null) {
                long chche_size = 0;
                // Files come in listFiles order, which is not sorted by age, and that order
                // becomes the eviction order.
                for (final File f : files) {
                    final String filename = f.getName();
                    if (!filename.startsWith("thumb_") && !filename.startsWith("icon_")) {
                        chche_size += f.length();
                        // A file that pushes the total past mMaxSize (13631488 = 13 MiB) is
                        // deleted and its size taken back out, so later, smaller files can still
                        // fit.
                        if (chche_size > mMaxSize) {
                            TLog.i("FileCache mMaxSize:" + mMaxSize + " mCacheSize:" + chche_size);
                            chche_size -= f.length();
                            f.delete();
                        } else {
                            cache.add(f.getName());
                        }
                    }
                }
            }
        }
    }

}
