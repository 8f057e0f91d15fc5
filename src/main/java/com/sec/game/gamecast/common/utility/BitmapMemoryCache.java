package com.sec.game.gamecast.common.utility;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.LruCache;

import com.sec.game.gamecast.common.logger.TLog;

import java.lang.ref.SoftReference;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * BitmapDrawable memory cache
 *
 */
public class BitmapMemoryCache {

    private static final String TAG = "ImageCache";
    /**
     * Keys are the url followed by the type, e.g. "a.png" and 2 give "a.png2". get and put must
     * receive the same pair.
     */
    private LruCache<String, BitmapDrawable> mMemoryCache;

    //In bitmap resuse is support only 11 (Honeycomb) and higher
    private Set<SoftReference<Bitmap>> mReusableBitmaps;

    /**
     * Keeps its own <link>LruCache</link> in memory to keep Bitmaps decoded.<br>
     * Also it implements the Bitmap recycling and reuse technique introduced in 3.0+.
     */
    public BitmapMemoryCache() {

        // The unit is KB: one fifth of the maximum heap, capped at 10 * 1024 = 10240. With a 256
        // MB heap, 268435456 / 5 / 1024 = 52428, so the cap of 10240 applies.
        final int runtime_memory = (int) Runtime.getRuntime().maxMemory() / 5 / 1024;
        int default_memory = 10 * 1024;

        // The reuse set stays null before Honeycomb; every use checks the version or checks for
        // null.
        if (DeviceUtil.hasHoneycomb()) {
            mReusableBitmaps = Collections.synchronizedSet(new HashSet<SoftReference<Bitmap>>());
        }

        TLog.i("limit:" + Math.min(runtime_memory, default_memory));
        mMemoryCache = new LruCache<String, BitmapDrawable>(Math.min(runtime_memory, default_memory)) {
            // Called when an entry is evicted or replaced.
            @Override
            protected void entryRemoved(boolean evicted, String key, BitmapDrawable oldValue, BitmapDrawable newValue) {
                // Runs on both eviction and replacement. Recycling drawables are only told they
                // left the cache. Plain ones give their bitmap to the reuse set as a soft
                // reference.
                if (RecyclingBitmapDrawable.class.isInstance(oldValue)) {
                    // The removed entry is a recycling drawable, so notify it
                    // that it has been removed from the memory cache.
                    ((RecyclingBitmapDrawable) oldValue).setIsCached(false);
                } else {
                    // The removed entry is a standard BitmapDrawable.
                    if (DeviceUtil.hasHoneycomb()) {
                        // We're running on Honeycomb or later, so add the bitmap
                        // to a SoftReference set for possible use with inBitmap later.
                        mReusableBitmaps.add(new SoftReference<Bitmap>(oldValue.getBitmap()));
                    }
                }
            }

            /**
             * Measure item size in kilobytes rather than units which is more practical for a bitmap
             * cache
             */
            @Override
            protected int sizeOf(String key, BitmapDrawable value) {
                // Counts whole KB with a floor of 1, so a 500-byte bitmap still costs 1 unit
                // against the KB limit.
                final int bitmapSize = getBitmapSize(value) / 1024;
                return bitmapSize == 0 ? 1 : bitmapSize;
            }
        };
    }

    /**
     * Cache Get
     * @param url
     *            long URL
     * @return BitmapDrawable
     */
    public BitmapDrawable get(final String url, final int type) {
        BitmapDrawable memValue = null;
        if (mMemoryCache != null) {
            memValue = mMemoryCache.get(url + type);
        }

        return memValue;
    }

    /**
     * Cache Put
     * @param key
     *            data identifying key
     * @param value
     *            BitmapDrawable to cache
     */
    public void put(final String key, final BitmapDrawable value, final int type) {
        // Null keys or values are ignored rather than passed to LruCache, which rejects them.
        if ((key == null) || (value == null) || (mMemoryCache == null)) {
            return;
        }

        // Also add to the memory cache
        if (RecyclingBitmapDrawable.class.isInstance(value)) {
            // The removed entry is a recycling drawable, so notify it
            // that it has been added into the memory cache
            ((RecyclingBitmapDrawable) value).setIsCached(true);
        }
        mMemoryCache.put(key + type, value);
    }

