/*
 * Keeps one process-wide binding to IGosService and turns the app's settings and queries into JSON
 * commands sent through its requestWithJson call. Callers start with bindWithEndAction, which
 * queues a handler/runnable pair. The queue is drained by posting each pair once the binding
 * reaches BOUND, either at once or from onServiceConnected. The binding state, the service
 * reference, the stored application context and the queue are shared through this object, and
 * nearly every member is synchronized on it. Each query first requires BOUND. Most wrappers catch
 * failures and return a default such as "{}", false, -1 or null, while a few let the exception
 * reach the caller.
 */
package com.samsung.android.game.dalrovel.common.utility

import app.boost.BackgroundHandler
import app.boost.BindResult
import app.device.BindingState
import app.boost.CoreHolder
import app.boost.HandlerRunnablePair
import app.boost.SepAvailability
import app.log.GameLog
import app.util.ContextUtils
import aidl.LocalGosServiceProxy
import com.samsung.android.game.dalrovel.common.monitor.request.BatteryPredictionRequest
import com.samsung.android.game.dalrovel.common.monitor.request.SimpleRequest
import com.samsung.android.game.dalrovel.common.monitor.response.BatteryPredictionResponse
import com.samsung.android.game.dalrovel.common.monitor.response.MaxPerformModeSupportResponse
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.common.constant.GosConstants
import com.samsung.android.game.dalrovel.priority.GlobalDataForPriorityModeResponse
import com.samsung.android.game.gos.IGosService
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.IInterface
import java.util.ArrayDeque
import java.util.Queue
import org.json.JSONArray
import org.json.JSONObject

/**
 * Acts as its own ServiceConnection, so the binding callbacks below update the same state that the
 * query methods read.
 */
object GosQueryUtil : ServiceConnection {
    private const val TAG = "GosQueryUtil"

    /**
     * Set only in onServiceConnected while BINDING and cleared on disconnect; queries check
     * bindingState first, then skip the call when this is null.
     */
    private var gosService: IGosService? = null

    /**
     * 바인딩이 완료된 후 bindWithEndAction 에 의해서 등록된 runnable 을 실행한다.
     */
    @Synchronized
    private fun executeRequest() {
        // Drains the queue completely: each poll removes one pair, and the loop ends only when
        // poll returns null. Runnables are posted, not run here, so they run later on their
        // handler's thread after this lock is released. A pair whose handler or runnable is null
        // is removed without anything being posted.
        while (requestQueue.poll()?.also { pair ->
            runCatching {
                pair.runnable?.let { runnable ->
                    pair.handler?.post(runnable)
                }
            }.exceptionOrNull()?.let {
                // A failing post is logged and the loop goes on with the next pair, so one bad
                // entry does not leave the rest queued.
                GameLog.errorWithThrowable(TAG, it)
            }
        } != null) {
            continue
        }
    }

    /**
     * Moves IDLE to BINDING in bind, BINDING to BOUND in onServiceConnected, and back to IDLE on
     * bind failure or disconnect.
     */
    private var bindingState = BindingState.IDLE

    /**
     * Application context from the last bind call; onServiceConnected uses it to unbind a
     * connection it does not expect, and onServiceDisconnected uses it to send the disconnect
     * broadcast.
     */
    private var context: Context? = null

