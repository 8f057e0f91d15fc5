package app.haptic

import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType

/**
 * Lets the Java feedback class serve as Compose's HapticFeedback, whose method Java cannot
 * declare (its parameter is a value class): a feedback request runs run().
 */
abstract class HapticFeedbackBase : HapticFeedback {
    override fun performHapticFeedback(hapticFeedbackType: HapticFeedbackType) = run()

    abstract fun run()
}
