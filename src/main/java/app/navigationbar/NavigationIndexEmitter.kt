package app.navigationbar

class NavigationIndexEmitter(
    private val host: ScreenRecordingHelper,
    private val level: Int,
    private val action: Int,
) {
    /**
     * Publishes level to the host's status flow on each call.
     */
    suspend fun emitState() {
        host.statusFlow.emit(level)
    }
}
