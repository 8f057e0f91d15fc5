/*
 * Reacts to update-check callbacks by opening a store detail page for a found tag, at most once
 * per combination of keyA, keyB and tag, and records that in SharedPrefs. State lives in static
 * fields that both instances share. The context must be set beforehand, or a found update shows
 * nothing. finishJob clears isRunning from the fail, found, error and download-complete callbacks,
 * while onNoUpdate and onCancelled leave isRunning as it is.
 */
package app.boost;

import android.content.Context;
import android.database.ContentObserver;

import app.intent.IntentUtils;
import app.log.GameLog;
import app.update.UpdateInfo;
import app.update.UpdateListener;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class GamePadListener implements UpdateListener {

    public static final GamePadListener instanceA = new GamePadListener();
    public static final GamePadListener instanceB = new GamePadListener();
    public static boolean isRunning;
    public static String keyA = "";
    public static String keyB = "";
    public static Context context;

    public static void finishJob() {
        isRunning = false;
        GameLog.debugWithTag("GamePad", "finishJob");
    }

    /**
     * Any failure from unregistering is logged and swallowed; an IllegalStateException is logged
     * as an already-unregistered observer, so a second call for the same observer only logs.
     */
    public static void unregisterObserver(Context context, ContentObserver observer) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(observer, "observer");
        try {
            context.getContentResolver().unregisterContentObserver(observer);
        } catch (IllegalStateException e) {
            GameLog.errorWithTag((String) GameSettingsUtil.logTag.getValue(), "already unregistered observer");
        } catch (Exception e2) {
            GameLog.errorWithThrowable((String) GameSettingsUtil.logTag.getValue(), e2);
        }
    }

    @Override // app.update.UpdateListener
    public void onUpdateCheckFail() {
        GameLog.debugWithTag("GamePad", "onUpdateCheckFail");
        finishJob();
    }

    @Override // app.update.UpdateListener
    public void onUpdateFound(UpdateInfo info) {
        try {
            Context ctx = GamePadListener.context;
            if (ctx != null) {
                String tag = info.tag;
                if (tag != null) {
                    GameLog.infoWithTagDirect("GamePad", "application available on GS: " + tag);
                    String a = keyA;
                    String b = keyB;
                    Lazy lazy = SharedPrefs.logTag;
                    // The preference key joins the prefix, keyA, keyB and the tag; with both keys
                    // empty and tag "com.example.game" it is "pad_rec_com.example.game", so
                    // changing either key lets the page show again for the same tag.
                    if (!SharedPrefs.getBoolean(ctx, "pad_rec_" + a + b + tag, false)) {
                        ctx.startActivity(IntentUtils.createStoreDetailIntent(tag, true));
                        StringBuilder sb = new StringBuilder("pad_rec_");
                        sb.append(keyA);
                        sb.append(keyB);
                        sb.append(tag);
                        // The flag is written only after startActivity returns, so if launching
                        // throws, the catch logs it and the page is tried again on the next found
                        // update.
                        SharedPrefs.putBoolean(ctx, sb.toString(), true);
                    } else {
                        GameLog.infoWithTagDirect("GamePad", "download page already shown: " + keyA + " " + keyB + " " + tag);
                    }
                }
            }
        } catch (Throwable e) {
            GameLog.logThrowable(e);
        }
        // Runs after the catch, so the running flag clears even when showing the page fails.
        finishJob();
    }

    @Override // app.update.UpdateListener
    public void onNoUpdate(UpdateInfo info) {
    }

    public synchronized void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override // app.update.UpdateListener
    public void onCancelled() {
    }

    @Override // app.update.UpdateListener
    public void onError(UpdateInfo info) {
        GameLog.debugWithTag("GamePad", "onNoMatchingApplication:" + info.tag);
        finishJob();
    }

    @Override // app.update.UpdateListener
    public void onDownloadComplete(UpdateInfo info) {
        GameLog.debugWithTag("GamePad", "onUpdateNotNecessary:" + info.tag);
        finishJob();
    }
}
