/*
 * Holds one interruption record (epoch-millisecond time, victim package, suspect package and
 * version) and renders it as a single comma-separated line, with the time formatted in the
 * device's default time zone.
 */
package com.samsung.android.game.gametools.solradex.altanor.model

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.StringJoiner
import java.util.TimeZone

class GameInterruptionInfo(var time: Long, var victimPackageName: String,
                           var suspectPackageName: String, var suspectVersionName: String){

    override fun toString(): String {
        return StringJoiner(", ").apply {
            add("[DATE] ${getTimeString(time)}")
            add("[VICT] $victimPackageName")
            add("[SUSP] $suspectPackageName")
            add("[VER] $suspectVersionName")
        }.toString()
    }

    private fun getTimeString(time: Long): String {
        // The pattern begins with a space, so the date follows the [DATE] tag after two spaces.
        val format = SimpleDateFormat(" yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getDefault()
        return format.format(Date(time))
    }
}
