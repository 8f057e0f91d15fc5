/*
 * Manages the navigation lock's side effects. showNotification posts an ongoing notification under
 * a fixed id. unlock, when the lock is set, removes the settings observer and cancels that same
 * notification, then restores the status bar, clears the lock and reports the change. The settings
 * observer runs its callbacks on a Handler bound to the shared background looper.
 */
package app.soltezo.feature;

import android.app.NotificationManager;
import android.os.Handler;

import app.boost.BackgroundHandler;
import app.boost.GamePadListener;
import app.boost.GameSettingsUtil;
import app.boost.StatusBarUtil;
import app.altanor.ContextBase;
import app.altanor.AltaNorContext;
import app.game.setting.SettingsChangeObserver;
import app.log.GameLog;
import app.state3.ToolsStatusReporter;
import app.tasks.NotificationBuilder;
import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import com.samsung.android.game.dalrovel.solradex.altanor.manager.AltaNorEventMgr;

public final class NavigationLockManager {
    public final ContextBase altaNor;
    public final AltaNorEventMgr eventManager;
    /**
     * Decides whether unlock must unregister the observer and cancel the notification; unlock
     * always leaves it false.
     */
    public boolean locked;
    public final SettingsChangeObserver settingsObserver;

    public NavigationLockManager(ContextBase contextBase) {
        this.altaNor = contextBase;
        this.eventManager = ((AltaNorContext) contextBase).getEventMgr();
        // The observer gets its own Handler on the background looper, so its change callbacks stay
        // off the UI thread.
        this.settingsObserver = new SettingsChangeObserver(this, new Handler(BackgroundHandler.INSTANCE.getHandler().getLooper()), 2);
    }

    /**
     * Does nothing when no NotificationManager can be obtained.
     */
    public final void showNotification() {
        ContextBase contextBase = this.altaNor;
        NotificationManager notificationManager = ContextExtsSystemServiceKt.getNotificationManager(contextBase);
        if (notificationManager != null) {
            NotificationBuilder notificationBuilder = new NotificationBuilder(contextBase, false);
            androidx.core.app.NotificationCompat.Builder builder = notificationBuilder.getHolder();
            notificationBuilder.reset();
            String string = contextBase.getString(2132017348);
            notificationBuilder.setTitle(string);
            // The click intent carries this action name, so a tap can be told apart from other
            // notification clicks.
            builder.setContentIntent(notificationBuilder.createClickIntent("CLICK_NOTIFICATION_NAVIGATION_LOCK"));
            builder.setShowWhen(false);
            builder.setAutoCancel(false);
            // Ongoing and not auto-cancelled, the notification stays until unlock cancels it by
            // the same id.
            builder.setOngoing(true);
            notificationManager.notify(2131362615, notificationBuilder.build());
        }
    }

    /**
     * Synchronized so that concurrent unlocks do not unregister the observer or cancel twice while
     * the flag is still set.
     */
    public final synchronized void unlock() {
        GameLog.infoWithTagDirect("NavigationLockManager", "unlock");
        if (this.locked) {
            ContextBase contextBase = this.altaNor;
            SettingsChangeObserver settingsChangeObserver = this.settingsObserver;
            GamePadListener.unregisterObserver(contextBase, settingsChangeObserver);
            NotificationManager notificationManager = ContextExtsSystemServiceKt.getNotificationManager(this.altaNor);
            if (notificationManager != null) {
                notificationManager.cancel(2131362615);
            }
        }
        ContextBase statusContext = this.altaNor;
        // The status bar is restored even when the lock was not set: with no-interruption on, one
        // disable flag is kept; otherwise all flags are reset.
        if (GameSettingsUtil.isNoInterruptionEnabled(statusContext)) {
            StatusBarUtil.disableWithFlags(statusContext, 262144);
            GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "enableExceptNoAlerts");
        } else {
            StatusBarUtil.resetDisableFlags(statusContext);
            GameLog.infoWithTagDirect("SemStatusBarManagerUtil", "enable all");
        }
        this.locked = false;
        ToolsStatusReporter status = this.eventManager.getStatus();
        // The reporter only hears about it when the navigation-lock flag actually goes from true
        // to false.
        if (status.c_navi_lock) {
            status.c_navi_lock = false;
            status.reportLockStatus();
        }
    }
}
