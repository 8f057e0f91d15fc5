/*
 * Checks the night bits of the configuration's UI mode, and reads the first entry of its locale
 * list.
 */
package com.samsung.android.game.gametools.common.extenstions

import android.content.res.Configuration
import java.util.Locale

private const val UI_MODE_NIGHT_MASK = 0x30
private const val UI_MODE_NIGHT_YES = 0x20
fun Configuration.isNightMode(): Boolean =
    uiMode and UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES
val Configuration.firstLocale: Locale
    get() = locales[0]
