package app.dalrovel.flow

import androidx.lifecycle.MediatorLiveData

/**
 * Updater of a MediatorLiveData source, chosen by kind; kind 0 (the update card's "update exists"
 * source, app.events.MultiTask kind 9) hands the source's new value to the mediator.
 */
class MediatorUpdate(private val mediator: MediatorLiveData<Boolean>, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        mediator.value = value as Boolean
    }
}
