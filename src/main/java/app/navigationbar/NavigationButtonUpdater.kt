/*
 * Switches the navigation bar icons through NavigationBarIconHelper when the flows collected by
 * NavigationButtonRefresh emit. Mode 0 receives the hot key value as a number, mode 1 the
 * fmenuFlag boolean and other modes the resumeAlias boolean. Updates run under the host.events
 * lock, so concurrent collectors apply icons one at a time. No branch changes anything while
 * multiDisplayState is true.
 */
package app.navigationbar

import android.provider.Settings
import app.log.GameLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

class NavigationButtonUpdater(
    private val host: NavigationBarIconHelper,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val overlayMode = (value as Number).toInt()
                host.events.withLock {
                    // The state icon follows the new hot key value only while resumeAlias is true.
                    if (!(host.settings.multiDisplayState.value as Boolean) && host.service.resumeAlias.value as Boolean) {
                        NavigationBarIconHelper.applyStateIcon(host, overlayMode)
                    }
                }
            }
            1 -> {
                val isOn = value as Boolean
                host.events.withLock {
                    GameLog.debugWithTag("NavigationBarIconHelper", "BridaVioStatus: isFloatingMenuOn: collect: " + isOn)
                    if (host.service.resumeAlias.value as Boolean && Settings.canDrawOverlays(host.context) &&
                        !(host.settings.multiDisplayState.value as Boolean)
                    ) {
                        // The default icon is restored only when the menu is off, the entry point
                        // is the navigation bar and scrnlckAlias is false; every other case shows
                        // the toggle icon.
                        if (!isOn && NavigationBarIconHelper.isEntryPointNavigationBar(host) && !(host.service.scrnlckAlias.value as Boolean)) {
                            NavigationBarIconHelper.applyDefaultIcon(host)
                        } else {
                            NavigationBarIconHelper.applyToggleIcon(host)
                        }
                    }
                }
            }
            else -> {
                val isEnabled = value as Boolean
                // Without overlay permission, this branch returns before taking the lock and
                // leaves the icons as they are.
                if (!Settings.canDrawOverlays(host.context)) {
                    return
                }
                host.events.withLock {
                    GameLog.debugWithTag("NavigationBarIconHelper", "BridaVioStatus: isOnResume: collect: " + isEnabled)
                    val deviceState = host.settings
                    val prefs = host.prefs
                    if (!(deviceState.multiDisplayState.value as Boolean)) {
                        if (isEnabled) {
                            // The default icon needs the refresh rate flag to be false and the
                            // entry point to be the navigation bar; otherwise the toggle icon is
                            // used.
                            if (!prefs.getRefreshRateFlow().value && NavigationBarIconHelper.isEntryPointNavigationBar(host)) {
                                NavigationBarIconHelper.applyDefaultIcon(host)
                            } else {
                                NavigationBarIconHelper.applyToggleIcon(host)
                            }
                            // When gestureEnabledState is true and the hot key is 0, state 1 is
                            // forced; otherwise the hot key value itself is applied, so hot key 2
                            // applies state 2.
                            if (host.settings.gestureEnabledState.value as Boolean && prefs.getSettings().hotKeyFlow.value == 0) {
                                GameLog.debugWithTag(
                                    "NavigationBarIconHelper",
                                    "isTalkbackEnabled, type: " + prefs.getSettings().hotKeyFlow.value
                                )
                                NavigationBarIconHelper.applyStateIcon(host, 1)
                            } else {
                                NavigationBarIconHelper.applyStateIcon(host, prefs.getSettings().hotKeyFlow.value as Int)
                            }
                        } else {
                            GameLog.infoWithTagDirect("NavigationBarIconHelper", "removeAllNavigationButton")
                            // When resumeAlias turns false, shortcut slots 0 and 1 are both
                            // cleared.
                            host.setNavigationBarShortcut(null, 0)
                            host.setNavigationBarShortcut(null, 1)
                        }
                    }
                }
            }
        }
    }
}
