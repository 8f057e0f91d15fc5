/*
 * Builds suspend blocks with a CoroutineScope receiver; each returned lambda only captures its
 * arguments and does nothing until a caller runs it. The GPU and shortcut bar blocks read a state
 * holder's current value, build a modified copy and emit it back, and the GPU ones emit nothing
 * unless the held value has the expected type. One block loops once per second while its coroutine
 * is active, launching a repository health update each time. Another stores a monitor position per
 * orientation, then saves the whole map as JSON in shared preferences.
 */
package app.settings

import app.performance.status.FeatureStatusWrapper
import app.performance.status.GpuSetting
import app.device.RepositoryRoutineCoroutine
import app.log.GameLog
import com.samsung.android.game.dalrovel.solradex.service.internal.PeriodicTaskService
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import android.graphics.PointF
import app.floatingmenu2.FloatingPresenterModel
import app.floatingmenu2.IgnitePresenter
import app.floatingmenu2.MainUIState
import app.floatingmenu2.UpdateShortcutBarGravity
import app.boost.CoreHolder

/**
 * 设置自定义分辨率
 */
fun runSetCustomizeResolution(
    intent: SetCustomizeResolutionIntent,
    viewModel: GpuControlViewModel
): suspend CoroutineScope.() -> Unit = {
    val holder = viewModel.gpuInfoState
    GameLog.debugWithTag("CustomizeEachGameViewModel", "handleSetCustomizeResolutionIntent: ${intent.isChecked}")
    val current = holder.value
    if (current is FeatureStatusWrapper) {
        // Only the resolution's enabled flag changes; the package name and all other status fields
        // carry over through copy.
        val updated = FeatureStatusWrapper(
            current.packageName,
            current.statusSet.copy(resolution = current.statusSet.resolution.copy(enabled = intent.isChecked))
        )
        // The emitted value is built from the snapshot read above, so any change another writer
        // makes in between is replaced.
        holder.emit(updated)
    }
}

/**
 * 设置纹理采样过滤模式
 */
fun runSetTextureSamplingFilterMode(
    intent: SetTextureSamplingFilterModeIntent,
    viewModel: GpuControlViewModel
): suspend CoroutineScope.() -> Unit = {
    val holder = viewModel.gpuSettingState
    val value = intent.value
    GameLog.debugWithTag("CustomizeEachGameViewModel", "handleSetTextureSamplingFilterModeIntent: $value")
    val current = holder.value
    if (current is GpuSetting) {
        // Only the texture sampling value changes, for example to the intent's new mode; every
        // other GPU setting keeps its current value.
        val updated = GpuSetting(
            current.packageName,
            current.values.copy(textureSampling = current.values.textureSampling.copy(value = value))
        )
        holder.emit(updated)
    }
}

/**
 * 以当前作用域执行代码块
 */
fun runWithScope(block: suspend CoroutineScope.() -> Any?): suspend CoroutineScope.() -> Unit = {
    block()
}

/**
 * 以引用中的当前值调用代码块
 */
fun invokeWithRef(block: suspend (Any?) -> Any?, valueRef: Ref.ObjectRef<Any?>): suspend CoroutineScope.() -> Any? = {
    block(valueRef.element)
}

/**
 * 发送列表
 */
fun emitList(flow: MutableSharedFlow<ArrayList<Any?>>, list: ArrayList<Any?>): suspend CoroutineScope.() -> Unit = {
    flow.emit(list)
}

/**
 * 协程存活期间每秒启动一次远端仓库任务
 */
fun pollRemoteRepository(source: PeriodicTaskService): suspend CoroutineScope.() -> Unit = {
    while (isActive) {
        // The repository is read again on each pass, so a replaced repository is used from the
        // next tick.
        val repository = source.remoteRepo

        // Each pass gets a scope of its own, so a failed earlier launch cannot block later ones.
        val scope = repository.createScope()

        // The empty handler drops any exception from the health update, so a failure never ends
        // this loop.
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            // launch does not wait for this, so updates can overlap when one runs longer than a
            // second.
            RepositoryRoutineCoroutine(repository).updateGameHealth()
        }
        // delay can be cancelled, so cancelling the coroutine ends the loop here or at the
        // isActive check.
        delay(1000L)
    }
}

/**
 * 设置性能监控位置
 */
fun setPerformanceMonitor(
    orientation: Int,
    source: FloatingPresenterModel,
    arg: PointF
): suspend CoroutineScope.() -> Unit = {
    // 更新内存中的位置（按方向存储）
    val positions = source.performanceMonitorPositions

    positions[orientation] = arg

    GameLog.infoWithTag("FloatingPresenterModel",
        "launch job: SubmitPerformanceMonitorPosition: " +
                "[orientation:$orientation]: ${positions[orientation]}")

    // 序列化并保存
    val preferences = source.preferences
    val json = CoreHolder.getInstance()
        .toJson(positions, source.performancePositionsType)

    preferences
        .putSharedPrefsString(
            "pref_floating_performance_monitor_position_ratios_with_orientation",
            json
        )
}

/**
 * 更新快捷栏对齐方式
 */
fun updateShortcutBarGravity(
    source: IgnitePresenter,
    value: UpdateShortcutBarGravity
): suspend CoroutineScope.() -> Unit = {
    val sharedFlow = source.shortcutBarFlow
    val newValue = MainUIState.copy(sharedFlow.value, false, false, false, value.shortcutBarGravity, 7)
    sharedFlow.emit(newValue)
}
