/*
 * Handles a click on a delete-confirmation dialog for either a recorded file or a screenshot,
 * chosen by kind. Both branches follow the same path. They resolve the activity's contentUri to an
 * absolute path and check that the file exists. A missing file gets a not-found toast; otherwise
 * the file is deleted through UriUtil and the matching notification is cancelled. Exceptions from
 * the existence check and from the delete step are caught and logged rather than passed on to the
 * dialog.
 */
package app.onboarding;

import app.boost.ToastCoroutine;



import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;

import app.log.GameLog;
import app.altanor.AltaNorContext;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import com.samsung.android.game.gametools.common.utility.UriUtil;

import com.samsung.android.game.dalrovel.solradex.activity.RecordedFileDeleteDialogActivity;
import com.samsung.android.game.dalrovel.solradex.activity.ScreenshotDeleteDialogActivity;

import java.io.File;

public final class DeleteDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick: 0 expects a RecordedFileDeleteDialogActivity as target, and
     * any other value expects a ScreenshotDeleteDialogActivity.
     */
    public final int kind;
    /**
     * Its runtime type has to match kind, or the cast in onClick throws ClassCastException when
     * the dialog is clicked.
     */
    public final BaseDialogActivity target;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        // Stays null unless a non-null contentUri supplies a path, so the log lines end in ":
        // null" when the URI itself is missing.
        String uriPath = null;
        BaseDialogActivity baseDialogActivity = this.target;
        boolean fileExists = false;
        switch (kind) {
            case 0:
                RecordedFileDeleteDialogActivity recordedFileDeleteDialogActivity = (RecordedFileDeleteDialogActivity) baseDialogActivity;
                // The string resolved from contentUri is checked as a file path. If it is null, or
                // exists() throws, fileExists stays false and the file is treated as missing.
                String recordedPath = UriUtil.INSTANCE.queryAbsolutePath(recordedFileDeleteDialogActivity, recordedFileDeleteDialogActivity.contentUri);
                if (recordedPath != null) {
                    try {
                        fileExists = new File(recordedPath).exists();
                    } catch (Exception e) {
                        GameLog.logThrowable(e);
                    }
                }
                // A missing or unresolvable file ends the click here: nothing is deleted and the
                // user gets a toast instead.
                if (!fileExists) {
                    String title = recordedFileDeleteDialogActivity.getLogTag();
                    Uri uri = recordedFileDeleteDialogActivity.contentUri;
                    if (uri != null) {
                        uriPath = uri.getPath();
                    }
                    GameLog.errorWithTag(title, "uri not available : " + uriPath);
                    // The toast coroutine runs on the main dispatcher and uses the app-wide
                    // AltaNorContext instance rather than the dialog activity as its context.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastCoroutine(AltaNorContext.instance, R.string.key_not_existed, 1, null));
                    return;
                }
                try {
                    // Only a true result from delete logs success and clears the recording
                    // notification; a false result returns without any log, and any Throwable from
                    // this block is logged and swallowed.
                    if (UriUtil.INSTANCE.delete(recordedFileDeleteDialogActivity, recordedFileDeleteDialogActivity.contentUri)) {
                        String title2 = recordedFileDeleteDialogActivity.getLogTag();
                        Uri uri2 = recordedFileDeleteDialogActivity.contentUri;
                        if (uri2 != null) {
                            uriPath = uri2.getPath();
                        }
                        GameLog.infoWithTagDirect(title2, "delete completed : " + uriPath);
                        Context applicationContext = recordedFileDeleteDialogActivity.getApplicationContext();
                        // When no NotificationManager is returned the cancel is skipped, but the
                        // log line below is still written.
                        NotificationManager notificationManager = ContextExtsSystemServiceKt.getNotificationManager(applicationContext);
                        if (notificationManager != null) {
                            notificationManager.cancel(R.id.recording_notification);
                        }
                        GameLog.infoWithTagDirect("RecordingModule", "cancelRecordingEndNotification");
                        return;
                    }
                    return;
                } catch (Throwable t) {
                    GameLog.logThrowable(t);
                    return;
                }
            default:
                // Every kind other than 0 lands here; the steps mirror the recording branch except
                // for the notification id and the absence of the extra log line after cancelling.
                ScreenshotDeleteDialogActivity screenshotDeleteDialogActivity = (ScreenshotDeleteDialogActivity) baseDialogActivity;
                String screenshotPath = UriUtil.INSTANCE.queryAbsolutePath(screenshotDeleteDialogActivity, screenshotDeleteDialogActivity.contentUri);
                if (screenshotPath != null) {
                    try {
                        fileExists = new File(screenshotPath).exists();
                    } catch (Exception e) {
                        GameLog.logThrowable(e);
                    }
                }
                if (!fileExists) {
                    String title3 = screenshotDeleteDialogActivity.getLogTag();
                    Uri uri3 = screenshotDeleteDialogActivity.contentUri;
                    if (uri3 != null) {
                        uriPath = uri3.getPath();
                    }
                    GameLog.errorWithTag(title3, "uri not available : " + uriPath);
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ToastCoroutine(AltaNorContext.instance, R.string.key_not_existed, 1, null));
                    return;
                }
                try {
                    if (UriUtil.INSTANCE.delete(screenshotDeleteDialogActivity, screenshotDeleteDialogActivity.contentUri)) {
                        String title4 = screenshotDeleteDialogActivity.getLogTag();
                        Uri uri4 = screenshotDeleteDialogActivity.contentUri;
                        if (uri4 != null) {
                            uriPath = uri4.getPath();
                        }
                        GameLog.infoWithTagDirect(title4, "delete completed : " + uriPath);
                        Context applicationContext2 = screenshotDeleteDialogActivity.getApplicationContext();
                        NotificationManager notificationManager2 = ContextExtsSystemServiceKt.getNotificationManager(applicationContext2);
                        if (notificationManager2 != null) {
                            notificationManager2.cancel(R.id.screenshot_notification);
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Throwable t2) {
                    GameLog.logThrowable(t2);
                    return;
                }
        }
    }

    public DeleteDialogClickListener(BaseDialogActivity baseDialogActivity, int i) {
        this.kind = i;
        this.target = baseDialogActivity;
    }
}
