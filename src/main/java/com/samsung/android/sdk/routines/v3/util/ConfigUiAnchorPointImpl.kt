/*
 * Reads the anchor point and initial orientation from launch extras on API 33 and above, returning
 * null on older releases. It also compares the saved orientation with the current configuration.
 */
package com.samsung.android.sdk.routines.v3.util

import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.os.Bundle

import com.samsung.android.sdk.routines.v3.internal.ExtraKey

internal class ConfigUiAnchorPointImpl: ConfigUiAnchorPointInterface {

    companion object {
        internal fun getInstance() = ConfigUiAnchorPointImpl()
    }

    override fun getInitialOrientationFromBundle(extras: Bundle?): Int? {
        return if (isAvailableToUseApi(Build.VERSION_CODES.TIRAMISU)) {
            extras?.getInt(ExtraKey.INITIAL_ORIENTATION.value)
        } else null
    }

    override fun getPointFromBundle(extras: Bundle?): Point? {
        return if (isAvailableToUseApi(Build.VERSION_CODES.TIRAMISU)) {
            // The getParcelable overload that takes a Class exists only from API 33, which the
            // TIRAMISU check guards.
            extras?.getParcelable(ExtraKey.ANCHOR_POINT.value, Point::class.java)
        } else null
    }

    override fun isOrientationSameWithInitial(extras: Bundle?, resources: Resources): Boolean {
        // getInt gives 0 for an absent key, so with non-null extras on API 33+ a missing value
        // compares 0 with the current orientation instead of returning false.
        val initialOrientation = getInitialOrientationFromBundle(extras) ?: return false
        return initialOrientation == resources.configuration.orientation
    }

    internal fun isAvailableToUseApi(apiLevel: Int) = Build.VERSION.SDK_INT >= apiLevel
}
