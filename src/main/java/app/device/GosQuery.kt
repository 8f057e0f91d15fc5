/*
 * Sends named commands with JSON payloads through the GOS binding and turns each reply into a
 * typed response object. Every method builds a JSONObject, passes it to request2, casts the reply
 * to String and parses it with CoreHolder's fromJson. Any exception along that path is caught,
 * including a non-String reply, a null parse result hitting !! or malformed JSON, and the method
 * then returns a default-constructed response instead of throwing. Two setters chain into other
 * methods: a successful GPU setting change calls stopPackages, and a successful package-data
 * change calls applyPolicy when the caller asks for it. The binding is the only state the methods
 * share.
 */
package app.device

import app.domain.GosQueryContract
import app.boost.CoreHolder
import app.log.GameLog
import app.performance.PerformanceMode
import com.samsung.android.game.dalrovel.data.GOSBindingManager
import com.samsung.android.game.dalrovel.data.models.responses.GamePackageNamesResponse
import com.samsung.android.game.dalrovel.data.models.responses.PerformanceModeResponse
import com.samsung.android.game.dalrovel.domain.responses.ApplyPolicyResponse
import com.samsung.android.game.dalrovel.domain.responses.GameHealthResponse
import com.samsung.android.game.dalrovel.domain.responses.GpuControlSettingResponse
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse
import java.util.StringJoiner
import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds no state besides the injected binding, so each call builds its own request and methods can
 * be called in any order.
 */
class GosQuery(private val binding: GOSBindingManager) : GosQueryContract {

    /**
     * Shared log tag for every success and error line written by this class.
     */
    private val TAG = "GosQuery"

    override suspend fun getGlobalData(): PerformanceModeResponse {
        val cmd = "get_global_data"
        return try {
            val res = binding.request2(cmd, null) as String
            val response = CoreHolder.getInstance().fromJson(res, PerformanceModeResponse::class.java)
            // Logs the parsed object rather than the raw string, so a null parse result is logged
            // as null before the !! below throws and the default is returned.
            GameLog.infoWithTagDirect(TAG, "cmdGlobalData: raw response: $response")
            response!!
        } catch (e: Exception) {
            GameLog.errorWithTag(TAG, "request: $cmd failed. return default!!")
            PerformanceModeResponse()
        }
    }

    override suspend fun getGpuControlSetting(packageName: String): GpuControlSettingResponse {
        val cmd = "get_gpu_control_setting"
        return try {
            val jsonObject = JSONObject().apply { put("package_name", packageName) }
            val res = binding.request2(cmd, jsonObject) as String
            GameLog.infoWithTagDirect(TAG, "cmdGPUControl: $packageName: raw response: $res")
            // A null parse result throws here, and the catch below turns it into a default
            // GpuControlSettingResponse.
            CoreHolder.getInstance().fromJson(res, GpuControlSettingResponse::class.java)!!
        } catch (e: Exception) {
            GameLog.errorWithTag(TAG, "request: $cmd failed. return default!!")
            GpuControlSettingResponse()
        }
    }

    override suspend fun setGpuControlSetting(
        packageName: String,
        preTransform: Boolean?,
        textureSamplingFilterMode: Int?,
        multiSamplingCount: Int?
    ): GpuControlSettingResponse {
        val cmd = "set_gpu_control_setting"
        return try {
            val jsonObject = JSONObject().apply {
                put("package_name", packageName)
                preTransform?.let { put("pre_transform", it) }
                // The mode is sent as a comma-joined string with two trailing zeros rather than a
                // number; for example, 2 is sent as "2,0,0".
                textureSamplingFilterMode?.let { put("texture_sampling_filter_mode", "$it,0,0") }
                multiSamplingCount?.let { put("multi_sampling_count", it) }
            }
            // The request carries only package_name when every optional setting is null.
            val res = binding.request2(cmd, jsonObject) as String
            GameLog.debugWithTag(TAG, "cmdSetGPUSettings: response: $res")
            // The reply is parsed twice: once here as raw JSON to read the success flag, and again
            // below into the typed response; a non-JSON reply throws here, which skips the stop
            // call.
            val resJson = JSONObject(res)
            val successful = try {
                // A missing key gives false, and a value that getBoolean cannot read as a boolean
                // is caught below and also gives false, so only an explicit success flag triggers
                // the stop.
                resJson.has("successful") && resJson.getBoolean("successful")
            } catch (t: Throwable) {
                GameLog.logThrowable(t)
                false
            }
            // GPU 설정 변경 성공 시 패키지 종료
            if (successful) {
                // The result of stopPackages is ignored, and that method catches its own errors,
                // so a failed stop does not change the response returned here.
                stopPackages(listOf(packageName))
            }
            CoreHolder.getInstance().fromJson(res, GpuControlSettingResponse::class.java)!!
        } catch (e: Exception) {
            GameLog.errorWithTag(
                TAG,
                "request(cmdSetGPUSettings): $cmd failed. ${e.message}: return default!!"
            )
            GpuControlSettingResponse()
        }
    }