    /**
     * Game Optimization Service에 바인딩 시작한다.
     *
     * [context] : 바인딩 주체의 context. (객체 유실 방지를 위해 application context로 변경한다.)
     * [handler] : 바인딩이 완료되었을 때 endAction을 주입할 handler
     */
    @Synchronized
    fun bindWithEndAction(
        context: Context,
        handler: Handler?,
        endAction: Runnable?
    ): BindResult {
        // 최초 바인딩 등록 시점에 언인스톨 이벤트 구독 요청을 큐에 넣는다.
        if (!enqueueFeatureAccessibility) {
            // The uninstall subscription is queued only on the first call after start or after a
            // disconnect, and only when SepAvailability reports "12.1" supported; otherwise the
            // flag stays false and the check repeats on the next call.
            if (SepAvailability.INSTANCE.isVersionSupported("12.1")) {
                val requestPair = HandlerRunnablePair(
                    BackgroundHandler.INSTANCE.getHandler(),
                    Runnable { subscribeMonitoredAppUninstalledEvent() }
                )
                // Queued ahead of the caller's pair, so on a fresh binding its runnable is posted
                // before the caller's endAction.
                requestQueue.offer(requestPair)
                enqueueFeatureAccessibility = true
            }
        }
        // The caller's pair is queued in every state, even with a null handler or endAction; it is
        // only posted when the queue drains.
        requestQueue.offer(HandlerRunnablePair(handler, endAction))
        this.context = context.applicationContext
        // For example, a call while BINDING returns BINDING and its endAction waits for
        // onServiceConnected; a call while BOUND posts it right away and returns
        // EXECUTE_IMMEDIATELY.
        return when (bindingState) {
            BindingState.BOUND -> {
                GameLog.infoWithTagDirect(TAG, "bind::already bounded")
                executeRequest()
                BindResult.EXECUTE_IMMEDIATELY
            }
            BindingState.BINDING -> {
                GameLog.infoWithTagDirect(TAG, "bind::binding... ")
                BindResult.BINDING
            }
            else -> {
                GameLog.infoWithTagDirect(TAG, "bind::try binding")
                // REQUEST_COMPLETE means only that bindService accepted the request; the queued
                // actions run when onServiceConnected later finds the state BINDING.
                if (this.bind(context)) {
                    BindResult.REQUEST_COMPLETE
                } else {
                    // 바인드에 실패한 경우 핸들러와 실행 메소드 페어를 전부 클리어 해주자.
                    requestQueue.clear()
                    // bind leaves the state at BINDING when bindService returns false, so it is
                    // reset here; clearing the queue also drops actions left by earlier callers.
                    setState(BindingState.IDLE)
                    BindResult.FAILED
                }
            }
        }
    }

    @Synchronized
    private fun setState(state: BindingState) {
        bindingState = state
        GameLog.infoWithTagDirect(TAG, "setState : $state")
    }

    /**
     * FIFO of pairs waiting for a bound service: filled by bindWithEndAction, drained by
     * executeRequest, cleared on bind failure and on disconnect.
     */
    private val requestQueue: Queue<HandlerRunnablePair> =
        ArrayDeque()

    private fun bind(context: Context): Boolean {
        synchronized(this) {
            return try {
                // When the state is already BOUND, no second bind is made and the result is true.
                if (bindingState !== BindingState.BOUND) {
                    setState(BindingState.BINDING)
                    this.context = context.applicationContext
                    // Explicit intent: the action is the IGosService class name and the package is
                    // fixed, so only that package's service can answer.
                    Intent(IGosService::class.java.name).let {
                        it.setPackage("com.samsung.android.game.gos")
                        GameLog.infoWithTagDirect(TAG, "bindInternal::bindService")
                        // This return leaves bind directly with the result of bindService; a false
                        // result keeps the state at BINDING for the caller to reset.
                        return context.applicationContext.bindService(it, this, Context.BIND_AUTO_CREATE)
                    }
                } else {
                    GameLog.infoWithTagDirect(TAG, "bindInternal::already bounded")
                    true
                }
            } catch (th: Throwable) {
                // Any throw from bindService, such as a SecurityException, resets the state to
                // IDLE and reports failure.
                th.let {
                    GameLog.errorWithThrowable(TAG, it)
                    setState(BindingState.IDLE)
                }
                false
            }
        }
    }

    @Synchronized
    override fun onServiceConnected(name: ComponentName, service: IBinder) {
        GameLog.infoWithTagDirect(TAG, "onServiceConnected +")
        // 바인딩 중인 경우에만 gosService 를 세팅하고, 아니면 즉시 unbind 한다.
        if (bindingState === BindingState.BINDING) {
            val localInterface: IInterface? =
                service.queryLocalInterface("com.samsung.android.game.gos.IGosService")
            // In the same process queryLocalInterface returns the implementation itself; otherwise
            // the raw binder is wrapped in LocalGosServiceProxy so that calls go across processes.
            gosService = if (localInterface is IGosService) {
                localInterface
            } else {
                LocalGosServiceProxy().also {
                    it.binder = service
                }
            }
            // The state becomes BOUND before the queue drains, so runnables that call the query
            // methods pass their BOUND check.
            setState(BindingState.BOUND)
            executeRequest()
        } else {
            context?.unbindService(this)
            GameLog.infoWithTagDirect(TAG, "onServiceConnected :: not STATE.BINDING :: unbindService immediately")
        }
        GameLog.infoWithTagDirect(TAG, "onServiceConnected -")
    }

