/*
 * Builds slot storage from bindings and keys each one by an id that the shared KEY_ORDER assigns
 * to the binding's class simple name. Storage starts empty, holds a single entry after the first
 * binding, then becomes a mutable list once a second, distinct id arrives.
 */
package app.collections

import app.database.DataHolder
import app.reflect.meta.AttributeOwner
import app.reflect.meta.EmptySlotList
import app.reflect.meta.MutableSlotList
import app.reflect.meta.SingleSlotList

class KeyedMap(keys: List<ActionKeys>) : AttributeOwner() {
    companion object {
        val KEY_ORDER = DataHolder(1)
        /**
         * Shared instance with no bindings, so its slots stay EmptySlotList.EMPTY.
         */
        val EMPTY = KeyedMap(emptyList())
    }

    init {
        slots = EmptySlotList.EMPTY
        for (binding in keys) {
            // The id comes from the class name of the binding itself.
            val stateKey = KEY_ORDER.getOrAssignId(binding::class.simpleName!!)
            val size = slots.size
            if (size == 0) {
                if (slots !is EmptySlotList) {
                    throw IllegalStateException(AttributeOwner.unexpectedTypeMessage(slots, 0, "EmptyArrayMap"))
                }
                slots = SingleSlotList(stateKey, binding)
                continue
            }
            if (size == 1) {
                val single = try {
                    slots as SingleSlotList
                } catch (e: ClassCastException) {
                    throw IllegalStateException(AttributeOwner.unexpectedTypeMessage(slots, 1, "OneElementArrayMap"), e)
                }
                val index = single.index
                // A second binding of the same class replaces the held one, and storage does not
                // grow.
                if (index == stateKey) {
                    slots = SingleSlotList(stateKey, binding)
                    continue
                }
                // Grow into a mutable list that keeps the existing entry
                val expanded = MutableSlotList()
                expanded.entries = arrayOfNulls(20)
                expanded.count = 0
                // The held entry is copied in first, and the new binding is then added by the set
                // call below.
                expanded.set(index, single.value)
                slots = expanded
            }
            slots.set(stateKey, binding)
        }
    }

}
