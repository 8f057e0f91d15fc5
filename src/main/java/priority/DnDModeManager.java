/*
 * Manages an automatic Do Not Disturb rule owned by this app, and the notification policy around
 * it. updateZenRuleId builds the rule once, then reuses an existing rule owned by ruleComponent or
 * registers a new one. activateZenRule pushes that rule and sets its condition on. Before the
 * policy is replaced, the current one is saved as JSON through PrefsCipher, together with a
 * restore flag in SharedPrefs. disable unregisters the zen_mode observer, removes the rule and
 * applies that backup. The static fields are state shared with the enable path in
 * PriorityModeController, which synchronizes on INSTANCE, the same lock disable holds.
 */
package priority;

import app.log.GameLog;

import app.boost.BackgroundHandler;
import app.boost.CoreHolder;
import app.boost.GamePadListener;
import app.boost.PrefsCipher;
import app.boost.SharedPrefs;

import app.display.SettingsObserver;

import kotlin.LazyKt;

import app.ignite.panel.MultiSupplier;

import com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt;

import android.app.AutomaticZenRule;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.service.notification.Condition;
import android.service.notification.ZenPolicy;

import com.samsung.android.game.dalrovel.setting.ui.SettingSolteZoMainActivity;

import kotlin.Lazy;

import java.util.Iterator;
import java.util.Map;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

public final class DnDModeManager {
    public static Context appContext = null;
    /**
     * zenRule and zenRuleId are filled by updateZenRuleId and cleared together by disable after
     * removal; the enable path activates only when both are non-null.
     */
    public static AutomaticZenRule zenRule = null;
    public static String zenRuleId = null;
    public static ComponentName ruleComponent = null;
    /**
     * Prevents registering zenObserver twice, and lets disable unregister only what was
     * registered.
     */
    public static boolean observerRegistered = false;
    /**
     * True when global zen_mode was non-zero just before enable registered the observer; disable
     * resets it to false.
     */
    public static boolean zenModeBefore = false;
    public static final DnDModeManager INSTANCE = new DnDModeManager();
    /**
     * Created on first getValue; the same Uri serves as the rule's condition id and as the
     * Condition id in activateZenRule, so the two match.
     */
    public static final Lazy zenRuleUri = LazyKt.lazy(new MultiSupplier(24));
    public static final Lazy zenPolicy = LazyKt.lazy(new MultiSupplier(25));
    /**
     * Policy that the enable path applies once the rule is active.
     */
    public static final Lazy restoredPolicy = LazyKt.lazy(new MultiSupplier(26));
    public static final SettingsObserver zenObserver;

    static {
        // the zen_mode observer runs on the shared background looper
        Handler handler = new Handler(BackgroundHandler.INSTANCE.getHandler().getLooper());
        zenObserver = new SettingsObserver(handler, 2);
    }

    /**
     * Returns false without touching the system when the rule or the id is null or no
     * NotificationManager is available. Otherwise it updates the stored rule under ruleId, sets
     * its condition to state 1 (Condition.STATE_TRUE) and returns true. The loop body runs once,
     * because each path returns or breaks on the first pass.
     */
    public static boolean activateZenRule(final Context context, final AutomaticZenRule automaticZenRule, final String ruleId) {
        while (true) {
            if (automaticZenRule == null || ruleId == null) {
                return false;
            }
            GameLog.infoWithTagDirect("DnDModeManager", "activateDND : ".concat(ruleId));
            final NotificationManager manager = ContextExtsSystemServiceKt.getNotificationManager(context);
            if (manager == null) {
                break;
            }
            manager.updateAutomaticZenRule(ruleId, automaticZenRule);
            manager.setAutomaticZenRuleState(ruleId, new Condition((Uri)DnDModeManager.zenRuleUri.getValue(), "SolteZo Zen Rule", 1));
            return true;
        }
        return false;
    }

    /**
     * A null policy is ignored. The policy is serialized with its runtime class and stored under
     * the secure key. The restore flag is set even when serialization or storage throws, so a
     * later load may find no string and return null.
     */
    public static void backupNotificationPolicy(final Context context, final NotificationManager.Policy policy) {
        if (policy != null) {
            try {
                final String json = CoreHolder.getInstance().toJson(policy, policy.getClass());
                PrefsCipher.putSecureString(context, "pref_immersive_mode_default_dnd_notification_policy", json);
                GameLog.infoWithTagDirect("DnDModeManager", "backupNotificationPolicy : " + json);
            }
            catch (Throwable t) {
                GameLog.logThrowable(t);
            }
            SharedPrefs.putBoolean(context, "pref_immersive_mode_dnd_notification_policy_restore", true);
        }
    }

