package binding

import com.samsung.android.game.dalrovel.setting.preference.controller.PreferenceController

/** A preference that keeps the controller attached to it by PreferenceController.attachToScreen. */
interface ControllerAware {
    fun attachController(controller: PreferenceController<*>)
}
