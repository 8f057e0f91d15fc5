/*
 * Copies the orientation and rotation held in a DisplayInfo into the matching state flows of a
 * DeviceEnvironments, one suspend call per value.
 */
package app.device

import app.performance.settings.DisplayInfo

class FloatingMenuEmitter(private val source: DeviceEnvironments, private val floatingMenu: DisplayInfo) {

    suspend fun orientation() {
        source.let { src ->
            src.orientationState.emit(floatingMenu.orientation)
        }
    }

    suspend fun rotation() {
        source.let { src -> src.rotationState.emit(floatingMenu.rotation) }
    }
}
