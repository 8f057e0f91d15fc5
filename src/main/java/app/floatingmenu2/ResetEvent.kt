package app.floatingmenu2

/** Sent by SolraDexService.onDestroy: the floating menu model stops and resets its states. */
object ResetEvent : FloatingIntent()
