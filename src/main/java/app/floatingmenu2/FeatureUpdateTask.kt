package app.floatingmenu2

/**
 * Runs the presenter's per-package update for [update]: mode 0 sends the
 * optimization update with the secure folder flag, any other mode requests
 * the package operation.
 */
class FeatureUpdateTask(
    val mode: Int,
    val presenter: IgnitePresenter,
    val update: InitEvent,
) {
    /**
     * Only mode 0 passes isSecureFolder; any other mode uses packageName alone.
     */
    suspend operator fun invoke() {
        if (mode == 0) {
            IgnitePresenter.sendOptimizationUpdate(presenter, update.packageName, update.isSecureFolder)
        } else {
            IgnitePresenter.requestPackageOperation(presenter, update.packageName)
        }
    }
}
