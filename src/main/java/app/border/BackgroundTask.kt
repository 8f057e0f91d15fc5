package app.border

import android.content.Context
import android.widget.Toast
import app.device.DeviceEnvironments
import app.device.GuiFeatures
import app.floatingmenu.ActionKeys
import app.log.GameLog
import app.melnevo.ControlPanelViewModel
import app.melnevo.GameListState
import app.settings.GpuControlViewModel
import app.settings.IgniteTouchProtectionPresenter
import app.settings.InitPackageDataState
import app.settings.SetMultiSamplingCountIntent
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext
import org.orbitmvi.orbit.syntax.Syntax
import kotlin.coroutines.Continuation

/**
 * The coroutine bodies that several classes launch, chosen by kind: 0 shows a message as a toast,
 * 1 hands the TalkBack state to DeviceEnvironments (its gestureEnabledState starts from it), 8 fades the state layer out, 9 and 10 refresh DeviceEnvironments states, 11 logs the combined
 * feature flags on each change, 14 loads the control panel's game list, 20 restarts the touch
 * protection timer, 27 saves the multi-sampling count of the game being customised. The receiver
 * is the launching scope, or the orbit Syntax for kind 14.
 */
class BackgroundTask : suspend (Any?) -> Unit {
    private val kind: Int
    private val first: Any?
    private val second: Any?

    constructor(first: Any?, second: Any?, completion: Continuation<*>?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
    }

    constructor(context: Context, message: String, kind: Int, completion: Continuation<*>?) {
        this.kind = kind
        this.first = context
        this.second = message
    }

    constructor(kind: Int, target: Any?, completion: Continuation<*>?) {
        this.kind = kind
        this.first = target
        this.second = null
    }

    constructor(kind: Int, target: Any?) : this(kind, target, null as Continuation<*>?)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(receiver: Any?) {
        when (kind) {
            0 -> withContext(Dispatchers.Main) {
                Toast.makeText(first as Context, second as String, Toast.LENGTH_SHORT).show()
            }
            8 -> ((first as ActionKeys).animatedAlpha as Animatable<Float, *>).animateTo(0.0f, second as AnimationSpec<Float>)
            9 -> {
                val environments = first as DeviceEnvironments
                environments.multiDisplayState.emit(environments.deviceConditions.hasPrivateDisplay())
                // The display info is collected on DeviceEnvironments' scope, so rotation and orientation follow the display
                environments.displayInfoState.collect(app.floatingmenu.FloatingMenuCollector(receiver as kotlinx.coroutines.CoroutineScope, environments, 1))
            }
            1 -> (first as DeviceEnvironments).gestureEnabledState.emit(second as Boolean)
            10 -> (first as DeviceEnvironments).gestureDetailType.emit(second as Int)
            11 -> {
                val features = second as GuiFeatures
                (first as Flow<*>).collect {
                    val flags = listOf(
                        "brightlck" to features.brightlckAlias, "bixbylck" to features.bixbylckAlias,
                        "edgelck" to features.edgelckAlias, "navilock" to features.navilockAlias,
                        "rec" to features.recAlias, "bixbyatt" to features.bixbyattAlias,
                        "fastres" to features.fastresAlias, "clearbg" to features.clearbgAlias,
                        "perfmon" to features.perfmonAlias, "fshortcut" to features.fshortcutAlias,
                    )
                    // Enabled features are written in upper case, as in GuiFeatures.logGuiStatus.
                    GameLog.infoWithTagDirect("BridaVioStatus", flags.joinToString(",", "Features: [", "]") { (name, flag) ->
                        if (flag.value == true) name.uppercase() else name
                    })
                }
            }
            14 -> {
                val syntax = receiver as Syntax<GameListState, Any>
                syntax.reduce { GameListState(state.packageList, true) }
                val remoteRepo = (first as ControlPanelViewModel).remoteRepo
                // The list holds the games the optimizing service knows, as the customisation screen lists them.
                remoteRepo.launchedPackages.value = remoteRepo.gosQuery.getPackageNames().getPackageNames().filter { it.isNotEmpty() }
                remoteRepo.launchedPackages.collect { packages ->
                    syntax.reduce { GameListState(packages, false) }
                }
            }
            20 -> (first as IgniteTouchProtectionPresenter).startTimer()
            27 -> {
                val model = second as GpuControlViewModel
                val state = model.gpuSettingsState.value
                if (state is InitPackageDataState) {
                    model.remoteRepository.setApSettingsAsync(state.pkgName, null, null, null, null, (first as SetMultiSamplingCountIntent).value)
                }
            }
            else -> GameLog.errorWithTag("BackgroundTask", "no body for kind $kind")
        }
    }
}
