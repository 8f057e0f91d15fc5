/*
 * Suspends while collecting one dispatcher flow into a PillStateCollector: tools data with tag 0
 * for variant 0, and popup data with tag 1 for any other variant.
 */
package app.ignite.panel

class ShortcutPopupSetupJob(private val feature: EditIgniteMainPanelPresenter, private val variant: Int) {
    suspend operator fun invoke() {
        when (variant) {
            0 -> {
                feature.dispatcher.toolsDataFlow.collect(PillStateCollector(feature, 0))
            }
            else -> {
                feature.dispatcher.popupDataFlow.collect(PillStateCollector(feature, 1))
            }
        }
    }

}
