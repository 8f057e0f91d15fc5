/*
 * Hides the navigation soft keys and posts an ongoing notification; tapping it sends request type
 * 1240 to InternalIntentService. The lock flag is kept both in a static field and in AltaNor's
 * status. unlock() restores the keys, cancels the notification and runs the end action that lock()
 * stored. unlockWithNoAction() does the same steps but drops the action.
 */
package com.samsung.android.game.gametools.floatingui.altanor.manager;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.util.NavigationBarHelper;
import com.samsung.android.game.gametools.floatingui.service.internal.InternalIntentService;

public class NaviLockManager {
    private final String TAG = getClass().getSimpleName();
    private static NaviLockManager instance = null;
    private Context mContext;
    /**
     * Stored by lock(), run at most once by unlock(), and cleared by both unlock methods.
     */
    private Runnable mWithEndAction = null;
    /**
     * Static and public, so every caller reads one shared value regardless of the instance.
     */
    public static boolean isLocked = false;

    public static synchronized NaviLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new NaviLockManager(context);
        }
        return instance;
    }

    private NaviLockManager(Context context) {
        mContext = context;
    }

    /**
     * A lock request while already locked is ignored, including its withEndAction, so unlock runs
     * the first caller's action.
     */
    public synchronized void lock(Runnable withEndAction) {
        TLog.u(TAG, "lock");
        if (isLocked == false) {
            NavigationBarHelper.hideSoftKeys(mContext);

            mWithEndAction = withEndAction;
            isLocked = true;
            AltaNor.getAltaNorStatus().setNaviLock(true);

            showNavigationLockNotification();
        }
    }

    private void showNavigationLockNotification() {

        Intent onNotiClickIntent = new Intent(mContext, InternalIntentService.class);
        // request type handled by InternalIntentService on notification click
        onNotiClickIntent.putExtra("type", 1240);

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each lock reuse the same PendingIntent and
        // refresh its extras rather than create a new one.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, onNotiClickIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(mContext,
                "com.samsung.android.game.gametools.notificationchannel.low");

        builder.setSmallIcon(R.drawable.stat_dalrovel_nmr);
        builder.setContentTitle(mContext.getString(R.string.DREAM_GH_TMBODY_TAP_TO_SHOW_NAVIGATION_BUTTONS));
        builder.setContentIntent(pendingIntent);
        builder.setShowWhen(false);
        builder.setAutoCancel(false);
        // Ongoing and not auto-cancelled, so the notification stays until
        // hideNavigationLockNotification cancels the same id.
        builder.setOngoing(true);

        nm.notify(R.id.notification_navigation_lock, builder.build());
    }

    private void hideNavigationLockNotification() {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(R.id.notification_navigation_lock);

    }

    /**
     * Runs the unlock steps even when not locked. The end action runs while holding its own
     * monitor, and any exception it throws is logged, so a failing action is still cleared
     * afterwards.
     */
    public synchronized void unlock() {
        TLog.u(TAG, "unlock");

        doBeforeUnlock();

        if (mWithEndAction != null) {
            synchronized (mWithEndAction) {
                try {
                    mWithEndAction.run();
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        }

        mWithEndAction = null;
    }

    public synchronized void unlockWithNoAction() {
        TLog.u(TAG, "unlockWithNoAction");

        doBeforeUnlock();

        mWithEndAction = null;
    }

    /**
     * Shared by both unlock paths: it removes the notification and restores the soft keys before
     * clearing the static flag and AltaNor's status.
     */
    private void doBeforeUnlock() {
        hideNavigationLockNotification();
        NavigationBarHelper.showSoftKeys(mContext);
        isLocked = false;
        AltaNor.getAltaNorStatus().setNaviLock(false);
    }
}
