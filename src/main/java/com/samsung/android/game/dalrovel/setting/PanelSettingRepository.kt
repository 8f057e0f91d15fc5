package com.samsung.android.game.dalrovel.setting

import app.device.DeviceEnvironments
import kotlinx.coroutines.flow.StateFlow

/**
 * The in-game panel settings that settings search reads. The integrated touch panel is on while
 * navigation runs in gesture mode (the bar hidden), where the panel opens by gesture.
 */
class PanelSettingRepository(deviceEnvironments: DeviceEnvironments) {
    @Suppress("UNCHECKED_CAST")
    val isIntegratedTouchPanelEnabled: StateFlow<Boolean> =
        deviceEnvironments.navigationBarGestureHidden as StateFlow<Boolean>
}
