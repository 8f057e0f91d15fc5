package com.samsung.android.game.dalrovel.setting.ui

/** One game offered on the count-time screen: its title, package and icon. */
class GameInfo {
    var titleRes: Int = 0
    var packageName: String = ""
    var iconRes: Int = 0
}
