/*
 * A single Function0 that runs one of several unrelated tasks, chosen by kind, against target.
 * Depending on kind it wraps an array as a list, returns an iterator, reads an event bus or
 * feature value, reads touch slop, returns target itself, marks a screenshot resize, saves a
 * screenshot and builds its notification preview, or builds a map of setting keys to titles. Any
 * kind without its own case falls to the settings-map branch, which casts target to the settings
 * provider. target carries no type check at construction, so it must match what the chosen case
 * casts it to.
 */
package db.core;

import android.content.ContentProvider;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.net.Uri;
import android.view.ViewConfiguration;
import androidx.core.graphics.drawable.IconCompat;
import app.screenshot.ScreenshotSimpleTask;
import app.altanor.AltaNorContext;
import app.soltezo.feature.AltaNorEventHandler;
import app.ignite.panel.NewShortcutBarPresenter;
import app.log.GameLog;
import app.screenshot.ScreenshotController;
import app.screenshot.ScreenshotParams;
import kotlin.Unit;
import com.samsung.android.game.dalrovel.solradex.altanor.manager.XCloudEventImpl;
import com.samsung.android.game.dalrovel.setting.SolteZoSettingSearchProvider;
import kotlin.jvm.functions.Function0;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.app.NotificationCompat;
import com.samsung.android.game.gametools.common.utility.UriUtil;

public final class TaskLambda implements Function0 {
    public final Object target;

    public final int kind;

