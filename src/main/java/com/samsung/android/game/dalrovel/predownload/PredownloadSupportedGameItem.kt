/*
 * Identifies a supported game by package name, empty by default.
 */
package com.samsung.android.game.dalrovel.predownload

import annotations.DataModel

@DataModel
data class PredownloadSupportedGameItem(
    val appPkg: String = ""
)
