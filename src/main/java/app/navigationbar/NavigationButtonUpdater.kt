package app.navigationbar

import android.provider.Settings
import app.log.GameLog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock

/**
 * The mode picks which setting an emitted value stands for, and every branch updates buttons under
 * host.mutex.
 */
class NavigationButtonUpdater(
    private val host: NavigationBarIconHelper,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 expects a Number. Any other value throws here.
                val overlayMode = (value as Number).toInt()
                host.mutex.withLock {
                    // The overlay mode is applied only while the device is not blocked and the
                    // feature setting is on.
                    if (!host.deviceState.isBlocked.value && host.service.featureSettings.value) {
                        NavigationBarIconHelper.onOverlayModeChanged(host, overlayMode)
                    }
                }
            }
            1 -> {
                val isOn = value as Boolean
                host.mutex.withLock {
                    GameLog.debugWithTag("NavigationBarIconHelper", "BridaVioStatus: isFloatingMenuOn: collect: " + isOn)
                    if (host.service.featureSettings.value && Settings.canDrawOverlays(host.context) &&
                        !host.deviceState.isBlocked.value
                    ) {
                        // The button shows only when the floating menu is off, the button is
                        // allowed and the overlay is not hidden. In every other case it is hidden.
                        if (!isOn && NavigationBarIconHelper.isButtonAllowed(host) && !host.service.overlayHidden.value) {
                            NavigationBarIconHelper.showNavigationButton(host)
                        } else {
                            NavigationBarIconHelper.hideNavigationButton(host)
                        }
                    }
                }
            }
            else -> {
                val isEnabled = value as Boolean
                // Without overlay permission the value is dropped before taking the lock.
                if (!Settings.canDrawOverlays(host.context)) {
                    return
                }
                host.mutex.withLock {
                    GameLog.debugWithTag("NavigationBarIconHelper", "BridaVioStatus: isOnResume: collect: " + isEnabled)
                    val deviceState = host.deviceState
                    val prefs = host.prefs
                    if (!deviceState.isBlocked.value) {
                        if (isEnabled) {
                            if (!prefs.isNavigationButtonHidden.value && NavigationBarIconHelper.isButtonAllowed(host)) {
                                NavigationBarIconHelper.showNavigationButton(host)
                            } else {
                                NavigationBarIconHelper.hideNavigationButton(host)
                            }
                            // With TalkBack on, navigation type 0 is replaced by overlay mode 1.
                            if (host.deviceState.isTalkbackEnabled.value && prefs.settings.navigationType.value == 0) {
                                GameLog.debugWithTag(
                                    "NavigationBarIconHelper",
                                    "isTalkbackEnabled, type: " + prefs.settings.navigationType.value
                                )
                                NavigationBarIconHelper.onOverlayModeChanged(host, 1)
                            } else {
                                NavigationBarIconHelper.onOverlayModeChanged(host, prefs.settings.navigationType.value)
                            }
                        } else {
                            GameLog.infoWithTagDirect("NavigationBarIconHelper", "removeAllNavigationButton")
                            // Clearing both slots, 0 and 1, removes every navigation button.
                            host.setNavigationButton(null, 0)
                            host.setNavigationButton(null, 1)
                        }
                    }
                }
            }
        }
    }
}
