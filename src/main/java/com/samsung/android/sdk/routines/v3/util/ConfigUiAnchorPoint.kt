/*
 * Creates the anchor point helper once, on first read, and reuses that instance afterwards.
 */
package com.samsung.android.sdk.routines.v3.util

private val configUiAnchorPointLazy = lazy { ConfigUiAnchorPointImpl.getInstance() }
internal val configUiAnchorPoint: ConfigUiAnchorPointInterface
    get() = configUiAnchorPointLazy.value
