/*
 * Substitutes type constructors in one of two modes chosen by kind. Kind 0 holds a list and maps
 * each listed constructor to a star projection of its type parameter. Any other kind looks up
 * projections in a map.
 */
package app.collections

import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeUtils

class KindedSource(
    val kind: Int,
    val source: Any,
) : TypeConstructorSubstitution() {
    override fun approximateCapturedTypes(): Boolean =
        when (kind) {
            1 -> false
            else -> super.approximateCapturedTypes()
        }

    override fun isEmpty(): Boolean =
        when (kind) {
            1 -> (source as Map<*, *>).isEmpty()
            else -> super.isEmpty()
        }

    override operator fun get(key: TypeConstructor): TypeProjection? = when (kind) {
        0 -> {
            val availableSources = source as ArrayList<*>
            if (availableSources.contains(key)) {
                // The descriptor is cast to TypeParameterDescriptor, so a listed constructor whose
                // descriptor is not a type parameter throws ClassCastException.
                TypeUtils.makeStarProjection(key.declarationDescriptor as TypeParameterDescriptor)
            } else {
                null
            }
        }
        else -> (source as Map<*, *>)[key] as TypeProjection?
    }
}
