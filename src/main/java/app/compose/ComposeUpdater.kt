@file:JvmName("ComposeUpdater")

package app.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

// Updater.set-impl: Java cannot call the mangled name, so the Java layout code sets a node
// value through this bridge.
fun <N, T> set(composer: Composer, value: T, block: N.(T) -> Unit) {
    Updater<N>(composer).set(value, block)
}
