/*
 * Runs as a zero-argument function whose result depends on kind. Kinds 0, 5 and 7 return the
 * target cast to a specific fragment. Kinds 1, 2, 3, 6 and 8 invoke a nested dispatcher or
 * FragmentLambda and cast its result to ViewModelStoreOwner, so chained instances resolve to a
 * store owner.
 */
package app.dalrovel.flow

import com.samsung.android.game.dalrovel.setting.ui.SettingDefaultFrameRateFragment
import com.samsung.android.game.dalrovel.ui.plus.PelleLorGameListFragment
import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment

class LambdaDispatcher(val kind: Int, val target: Any?) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {

    /**
     * An unlisted kind throws, and a null or mistyped target makes the cast throw.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (target as SettingDefaultFrameRateFragment)
        1 -> ((target as LambdaDispatcher).invoke() as androidx.lifecycle.ViewModelStoreOwner)

        2 -> ((target as FragmentLambda).invoke() as androidx.lifecycle.ViewModelStoreOwner)
        3 -> ((target as FragmentLambda).invoke() as androidx.lifecycle.ViewModelStoreOwner)

        5 -> (target as PelleLorGameListFragment)

        6 -> ((target as LambdaDispatcher).invoke() as androidx.lifecycle.ViewModelStoreOwner)
        7 -> (target as PelleLorPanelFragment)

        8 -> ((target as LambdaDispatcher).invoke() as androidx.lifecycle.ViewModelStoreOwner)
        // Kinds 4 and 9-22 are library internals: LambdaDispatcherLibraryCases.
        else -> throw IllegalArgumentException("kind $kind")
    }
}
