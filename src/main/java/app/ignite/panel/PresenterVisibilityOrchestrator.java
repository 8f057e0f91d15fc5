/*
 * Decides which overlay presenters are visible in response to a VisibilityRule, dispatched by its
 * ordinal in applyRule. Three flags record whether the main panel, extra panel and touch
 * protection were last shown, and later rules read them to toggle or skip work. Most paths end in
 * showEntryPoint, which hides the panels and shows either the floating menu or the shortcut bar
 * plus the performance monitor, as the UI state flow dictates. Show operations are launched as
 * main-dispatcher coroutines, so a flag is set when the show is requested, not when the view
 * appears.
 */
package app.ignite.panel;

import app.floatingmenu2.IgnitePresenter;
import app.floatingmenu2.MainUIState;
import app.log.GameLog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;

public final class PresenterVisibilityOrchestrator
{
    /**
     * Set by rule 1 and cleared by rules 1, 2, 9 and every reset; rule 9 reads it to hide the
     * panel, and rule 11 reads it to leave the performance monitor alone.
     */
    public boolean mainPanelShown;
    /**
     * Read only by rule 12, where it keeps the entry point from being shown over touch protection.
     */
    public boolean touchProtectionShown;
    /**
     * Set only by rule 5; rule 9 reads it to decide whether to hide the extra panel.
     */
    public boolean extraPanelShown;
    public final IgnitePresenter visibilityState;
    public final IgniteMainPanelPresenter mainPanelPresenter;
    public final EditIgniteMainPanelPresenter extraPresenter;
    public final EditFloatingMenuPresenter editFloatingMenuPresenter;
    public final IgniteTouchProtectionPresenter touchProtectionPresenter;
    public final FloatingMenuPresenter floatingMenuPresenter;
    public final NewShortcutBarPresenter shortcutBarPresenter;
    public final PerformanceMonitorPresenter perfMonitorPresenter;
    public final ShortcutPopupPresenter shortcutPopupPresenter;

    /**
     * A null among the seven checked presenters throws at construction; visibilityState and
     * extraPresenter are stored without a check.
     */
    public PresenterVisibilityOrchestrator(IgnitePresenter igniteVisibilityState, IgniteMainPanelPresenter igniteMainPanelPresenter, EditIgniteMainPanelPresenter editIgniteMainPanelPresenter, EditFloatingMenuPresenter editFloatingMenuPresenter, IgniteTouchProtectionPresenter igniteTouchProtectionPresenter, FloatingMenuPresenter floatingMenuPresenter, NewShortcutBarPresenter newShortcutBarPresenter, PerformanceMonitorPresenter performanceMonitorPresenter, ShortcutPopupPresenter shortcutPopupPresenter) {
        Intrinsics.checkNotNullParameter(igniteMainPanelPresenter, "mainPanelPresenter");
        Intrinsics.checkNotNullParameter(editFloatingMenuPresenter, "editFloatingMenuPresenter");
        Intrinsics.checkNotNullParameter(igniteTouchProtectionPresenter, "touchProtectionPresenter");
        Intrinsics.checkNotNullParameter(floatingMenuPresenter, "floatingMenuPresenter");
        Intrinsics.checkNotNullParameter(newShortcutBarPresenter, "shortcutBarPresenter");
        Intrinsics.checkNotNullParameter(performanceMonitorPresenter, "perfMonitorPresenter");
        Intrinsics.checkNotNullParameter(shortcutPopupPresenter, "shortcutPopupPresenter");
        this.visibilityState = igniteVisibilityState;
        this.mainPanelPresenter = igniteMainPanelPresenter;
        this.extraPresenter = editIgniteMainPanelPresenter;
        this.editFloatingMenuPresenter = editFloatingMenuPresenter;
        this.touchProtectionPresenter = igniteTouchProtectionPresenter;
        this.floatingMenuPresenter = floatingMenuPresenter;
        this.shortcutBarPresenter = newShortcutBarPresenter;
        this.perfMonitorPresenter = performanceMonitorPresenter;
        this.shortcutPopupPresenter = shortcutPopupPresenter;
    }

    /**
     * Hides every presenter except editFloatingMenuPresenter and clears all three flags; it shows
     * nothing, unlike showEntryPoint.
     */
    public final void resetAll() {
        this.shortcutPopupPresenter.hidePopup();
        this.touchProtectionPresenter.hide();
        this.extraPresenter.hidePanel();
        this.mainPanelPresenter.hide();
        this.floatingMenuPresenter.hide();
        this.shortcutBarPresenter.hide();
        this.perfMonitorPresenter.hide();
        this.mainPanelShown = false;
        this.extraPanelShown = false;
        this.touchProtectionShown = false;
    }

