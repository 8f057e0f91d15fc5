/*
 * Runs a periodic update check and records its outcome in shared preferences. checkUpdate saves
 * the context in a static field. It starts app.update.UpdateChecker.checkUpdate, with this object
 * as listener, only when more than CHECK_PERIOD has passed since the stored check time and the
 * device is online. The callbacks work from the saved context and do nothing while it is null.
 * Completion and error only renew the check time. onUpdateFound compares the reported version with
 * the saved and installed codes to decide whether to reopen the update card and publish event
 * 5030.
 */
package app.boost;

import app.log.LogUtil;
import android.content.Context;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import app.constants2.MediaConstants;
import app.altanor.AltaNorContext;
import app.log.GameLog;
import app.ui.style.DeviceUtilsKt;
import app.update.UpdateInfo;
import app.update.UpdateListener;

public final class UpdateChecker implements UpdateListener {
    public static Context appContext;
    public static final UpdateChecker INSTANCE = new UpdateChecker();
    public static final long CHECK_PERIOD = MediaConstants.halfDayMillis;
    /**
     * Time the last request was sent in this process, or 0; onUpdateFound stores this value as the
     * response time.
     */
    public static long lastCheckTime;

    /**
     * If no time was saved, getLong returns 0 and the log shows the epoch in the system zone.
     */
    public static void logRecentRequestTime(Context context) {
        kotlin.Lazy lazy = GameSettingsUtil.logTag;
        long requestTime = SharedPrefs.getLong(context, "recent_request_time_received_update_available");
        ZonedDateTime receivedAt = ZonedDateTime.ofInstant(Instant.ofEpochMilli(requestTime), ZoneId.systemDefault());
        GameLog.infoWithTagDirect("UpdateChecker", "printStubRecentRequestTime: update available response received at " + DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss.SSS").format(receivedAt));
    }

    public final void checkUpdate(Context context) {
        GameLog.infoWithTagDirect("UpdateChecker", "checkUpdate");
        appContext = context;
        long currentTimeMillis = System.currentTimeMillis();
        kotlin.Lazy lazy = GameSettingsUtil.logTag;
        // The comparison is strict. Example: with a stored time T, a check runs only once now
        // exceeds T + CHECK_PERIOD; with nothing stored the sum is just CHECK_PERIOD, so the first
        // run checks.
        boolean checkDue = currentTimeMillis > SharedPrefs.getLong(context, "key_update_check_time") + CHECK_PERIOD;
        LogUtil.log("checkPeriod: ", "UpdateChecker", checkDue);
        if (checkDue) {
            // When offline, nothing is sent and the stored time is unchanged, so the next call
            // tries again.
            if (DeviceUtilsKt.isOnline(context)) {
                app.update.UpdateChecker.checkUpdate(this, context, "com.samsung.android.game.dalrovel", String.valueOf(DeviceUtilsKt.getVersionCode(context)));
                lastCheckTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onDownloadComplete(UpdateInfo updateInfo) {
        Context context = appContext;
        if (context != null) {
            GameLog.infoWithTagDirect("UpdateChecker", "onUpdateNotNecessary");
            kotlin.Lazy lazy = GameSettingsUtil.logTag;
            // Renewing the time makes the next check wait a full period.
            SharedPrefs.putLong(context, "key_update_check_time", System.currentTimeMillis());
        }
    }

    @Override
    public void onError(UpdateInfo updateInfo) {
        Context context = appContext;
        if (context != null) {
            GameLog.infoWithTagDirect("UpdateChecker", "onNoMatchingApplication");
            kotlin.Lazy lazy = GameSettingsUtil.logTag;
            SharedPrefs.putLong(context, "key_update_check_time", System.currentTimeMillis());
        }
    }

    @Override
    public void onNoUpdate(UpdateInfo updateInfo) {
    }

    @Override
    public void onUpdateCheckFail() {
    }

    @Override
    public void onUpdateFound(UpdateInfo updateInfo) {
        long receivedVersionCode;
        Context context = appContext;
        if (context != null) {
            String rawVersion = updateInfo.url;
            GameLog.infoWithTagDirect("UpdateChecker", "onUpdateAvailable : " + rawVersion);
            if (rawVersion != null) {
                try {
                    // The version is read from the url field. A blank value, null or unparsable
                    // text becomes 0; for example, "1203" parses to 1203.
                    receivedVersionCode = kotlin.text.StringsKt.isBlank(rawVersion) ? 0L : Long.parseLong(rawVersion);
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    receivedVersionCode = 0L;
                }
            } else {
                receivedVersionCode = 0L;
            }
            kotlin.Lazy lazy = GameSettingsUtil.logTag;
            long savedVersionCode = SharedPrefs.getLong(context, "last_received_version_code_long");
            GameLog.infoWithTagDirect("UpdateChecker", "now:" + AltaNorContext.versionCode + " raw: " + rawVersion + ", parsed: " + receivedVersionCode + ", saved: " + savedVersionCode);
            // Example with saved 100 and versionCode 150: a parsed 200 is stored and published;
            // 120 sets both saved values to 150 and closes the card; 90 changes nothing but the
            // check time. With nothing saved yet, a 0 from bad input takes this branch.
            if (receivedVersionCode <= savedVersionCode) {
                GameLog.infoWithTagDirect("UpdateChecker", "already saved version");
            } else if (receivedVersionCode > AltaNorContext.versionCode) {
                SharedPrefs.putLong(context, "last_received_version_code_long", receivedVersionCode);
                SharedPrefs.putLong(context, "recent_request_time_received_update_available", lastCheckTime);
                // This reads back receivedVersionCode, since apply() updates memory at once. The card reopens only
                // for a version above the last one shown.
                if (SharedPrefs.getLong(context, "last_received_version_code_long") > SharedPrefs.getLong(context, "tools_version_last_show_card_long")) {
                    SharedPrefs.putLong(context, "tools_version_last_show_card_long", receivedVersionCode);
                    SharedPrefs.putBoolean(context, "is_close_update_card", false);
                    GameLog.infoWithTagDirect("UpdateChecker", "need to show update card");
                }
                // Published for every version newer than both the saved and installed codes,
                // whether or not the card was reopened.
                AltaNorContext.instance.getEventMgr().publish(5030);
            } else {
                // The received version is at or below the installed one, so both markers move to
                // the installed code and the card is marked closed.
                SharedPrefs.putLong(context, "last_received_version_code_long", AltaNorContext.versionCode);
                SharedPrefs.putLong(context, "tools_version_last_show_card_long", AltaNorContext.versionCode);
                SharedPrefs.putBoolean(context, "is_close_update_card", true);
                GameLog.infoWithTagDirect("UpdateChecker", "no need to show update card");
            }
            // Each path renews the check time, including the already-saved case.
            SharedPrefs.putLong(context, "key_update_check_time", System.currentTimeMillis());
        }
    }
}