    @Synchronized
    override fun onServiceDisconnected(name: ComponentName) {
        GameLog.infoWithTagDirect(TAG, "onServiceDisconnected +")
        // Everything tied to the lost connection is reset. Queued actions are dropped, and
        // enqueueFeatureAccessibility is cleared so that the next bindWithEndAction queues the
        // uninstall subscription again.
        setState(BindingState.IDLE)
        gosService = null
        requestQueue.clear()
        enqueueFeatureAccessibility = false
        // Listeners learn of the loss through a local broadcast; nothing is sent if no bind has
        // stored a context.
        context?.let { context ->
            ContextUtils.sendLocalBroadcastAction(
                context,
                "com.samsung.android.game.dalrovel.action.GOS_DISCONNECTED"
            )
        }
        GameLog.infoWithTagDirect(TAG, "onServiceDisconnected -")
    }

    /**
     * Returns the service's raw JSON for perf_data_get_system_status with raw data included. "{}"
     * is returned when unbound, when the service or the response is null, or when the call throws.
     */
    @get:Synchronized
    val gamePerformanceString: String
        get() {
            try {
                GameLog.infoWithTagDirect(TAG, "getGamePerformanceString")
                if (bindingState !== BindingState.BOUND) {
                    throw IllegalStateException("gos not binding")
                }
                gosService?.let {
                    val rsp = it.requestWithJson(
                        "perf_data_get_system_status", """{"include_raw_data":true}"""
                    )
                    if(rsp != null) {
                        return rsp
                    }
                }
                return "{}"
            } catch (e: Throwable) {
                GameLog.logThrowable(e)
                return "{}"
            }
        }

    /**
     * 게임 플러그인 언인스톨 시 feature flag, lru num, survive list 를 되돌린다.
     */
    @Synchronized
    fun onGamePluginUninstalled() {
        // The three requests run in order; if one throws, the catch below skips the rest.
        // Responses are only logged, never checked.
        try {
            GameLog.infoWithTagDirect(TAG, "onGamePluginUninstalled")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            gosService?.let {
                it.requestWithJson(
                    "set_global_data",
                    getGamePluginUninstallFeatureFlagSetStr()
                )?.let { res ->
                    GameLog.infoWithTagDirect(TAG, "onGamePluginUninstalled : revert feature flags : $res")
                }
            }
            // Sends {"lru_num":1}.
            gosService?.let {
                it.requestWithJson(
                    "set_lru_num",
                    JSONObject()
                        .put("lru_num", 1)
                        .toString()
                )?.let { res ->
                    GameLog.infoWithTagDirect(TAG, "onGamePluginUninstalled : revert lru num : $res")
                }
            }
            // Sends {"survive_list":[]}, an empty list.
            gosService?.let {
                it.requestWithJson(
                    "set_survive_list",
                    JSONObject()
                        .put("survive_list", JSONArray())
                        .toString()
                )?.let { res ->
                    GameLog.infoWithTagDirect(TAG, "onGamePluginUninstalled : revert survive list : $res")
                }
            }
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
        }
    }

    /**
     * Game Plugin이 언인스톨 된 이벤트 수신을 위해 subscribe 한다.
     */
    @Synchronized
    @JvmStatic
    @JvmName("subscribeUninstallEvent")
    fun subscribeMonitoredAppUninstalledEvent(): Boolean? {
        // Returns true or false from the response's successful field, or null when unbound,
        // without a service or response, or on any error. It is normally run from the runnable
        // queued in bindWithEndAction, which is posted after the state is BOUND. Java callers see
        // it as subscribeUninstallEvent.
        try {
            GameLog.infoWithTagDirect(TAG, "subscribeMonitoredAppUninstalledEvent")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            val param = JSONObject().apply {
                put("events", "MONITORED_APP_UNINSTALLED")
                put(
                    "intent_action_name",
                    "com.samsung.android.game.gos.MONITORED_APP_UNINSTALLED"
                )
                put("subscriber_name", "com.samsung.android.game.dalrovel")
                put("flags", 32)
            }.toString()
            gosService?.let {
                it.requestWithJson("subscribe_events", param)?.let { json ->
                    return isSuccessful(JSONObject(json)).also { ret ->
                        GameLog.infoWithTagDirect(TAG, "subscribeMonitoredAppUninstalledEvent : $ret")
                    }
                }
            }
            return null
        } catch (th: Throwable) {
            GameLog.logThrowable(th)
            return null
        }
    }

