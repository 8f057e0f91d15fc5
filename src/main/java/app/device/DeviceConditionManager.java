/*
 * Tracks device conditions that come from system settings and services: the refresh-rate mode
 * flags in secure settings, the set of supported refresh rates, whether a presentation display is
 * attached, and whether a screen reader is on. The constructor seeds each MutableStateFlow from
 * the current settings and then registers KeyChangeHandler observers for the same keys. Three
 * Observables, built from ConditionObserver kinds 0 to 2, are exposed to subscribers.
 * DeviceEnvironments subscribes to them and holds the two refresh-rate mode flows by reference.
 */
package app.device;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.accessibility.AccessibilityManager;

import app.border.ConditionTask;
import kotlin.LazyKt;
import app.events.MultiTask;
import app.log.GameLog;
import app.ui.style.DeviceUtilsKt;

import java.util.ArrayList;
import java.util.Set;

public final class DeviceConditionManager {
    public final Context context;
    public final RemoteRepository settings;
    /**
     * Default-dispatcher scope with a fixed CoroutineName, so its coroutines can be told apart in
     * debugging output.
     */
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Built from MultiTask kind 19 on first getValue, not during construction.
     */
    public final kotlin.Lazy screenReaderState;
    public final io.reactivex.rxjava3.core.Observable displayChangeFlow;
    public final io.reactivex.rxjava3.core.Observable overlayFlow;
    public final io.reactivex.rxjava3.core.Observable multiDisplayFlow;
    public final kotlinx.coroutines.flow.MutableStateFlow refreshRateModeState;
    public final kotlinx.coroutines.flow.MutableStateFlow coverRefreshRateModeState;
    /**
     * Raw numeric refresh_rate_mode; getRefreshRateSet picks its rate list by whether this is 0.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow refreshRateModeIndexState;
    /**
     * Holds the rate set that getRefreshRateSet computed during construction.
     */
    public final kotlinx.coroutines.flow.MutableStateFlow refreshRateSetState;

