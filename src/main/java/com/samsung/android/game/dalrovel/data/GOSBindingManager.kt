package com.samsung.android.game.dalrovel.data

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.device.BindingState
import app.device.LightweightException
import com.samsung.android.game.gos.IGosService
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.yield
import app.log.GameLog.debugWithTag
import app.log.GameLog.errorWithTag
import app.log.GameLog.errorWithThrowable
import app.log.GameLog.infoWithTagDirect
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

/**
 * GOSBindingManager implements simple wrapper of binder interface IGosService.
 */
class GOSBindingManager(private val context: Context) : ServiceConnection {
    val mutex = Mutex()

    /**
     * The binding state will be updated when binding success or fail.
     * Fail will be received during disconnection with GOS service too.
     *
     */
    var bindingState = AtomicReference(BindingState.IDLE)

    var binder: IGosService? = null

    /**
     * Binds to the GOS service and suspends until the service is bound.
     *
     */
    suspend fun bind() {
        infoWithTagDirect(TAG_DISPATCHER, "bind:")
        // Only IDLE starts a bind; a call made while BOUND returns at once, one made while BINDING
        // waits until that bind ends.
        if (bindingState.get() != BindingState.IDLE) {
            while (bindingState.get() == BindingState.BINDING) {
                yield()
            }
            return
        }
        try {
            val service = Intent(IGosService::class.java.name).also {
                it.`package` = GOS_SERVICE_PACKAGE_NAME
            }
            // Set before bindService so that a quick onServiceConnected, which sets BOUND, is not
            // overwritten afterwards.
            bindingState.set(BindingState.BINDING)
            context.bindService(service, this, Context.BIND_AUTO_CREATE)
            debugWithTag(TAG_DISPATCHER, "wait for bound..")
            // yield() is a suspension point, so an outer withTimeoutOrNull can cancel this loop;
            // without one it spins until the service connects.
            while (bindingState.get() != BindingState.BOUND) {
                yield()
            }
            infoWithTagDirect(TAG_DISPATCHER, "waiting is done.")
        } catch (t: Throwable) {
            errorWithThrowable(TAG_DISPATCHER, t)
            bindingState.set(BindingState.IDLE)
        }
    }

    /**
     * successful binding call back method.
     *
     */
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        infoWithTagDirect(TAG_DISPATCHER, "onServiceConnected:")
        // A same-process service returns its own instance; otherwise a proxy is built. A null
        // service still ends as BOUND with a null binder.
        binder = service?.let {
            it.queryLocalInterface("com.samsung.android.game.gos.IGosService") as? IGosService
                ?: IGosService.Stub.asInterface(it)
        }
        bindingState.set(BindingState.BOUND)
    }

    /**
     * when GOS is disconnected.
     *
     */
    override fun onServiceDisconnected(name: ComponentName?) {
        errorWithTag(TAG_DISPATCHER, "onServiceDisconnected:")
        binder = null
        // Back to IDLE so the next request rebinds.
        bindingState.set(BindingState.IDLE)
    }

    /**
     * request method.
     * It guarantee to be completed without any blocking call even if
     * binding operation is failed during timeout.
     * Developers doesn't need to check binder is valid instance.
     * Instead of binder, exception or null data object will be responded.
     */
    suspend fun request(
        key: String,
        param: JSONObject,
        onSuccess: ((String) -> Unit),
        onFailure: ((LightweightException) -> Unit)
    ) {
        // bind() returns Unit, so a non-null result means binding finished within TIMEOUT (5000
        // ms).
        val result = withTimeoutOrNull(TIMEOUT) {
            bind()
        }
        if (null != result) {
            debugWithTag(TAG_DISPATCHER, "check binding state is completed without timeout.")
            try {
                // A null binder or a null reply both end in onFailure with a default
                // LightweightException.
                binder?.requestWithJson(key, param.toString())?.let {
                    debugWithTag(TAG_DISPATCHER, "requestWithJson: onSuccess:")
                    onSuccess(it)
                } ?: onFailure(LightweightException())
            } catch (e: Exception) {
                onFailure(LightweightException(e.message ?: "Received parcel instance has exception code.", 3))
            }
        } else {
            errorWithTag(TAG_DISPATCHER, "timeout occur while binding with GOS !!")
            // Reset so the next request tries to bind again.
            bindingState.set(BindingState.IDLE)
            onFailure(LightweightException("bind with GOS is failed.", 0))
        }
    }

    suspend fun request2(
        key: String,
        param: JSONObject?
    ): String {
        // A null binder or reply gives the same exception as a timeout; exceptions from the remote
        // call reach the caller.
        return withTimeoutOrNull(TIMEOUT) {
            bind()
            binder?.requestWithJson(key, param.toString())
        } ?: throw LightweightException("GOS request timeout.", 1)
    }

    companion object {
        private const val TAG_DISPATCHER = "GOSBindingManager"
        private const val GOS_SERVICE_PACKAGE_NAME = "com.samsung.android.game.gos"
        private const val TIMEOUT = 5000L
    }
}