    /**
     * @param options
     *            - BitmapFactory.Options with out* options populated
     * @return Bitmap that case be used for inBitmap
     */
    public Bitmap getBitmapFromReusableSet(BitmapFactory.Options options) {
        Bitmap bitmap = null;

        if (mReusableBitmaps != null && !mReusableBitmaps.isEmpty()) {
            // Iterating a synchronized set needs its lock held by hand, because entryRemoved may
            // add to it concurrently.
            synchronized (mReusableBitmaps) {
                final Iterator<SoftReference<Bitmap>> iterator = mReusableBitmaps.iterator();
                Bitmap item;

                while (iterator.hasNext()) {
                    final SoftReference<Bitmap> softReference = iterator.next();
                    item = softReference.get();
                    // Cleared or immutable references are dropped while scanning. The first bitmap
                    // that fits is removed and returned, so it is handed out once. Null means none
                    // fits.
                    if ((item != null) && item.isMutable()) {
                        if (canUseForInBitmap(item, options)) {
                            bitmap = item;
                            // Remove from reusable set so it can't se reused again
                            iterator.remove();
                            break;
                        }
                    } else {
                        // Remove from reusable set if the item is no longer
                        // available for reuse
                        iterator.remove();
                    }
                }
            }
        }

        return bitmap;
    }

    public void clearCache() {
        if (mMemoryCache != null) {
            mMemoryCache.evictAll();
            TLog.d("Memory cache cleared");
        }
    }

    /**
     * Return <code>true</code> if the provided <link>Bitmap</link> can be used as inBitmap for
     * another Bitmap decoded with the provided options.
     * 
     * @param candidate
     * @param targetOptions
     * @return
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static boolean canUseForInBitmap(Bitmap candidate, BitmapFactory.Options targetOptions) {
        // Before KitKat a candidate fits only at exactly the decoded size with no subsampling.
        if (!DeviceUtil.hasKitKat()) {
            // Before Android 4.4 (API 19) we can reuse only if bitmaps are the same size
            return (candidate.getWidth() == targetOptions.outWidth) && (candidate.getHeight() == targetOptions.outHeight)
                    && (targetOptions.inSampleSize == 1);
        }

        //From Android 4.4 onwards reuse if the candidate's allocation is large enough for the new bitmap
        int width = targetOptions.outWidth / targetOptions.inSampleSize;
        // Uses the sampled size and the candidate's own config. For example, 1000 x 800 at
        // inSampleSize 2 in ARGB_8888 needs 500 * 400 * 4 = 800000 bytes.
        int height = targetOptions.outHeight / targetOptions.inSampleSize;
        int byteCount = width * height * getBytesPerPixel(candidate.getConfig());
        return byteCount <= candidate.getAllocationByteCount();
    }

    private static int getBytesPerPixel(Bitmap.Config config) {
        if (config == Bitmap.Config.ARGB_8888) {
            return 4;
        } else if ((config == Bitmap.Config.RGB_565) || (config == Bitmap.Config.ARGB_4444)) {
            return 2;
        } else if (config == Bitmap.Config.ALPHA_8) {
            return 1;
        }
        // Unlisted configs count as 1 byte per pixel.
        return 1;
    }

    /**
     * Get the size in bytes of bitmap in a BitmapDrawable. From Android 4.4 (KITKAT) the
     * actual memory used by a bitmap is given by getAllocationByteCount().
     * 
     * @param value
     *            BitmapDrawable
     * @return Size in bytes
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static int getBitmapSize(BitmapDrawable value) {
        Bitmap bitmap = value.getBitmap();
        // From Android 4.4 use getAllocationByteCount();
        if (DeviceUtil.hasKitKat()) {
            // The allocation can exceed getByteCount when a larger bitmap was reused for a smaller
            // image.
            return bitmap.getAllocationByteCount();
        }
        if (DeviceUtil.hasHoneycombMR1()) {
            return bitmap.getByteCount();
        }
        // Pre HC-MR1
        return bitmap.getRowBytes() * bitmap.getHeight();
    }
}
