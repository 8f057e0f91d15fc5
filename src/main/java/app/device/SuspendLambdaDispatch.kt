/*
 * Runs suspend routines that each receive the object they work on and guard its shared state with
 * that object's mutex. One sends a JSON request to the GOS binder and returns the raw reply.
 * Another replaces the stored popup-app packages and publishes their order pairs. A third removes
 * a package from a view model's lists and posts the result, and the last drains an event channel
 * into a callback.
 */
package app.device

import com.samsung.android.game.dalrovel.data.GOSBindingManager
import com.samsung.android.game.gos.IGosService
import org.json.JSONObject
import app.bridavio.event.BridaVioEventBus
import app.log.GameLog
import app.model.PopupAppsItemInfo
import app.settings.SelectedPopupAppsViewModel
import app.settings.UpdateAllPopupAppsListEvent
import app.log.LogUtil
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

class SuspendLambdaDispatch {

    // Binds to the GOS service if needed, then sends the JSON request to it.
    suspend fun requestGosBinding(
        manager: GOSBindingManager,
        serviceName: String,
        json: JSONObject,
    ): String {
        // The lock lets only one caller check for IDLE and call bind at a time; the request itself
        // runs after the lock is released.
        manager.mutex.withLock {
            GameLog.debugWithTag(
                GOS_TAG,
                "request2: key: $serviceName, bindingState: ${manager.bindingState}",
            )
            if (manager.bindingState.get() == BindingState.IDLE) {
                manager.bind()
            }
        }

        // The binder is read outside the lock, and a null binder skips the call, leaving
        // resultJson null.
        val service: IGosService? = manager.binder
        val resultJson = service?.requestWithJson(serviceName, json.toString())
        LogUtil.logWithValue("response of requestWithJson: raw: ", resultJson, GOS_TAG)
        // A null reply, from the binder or the service, becomes a LightweightException, so callers
        // get a non-null string or that exception.
        if (resultJson == null) {
            throw LightweightException()
        }

        return resultJson
    }

    suspend fun insertPopupAppsPackages(repo: LocalRepository, packages: ArrayList<String>) {
        repo.mutex.withLock {
            GameLog.debugWithTag(REPOSITORY_TAG, "insertPopupAppsPackages: ${packages.size}")
            val dataSource = repo.dataSource
            // Clearing first makes the loop a full replacement: stored [a, b] plus packages [c]
            // leaves only [c].
            dataSource.clearAllPackages()

            for (packageName in packages) {
                dataSource.insertPackageToPopupApps(packageName)
            }

            val notifier = repo.getSettings()
            // Reading back gives the orderIndex values the store holds, not the input list
            // positions.
            val insertedPackages = dataSource.getPopupAppsPackages()
            val packageOrders = insertedPackages.map { Pair(it.packageName, it.orderIndex) }
            // The emit runs in a new scope on defaultDispatcher, so it can finish after the lock
            // is released and this call returns.
            @Suppress("UNCHECKED_CAST")
            CoroutineScope(repo.defaultDispatcher).launch {
                (notifier.lockStateFlow as MutableStateFlow<Any?>).emit(packageOrders)
            }
        }
    }

    suspend fun handleIntent(vm: SelectedPopupAppsViewModel, packageName: String) {
        val instance = vm.availableFlow.value
        val showItems = ArrayList<PopupAppsItemInfo>(instance)

        showItems.removeIf { it.packageName == packageName }
        // Renumbering keeps indices contiguous: 0, 1, 2 with the middle item removed becomes 0, 1.
        showItems.forEachIndexed { index, popupAppsItemInfo -> popupAppsItemInfo.index = index }

        val selectedFlow = vm.selectedFlow.value
        val selectedItems = selectedFlow.toMutableList()
        // Only the first match is unselected, and it stays in the selected list.
        selectedItems.firstOrNull { it.packageName == packageName }?.isSelected = false

        val popupAppsEvent = vm._stateFlowLiveData
        val updateSelectedPopupAppsList = selectedItems.map { PopupAppsItemInfo.copy(it, 0, 2) }.toCollection(ArrayList())
        vm.selectedFlow.emit(updateSelectedPopupAppsList)

        val updateAllPopupAppsList = showItems.map { PopupAppsItemInfo.copy(it, 0, 2) }
            .toCollection(ArrayList())
            .sortedBy { item -> item.index }
        vm.availableFlow.emit(updateAllPopupAppsList)

        // The comparison uses the renumbered list, not the copies.
        val isChanged = vm.isDifferentFromOrigin(showItems)

        popupAppsEvent.postValue(
            UpdateAllPopupAppsListEvent(
                updateSelectedPopupAppsList,
                updateAllPopupAppsList,
                isChanged,
            )
        )
    }

    // Delivers every event of the bus to the callback, one at a time under the bus mutex.
    suspend fun handleEvent(bus: BridaVioEventBus, callback: Function1<Any?, Any?>) {
        val handler = callback
        @Suppress("UNCHECKED_CAST")
        for (event in bus.eventQueue as kotlinx.coroutines.channels.Channel<Any?>) {
            // Holding sink serializes each callback with other holders of that mutex.
            bus.sink.withLock {
                handler.invoke(event)
            }
        }
    }

    companion object {
        private const val GOS_TAG = "GOSBindingManager"
        private const val REPOSITORY_TAG = "LocalRepository"
    }
}
