/*
 * Bundle handed to the save task: the bitmap, the app label, the finisher to run when saving ends,
 * and size, which ScreenshotController fills with its target height. status starts at 1.
 */
package app.screenshot;

import android.graphics.Bitmap;

public final class ScreenshotParams {
    public final String appName;
    public final Bitmap bitmap;
    public final Runnable finisher;
    public final int size;
    public int status;

    public ScreenshotParams(Bitmap bitmap, String appName, String packageName, Runnable finisher, int size) {
        this.bitmap = bitmap;
        this.appName = appName;
        this.finisher = finisher;
        this.size = size;
        this.status = 1;
    }
}
