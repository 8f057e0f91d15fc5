/*
 * Holds device facts as global values: the model, the uppercased country, sales and product codes,
 * and feature flags. Plain values are computed when the object first loads. The lazy ones wait for
 * their first read before running DeviceUtil and navigation-bar checks.
 */
package com.samsung.android.game.gametools.common.utility

import com.samsung.android.game.dalrovel.common.utility.FloatingFeature
import android.os.Build
import com.samsung.android.game.gametools.common.utility.DeviceUtil.getDeviceCountryIsoCode
import com.samsung.android.game.gametools.common.utility.DeviceUtil.getDeviceSellerCode
import com.samsung.android.game.gametools.common.utility.DeviceUtil.isBixbySupported
import com.samsung.android.game.gametools.common.utility.DeviceUtil.isChinaCountryIso
import com.samsung.android.game.gametools.common.utility.DeviceUtil.isEdgeDevice
import com.samsung.android.game.gametools.common.utility.DeviceUtil.isKorCountryIso
import com.samsung.android.game.gametools.common.utility.DeviceUtil.isTabletDevice
import java.util.Locale

object DeviceInfo {
    val DEVICE_MODEL: String = Build.MODEL
    /**
     * Trimmed and uppercased with Locale.US, so comparisons do not depend on the user's locale.
     */
    val COUNTRY_ISO_UPPER_CASE = getDeviceCountryIsoCode().trim().uppercase(Locale.US)
    val SALES_CODE_UPPER_CASE = getDeviceSellerCode().trim().uppercase(Locale.US)
    val RO_PRODUCT_DEVICE_UPPER_CASE = Build.DEVICE.trim().uppercase(Locale.US)

    val CHINA by lazy { isChinaCountryIso() }

    val KOREA by lazy { isKorCountryIso() }

    val TABLET by lazy { isTabletDevice() }

    val SOFTWARE_KEY by lazy { NavigationBarFeatures.SUPPORT_NAVIGATION_BAR }

    val EDGE_SCREEN by lazy { isEdgeDevice() }

    val FOLDABLE =
        FloatingFeature.SEC_FLOATING_FEATURE_FRAMEWORK_SUPPORT_FOLDABLE_TYPE_FOLD

    val DEFAULT_ON_DOLBY_IN_GAME =
        FloatingFeature.SUPPORT_DEFAULT_ON_DOLBY_IN_GAME

    val BIXBY_SUPPORT by lazy { isBixbySupported() }

    val GESTURE_PROTECTION by lazy {
        // On API 29 and above this is true without reading the navigation-bar flag; below 29 the
        // flag decides.
        Build.VERSION.SDK_INT >= 29 || NavigationBarFeatures.SUPPORT_GESTURE_PROTECTION
    }

    val RECORDING_SUPPORT_BY_FRAMEWORK =
        FloatingFeature.SUPPORT_SCREEN_RECORDER

    val DEX_SUPPORT =
        FloatingFeature.SUPPORT_KNOX_DESKTOP
}