    override suspend fun getPackageNames(): GamePackageNamesResponse {
        val cmd = "get_package_names"
        return try {
            // The category_code is fixed, so this method cannot ask for any other category.
            val jsonObject = JSONObject().apply { put("category_code", "game") }
            val res = binding.request2(cmd, jsonObject) as String
            CoreHolder.getInstance().fromJson(res, GamePackageNamesResponse::class.java)!!
        } catch (e: Exception) {
            GameLog.errorWithTag(TAG, "request: $cmd failed. return default!!")
            GamePackageNamesResponse()
        }
    }

    override suspend fun getPackageData(packageName: String): PackageDataResponse {
        val cmd = "get_package_data"
        return try {
            val jsonObject = JSONObject().apply { put("package_name", packageName) }
            val res = binding.request2(cmd, jsonObject) as String
            val response = CoreHolder.getInstance().fromJson(res, PackageDataResponse::class.java)
            GameLog.infoWithTagDirect(TAG, "cmdPackageData: $packageName: raw response: $response")
            response!!
        } catch (e: Exception) {
            GameLog.errorWithTag(TAG, "request: $cmd failed. return default!!")
            PackageDataResponse()
        }
    }

    override suspend fun setPackageData(
        packageName: String,
        performanceMode: Int?,
        oldDfsEnabled: Boolean?,
        dfsValue: Int?,
        oldGfiEnabled: Boolean?,
        gfiEnabled: Boolean?,
        dssEnabled: Boolean?,
        dssValue: Int?,
        setCmdApplyPolicy: Boolean
    ): PackageDataResponse {
        val cmd = "set_package_data"
        return try {
            val jsonObject = JSONObject().apply {
                put("package_name", packageName)
                val featureFlag = JSONObject()
                performanceMode?.let {
                    // Maps the caller's index onto PerformanceMode values: 0 becomes high, 1
                    // becomes standard, and any other value, including negatives, becomes power
                    // saving.
                    val mode = when (it) {
                        0 -> PerformanceMode.PERFORMANCE_HIGH.value
                        1 -> PerformanceMode.PERFORMANCE_STANDARD.value
                        else -> PerformanceMode.PERFORMANCE_POWER_SAVING.value
                    }
                    // Only index 2 sends -1; for example, index 3 maps to power saving above but
                    // still sends custom_siop_mode 1.
                    val siopMode = if (it != 2) 1 else -1
                    put("performance_mode", mode)
                    put("custom_siop_mode", siopMode)
                    // Only mode 0 sends the device's more-heat level; every other mode sends 0.
                    put("allow_more_heat_value", if (it == 0) (FeatureFlags.sharedDefault.value as Number).toInt() else 0)
                    featureFlag.put("siop_mode", JSONObject().apply {
                        put("using_pkg_value", true)
                        put("enabled_by_user", true)
                    })
                    featureFlag.put("allow_more_heat", JSONObject().apply {
                        put("using_pkg_value", true)
                        put("enabled_by_user", true)
                    })
                }
                // The same flag fills both using_pkg_value and enabled_by_user for dfs.
                oldDfsEnabled?.let {
                    featureFlag.put("dfs", JSONObject().apply {
                        put("using_pkg_value", oldDfsEnabled)
                        put("enabled_by_user", oldDfsEnabled)
                    })
                }
                dfsValue?.let { put("custom_dfs_value", dfsValue) }
                // Uses the new GFI flag with using_pkg_value forced to true when no old flag is
                // given.
                gfiEnabled?.let {
                    featureFlag.put("gfi", JSONObject().apply {
                        put("using_pkg_value", true)
                        put("enabled_by_user", gfiEnabled)
                    })
                }
                // JSONObject.put replaces an existing key, so when both GFI arguments are set this
                // entry wins: using_pkg_value comes from oldGfiEnabled and enabled_by_user from
                // gfiEnabled. With only oldGfiEnabled set, enabled_by_user is false.
                oldGfiEnabled?.let {
                    featureFlag.put("gfi", JSONObject().apply {
                        put("using_pkg_value", oldGfiEnabled)
                        put("enabled_by_user", gfiEnabled ?: false)
                    })
                }
                dssEnabled?.let {
                    featureFlag.put("resolution", JSONObject().apply {
                        put("using_pkg_value", dssEnabled)
                        put("enabled_by_user", dssEnabled)
                    })
                }
                dssValue?.let { put("custom_dss_value", dssValue) }
                // feature_flags is left out when no flag entry was added; for example, a call that
                // sets only dfsValue sends custom_dfs_value without feature_flags.
                if (featureFlag.length() > 0)
                    put("feature_flags", featureFlag)
            }
            GameLog.infoWithTagDirect(TAG, "cmdSetPackageData: $jsonObject")
            val res = binding.request2(cmd, jsonObject) as String
            val resJson = JSONObject(res)
            val successful = try {
                resJson.has("successful") && resJson.getBoolean("successful")
            } catch (t: Throwable) {
                GameLog.logThrowable(t)
                false
            }
            // 설정 변경 성공 시 요청된 경우 apply_policy 호출
            if (successful && setCmdApplyPolicy) {
                // The applyPolicy result is discarded, so the caller still receives the
                // set_package_data response.
                applyPolicy(packageName)
            }
            CoreHolder.getInstance().fromJson(res, PackageDataResponse::class.java)!!
        } catch (e: Exception) {
            GameLog.errorWithTag(
                TAG,
                "request(cmdSetPackageData): $cmd failed. ${e.message}: return default!!"
            )
            PackageDataResponse()
        }
    }

