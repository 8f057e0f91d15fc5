package app.fade

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer

/**
 * Lets a Java class be a ColorProducer: Java cannot override the value-class invoke, so it gives
 * the packed colour through a() instead.
 */
abstract class ColorProducerBridge : ColorProducer {
    abstract fun a(): Long

    override fun invoke(): Color = Color(a().toULong())
}
