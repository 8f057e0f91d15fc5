/*
 * Takes a screenshot of the display, shows a preview effect dialog and saves the picture in the
 * background. doScreenShot captures a bitmap through SemWindowManager; on failure it shows a toast
 * and posts event 4010. Otherwise it scales a preview for the effect dialog, sets width and height
 * from the resolution setting, and hands a copied or rescaled bitmap to saveScreenshot. Saving
 * runs as a task whose finisher, onFileSaved, sets isCapturing and posts 4010 when isResized is
 * already set.
 */
package app.screenshot;

import app.boost.GameSettingsUtil;
import app.boost.SepAvailability;
import app.boost.ToastCoroutine;
import app.altanor.ContextBase;
import app.altanor.AltaNorContext;
import app.bridavio.event.CallbackDispatcher;
import app.log.GameLog;
import app.performance.settings.DpResDisplayInfo;
import packages.PackageUtil;
import app.state3.AppInfo;
import app.tasks.HttpRequestTask;
import app.util.ContextUtils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;


import com.samsung.android.view.SemWindowManager;

import db.core.TaskLambda;


import java.util.StringJoiner;


import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlin.math.MathKt;

public final class ScreenshotController {
    /**
     * Full-size capture, held only while doScreenShot runs and recycled and cleared at its end.
     */
    public Bitmap capturedBitmap;
    public final ContextBase altaNor;
    public final Runnable finisher;
    /**
     * Target height taken from a dimension resource and scaled by the resolution setting;
     * saveScreenshot passes it as the params size.
     */
    public int height;
    /**
     * Set by onFileSaved; together with isResized it decides when event 4010 is posted.
     */
    public boolean isCapturing;
    public boolean isResized;
    public int width;

    public ScreenshotController(ContextBase sharedContext) {
        this.altaNor = sharedContext;
        this.width = ((AltaNorContext) sharedContext).getDisplayInfo().width;
        this.height = ContextUtils.getPixelDimension(sharedContext, 2131166117);
        // Method reference, so the save task can call back into this instance.
        this.finisher = this::onFileSaved;
    }

    /**
     * Captures the region from 0,0 to the display size at that same output size; any Throwable
     * from the platform call yields null.
     */
    public static final Bitmap captureScreen(ScreenshotController screenshotController, DpResDisplayInfo info) {
        Bitmap bitmap;
        int displayWidth = info.width;
        int displayHeight = info.height;
        StringJoiner add = new StringJoiner(", ", "screenshot{", "}").add(String.valueOf(1999));
        GameLog.infoWithTagDirect("DalroVelScreenshot", add.add(String.valueOf(displayWidth)).add(String.valueOf(displayHeight)).toString());
        try {
            bitmap = SemWindowManager.getInstance().screenshot(0, 1999, false, new Rect(0, 0, displayWidth, displayHeight), displayWidth, displayHeight, false);
        } catch (Throwable throwable) {
            GameLog.logThrowable(throwable);
            bitmap = null;
        }
        if (bitmap != null) {
            GameLog.infoWithTagDirect("DalroVelScreenshot", "SUCCEED{" + bitmap.getWidth() + ", " + bitmap.getHeight() + "}");
        }
        return bitmap;
    }

    /** The save task's finisher: the file is saved; once the effect animation has ended too, event 4010 ends the capture. */
    final void onFileSaved() {
        GameLog.infoWithTagDirect("DalroVelScreenshot", "file save completed");
        this.isCapturing = true;
        if (this.isResized) {
            ((AltaNorContext) this.altaNor).getEventMgr().addEvent(4010);
        }
    }

    public final void saveScreenshot(Bitmap bitmap) {
        ContextBase contextBase = this.altaNor;
        AppInfo appInfo = ((AltaNorContext) contextBase).configHolder;
        Context context = (Context) contextBase;
        // The label is looked up once through the package manager and then cached on the shared
        // AppInfo.
        String label = appInfo.label;
        if (label == null) {
            PackageManager packageManager = context.getPackageManager();
            label = PackageUtil.getPackageLabel(packageManager, appInfo.packageName);
            appInfo.label = label;
        }
        ScreenshotParams screenShotParams = new ScreenshotParams(bitmap, label, ((AltaNorContext) this.altaNor).configHolder.packageName, this.finisher, this.height);
        ContextThemeWrapper context2 = ((AltaNorContext) this.altaNor).themeContext;
        ScreenshotSimpleTask screenShotActivityLauncher = new ScreenshotSimpleTask(context2, screenShotParams);
        // The save runs as an asynchronous task, and the finisher inside the params reports its
        // completion.
        new HttpRequestTask(screenShotActivityLauncher.taskLambda, screenShotActivityLauncher.callbackDispatcher, 0).execute();
    }