    /**
     * Returns null unless the restore flag is set. When the flag is set but no string is stored,
     * it logs and returns null and leaves the flag set. A string that fails to parse clears the
     * flag, so the same broken backup is not tried again.
     */
    public static NotificationManager.Policy loadNotificationPolicyBackup(final Context context) {
        if (SharedPrefs.getBoolean(context, "pref_immersive_mode_dnd_notification_policy_restore", false)) {
            final String secureString = PrefsCipher.getSecureString(context, "pref_immersive_mode_default_dnd_notification_policy");
            if (secureString != null) {
                try {
                    GameLog.infoWithTagDirect("DnDModeManager", "loadNotificationPolicyBackUp : ".concat(secureString));
                    return CoreHolder.getInstance().fromJson(secureString, NotificationManager.Policy.class);
                }
                catch (Throwable t) {
                    GameLog.logThrowable(t);
                    SharedPrefs.putBoolean(context, "pref_immersive_mode_dnd_notification_policy_restore", false);
                    return null;
                }
            }
            GameLog.infoWithTagDirect("DnDModeManager", "have not been restored.");
            return null;
        }
        return null;
    }

    /**
     * Does nothing without a NotificationManager. The ComponentName and rule are built once and
     * kept. The loop scans the system's rules for the first whose owner equals ruleComponent and
     * reuses its key. Otherwise it registers zenRule and stores the id the system returns, so
     * repeated enables do not pile up rules.
     */
    public static void updateZenRuleId(final Context context) {
        final NotificationManager manager = ContextExtsSystemServiceKt.getNotificationManager(context);
        if (manager == null) {
            return;
        }
        if (DnDModeManager.ruleComponent == null) {
            DnDModeManager.ruleComponent = new ComponentName(context, SettingSolteZoMainActivity.class);
        }
        if (DnDModeManager.zenRule == null) {
            // Interruption filter 2 is NotificationManager.INTERRUPTION_FILTER_PRIORITY, and the
            // rule is created enabled; the name comes from a string resource.
            DnDModeManager.zenRule = new AutomaticZenRule(context.getString(2132017299), DnDModeManager.ruleComponent, DnDModeManager.ruleComponent, (Uri)DnDModeManager.zenRuleUri.getValue(), (ZenPolicy)DnDModeManager.zenPolicy.getValue(), 2, true);
        }
        final Map automaticZenRules = manager.getAutomaticZenRules();
        final Iterator iterator = CollectionsKt.asSequence(automaticZenRules.entrySet()).iterator();
        Object found = null;
        while (iterator.hasNext()) {
            final Object next = iterator.next();
            final Map.Entry entry = ((Map.Entry)next);
            final String key = (String)entry.getKey();
            final boolean ownerEquals = Objects.equals(((AutomaticZenRule)entry.getValue()).getOwner(), DnDModeManager.ruleComponent);
            GameLog.infoWithTagDirect("DnDModeManager", "owner equals : " + ownerEquals + ", key: " + key);
            if (ownerEquals) {
                found = next;
                break;
            }
        }
        final Map.Entry entry = (Map.Entry)found;
        String key;
        boolean added;
        // A matched entry whose key is null counts as no match, so a new rule is added.
        if (entry != null && (key = (String)entry.getKey()) != null) {
            added = false;
        }
        else {
            key = manager.addAutomaticZenRule(DnDModeManager.zenRule);
            added = true;
        }
        DnDModeManager.zenRuleId = key;
        GameLog.infoWithTagDirect("DnDModeManager", "updateAutomaticZenRuleId : " + key + ", new rule added: " + added);
    }

    /**
     * Runs only when a NotificationManager exists. The observer is removed first, so zen changes
     * caused by removing the rule are not observed. updateZenRuleId may register a rule when none
     * exists, and that rule is then removed at once. Any Throwable is logged and swallowed, so a
     * failure midway leaves the later steps undone.
     */
    public final synchronized void disable(final Context context) {
        GameLog.infoWithTagDirect("DnDModeManager", "disable");
        try {
            final NotificationManager manager = ContextExtsSystemServiceKt.getNotificationManager(context);
            if (manager != null) {
                DnDModeManager.zenModeBefore = false;
                if (DnDModeManager.observerRegistered) {
                    GameLog.infoWithTagDirect("DnDModeManager", "unregisterObserver");
                    GamePadListener.unregisterObserver(context, DnDModeManager.zenObserver);
                    DnDModeManager.observerRegistered = false;
                }
                updateZenRuleId(context);
                final String zenRuleId = DnDModeManager.zenRuleId;
                if (zenRuleId != null) {
                    manager.removeAutomaticZenRule(zenRuleId);
                    GameLog.infoWithTagDirect("DnDModeManager", "removeAutomaticZenRule: ".concat(zenRuleId));
                    DnDModeManager.zenRule = null;
                    DnDModeManager.zenRuleId = null;
                }
                // The restore flag is cleared after a restore, so a later disable does not apply
                // the same backup again.
                final NotificationManager.Policy loadNotificationPolicyBackup = loadNotificationPolicyBackup(context);
                if (loadNotificationPolicyBackup != null) {
                    manager.setNotificationPolicy(loadNotificationPolicyBackup);
                    SharedPrefs.putBoolean(context, "pref_immersive_mode_dnd_notification_policy_restore", false);
                }
            }
        }
        catch (Throwable t) {
            GameLog.logThrowable(t);
        }
    }
}
