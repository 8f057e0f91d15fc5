/*
 * Holds one game package's vibration setting: a fixed mode, an on/off flag that can change, and an
 * editable list of custom entries, each with an id and integer fields.
 */
package com.samsung.android.game.dalrovel.vibration.data

data class FourDVibrationConfig(
    val gamePackage: String,
    val vibrationMode: Int,
    var isEnabled: Boolean,
    var customVibrationList: MutableList<CustomViolation> = mutableListOf(),
){
    data class CustomViolation(
        var id: Int,
        var l: Int = 0,
        var t: Int = 0,
        var r: Int = 0,
        var isSubScreen: Boolean = false,
        var touchType: Int = 0,
        var vibrationType: Int = 0,
    )
}
