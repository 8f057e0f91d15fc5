/*
 * Builds a JSON request for performance data made of a session number, an ordered list of Param
 * entries, and start and end times. Callers construct it with a session, add parameter names one
 * at a time with addParam, and then call toJson. toJson serializes the object through the
 * CoreHolder converter and logs the text at debug level. The nested Parameter object holds key
 * strings resolved lazily from providers, and only the battery prediction key is exposed;
 * AggregationMode lists numeric codes.
 */
package com.samsung.android.game.dalrovel.common.monitor.request

import app.boost.CoreHolder
import app.recording.config.SettingsKeys
import app.log.GameLog
import app.monitor.params.ParameterProvider

open class SimpleRequest(private val session: Int) {

    companion object {
        /**
         * Companion values are marked transient so they stay out of the JSON when the converter
         * honours that modifier; COMMAND is also reused by subclasses such as
         * BatteryPredictionRequest.
         */
        @Transient
        val COMMAND = "perf_data_simple_request"

        @Transient
        val LATEST_SESSION_ID = -1
    }

    object Parameter {
        /**
         * Each key is resolved once, on first read, by calling its provider and casting the result
         * to String. A non-String result throws ClassCastException at that first read, and after a
         * successful read the cached string is reused.
         */
        private fun key(provider: () -> Any?): Lazy<String> = lazy { provider() as String }

        private val GPU_F: String by key(ParameterProvider(8))
        private val GPU_WANTED_F: String by key(ParameterProvider(10))

        private val GPU_SET_F: String by key(ParameterProvider(22))
        private val GPU_LOAD: String by key(ParameterProvider(23))
        private val CPU_LOAD: String by
            key(ParameterProvider(24))
        private val TEMP_AP: String by
            key(ParameterProvider(25))
        private val TEMP_PST: String by
            key(ParameterProvider(26))
        private val TEMP_LRPST: String by
            key(ParameterProvider(27))
        private val CPU_F: String by
            key(ParameterProvider(28))
        private val CPU_F2: String by
            key(ParameterProvider(29))
        private val CPU_F3: String by
            key(ParameterProvider(19))
        private val CPU_WANTED_F: String by
            key(SettingsKeys(0))
        private val CPU_SET_F: String by
            key(SettingsKeys(1))
        private val CPU_MIN_WANTED_F: String by
            key(SettingsKeys(2))
        private val CPU_MIN_SET_F: String by
            key(SettingsKeys(3))
        private val FPS: String by key(SettingsKeys(4))
        private val FPS_BENEFIT_PERCENT: String by
            key(SettingsKeys(5))
        private val FPS_BENEFIT_PERCENT_LOW: String by
            key(SettingsKeys(6))
        private val TFPS: String by key(SettingsKeys(7))
        private val MAX_GUESS_FPS: String by key(ParameterProvider(9))
        private val POWER: String by key(ParameterProvider(11))
        private val BATTERY: String by key(ParameterProvider(12))
        private val MEMORY: String by key(ParameterProvider(13))
        private val CPU_LOAD_TOTAL: String by
            key(ParameterProvider(14))
        private val ML_EXPLORATION: String by
            key(ParameterProvider(15))
        private val BATTERY_PREDICTION: String by
            key(ParameterProvider(16))
        private val BATTERY_PREDICTION_BENEFIT: String by
            key(ParameterProvider(17))
        private val BATTERY_PREDICTION_BENEFIT_LOW: String by
            key(ParameterProvider(18))
        private val BATTERY_PREDICTION_BENEFIT_PERCENT: String by
            key(ParameterProvider(20))
        private val BATTERY_PREDICTION_BENEFIT_PERCENT_LOW: String by
            key(ParameterProvider(21))

        /**
         * The only public key; reading it resolves BATTERY_PREDICTION and no other delegate.
         */
        val batteryPredictionKey: String
            get() = BATTERY_PREDICTION
    }

    /**
     * Numeric codes for how a parameter is aggregated; the values do not follow declaration order,
     * since MIN is 3 and MAX is 4.
     */
    object AggregationMode {
        const val MEAN = 0
        const val MEDIAN = 1
        const val MODE = 2
        const val MAX = 4
        const val MIN = 3
        const val SUM = 5
    }

    /**
     * One requested parameter: its name, with the aggregation mode fixed at 0 (MEAN) and the rate
     * at 1000.
     */
    class Param(param: String) {
        private val param: String = param
        private val agg_mode: Int = 0
        private val rate: Int = 1000
    }

    /**
     * Kept in addParam order, and the same name can be added more than once.
     */
    private val params: ArrayList<Param> = ArrayList<Param>()
    /**
     * Both are vals initialised to 0 with no way to change them, so every request carries 0 for
     * start and end.
     */
    private val start: Long = 0
    private val end: Long = 0

    /**
     * The simple name of the runtime class, so a BatteryPredictionRequest logs under its own name;
     * it is transient so that it stays out of the JSON when the converter honours that modifier.
     */
    @Transient
    private val tag: String = javaClass.simpleName

    fun addParam(param: String) {
        params.add(Param(param))
    }

    fun toJson(): String {
        // Passes SimpleRequest as the declared type even when called on a subclass, then logs the
        // JSON under tag before returning it.
        val json: String = CoreHolder.getInstance().toJson(this, SimpleRequest::class.java)
        GameLog.debugWithTag(tag, json)
        return json
    }
}
