/*
 * Reports whether the screen reader is on by passing the context's accessibility manager to a
 * sem-level check.
 */
package com.samsung.android.game.gametools.common.utility

import android.content.Context
import com.samsung.android.game.gametools.common.extenstions.getAccessibilityManager

object VoiceAssistant {
    fun isEnabled(context: Context) = sem.AccessibilityManagerSem.semIsScreenReaderEnabled(context.getAccessibilityManager())
}