    /**
     * 게임 플러그인 앱을 MonitoredApp 으로 지정한다.
     */
    @Synchronized
    private fun setGamePluginAsMonitoredApp(): Boolean? {
        // Same result rules as subscribeMonitoredAppUninstalledEvent: the successful field
        // decides, and the result is null when unbound, without a response or on an error.
        try {
            GameLog.infoWithTagDirect(TAG, "setGamePluginAsMonitoredApp")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            val param = JSONObject().apply {
                put("package_names", "com.samsung.android.game.gamelab")
            }.toString()
            gosService?.let {
                it.requestWithJson("set_monitored_apps", param)?.let { json ->
                    return isSuccessful(JSONObject(json)).also { ret ->
                        GameLog.infoWithTagDirect(TAG, "setGamePluginAsMonitoredApp : $ret")
                    }
                }
            }
            return null
        } catch (th: Throwable) {
            GameLog.logThrowable(th)
            return null
        }
    }

    /**
     * Builds
     * {"feature_flags":{"clear_bg_process":{"using_pkg_value":false},"siop_mode":{"using_pkg_value":false}}},
     * key order aside, setting using_pkg_value to false for both flags.
     */
    private fun getGamePluginUninstallFeatureFlagSetStr(): String {
        return JSONObject().run {
            put("clear_bg_process", getUpvParamJsonObj())
            put("siop_mode", getUpvParamJsonObj())
            JSONObject().apply {
                put("feature_flags", this@run)
            }.toString()
        }
    }

    /**
     * Defaults to false; its only caller above relies on that default.
     */
    private fun getUpvParamJsonObj(usingObj: Boolean = false): JSONObject {
        return JSONObject().apply {
            put("using_pkg_value", usingObj)
        }
    }

    /**
     * Unlike the wrappers that catch, this method lets both the IllegalStateException and the
     * RuntimeException reach the caller. It needs BOUND and a non-null get_global_data response,
     * which CoreHolder's fromJson parses.
     */
    @Synchronized
    fun getGlobalDataForPriorityMode(): GlobalDataForPriorityModeResponse {
        GameLog.infoWithTagDirect(TAG, "getGlobalDataForPriorityMode")
        if (bindingState !== BindingState.BOUND) {
            throw IllegalStateException("gos not binding")
        }
        gosService?.let {
            val rsp = it.requestWithJson("get_global_data", null)
            if(rsp != null) {
                return CoreHolder.getInstance().fromJson(rsp, GlobalDataForPriorityModeResponse::class.java)
                    .also {
                        GameLog.infoWithTagDirect(TAG, it.toString())
                    }
            }
        }
        // Reached when the service is null or returns null.
        throw RuntimeException("Could not getGlobalDataForPriorityMode from json string")
    }

    @Synchronized
    fun getPerformanceMode(): PerformanceModeResponse {
        GameLog.infoWithTagDirect(TAG, "getPerformanceMode")
        if (bindingState !== BindingState.BOUND) {
            throw IllegalStateException("gos not binding")
        }
        // The get_global_data response is parsed as PerformanceModeResponse. A siopMode equal to
        // INTEGER_NOT_FOUNDED counts as missing, so it falls through to the RuntimeException, as a
        // null parse does.
        gosService?.let {
            it.requestWithJson(
                "get_global_data", null
            )?.let { rsp ->
                CoreHolder.getInstance().fromJson(rsp, PerformanceModeResponse::class.java)
                    ?.takeIf { response ->
                        response.siopMode != PerformanceModeResponse.INTEGER_NOT_FOUNDED
                    }?.let { response ->
                        GameLog.infoWithTagDirect(TAG, response.toString())
                        return response
                    }
            }
        }
        throw RuntimeException("Could not find siop mode from json string")
    }

