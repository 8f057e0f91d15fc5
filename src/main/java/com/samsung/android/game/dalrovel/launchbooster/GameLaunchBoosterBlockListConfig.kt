/*
 * Holds a block list as one mutable string, empty by default.
 */
package com.samsung.android.game.dalrovel.launchbooster

import annotations.DataModel

@DataModel
data class GameLaunchBoosterBlockListConfig(
    var blockList: String = ""
)
