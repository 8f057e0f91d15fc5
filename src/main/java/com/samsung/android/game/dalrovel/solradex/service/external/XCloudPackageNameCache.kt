package com.samsung.android.game.dalrovel.solradex.service.external

/**
 * The xcloud game packages that SolteZoService loads from policy or from its cache; null until
 * loaded. Printed as "[a, b]".
 */
object XCloudPackageNameCache {
    var packageNames: Set<Any?>? = null

    override fun toString(): String = (packageNames ?: emptySet()).joinToString(", ", "[", "]")
}
