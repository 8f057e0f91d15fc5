/*
 * Kept holder for one int flag, isNegative, which defaults to 0.
 */
package com.samsung.android.sdk.routines.v3.data

import androidx.annotation.Keep

@Keep
data class TargetInstanceInfoExtra(
    var isNegative: Int = 0
)