    public DeviceConditionManager(Context context, RemoteRepository settings) {
        this.context = context;
        this.settings = settings;
        kotlinx.coroutines.CoroutineDispatcher coroutineDispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        coroutineDispatcher.getClass();
        this.scope = kotlinx.coroutines.CoroutineScopeKt.CoroutineScope((coroutineDispatcher).plus(new kotlinx.coroutines.CoroutineName("DeviceConditionManager:ApplicationScope")));
        kotlin.Lazy laze = LazyKt.lazy(new MultiTask(19, this));
        this.screenReaderState = laze;
        GameLog.debugWithTag("DeviceConditionManager", "init: +");
        // Observable.create defers the work: each ConditionObserver runs only when a subscriber
        // attaches, and runs again for each further subscriber.
        this.displayChangeFlow = io.reactivex.rxjava3.core.Observable.create(new ConditionObserver(this, 0));
        this.overlayFlow = io.reactivex.rxjava3.core.Observable.create(new ConditionObserver(this, 1));
        this.multiDisplayFlow = io.reactivex.rxjava3.core.Observable.create(new ConditionObserver(this, 2));
        SettingsReader reader = settings.getSettingsDb();
        SecureSettingsScope secure = SecureSettingsScope.INSTANCE;
        // Both keys are read once here for the initial values; the observers registered below
        // handle later changes.
        String setting = reader.getSetting(secure, "refresh_rate_mode");
        String setting2 = reader.getSetting(secure, "refresh_rate_mode_cover");
        GameLog.infoWithTagDirect("DeviceConditionManager", "init: summary: refresh rate mode: " + setting);
        // Any present value other than "0" counts as on, so "1" and "2" both give true, while a
        // missing key gives false.
        this.refreshRateModeState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(setting != null ? !setting.equals("0") : false);
        this.coverRefreshRateModeState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(setting2 != null ? !setting2.equals("0") : false);
        // A missing key gives index 0; a non-numeric stored value makes Integer.parseInt throw
        // NumberFormatException, which aborts the constructor.
        this.refreshRateModeIndexState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(setting != null ? Integer.parseInt(setting) : 0);
        settings.registerObserver(secure, "refresh_rate_mode", new KeyChangeHandler(this, 0));
        settings.registerObserver(secure, "refresh_rate_mode_cover", new KeyChangeHandler(this, 1));
        // This must follow the assignment of refreshRateModeIndexState, because getRefreshRateSet
        // reads that flow to choose between the two rate lists.
        this.refreshRateSetState = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(getRefreshRateSet());
        // Started only after every field is assigned; on the default dispatcher an earlier start
        // could let the coroutine read fields that are still null.
        kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ConditionTask(6, this, null));
    }

    /**
     * The string only triggers a check. When it is non-null, the current screen-reader state is
     * read from AccessibilityManager and emitted, whatever the string holds; a null value emits
     * nothing.
     */
    public static void onTalkBackSettingChanged(DeviceConditionManager manager, io.reactivex.rxjava3.core.ObservableEmitter observer, String value) {
        if (value != null) {
            boolean isScreenReaderEnabled = sem.AccessibilityManagerSem.semIsScreenReaderEnabled(com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getAccessibilityManager(manager.context));
            GameLog.debugWithTag("DeviceConditionManager", "talkBackEnableObservable: observe: " + isScreenReaderEnabled);
            observer.onNext(Boolean.valueOf(isScreenReaderEnabled));
        }
    }

    /**
     * Splits on commas, trims and parses each piece, so "60, 120,120" gives {60, 120}, with
     * duplicates merged and first-seen order kept. A single bad piece makes the whole result an
     * empty set after logging; this includes the empty piece from "" or from a trailing comma.
     */
    public static Set parseRefreshRates(String text) {
        try {
            Iterable<String> split = (Iterable<String>) kotlin.text.StringsKt.split(text, new String[]{","}, false, 0);
            ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(split, 10));
            for (String rate : split) {
                arrayList.add(Integer.valueOf(Integer.parseInt(kotlin.text.StringsKt.trim((CharSequence) rate).toString())));
            }
            return kotlin.collections.CollectionsKt.toSet(arrayList);
        } catch (Exception e) {
            GameLog.errorWithTag("DeviceConditionManager", "exception refresh rate mode on SWITCHABLE convert: " + e.getMessage());
            return kotlin.collections.SetsKt.emptySet();
        }
    }

    /**
     * Chooses the source by FeatureFlags.getIntSettingTwo(). For 1, the refresh-rate index picks
     * the list: index 0 takes hfrSupportedRatesNs and anything else takes hfrSupportedRates. For 2
     * or 3, the list from DeviceUtilsKt.getRefreshRates is parsed. Any other value gives an empty
     * set. The result is returned, not written into refreshRateSetState.
     */
    public final Set getRefreshRateSet() {
        kotlin.Lazy lazy = FeatureFlags.dalroVelEnabled;
        int displayCount = FeatureFlags.getIntSettingTwo();
        Set refreshRateSet = kotlin.collections.SetsKt.emptySet();
        if (displayCount == 1) {
            refreshRateSet = ((Number) this.refreshRateModeIndexState.getValue()).intValue() == 0 ? parseRefreshRates((String) FeatureFlags.hfrSupportedRatesNs.getValue()) : parseRefreshRates((String) FeatureFlags.hfrSupportedRates.getValue());
        } else if (displayCount == 2) {
            try {
                // Unlike parseRefreshRates, these entries are not trimmed, so an entry such as "
                // 120" fails to parse and leaves the set empty.
                Iterable<String> refreshRates = DeviceUtilsKt.getRefreshRates(this.context);
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(refreshRates, 10));
                for (String rate : refreshRates) {
                    arrayList.add(Integer.valueOf(Integer.parseInt(rate)));
                }
                refreshRateSet = kotlin.collections.CollectionsKt.toSet(arrayList);
            } catch (Exception e) {
                GameLog.errorWithTag("DeviceConditionManager", "exception refresh rate mode on SEAMLESS and SEAMLESS_PLUS convert: " + e.getMessage());
            }
        } else if (displayCount == 3) {
            try {
                Iterable<String> refreshRates = DeviceUtilsKt.getRefreshRates(this.context);
                ArrayList arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(refreshRates, 10));
                for (String rate : refreshRates) {
                    arrayList.add(Integer.valueOf(Integer.parseInt(rate)));
                }
                refreshRateSet = kotlin.collections.CollectionsKt.toSet(arrayList);
            } catch (Exception e) {
                GameLog.errorWithTag("DeviceConditionManager", "exception refresh rate mode on SEAMLESS and SEAMLESS_PLUS convert: " + e.getMessage());
            }
        }
        GameLog.infoWithTagDirect("DeviceConditionManager", "getRefreshRateSet: " + refreshRateSet);
        return refreshRateSet;
    }

    public final boolean hasPrivateDisplay() {
        DisplayManager displayManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getDisplayManager(this.context);
        // getDisplays() with no category returns every display, including the built-in one, so the
        // flag test alone decides the result.
        Display[] displays = displayManager.getDisplays();
        // Returns true on the first presentation display (an external screen, as in DeX mode). If
        // there are no displays, it returns false.
        for (Display display : displays) {
            // Display.FLAG_PRESENTATION
            if ((display.getFlags() & 8) != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Queries the accessibility service on every call, unlike the lazily held screenReaderState.
     */
    public final boolean isScreenReaderEnabled() {
        AccessibilityManager accessibilityManager = com.samsung.android.game.dalrovel.common.extenstions.ContextExtsSystemServiceKt.getAccessibilityManager(this.context);
        return sem.AccessibilityManagerSem.semIsScreenReaderEnabled(accessibilityManager);
    }
}
