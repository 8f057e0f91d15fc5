/*
 * Gives one BroadcastReceiver class several roles and picks the role on each broadcast from the
 * kind fixed at construction. The roles are: turning battery extras into a ValueFlag for a
 * settings fragment, dismissing a floating alert dialog, forwarding to a presenter, and asking for
 * the floating menu to be toggled. The last role covers battery, time zone and locale changes for
 * a service. Heavier work is moved off the receiver thread onto a coroutine or handed on as
 * events. Two of the branches log and swallow any Throwable.
 */
package app.dalrovel.flow;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.border.BackgroundTask;
import app.boost.ValueFlag;
import app.floatingmenu2.UpdateBatteryLevel;
import app.bridavio.event.EventIds;
import app.bridavio.event.BridaVioEventManager;
import app.log.GameLog;
import app.ui.style.DeviceUtilsKt;
import com.samsung.android.game.dalrovel.solradex.altanor.floating.SwipeFloatingIcon;
import com.samsung.android.game.dalrovel.solradex.service.internal.ExternalRequestHandleService;
import com.samsung.android.game.dalrovel.solradex.service.internal.SolraDexService;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import app.livedata.DefaultValueLiveData;
import overlay2.FloatingAlertDialog;
import app.presenter.BasePresenter;

import java.util.Locale;

/**
 * Behaves as one of five receivers chosen by kind, and target must have the matching type: 0 a
 * SettingMainPreferenceFragment, 1 a FloatingAlertDialog, 2 a BasePresenter, 3 an
 * ExternalRequestHandleService, any other value a SolraDexService. A mismatched target fails
 * with ClassCastException on the first broadcast.
 */
public final class MultiActionReceiver extends BroadcastReceiver {
    /**
     * Cast to the type that kind requires each time a broadcast arrives.
     */
    public final Object target;
    // Selects which of the receivers below this instance acts as.
    public final int kind;

    public MultiActionReceiver(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                if (intent != null) {
                    // The level, scale and status extras of a battery broadcast. If an extra is
                    // missing, the defaults 0, 100 and -1 apply.
                    int intExtra = intent.getIntExtra("level", 0);
                    int intExtra2 = intent.getIntExtra("scale", 100);
                    int intExtra3 = intent.getIntExtra("status", -1);
                    // Status 2 (charging) and 5 (full) in BatteryManager's codes both count as
                    // charging, and any other value does not.
                    boolean charging = true;
                    if (intExtra3 != 2) {
                        if (intExtra3 != 5) {
                            charging = false;
                        }
                    }
                    // The percentage uses integer division, so level 45 with scale 200 gives 9000
                    // / 200 = 22. A missing charger_type extra becomes -1.
                    ValueFlag valueFlag = new ValueFlag((intExtra * 100) / intExtra2, intent.getIntExtra("charger_type", -1), charging);
                    // The fragment work runs on the IO dispatcher in a new scope, so onReceive
                    // returns straight away.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundTask((SettingMainPreferenceFragment) obj, valueFlag, null, 4));
                    return;
                }
                return;
            case 1:
                Intrinsics.checkNotNullParameter(context, "context");
                GameLog.infoWithTagDirect("FloatingAlertDialog", "onReceive cancel broadcast");
                FloatingAlertDialog floatingAlertDialog = (FloatingAlertDialog) obj;
                try {
                    // Only the cancel action dismisses the dialog. A null intent gives a null
                    // action and matches nothing.
                    if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, "com.samsung.android.game.dalrovel.request.CANCEL_FLOATING_ALERT")) {
                        Dialog dialog = floatingAlertDialog.dialog;
                        // A null dialog, or one that is not showing, is left alone.
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                        return;
                    }
                    return;
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return;
                }
            case 2:
                ((BasePresenter) obj).onBroadcast();
                return;
            case 3:
                if (intent != null) {
                    ExternalRequestHandleService externalRequestHandleService = (ExternalRequestHandleService) obj;
                    // The package extra is used only for logging, but its absence still stops the
                    // toggle.
                    if (Intrinsics.areEqual(intent.getAction(), "com.samsung.android.game.dalrovel.action.togglemenu")) {
                        String packageName = intent.getStringExtra("package");
                        if (packageName != null) {
                            GameLog.infoWithTagDirect("ExternalRequestHandleService", "ACTION_TOGGLE_MENU from " + packageName);
                            boolean visible;
                            // The visibility is read while holding the lock on the service
                            // instance. This serializes the read with any code that synchronizes
                            // on the same object.
                            synchronized (externalRequestHandleService) {
                                visible = SwipeFloatingIcon.INSTANCE.isVisible();
                            }
                            // While the swipe floating icon is visible, the toggle request is
                            // refused and no event is sent.
                            if (visible) {
                                GameLog.infoWithTagDirect("ExternalRequestHandleService", "!isToggleAllowed");
                                return;
                            }
                            BridaVioEventManager bridaVioEventManager = externalRequestHandleService.eventManager;
                            // An unset eventManager throws UninitializedPropertyAccessException
                            // with the name shown.
                            if (bridaVioEventManager == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("hpEventManager");
                                throw null;
                            }
                            bridaVioEventManager.sendEvent(EventIds.TOGGLE_MENU);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // These checks run outside the try, so a null context or intent throws instead of
                // being logged.
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(intent, "intent");
                SolraDexService solraDexService = (SolraDexService) obj;
                final Lazy lazy = solraDexService.localeProvider;
                try {
                    String action = intent.getAction();
                    if (Intrinsics.areEqual(action, "android.intent.action.BATTERY_CHANGED")) {
                        // Being on the lock screen only adds a log line; the battery level is
                        // still updated.
                        boolean onLockScreen = ((Boolean) solraDexService.getHpStatus().scrnlckAlias.getValue()).booleanValue();
                        if (onLockScreen) {
                            GameLog.infoWithTag("SolraDexService", "Battery update on lock screen");
                        }
                        int batteryLevel = SolraDexService.getBatteryLevel(intent);
                        solraDexService.getFloatingPresenterModel().handleIntent(new UpdateBatteryLevel(batteryLevel));
                    } else {
                        // The time zone extra is read and discarded. Every action other than a
                        // battery change, including locale and time zone changes, ends in
                        // updateClockText.
                        if (Intrinsics.areEqual(action, "android.intent.action.TIMEZONE_CHANGED")) {
                            intent.getStringExtra("time-zone");
                        } else if (Intrinsics.areEqual(action, "android.intent.action.LOCALE_CHANGED")) {
                            // The stored locale is logged next to the current device locale and is
                            // then replaced with it.
                            GameLog.debugWithTag("SolraDexService", "ACTION_LOCALE_CHANGED: " + ((Locale) ((DefaultValueLiveData) lazy.getValue()).getValue()).toLanguageTag() + " new locale: " + DeviceUtilsKt.getLocale(solraDexService).toLanguageTag());
                            ((DefaultValueLiveData) lazy.getValue()).setValue(DeviceUtilsKt.getLocale(solraDexService));
                        }
                        solraDexService.updateClockText();
                    }
                    return;
                } catch (Throwable th) {
                    GameLog.logThrowable(th);
                    return;
                }
        }
    }
}
