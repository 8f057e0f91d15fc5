package app.state

import D.k_2
import Q.V_2

class ItemCollector(val fragment: k_2, val source: V_2, val variant: Int) {

    suspend fun collect() {
        // Each call gathers into a new list, so separate collect calls never share items.
        val list = ArrayList<Any>()
        fragment.a.collect(SettingObserver(list, source, variant))
    }
}
