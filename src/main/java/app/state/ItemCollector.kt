/*
 * Suspends while collecting the interaction source's member a with a SettingObserver built over a
 * fresh empty list, the state and the variant.
 */
package app.state

class ItemCollector(val fragment: androidx.compose.foundation.interaction.MutableInteractionSource, val source: androidx.compose.runtime.MutableState<Boolean>, val variant: Int) {

    suspend fun collect() {
        val list = ArrayList<Any>()
        fragment.a.collect(SettingObserver(list, source, variant))
    }
}