    /**
     * Uses the same set_package_data command as setPackageData but sends only AP level fields and
     * never calls applyPolicy afterwards.
     */
    override suspend fun setApSettings(
        packageName: String,
        cpuMaxLevel: Int?,
        gpuMaxLevel: Int?
    ): PackageDataResponse {
        val cmd = "set_package_data"
        return try {
            val jsonObject = JSONObject().apply {
                put("package_name", packageName)
                cpuMaxLevel?.let { put("cpu_max_level", it) }
                gpuMaxLevel?.let { put("gpu_max_level", it) }
                // The user-control flag goes out only when at least one level is given; with both
                // levels null, the request holds just package_name.
                if (cpuMaxLevel != null || gpuMaxLevel != null)
                    put("ap_level_user_control_enabled", true)
            }
            GameLog.infoWithTagDirect(TAG, "cmdSetAPSettings: $jsonObject")
            val res = binding.request2(cmd, jsonObject) as String
            CoreHolder.getInstance().fromJson(res, PackageDataResponse::class.java)!!
        } catch (e: Exception) {
            GameLog.errorWithTag(
                TAG,
                "request(cmdSetAPSettings): $cmd failed. ${e.message}: return default!!"
            )
            PackageDataResponse()
        }
    }

    override suspend fun applyPolicy(packageName: String): ApplyPolicyResponse {
        val cmd = "apply_policy"
        return try {
            GameLog.debugWithTag(TAG, "cmdApplyPolicy: $packageName")
            val jsonObject = JSONObject().apply {
                put("package_name", packageName)
            }
            val res = binding.request2(cmd, jsonObject) as String
            CoreHolder.getInstance().fromJson(res, ApplyPolicyResponse::class.java)!!
        } catch (e: Exception) {
            GameLog.errorWithTag(TAG, "request: $cmd failed. ${e.message}: return default!!")
            ApplyPolicyResponse()
        }
    }

    override suspend fun getGameHealth(): GameHealthResponse {
        val cmd = "perf_data_simple_request"
        return try {
            // Builds one parameter object per METRICS entry, each with agg_mode 0 and rate 100; an
            // empty METRICS list sends an empty params array.
            val headers = GameHealthResponse.METRICS.map {
                JSONObject().apply {
                    put("param", it)
                    put("agg_mode", 0)
                    put("rate", 100L)
                }
            }
            // Asks for the window from start -1000 to end 0 with session -1, as fixed values that
            // callers cannot change.
            val jsonObject = JSONObject().apply {
                put("params", JSONArray(headers))
                put("session", -1)
                put("start", -1000L)
                put("end", 0)
            }
            val res = binding.request2(cmd, jsonObject) as String
            CoreHolder.getInstance().fromJson(res, GameHealthResponse::class.java)!!
        } catch (e: Exception) {
            GameLog.errorWithTag(TAG, "request: perf_data_simple_request failed. ${e.message}: return default!!")
            GameHealthResponse()
        }
    }

    /**
     * Serves both as a public command and as the follow-up step of setGpuControlSetting.
     */
    override suspend fun stopPackages(packageNames: List<String>): PackageDataResponse {
        val cmd = "stop_packages"
        return try {
            GameLog.debugWithTag(TAG, "cmdStopPackages: $packageNames")
            val jsonObject = JSONObject().apply {
                // Names are sent as one comma-separated string rather than a JSON array; for
                // example, ["a", "b"] becomes "a,b", and an empty list sends an empty string.
                val joiner = StringJoiner(",")
                for (s in packageNames) joiner.add(s)
                put("package_names", joiner.toString())
            }
            val res = binding.request2(cmd, jsonObject) as String
            CoreHolder.getInstance().fromJson(res, PackageDataResponse::class.java)!!
        } catch (e: Exception) {
            // Unlike the other methods, this catch returns the default response without writing a
            // log entry.
            PackageDataResponse()
        }
    }

}
