package app.navigationbar;

import app.device.DeviceEnvironments;
import app.device.EventHandler;
import app.device.DalroVelContext;
import app.device.LocalRepository;
import app.bridavio.event.AppEvent;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;
import app.log.GameLog;
import android.util.Log;

import android.view.ContextThemeWrapper;

/**
 * NotificationHelper class to manage notifications related to game tools.
 * This class acts as a controller for notifications, handling event observations and updates.
 */
public final class NotificationHelper {

    /**
     * enabled and shown start false and are not set in this class's constructor.
     */
    public final ContextThemeWrapper context;
    public final DalroVelContext owner;
    public final DeviceEnvironments settings;
    public final LocalRepository prefs;

    public boolean enabled;
    public boolean shown;
    public boolean gestureToastShown;

    /**
     * Constructor for initializing the NotificationHelper.
     *
     * @param owner        The DalroVelContext instance that owns this helper.
     * @param settings     The DeviceEnvironments instance for accessing device-specific settings.
     * @param eventManager The BridaVioEventManager for dispatching and observing events.
     * @param prefs        The LocalRepository instance for accessing and storing shared preferences.
     */
    public NotificationHelper(
        DalroVelContext owner,
        DeviceEnvironments settings,
        BridaVioEventManager eventManager,
        LocalRepository prefs
    ) {
        super();

        this.owner = owner;
        this.settings = settings;
        this.prefs = prefs;
        this.context = this.owner.themeWrapper;

        GameLog.debugWithTag("NotificationHelper", "init: +");

        AppEvent appEvent = EventIds.UNKNOWN;
        // The handler is registered for notification events only. It receives this helper, so the
        // helper must be usable as soon as events arrive.
        eventManager.registerHandler(
            new EventHandler(this),
            EventIds.ACTION_PACKAGE_CHANGED
        );

        // Read once at construction. Later writes to this pref are not reflected in
        // gestureToastShown.
        this.gestureToastShown = this.prefs.getSharedPrefsBoolean(
            "key_gesture_notice_toast_once",
            false
        );
    }

    /**
     * Determines whether the entry point notification should be displayed based on the current settings.
     * The notification is used only if the navigation bar gesture is hidden and the gesture mode access option is 1.
     *
     * @return true if the entry point notification should be displayed, false otherwise.
     */
    public final boolean isEntryPointNotification() {
        boolean value;
        // Only the gesture-hidden mode can use the notification entry point. The pref defaults to
        // 0, so it stays off until the user sets it to 1.
        if ((Boolean) this.settings.navigationBarGestureHidden.getValue()) {
            value = this.prefs.getSharedPrefsInt("pref_access_game_panel_in_gesture_mode_option", 0) == 1 ? true : false;
            Log.d("NotificationHelper", "isEntryPointNotification: " + value);

            if (value) {
                return true;
            }
        }

        return false;
    }
}
