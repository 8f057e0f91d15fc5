/*
 * A suspend lambda that inserts a list into LocalRepository, with the element type chosen by
 * index.
 */
package app.device

import app.performance.settings.FloatingMenuItemData
import kotlinx.coroutines.CoroutineScope

@Suppress("UNCHECKED_CAST")
class ListInserter(
  private val repository: LocalRepository,
  private val items: List<*>,
  @Suppress("UNUSED_PARAMETER") completion: Any?,
  private val index: Int,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) = run()

  suspend fun run() {
    // Index 0 inserts floating-menu items; any other index inserts tool feature keys.
    when (index) {
      0 -> {
        // The cast does not check each element, so a wrong element type fails only when the insert
        // uses it.
        repository.insertFloatingMenus(items as List<FloatingMenuItemData>)
      }

      else -> {
        repository.insertToolFeatures(items as List<String>)
      }
    }
  }
}