    /**
     * Game Optimization Service가 바인딩 되었는지 확인한다.
     */
    @Synchronized
    fun isBound(): Boolean {
        return bindingState == BindingState.BOUND
    }

    /**
     * Throws when unbound; otherwise returns false unless the parsed MaxPerformModeSupportResponse
     * reports support.
     */
    @Synchronized
    fun isSupportMaxPerformanceMode(): Boolean {
        GameLog.infoWithTagDirect(TAG, "isSupportMaxPerformanceMode")
        if (bindingState !== BindingState.BOUND) {
            throw IllegalStateException("gos not binding")
        }
        gosService?.let {
            it.requestWithJson(
                "get_global_data", null
            )?.let { rsp ->
               return CoreHolder.getInstance().fromJson(rsp, MaxPerformModeSupportResponse::class.java)?.isSupport ?: false
            }
        }
        return false
    }

    @Synchronized
    fun getBatteryPredictionSeconds(): Long{
        // -1 is returned whenever no prediction was read: unbound, a missing service or response,
        // a null parse, an unsuccessful response, or any throw.
        var batteryPredictionSeconds = -1L

        try {
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }

            gosService?.let {
                // Asks for the battery prediction key of the session named by
                // SimpleRequest.LATEST_SESSION_ID.
                val request: SimpleRequest = BatteryPredictionRequest(SimpleRequest.LATEST_SESSION_ID)
                request.addParam(SimpleRequest.Parameter.batteryPredictionKey)
                val rsp = it.requestWithJson(
                    BatteryPredictionRequest.COMMAND,
                    request.toJson()
                )
                rsp?.let {
                    val batteryObj  = CoreHolder.getInstance().fromJson(rsp, BatteryPredictionResponse::class.java)
                    batteryObj?.let {
                        if(it.successful){
                            batteryPredictionSeconds = it.predictionSeconds
                        }
                    }
                }
            }
        } catch (th: Throwable) {
            GameLog.logThrowable(th)
        }
        GameLog.infoWithTagDirect(TAG, "getBatteryPredictionSeconds : $batteryPredictionSeconds")
        return batteryPredictionSeconds
    }

    /**
     * Same pattern as gamePerformanceString: the raw get_gpp_state JSON, or "{}" on any failure.
     */
    @Synchronized
    fun getGPPStateString(): String {
        try {
            GameLog.infoWithTagDirect(TAG, "getGPPStateString")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            gosService?.let {
                val rsp = it.requestWithJson(
                    "get_gpp_state", null
                )
                if(rsp != null) {
                    return rsp
                }
            }
            return "{}"
        } catch (th: Throwable) {
            GameLog.logThrowable(th)
            return "{}"
        }
    }

    /**
     * True only when the perf_data_register response has successful set to true; false in every
     * other case, including when unbound.
     */
    @Synchronized
    fun registerPerformanceDataSubscribe(): Boolean {
        try {
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            gosService?.let {
                it.requestWithJson(
                    "perf_data_register", null
                )?.let { json->
                    return isSuccessful(JSONObject(json)).also { ret ->
                        GameLog.infoWithTagDirect(TAG, "registerPerformanceDataSubscribe::$ret")
                    }
                }
            }
            return false
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
            return false
        }
    }

    /**
     * A missing key gives false. A value that getBoolean cannot read is caught and also gives
     * false, so callers never see a parse error from here.
     */
    private fun isSuccessful(jsonObj: JSONObject): Boolean {
        return try {
            jsonObj.has("successful") && jsonObj.getBoolean(
                "successful"
            )
        } catch (th: Throwable) {
            GameLog.logThrowable(th)
            false
        }
    }

    /**
     * Returns null without a request when clearBG is null, since getClearBgFeatureFlagStr then
     * yields null.
     */
    @Synchronized
    fun setClearBG(clearBG: Boolean?): Boolean? {
        return try {
            GameLog.infoWithTagDirect(TAG, "setClearBG")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            gosService?.let {
                val setParams = getClearBgFeatureFlagStr(clearBG) ?: return null
                it.requestWithJson(
                    "set_global_data",
                    setParams
                )?.let { json ->
                    return try {
                        GameLog.infoWithTagDirect(TAG, "setClearBG : $json")
                        // Success here means only that the response has a successful_items key,
                        // whatever that key lists.
                        JSONObject(json).has("successful_items")
                    } catch (th: Throwable) {
                        GameLog.logThrowable(th)
                        null
                    }
                }
            }
            // Reached when gosService is null or the response is null.
            null
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
            null
        }
    }

    /**
     * The older priority mode's call: ClearBG and FrameBooster ("gfi") in one set_global_data
     * request, as setClearBG sends ClearBG alone. A null value is left out; both null sends nothing.
     */
    @Synchronized
    fun setClearBGAndFrameBooster(clearBG: Boolean?, frameBooster: Boolean?): Boolean? {
        val flags = JSONObject()
        clearBG?.let { flags.put("clear_bg_process", getEbuUuvParamJsonObj(it)) }
        frameBooster?.let { flags.put(GosConstants.FEATURE_FRAME_BOOSTER, getEbuUuvParamJsonObj(it)) }
        // The empty check runs before the BOUND check, so two nulls give null even when unbound.
        if (flags.length() == 0) return null
        return try {
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            // Same success test as setClearBG, the mere presence of successful_items; a null
            // service or response gives null.
            gosService?.requestWithJson("set_global_data", JSONObject().put("feature_flags", flags).toString())
                ?.let { JSONObject(it).has("successful_items") }
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
            null
        }
    }

    /**
     * For true this gives
     * {"feature_flags":{"clear_bg_process":{"enabled_by_user":true,"using_user_value":true}}}; for
     * null the inner object stays empty and the function returns null.
     */
    private fun getClearBgFeatureFlagStr(clearBG: Boolean?): String? {
        return JSONObject().run {
            clearBG?.let {
                put(
                    "clear_bg_process",
                    getEbuUuvParamJsonObj(it)
                )
            }

            if(length() > 0) {
                JSONObject().apply {
                    put("feature_flags", this@run)
                }.toString()
            } else {
                return null
            }
        }
    }

    /**
     * Turns the service's game-return reminder (the count-time overlay) on or off:
     * {"feature_flags":{"game_return":{"enabled_by_user":true,"using_user_value":true}}} for true.
     * Null when not bound or without a response.
     */
    @Synchronized
    fun setRemindState(enabled: Boolean): Boolean? {
        return try {
            GameLog.infoWithTagDirect(TAG, "setRemindState : $enabled")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            val param = JSONObject().apply {
                put("feature_flags", JSONObject().apply { put("game_return", getEbuUuvParamJsonObj(enabled)) })
            }.toString()
            // True only when successful_items mentions game_return; a malformed response throws
            // into the catch and gives null.
            gosService?.requestWithJson("set_global_data", param)?.let { json ->
                hasSuccessfulItem(JSONObject(json), "game_return")
            }
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
            null
        }
    }

    /**
     * Both fields take the same value, so false gives
     * {"enabled_by_user":false,"using_user_value":false}.
     */
    private fun getEbuUuvParamJsonObj(enabled: Boolean): JSONObject {
        return JSONObject().apply {
            put("enabled_by_user", enabled)
            put("using_user_value", enabled)
        }
    }

    /**
     * Not synchronized itself; setFPSScale(100) takes the lock, and its result is returned.
     */
    fun setFPSMax(): Boolean {
        return setFPSScale(100)
    }

    /**
     * 명시된 값으로 fps 값을 고정한다.
     * [fps]: fps 값
     */
    @Synchronized
    fun setFPSFixed(fps: Int): Boolean {
        // Sends set_fps_value with type fixed, in the form shown at getValParamForFpsControl.
        // Returns false when unbound, without a response or on error.
        try {
            GameLog.infoWithTagDirect(TAG, "setFPSFixed : $fps")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            gosService?.let {
                it.requestWithJson(
                    "set_fps_value",
                    getValParamForFpsControl("fixed", fps)
                )?.let { json ->
                    return isSuccessful(JSONObject(json)).also { ret ->
                        GameLog.infoWithTagDirect(TAG, "setFPSFixed isSuccessful : $ret")
                    }
                }
            }
            return false
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
            return false
        }
    }

    @Synchronized
    fun setFPSScale(scale: Int): Boolean {
        // Same as setFPSFixed but with type scale, so setFPSMax sends
        // {"val":100,"tag":...,"type":"scale"}.
        try {
            GameLog.infoWithTagDirect(TAG, "setFPSScale : $scale")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            gosService?.let {
                it.requestWithJson(
                    "set_fps_value",
                    getValParamForFpsControl("scale", scale)
                )?.let { json ->
                    return isSuccessful(JSONObject(json)).also { ret ->
                        GameLog.infoWithTagDirect(TAG, "setFPSScale isSuccessful : $ret")
                    }
                }
            }
            return false
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
            return false
        }
    }

    @Synchronized
    fun setFeatureAccessibility(): Boolean? {
        // Offers clear_bg_process and siop_mode as one comma-separated string; success means
        // successful_items mentions settable_features. Returns null when unbound, without a
        // response or on error.
        return try {
            GameLog.infoWithTagDirect(TAG, "setFeatureAccessibility")
            if (bindingState !== BindingState.BOUND) {
                throw IllegalStateException("gos not binding")
            }
            gosService?.let {
                it.requestWithJson(
                    "set_feature_accessibility",
                    getFeatureAccessibilityParam()
                )?.let { json ->
                    return hasSuccessfulItem(JSONObject(json), "settable_features").also { ret ->
                        GameLog.infoWithTagDirect(TAG, "setFeatureAccessibility : $ret")
                    }
                }
            }
            null
        } catch (e: Throwable) {
            GameLog.logThrowable(e)
            null
        }
    }

    /**
     * @param mode 설정할 siop 모드 값
     */
    @Synchronized
    fun setSIOPMode(mode: Int): Boolean {
        // Not wrapped in try: an unbound state throws IllegalStateException and a malformed
        // response throws from the JSONObject constructor, both to the caller. A null service or
        // response gives false.
        GameLog.infoWithTagDirect(TAG, "setSIOPMode : $mode")

        if (bindingState !== BindingState.BOUND) {
            throw IllegalStateException("gos not binding")
        }
        // With "12.1" supported, mode 1 gives
        // {"siop_mode":1,"feature_flags":{"siop_mode":{"enabled_by_user":true,"using_user_value":true}}};
        // otherwise the request is only {"siop_mode":1}.
        val param = JSONObject().run {
            put("siop_mode", mode)
            if(SepAvailability.INSTANCE.isVersionSupported("12.1")) {
                // siop 모드 변경시 EBU와 UUV를 활성하도록 하자.
                put(
                    "feature_flags",
                    JSONObject().apply {
                        put("siop_mode", getEbuUuvParamJsonObj(true))
                    }
                )
            }
            return@run toString()
        }
        gosService?.let {
            val res = it.requestWithJson("set_global_data", param)
            if(res != null) {
                // Success means the response's successful_items mentions siop_mode.
                return hasSuccessfulItem(JSONObject(res), "siop_mode").also {
                    GameLog.infoWithTagDirect(TAG, "setSIOPMode : $mode, $it")
                }
            }
        }
        return false
    }

    private fun getFeatureAccessibilityParam(): String {
        return JSONObject().apply {
            put("settable_features", "clear_bg_process, siop_mode")
        }.toString()
    }


    /**
     * Does a substring test on the string form of successful_items, so a list such as
     * ["siop_mode","clear_bg_process"] matches the item siop_mode. A missing key gives false and
     * logs the whole response; a read error is logged and also gives false.
     */
    private fun hasSuccessfulItem(jsonObj: JSONObject, item: CharSequence): Boolean {
        return try {
            (jsonObj.has("successful_items") && jsonObj.getString(
                "successful_items"
            ).contains(item)).also {
                if (!it) {
                    GameLog.infoWithTagDirect(TAG, "hasNoSuccessfulItem : $jsonObj")
                }
            }
        } catch (th: Throwable) {
            GameLog.logThrowable(th)
            false
        }
    }

    /**
     * For example ("fixed", 60) gives
     * {"val":60,"tag":"com.samsung.android.game.dalrovel","type":"fixed"}.
     */
    private fun getValParamForFpsControl(type: String, value: Int): String {
        return JSONObject().apply {
            put("val", value)
            put("tag", "com.samsung.android.game.dalrovel")
            put("type", type)
        }.toString()
    }

    /**
     * True once the uninstall subscription has been queued; bindWithEndAction sets it and
     * onServiceDisconnected clears it.
     */
    private var enqueueFeatureAccessibility = false
}
