package app.screenshot;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.common.constant.Define;
import com.samsung.android.game.dalrovel.solradex.service.internal.ScreenShotIntentService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import app.bridavio.event.CallbackDispatcher;
import app.intent.PhotoFileUtil;
import app.log.GameLog;
import db.core.TaskLambda;

/**
 * Saves the AltaNor screenshot as a JPEG in the game's album: TaskLambda kind 11 is the background job (writes the
 * file, fills the notification's pictures), CallbackDispatcher kind 21 the result (toast or notification, then the
 * params' finisher).
 */
public final class ScreenshotSimpleTask {
    public final Context context;
    public final ScreenshotParams params;
    public final String mediaPath;
    public final String mediaName;
    public Uri imageUri;
    public final NotificationCompat.Builder notificationBuilder;
    public final TaskLambda taskLambda = new TaskLambda(11, this);
    public final CallbackDispatcher callbackDispatcher = new CallbackDispatcher(21, this);

    public ScreenshotSimpleTask(Context context, ScreenshotParams params) {
        this.context = context;
        this.params = params;
        this.mediaPath = Define.SCREENSHOT_STORAGE_RELATIVE_PATH + "/" + params.appName;
        this.mediaName = PhotoFileUtil.buildFileName(0, context, params.appName);
        this.notificationBuilder = new NotificationCompat.Builder(context, Define.NOTIFICATION_CHANNEL_SILENT)
                .setSmallIcon(R.drawable.dalrovel_noti).setWhen(System.currentTimeMillis()).setAutoCancel(true);
    }

    /** JPEG at quality 100, synced to storage; 0 when written, 1 when compress fails. */
    public int writeBitmap(Bitmap bitmap, OutputStream stream) throws IOException {
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)) {
            GameLog.errorWithTag("ScreenshotSimpleTask", "Fail to create capture image file " + this.imageUri);
            return 1;
        }
        stream.flush();
        ((FileOutputStream) stream).getFD().sync();
        return 0;
    }

    public void onSaved() {
        GameLog.debugWithTag("ScreenshotSimpleTask", "saved: " + this.mediaPath + "/" + this.mediaName);
    }

    /** The notification's large icon: the shot at half saturation and alpha, darkened, centred in width x size. */
    public Bitmap createThumbnail(Bitmap bitmap) {
        Bitmap.Config config = bitmap.getConfig();
        if (config == null) {
            return null;
        }
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0.25f);
        Paint paint = new Paint();
        paint.setAlpha(128);
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), this.params.size, config);
        Matrix matrix = new Matrix();
        matrix.setTranslate(0.0f, (result.getHeight() - bitmap.getHeight()) * 0.5f);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, matrix, paint);
        canvas.drawColor(0x4c000000);
        return result;
    }

    /** The notification actions' intent to the screenshot intent service, with the saved file's uri. */
    public Intent createServiceIntent() {
        return new Intent(this.context, ScreenShotIntentService.class).putExtra("imageUri", String.valueOf(this.imageUri));
    }
}
