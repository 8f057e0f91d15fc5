/*
 * Kept data holder for one target instance, with instanceId defaulting to -1 and an attached
 * extra.
 */
package com.samsung.android.sdk.routines.v3.data

import androidx.annotation.Keep

@Keep
data class TargetInstanceInfo(
    var instanceId: Long = -1,
    val packageName: String,
    val tag: String,
    val intentParam: String?,
    val labelParam: String? = null,
    val extra: TargetInstanceInfoExtra
)