    /**
     * Reads the UI state three times for the three flags, so each flag's value is the one current
     * at its own read.
     */
    public final void logState(String prefix) {
        kotlinx.coroutines.flow.StateFlow uiState = this.visibilityState.getUiStateFlow();
        GameLog.debugWithTag("PresenterVisibilityOrchestrator", prefix + ": shortcutBar: " + ((MainUIState) uiState.getValue()).shortcutBarEnabled + ": floatingMenu: " + ((MainUIState) uiState.getValue()).floatingMenuEnabled + ": perfMonitor: " + ((MainUIState) uiState.getValue()).perfMonitorEnabled + ": ");
    }

    /**
     * Dispatch is on the rule's ordinal, so reordering the VisibilityRule constants changes which
     * branch runs. Any ordinal above 13 throws NoWhenBranchMatchedException.
     */
    public final void applyRule(VisibilityRule rule) {
        Intrinsics.checkNotNullParameter(rule, "rule");
        GameLog.debugWithTag("PresenterVisibilityOrchestrator", "process: " + rule);
        switch (rule.ordinal()) {
            case 0:
                resetAll();
                return;
            case 1:
                // Rule 1 hides every other overlay first, then toggles the main panel. Example:
                // the first call finds mainPanelShown false, launches the show job and sets the
                // flag; the next call hides the panel, clears the flag and returns to the entry
                // point.
                logState("showMainPanel");
                this.shortcutPopupPresenter.hidePopup();
                this.touchProtectionPresenter.hide();
                this.touchProtectionShown = false;
                this.floatingMenuPresenter.hide();
                this.shortcutBarPresenter.hide();
                this.perfMonitorPresenter.hide();
                this.extraPresenter.hidePanel();
                IgniteMainPanelPresenter igniteMainPanelPresenter = this.mainPanelPresenter;
                // A second request while the main panel is shown toggles it off
                if (this.mainPanelShown) {
                    igniteMainPanelPresenter.hide();
                    this.mainPanelShown = false;
                    showEntryPoint();
                } else {
                    // The show job is only launched while holding the presenter's monitor; it runs
                    // later on the main dispatcher.
                    synchronized (igniteMainPanelPresenter) {
                        GameLog.debugWithTag("IgniteMainPanelPresenter", "show:");
                        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new MainPanelVisibilityJob(igniteMainPanelPresenter, 6).run((kotlin.coroutines.Continuation) continuation));
                    }
                    this.mainPanelShown = true;
                }
                this.extraPanelShown = false;
                return;
            case 2:
                // Rule 2 clears mainPanelShown after showEntryPoint, which has already cleared it.
                logState("hideMainPanel");
                this.mainPanelPresenter.hide();
                showEntryPoint();
                this.mainPanelShown = false;
                return;
            case 3:
                // Rule 3 resets everything, then launches PresenterStateCoroutine label 3, which
                // opens the edit floating menu if it is not already open.
                resetAll();
                EditFloatingMenuPresenter editFloatingMenuPresenter = this.editFloatingMenuPresenter;
                editFloatingMenuPresenter.getClass();
                GameLog.debugWithTag("EditFloatingMenuPresenter", "show:");
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PresenterStateCoroutine(editFloatingMenuPresenter, null, 3));
                return;
            case 4:
                this.editFloatingMenuPresenter.hide();
                showEntryPoint();
                return;
            case 5:
                // Rule 5 resets everything, then launches the extra panel's show task on that
                // presenter's own uiScope rather than a fresh main scope.
                resetAll();
                EditIgniteMainPanelPresenter editIgniteMainPanelPresenter = this.extraPresenter;
                kotlinx.coroutines.BuildersKt.launch(editIgniteMainPanelPresenter.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new PanelVisibilityTask(editIgniteMainPanelPresenter, null, 1));
                this.extraPanelShown = true;
                return;
            case 6:
                this.extraPresenter.hidePanel();
                showEntryPoint();
                return;
            case 7:
                // Rule 7 shows touch protection after a full reset, so no entry point remains
                // under it until rule 8 restores one.
                resetAll();
                IgniteTouchProtectionPresenter igniteTouchProtectionPresenter = this.touchProtectionPresenter;
                igniteTouchProtectionPresenter.getClass();
                GameLog.debugWithTag("IgniteTouchProtectionPresenter", "show:");
                kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new TouchProtectionToggleJob(igniteTouchProtectionPresenter, 1).run((kotlin.coroutines.Continuation) continuation));
                this.touchProtectionShown = true;
                return;
            case 8:
                this.touchProtectionPresenter.hide();
                this.touchProtectionShown = false;
                showEntryPoint();
                return;
            case 9:
                // Rule 9 opens the shortcut popup over the current entry point, closing only the
                // main and extra panels that were flagged as shown.
                if (this.extraPanelShown) {
                    this.extraPresenter.hidePanel();
                    this.extraPanelShown = false;
                }
                if (this.mainPanelShown) {
                    this.mainPanelPresenter.hide();
                    this.mainPanelShown = false;
                }
                ShortcutPopupPresenter shortcutPopupPresenter = this.shortcutPopupPresenter;
                synchronized (shortcutPopupPresenter) {
                    GameLog.debugWithTag("ShortcutPopupPresenter", "show:");
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (kotlin.jvm.functions.Function2<Object, Object, Object>) (scope, continuation) -> new ShortcutPopupVisibilityJob(shortcutPopupPresenter, 1).invoke((kotlin.coroutines.Continuation) continuation));
                }
                return;
            case 10:
                this.shortcutPopupPresenter.hidePopup();
                showEntryPoint();
                return;
            case 11:
                // Rule 11 refreshes only the performance monitor, and not at all while the main
                // panel is flagged as shown, so the monitor does not reappear over it.
                if (this.mainPanelShown) {
                    return;
                }
                PerformanceMonitorPresenter performanceMonitorPresenter = this.perfMonitorPresenter;
                if (this.visibilityState.getUiStateFlow().getValue().perfMonitorEnabled) {
                    performanceMonitorPresenter.show();
                    return;
                } else {
                    performanceMonitorPresenter.hide();
                    return;
                }
            case 12:
                // Rule 12 hides the popup and main panel and lets both the main panel and touch
                // protection recompute their configuration. It restores the entry point only when
                // touch protection is not shown.
                this.shortcutPopupPresenter.hidePopup();
                this.mainPanelPresenter.hide();
                IgniteMainPanelPresenter igniteMainPanelPresenter2 = this.mainPanelPresenter;
                igniteMainPanelPresenter2.onConfigurationChanged();
                this.touchProtectionPresenter.onConfigurationChanged();
                if (this.touchProtectionShown) {
                    return;
                }
                showEntryPoint();
                return;
            case 13:
                showEntryPoint();
                return;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Hides the popup, touch protection, extra panel and main panel and clears all three flags,
     * then shows the entry point and the performance monitor from the current UI state. The edit
     * floating menu is not touched here.
     */
    public final void showEntryPoint() {
        PerformanceMonitorPresenter performanceMonitorPresenter = this.perfMonitorPresenter;
        NewShortcutBarPresenter newShortcutBarPresenter = this.shortcutBarPresenter;
        FloatingMenuPresenter floatingMenuPresenter = this.floatingMenuPresenter;
        logState("showEntryPoint");
        this.shortcutPopupPresenter.hidePopup();
        this.touchProtectionPresenter.hide();
        this.extraPresenter.hidePanel();
        this.mainPanelPresenter.hide();
        this.mainPanelShown = false;
        this.extraPanelShown = false;
        this.touchProtectionShown = false;
        IgnitePresenter igniteVisibilityState = this.visibilityState;
        // Either the floating menu or the shortcut bar is the entry point
        if (igniteVisibilityState.getUiStateFlow().getValue().floatingMenuEnabled) {
            floatingMenuPresenter.show();
            newShortcutBarPresenter.hide();
        } else {
            // The bar's show is launched as ShortcutBarRefreshCoroutine label 2 on the bar's
            // uiScope while holding its monitor, whereas the floating menu's show and the other
            // hides are direct calls.
            synchronized (newShortcutBarPresenter) {
                GameLog.debugWithTag("NewShortcutBarPresenter", "show:");
                kotlinx.coroutines.BuildersKt.launch(newShortcutBarPresenter.uiScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ShortcutBarRefreshCoroutine(newShortcutBarPresenter, null, 2));
            }
            floatingMenuPresenter.hide();
        }
        // The UI state is read again here, so the monitor follows perfMonitorEnabled as of this
        // read.
        if (igniteVisibilityState.getUiStateFlow().getValue().perfMonitorEnabled) {
            performanceMonitorPresenter.show();
        } else {
            performanceMonitorPresenter.hide();
        }
    }
}