    /**
     * A target whose type does not fit kind fails with ClassCastException only when invoke runs,
     * not here.
     */
    public TaskLambda(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        // unit is returned by kind 10, which has no value of its own to give back.
        Object unit = Unit.INSTANCE;
        Object target = this.target;

        switch (kind) {
            case 3: {
                // Kind 3 needs target to be an object array, since a primitive array fails the
                // cast. The list is backed by that array, so later writes to the array show
                // through it.
                return kotlin.collections.ArraysKt.asList((Object[]) target);
            }
            case 4: {
                // Kind 4 asks target for a new iterator on each invocation, so repeated calls
                // restart from the beginning.
                return ((Iterable) target).iterator();
            }
            case 5: {
                AltaNorContext altaNorContext = (AltaNorContext)
                        ((AltaNorEventHandler) target).getAltaNor();
                return altaNorContext.eventBus;
            }
            case 6: {
                return XCloudEventImpl.getFeatureDelegateValue((XCloudEventImpl) target);
            }
            case 8: {
                Context themedContext = ((NewShortcutBarPresenter) target).themedContext;
                // Touch slop comes back already scaled to the themed context's display density, in
                // pixels. It is boxed because invoke returns Object.
                ViewConfiguration staticViewConfiguration = ViewConfiguration.get(themedContext);
                Integer scaledTouchSlop = Integer.valueOf(staticViewConfiguration.getScaledTouchSlop());

                return scaledTouchSlop;
            }
            case 9: {
                // Kind 9 acts as a constant supplier, handing back target unchanged every time.
                return target;
            }
            case 10: {
                ScreenshotController controller = (ScreenshotController) target;

                // The resize flag is set whether or not a capture is running, but the event is
                // only posted while capturing.
                controller.isResized = true;

                if (controller.isCapturing) {
                    AltaNorContext altaNorContext = (AltaNorContext) controller.altaNor;
                    altaNorContext.getEventMgr().addEvent(4010);
                }
                return unit;
            }
            case 11: {
                ScreenshotSimpleTask runnable = (ScreenshotSimpleTask) target;
                String mediaPath = runnable.mediaPath;
                String mediaName = runnable.mediaName;
                String tag = "ScreenshotSimpleTask";
                GameLog.debugWithTag(tag, "doInBackground +");
                ScreenshotParams screenshotParams = runnable.params;
                Bitmap bitmap = screenshotParams.bitmap;
                Context context = runnable.context;
                // 0 means the screenshot was saved, 1 means it failed
                int status;

                // Any Exception from inserting, opening, writing or updating is logged and sets
                // status to 1. Steps after the failure, including onSaved and the final update,
                // are skipped.
                try {
                    Uri uri = UriUtil.INSTANCE.insertScreenshot(context, mediaPath, mediaName, 0);
                    runnable.imageUri = uri;
                    if (uri == null) {
                        // A null Uri is turned into an exception so it follows the same failure
                        // path as other errors.
                        throw new Exception("imageUri null");
                    }
                    OutputStream stream = context.getContentResolver().openOutputStream(uri);
                    // A null stream sets status to 1 without throwing, so onSaved and
                    // updateScreenshot still run after it.
                    if (stream == null) {
                        status = 1;
                    } else {
                        try {
                            // writeBitmap's return value becomes the status. On a throw, the
                            // stream is closed with that throwable attached before it is rethrown,
                            // so the stream is closed on both paths.
                            status = runnable.writeBitmap(bitmap, stream);
                        } catch (Throwable th) {
                            kotlin.io.CloseableKt.closeFinally(stream, th);
                            throw th;
                        }
                        stream.close();
                    }
                    runnable.onSaved();
                    UriUtil.INSTANCE.updateScreenshot(context, runnable.imageUri, mediaPath, mediaName, 0);
                } catch (Exception ex) {
                    GameLog.errorWithThrowable(tag, ex);
                    status = 1;
                }

                // The outcome is written onto params, which is also the return value, so callers
                // read success from its status.
                screenshotParams.status = status;

                // The notification preview is only built after a successful save. A failure while
                // building it is logged and leaves status at 0.
                if (status == 0) {
                    NotificationCompat.Builder notificationBuilder = runnable.notificationBuilder;
                    try {
                        NotificationCompat.BigPictureStyle pictureStyle = new NotificationCompat.BigPictureStyle();
                        Bitmap.Config config = bitmap.getConfig();
                        Bitmap result;
                        if (config != null) {
                            // The new bitmap keeps the source width but takes its height from
                            // params.size. A source whose config is null skips this, leaving
                            // result null.
                            result = Bitmap.createBitmap(
                                    bitmap.getWidth(),
                                    screenshotParams.size,
                                    config);
                            Canvas canvas = new Canvas();
                            canvas.setBitmap(result);
                            Matrix matrix = new Matrix();
                            // centers the screenshot vertically in the new bitmap
                            matrix.setTranslate(0.0F, (result.getHeight() - bitmap.getHeight()) * 0.5F);
                            // For example, a 1080x600 shot placed in a 1080x1000 bitmap is drawn
                            // at y = (1000 - 600) * 0.5 = 200, leaving 200 rows above and below.
                            // When size is smaller than the shot, the offset is negative and the
                            // shot is cropped equally at top and bottom.
                            canvas.drawBitmap(bitmap, matrix, null);
                        } else {
                            result = null;
                        }
                        IconCompat pictureIcon;
                        if (result == null) {
                            pictureIcon = null;
                        } else {
                            pictureIcon = IconCompat.createWithBitmap(result);
                        }
                        pictureStyle.bigPicture(result);
                        notificationBuilder.setStyle(pictureStyle);
                        // The thumbnail is made from the full-size source bitmap, which is still
                        // intact because recycling happens only afterwards.
                        Bitmap thumbnail = runnable.createThumbnail(bitmap);
                        IconCompat thumbnailIcon = null;
                        if (thumbnail != null) {
                            thumbnailIcon = IconCompat.createWithBitmap(thumbnail);
                        }
                        notificationBuilder.setLargeIcon(thumbnail);
                    } catch (Throwable t) {
                        GameLog.logThrowable(t);
                    }
                }
                // The source bitmap is recycled after both success and failure, so it must not be
                // used once this case returns. The isRecycled check avoids recycling it twice.
                Bitmap recycleBit = bitmap;
                try {
                    if (!recycleBit.isRecycled()) {
                        recycleBit.recycle();
                    }
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                }
                GameLog.debugWithTag(tag, "doInBackground -");

                return screenshotParams;
            }
            default: {
                ContentProvider settingSearchProvider = (SolteZoSettingSearchProvider) target;
                // A LinkedHashMap keeps insertion order, so callers see the entries in the order
                // they are added below.
                Map map = new LinkedHashMap<>();
                Context context = settingSearchProvider.getContext();
                // When the provider has no context, the map is returned empty.
                if (context != null) {
                    // Each key maps to a localized string read by resource id. The null checks
                    // fail if getString ever returns null.
                    String headerTitle = context.getString(2132017844);
                    Intrinsics.checkNotNullExpressionValue(headerTitle, "getString(...)");
                    map.put("game_booster_header", headerTitle);

                    String powerSavingTitle = context.getString(2132017829);
                    Intrinsics.checkNotNullExpressionValue(powerSavingTitle, "getString(...)");
                    map.put("power_saving", powerSavingTitle);

                    String screenshotResolutionTitle = context.getString(2132017835);
                    Intrinsics.checkNotNullExpressionValue(screenshotResolutionTitle, "getString(...)");
                    map.put("screenshot_resolution", screenshotResolutionTitle);

                    String notificationTitle = context.getString(2132017827);
                    Intrinsics.checkNotNullExpressionValue(notificationTitle, "getString(...)");
                    map.put("notification", notificationTitle);

                    String aboutTitle = context.getString(2132017797);
                    Intrinsics.checkNotNullExpressionValue(aboutTitle, "getString(...)");
                    map.put("about_game_booster", aboutTitle);

                    String defaultRefreshRateTitle = context.getString(2132017817);
                    Intrinsics.checkNotNullExpressionValue(defaultRefreshRateTitle, "getString(...)");
                    map.put("default_refresh_rate", defaultRefreshRateTitle);

                    String barAccessTitle = context.getString(2132017840);
                    Intrinsics.checkNotNullExpressionValue(barAccessTitle, "getString(...)");
                    map.put("where_access_game_booster_bar", barAccessTitle);

                    String gestureAccessTitle = context.getString(2132017841);
                    Intrinsics.checkNotNullExpressionValue(gestureAccessTitle, "getString(...)");
                    map.put("where_access_game_booster_gesture", gestureAccessTitle);
                }
                return map;
            }
        }
    }
}
