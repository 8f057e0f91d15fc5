package app.database

import java.util.concurrent.ConcurrentHashMap

/**
 * The routine action handlers by tag (primary) and the lock objects that callers waiting for a
 * tag's handler hold (secondary); setActionHandler stores a handler and wakes that tag's waiters.
 */
class MapHolder(val kind: Int) {
    val primary: Any = HashMap<String, Any?>()
    val secondary: Any = ConcurrentHashMap<String, Any>()
}
