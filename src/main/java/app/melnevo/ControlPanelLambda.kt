/*
 * Packages either a settings reduce step or a running-app update as a suspend function of one
 * argument, so that either can be passed on as a (Any?) -> Unit. The view-model constructor stores
 * a case number from 0 to 3 and a request code. For those cases, invoke reduces the intent's state
 * through a SettingReducer built with the same number. The service constructor fixes the case at
 * 4, so invoke ignores its argument and passes the stored app id and number to the service's
 * hpContext. Neither constructor stores its continuation.
 */
package app.melnevo

import org.orbitmvi.orbit.syntax.Syntax
import com.samsung.android.game.dalrovel.solradex.service.external.SolteZoService
import kotlin.coroutines.Continuation

/**
 * Suspend lambda whose behaviour is chosen by caseId: 0 to 3 reduce the intent's state (the orbit
 * Syntax receiver) with a SettingReducer, and any other value drives setRunningApp on a service.
 */
class ControlPanelLambda : suspend (Any?) -> Unit {
    /**
     * Values 0 to 3 choose a reducer branch, and any other value takes the service branch.
     */
    @JvmField
    val caseId: Int
    @JvmField
    val requestCode: Int
    /**
     * Holds the view model for cases 0 to 3 and the app id string for case 4.
     */
    @JvmField
    val payload:Any?
    @JvmField
    var receiver:Any? = null
    constructor(requestCode: Int, payload: ControlPanelViewModel2, @Suppress("UNUSED_PARAMETER") continuation: Continuation<Any?>?, caseId: Int) {
        this.caseId = caseId
        this.requestCode = requestCode
        this.payload  = payload
    }
    constructor(service: SolteZoService, payload: String, showOnScreen:Int, @Suppress("UNUSED_PARAMETER") continuation:Continuation<Any?>?) {
        this.caseId = 4
        // The invoke parameter has the same name and hides this field, so the service branch reads
        // it as this.receiver.
        this.receiver = service
        this.payload = payload
        this.requestCode = showOnScreen
    }

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
         when(caseId) {
            0 -> {
                // Throws ClassCastException if the lambda was invoked with anything other
                // than an intent's Syntax.
                val flowCollector = receiver as Syntax<PanelState, Any>
                val payload = payload as ControlPanelViewModel2
                val action = SettingReducer(requestCode, payload, 0)
                // reduce passes the current state to the block and installs the PanelState the
                // block returns as the new state.
                flowCollector.reduce { action.invoke(this) as PanelState }
            }

            1 -> {
                val flowCollector = receiver as Syntax<PanelState, Any>
                val payload = payload as ControlPanelViewModel2
                val action = SettingReducer(requestCode, payload, 1)
                flowCollector.reduce { action.invoke(this) as PanelState }
            }

            2 -> {
                val flowCollector = receiver as Syntax<PanelState, Any>
                val payload = payload as ControlPanelViewModel2
                val action = SettingReducer(requestCode, payload, 2)
                flowCollector.reduce { action.invoke(this) as PanelState }
            }

            3 -> {
                val flowCollector = receiver as Syntax<PanelState, Any>
                val payload = payload as ControlPanelViewModel2
                val action = SettingReducer(requestCode, payload, 3)
                flowCollector.reduce { action.invoke(this) as PanelState }
            }

            else -> {
                val flowCollector2 = (this.receiver as SolteZoService).hpContext
                val applicationId = payload as String
                val size = requestCode
                flowCollector2.setRunningApp(applicationId, size)
            }
        }
    }
}
