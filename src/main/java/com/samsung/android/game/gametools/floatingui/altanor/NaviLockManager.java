/*
 * Keeps one process-wide lock state for the navigation soft keys. lock hides the soft keys, stores
 * an end action, sets both the static flag and the AltaNor status, and then posts an ongoing
 * notification; tapping that notification starts DalroVelIntentService with a "type" extra of
 * 1009. unlock and unlockWithNoAction both undo those steps through doBeforeUnlock, but only
 * unlock runs the stored end action. The three public mutators are synchronized on the single
 * instance, so lock and unlock calls run one at a time.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.externalservice.DalroVelIntentService;
import com.samsung.android.game.gametools.floatingui.R;

/**
 * Process-wide singleton. While locked, the soft keys are hidden and an ongoing notification is
 * shown, and tapping it starts DalroVelIntentService.
 */
public class NaviLockManager {
    private final String TAG = this.getClass().getSimpleName();

    /**
     * Created lazily by getInstance, so the context from the first call is kept for the life of
     * the process and later contexts are ignored.
     */
    private static NaviLockManager instance = null;
    private Context mContext = null;
    /**
     * Held from a successful lock until the next unlock or unlockWithNoAction, both of which set
     * it back to null.
     */
    private Runnable mWithEndAction = null;

    /**
     * Static and public, so it can be read without the instance; only lock and doBeforeUnlock
     * change it.
     */
    public static boolean isLocked = false;

    private NaviLockManager(Context context) {
        mContext = context;
    }

    public synchronized static NaviLockManager getInstance(Context context) {
        if (instance == null) {
            instance = new NaviLockManager(context);
        }
        return instance;
    }

    public synchronized void lock(Runnable withEndAction) {
        TLog.u(TAG, "lock");

        // A second lock while already locked returns here, so the first end action is kept and the
        // notification is not posted again.
        if ( isLocked ) {
            return;
        }

        AltaNorNavigation.hideSoftKeys( mContext );
        mWithEndAction = withEndAction;
        isLocked = true;
        AltaNor.getAltaNorStatus().setNaviLock( true );

        showNavigationLockNotification();
    }

    private void showNavigationLockNotification() {
        Intent onNotiClickIntent = new Intent(mContext, DalroVelIntentService.class);
        onNotiClickIntent.putExtra("type", 1009);

        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses the same PendingIntent on every post and
        // refreshes its extras.
        PendingIntent pendingIntent = PendingIntent.getService(mContext, 0, onNotiClickIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(mContext);
        builder.setSmallIcon(R.drawable.stat_dalrovel_nmr);
        builder.setContentTitle(mContext.getString(R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB));
        builder.setContentText(String.format(mContext.getString(R.string.DREAM_SFOLDER_BUTTON_UNLOCK_PS_25), mContext.getString(R.string.DREAM_GH_OPT_NAVIGATION_KEY_LOCK_ABB)));
        builder.setContentIntent(pendingIntent);
        builder.setShowWhen(false);
        // Not auto-cancelled and marked ongoing, so the notification stays until
        // hideNavigationLockNotification cancels the same id.
        builder.setAutoCancel(false);
        builder.setOngoing(true);
        builder.setPriority(Notification.PRIORITY_MAX);
        nm.notify(R.id.notification_navigation_lock, builder.build());
    }

    private void hideNavigationLockNotification() {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        nm.cancel(R.id.notification_navigation_lock);
    }

    public synchronized void unlock() {
        TLog.u(TAG, "unlock");

        // Nothing checks isLocked here, so calling unlock while unlocked still cancels the
        // notification and shows the soft keys.
        doBeforeUnlock();
        if (mWithEndAction != null) {
            synchronized (mWithEndAction) {
                try {
                    mWithEndAction.run();
                }  catch (Exception e) {
                    TLog.e( TAG, e );
                }
            }
        }
        mWithEndAction = null;
    }

    /**
     * Same teardown as unlock, but the stored end action is dropped without being run.
     */
    public synchronized void unlockWithNoAction() {
        TLog.u(TAG, "unlockWithNoAction");

        doBeforeUnlock();
        mWithEndAction = null;
    }

    private void doBeforeUnlock() {
        hideNavigationLockNotification();
        AltaNorNavigation.showSoftKeys( mContext );
        isLocked = false;
        AltaNor.getAltaNorStatus().setNaviLock( false );
    }
}
