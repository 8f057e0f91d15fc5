package app.device

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * GuiFeatures' sync jobs, launched from its constructor: each logs the GUI status line whenever one
 * GUI flag changes (StatusLogAction kinds 0 menu, 1 popup, 2 resume).
 */
class RepositorySyncJob(
  private val repository: GuiFeatures,
  @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
  private val index: Int
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    // Any index other than 0 or 1 collects the resume flag, tagged 2.
    when (index) {
      0 -> repository.menuFlag.collect(StatusLogAction(repository, 0))
      1 -> repository.popupFlag.collect(StatusLogAction(repository, 1))
      else -> repository.resumeFlag.collect(StatusLogAction(repository, 2))
    }
  }
}
