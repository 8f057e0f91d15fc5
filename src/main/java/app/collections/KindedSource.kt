package app.collections

import app.descriptors.TypeParameterInfo

class KindedSource(
    val kind: Int,
    val source: Any,
) : SourceBase() {
    /**
     * Kind 1 never reports an empty kind. Other kinds defer to the base.
     */
    override val isEmptyKind: Boolean
        get() = when (kind) {
            1 -> false
            else -> super.isEmptyKind
        }

    override val isEmpty2: Boolean
        get() = when (kind) {
            1 -> (source as Map<*, *>).isEmpty()
            else -> super.isEmpty2
        }

    /**
     * Kind 0 answers only keys present in the list. Any other kind looks the key up in the map,
     * giving null when it is absent.
     */
    override operator fun get(key: TypeKey): TypeResult? = when (kind) {
        0 -> {
            val availableSources = source as ArrayList<*>
            if (availableSources.contains(key)) {
                GameHealthContinuation.projectionOf(key.descriptor as TypeParameterInfo)
            } else {
                null
            }
        }
        else -> (source as Map<*, *>)[key] as TypeResult?
    }
}
