@file:JvmName("MeasureBridges")

package app.motion

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize

// MeasurePolicy.measure, Measurable.measure and IntSize take value classes, so their JVM names are
// mangled; the Java measure policy reaches them through these bridges, with the
// constraints passed on boxed.

/** A MeasurePolicy a Java class can extend: it receives the constraints boxed. */
abstract class BoxedMeasurePolicy : MeasurePolicy {
    abstract fun measure(scope: MeasureScope, measurables: List<Measurable>, constraints: Any): MeasureResult

    override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints): MeasureResult =
        measure(this, measurables, constraints)
}

/** Measurable.measure-BRTryo0 with boxed constraints. */
fun measure(measurable: Measurable, constraints: Any): Placeable = measurable.measure(constraints as Constraints)

/** IntSize.box-impl: the boxed IntSize of a size packed with the width in the high 32 bits. */
fun boxIntSize(packed: Long): Any = IntSize((packed shr 32).toInt(), packed.toInt())

// IntSize.unbox-impl for Java: the size packed as width << 32 | height.
fun packedIntSize(size: Any): Long = (size as IntSize).let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }
