/*
 * Controls battery pass-through and detects PD chargers. FeatureImpl locks on INSTANCE around
 * these calls and uses the static receiver and registered flag to watch battery broadcasts until a
 * PD charger appears. setPassThrough applies the setting and keeps the shared status flag in step,
 * and unregisterReceiver removes the watcher only if it was registered.
 */
package app.soltezo.feature;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.boost.GameSettingsUtil;
import app.boost.SharedPrefs;
import app.boost.ValueFlag;
import app.log.GameLog;
import app.log.LogUtil;
import app.perf.EventReceiver;
import app.state3.ToolsStatusReporter;

public final class PassThroughManager {
    public static final PassThroughManager INSTANCE = new PassThroughManager();
    public static final EventReceiver receiver = new EventReceiver(3);
    /**
     * Set by FeatureImpl after registering the receiver, and cleared only after a successful
     * unregister.
     */
    public static boolean registered;

    /**
     * Battery data comes from the given intent, or, when the intent is null, from the current
     * battery broadcast fetched by registering a null receiver.
     */
    public static boolean isPdChargerConnected(Context context, Intent intent) {
        ValueFlag currentFlag;
        if (intent != null) {
            // Level is scaled to percent, for example level 45 with scale 50 gives 90; a missing
            // scale counts as 100.
            int level = intent.getIntExtra("level", 0) * 100 / intent.getIntExtra("scale", 100);
            int status = intent.getIntExtra("status", -1);
            boolean charging = status == 2 || status == 5;
            int chargerType = intent.getIntExtra("charger_type", -1);
            currentFlag = new ValueFlag(level, chargerType, charging);
        } else {
            Intent batteryIntent = context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"), "permission.ALLOW_BROADCAST", null);
            if (batteryIntent == null) {
                // No battery broadcast means no charger data, so this throws instead of guessing;
                // callers in FeatureImpl catch and log it.
                throw new IllegalStateException("failed to get battery status");
            }
            int level = batteryIntent.getIntExtra("level", 0) * 100 / batteryIntent.getIntExtra("scale", 100);
            int status = batteryIntent.getIntExtra("status", -1);
            boolean charging = status == 2 || status == 5;
            int chargerType = batteryIntent.getIntExtra("charger_type", -1);
            currentFlag = new ValueFlag(level, chargerType, charging);
        }
        // The flag's value field is read as the charger type, and a missing charger_type extra
        // gives -1, which never matches.
        int chargerType = currentFlag.value;
        LogUtil.logValue("checkPD : ", chargerType, "PassThroughManager");
        // A charger type of 3 or more counts as a PD charger.
        if (chargerType >= 3) {
            // Remembering the PD connection makes later registerFeatures calls take the PD-history
            // branch and skip the battery receiver.
            SharedPrefs.putBoolean(context, "pref_pd_connected", true);
            GameLog.infoWithTagDirect("PassThroughManager", "PD charger connected");
            return true;
        }
        return false;
    }

    /**
     * The setting is always written, while the status reporter is only notified when its flag
     * differs from enabled.
     */
    public static void setPassThrough(Context context, boolean enabled) {
        GameLog.infoWithTagDirect("PassThroughManager", "setPassThroughOnRuntime " + enabled);
        GameSettingsUtil.setPassThrough(context, enabled);
        ToolsStatusReporter status = app.altanor.AltaNorContext.instance.layoutHelper;
        if (status.c_pass_thru != enabled) {
            status.c_pass_thru = enabled;
            status.reportLockStatus();
        }
    }

    /**
     * If unregistering throws, the flag stays true and the error is only logged.
     */
    public static void unregisterReceiver(Context context) {
        if (registered) {
            try {
                context.unregisterReceiver(receiver);
                registered = false;
                GameLog.infoWithTagDirect("PassThroughManager", "unregisterReceiver");
            } catch (Throwable throwable) {
                GameLog.logThrowable(throwable);
            }
        }
    }
}