    public final void doScreenShot() {
        DpResDisplayInfo info = ((AltaNorContext) this.altaNor).getDisplayInfo();
        GameLog.infoWithTagDirect("DalroVelScreenshot", info.toString());
        try {
            this.capturedBitmap = captureScreen(this, info);
            Bitmap bitmap = this.capturedBitmap;
            // A null or empty bitmap is treated as blocked by security policy: a toast is launched
            // on the main dispatcher, and 4010 still ends the capture.
            if (bitmap == null || bitmap.getWidth() <= 0 || bitmap.getHeight() <= 0) {
                GameLog.errorWithTag("DalroVelScreenshot", "doScreenShot : screen capture failed for security policy");
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ToastCoroutine(this.altaNor, 2132017366, 1, null));
                ((AltaNorContext) this.altaNor).getEventMgr().addEvent(4010);
                return;
            }
            int liteMode;
            SepAvailability sepAvailability = SepAvailability.INSTANCE;
            // The lite flags are read under the SepAvailability lock. A failure there is rethrown
            // as IllegalMonitorStateException, which the outer catch logs, abandoning this capture
            // without recycling.
            synchronized (sepAvailability) {
                try {
                    liteMode = (SepAvailability.isSepLite || SepAvailability.isSepLiteNew) ? 1 : 0;
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    throw new IllegalMonitorStateException();
                }
            }
            // Lite devices get a smaller preview bitmap for the effect dialog
            float previewScale = liteMode != 0 ? 0.25f : 0.5f;
            Bitmap bitmap2 = this.capturedBitmap;
            if (bitmap2 != null) {
                // A 1080x2340 capture gives a 540x1170 preview, or 270x585 on lite devices.
                Bitmap preview = Bitmap.createScaledBitmap(bitmap2, MathKt.roundToInt(bitmap2.getWidth() * previewScale),
                        MathKt.roundToInt(bitmap2.getHeight() * previewScale), false);
                ScreenshotEffectDialog screenshotEffectDialog = new ScreenshotEffectDialog(this.altaNor, preview, new TaskLambda(10, this));
                screenshotEffectDialog.show();
                // The setting is a percentage, and 100 is the default.
                int screenShotResolution = app.boost.SharedPrefs.getInt(100, this.altaNor, "pref_setting_screen_shot_resolution");
                if (screenShotResolution == 100) {
                    this.width = info.width;
                    this.height = ContextUtils.getPixelDimension(this.altaNor, 2131166117);
                    Bitmap.Config config = bitmap2.getConfig();
                    if (config != null) {
                        // At 100 percent an immutable copy is saved, so the recycle below leaves
                        // the saved bitmap intact; a null config or a failed copy skips saving.
                        Bitmap copy = bitmap2.copy(config, false);
                        if (copy != null) {
                            saveScreenshot(copy);
                        }
                    }
                } else {
                    // At 75 percent a 1080-wide capture is saved 810 wide, and width and height
                    // become 75 percent of the display width and the dimension.
                    float f = ((float) screenShotResolution) * 0.01f;
                    this.width = MathKt.roundToInt(((float) info.width) * f);
                    this.height = MathKt.roundToInt(((float) ContextUtils.getPixelDimension(this.altaNor, 2131166117)) * f);
                    // Filtered scaling is used here, while the preview uses unfiltered scaling.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap2, MathKt.roundToInt(bitmap2.getWidth() * f),
                            MathKt.roundToInt(bitmap2.getHeight() * f), true);
                    saveScreenshot(scaled);
                }
            }
            Bitmap bitmap3 = this.capturedBitmap;
            if (bitmap3 != null) {
                try {
                    if (!bitmap3.isRecycled()) {
                        bitmap3.recycle();
                    }
                } catch (Throwable th2) {
                    GameLog.logThrowable(th2);
                }
            }
            // Cleared so that the recycled bitmap is never touched again.
            this.capturedBitmap = null;
        } catch (Throwable th3) {
            GameLog.logThrowable(th3);
        }
    }
}
