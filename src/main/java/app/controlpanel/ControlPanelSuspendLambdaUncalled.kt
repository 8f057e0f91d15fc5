@file:Suppress("UNCHECKED_CAST")

// Kinds 6 (event collection) and 11 (panel state collection) of ControlPanelSuspendLambda: nothing
// in the tree builds them, and they name classes the tree lacks (the collector lambdas, the panel
// presenter, item and view, the event listener), so they were moved here as they were, on the same
// captured values (kept excluded). Kind 2 (submitChanges) is back in the class: the panel's Save
// runs it.
package app.controlpanel

import app.events.EventListener
import app.lambda.EventCollector
import app.panel.PanelPresenter
import app.panel.item.PanelItem
import app.panel.view.PanelView

class ControlPanelSuspendLambdaUncalled(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
) {

    private suspend fun collectEvents() {
        val listener = first as EventListener
        val key = second as String
        listener.events.subscribe(key)
            .collect(EventCollector(key, third as ArrayList<*>, fourth as List<*>, listener, 2))
    }

    private suspend fun collectPanelState() {
        val presenter = first as PanelPresenter
        presenter.model.state.collect(
            EventCollector(second as PanelView, presenter, third as PanelItem, fourth as PanelItem, 3),
        )
    }
}
