/*
 * Turns screen touches into the echo coordinate space, packs them as touch records, strings or
 * 8-byte packets, and forwards command strings to DataAnalysisHelper. Coordinates pass through
 * convertCoordinate, which swaps axes by display rotation, then convertEchoXY, which scales them
 * to 0..4095 using the real display size. Command methods print and swallow any exception from
 * DataAnalysisHelper, so callers get no failure signal. Callbacks live in one shared set that
 * registration and removal edit.
 */
package com.zenverex.module.echo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.view.MotionEvent
import android.view.Surface
import android.view.WindowManager

import com.zenverex.module.operations.entity.TouchPointData
import com.zenverex.module.operations.entity.XMotionEvent
import com.zenverex.module.operations.utility.DataAnalysisHelper

@SuppressLint("StaticFieldLeak")
object EchoHelper {

    var context: Context? = null
    /**
     * A HashSet, so registering the same callback twice keeps one entry, and one unregister
     * removes it.
     */
    val echoTouchCallbacks = HashSet<EchoTouchCallback>()

    // Maps screen coordinates to the echo axes depending on the display rotation
    private fun convertCoordinate(context: Context, x: Float, y: Float): FloatArray =
        getMetrics(context).let {
            val xP = it.x.toFloat()
            val yP = it.y.toFloat()
            val o = getScreenOrientation(context)
            val xOutPointF: Float
            val yOutPointF: Float
            // Example on a 2400x1080 display at ROTATION_90: touch (600, 300) becomes (1080 - 300,
            // 600) = (780, 600). Every other rotation, including ROTATION_270, takes the else
            // branch.
            if (o == Surface.ROTATION_90) {
                xOutPointF = yP - y
                yOutPointF = x
            } else {
                xOutPointF = y
                yOutPointF = xP - x
            }
            floatArrayOf(xOutPointF, yOutPointF)
        }

    private fun getMetrics(context: Context): Point {
        val value = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).let {
            Point()
                .also { point -> it.defaultDisplay.getRealSize(point) }
        }
        return value
    }

    // Checksum: sum of all bytes taken as unsigned values
    private fun getSum(data: ByteArray?): Int =
        data?.run { sumOf { it.toInt() and 0xFF } } ?: 0

    fun cancelAllKey() {
        try {
            DataAnalysisHelper.handleCommand("cleanUp/")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearConfig() {
        try {
            DataAnalysisHelper.handleCommand("config/clear,/done")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Scales the converted coordinates to the 0..4095 range
    fun convertEchoXY(context: Context, x: Float, y: Float): IntArray {
        val result = IntArray(2)
        context.run {
            val point = getMetrics(this)
            val xP = point.x.toFloat()
            val yP = point.y.toFloat()
            val maxPoint = 4095f
            val floatArray = convertCoordinate(this, x, y)
            // The first value is scaled by display height and the second by width, matching the
            // axis swap. Continuing the example, 780 * 4095 / 1080 gives 2957 and 600 * 4095 /
            // 2400 gives 1023 after truncation.
            result[0] = (floatArray[0] / (yP / maxPoint)).toInt()
            result[1] = (floatArray[1] / (xP / maxPoint)).toInt()
            return result
        }
    }

    fun convertMultiTouchEvent(
        context: Context,
        action: Int,
        x: Float,
        y: Float,
        slot: Int
    ): TouchPointData {
        // DOWN and MOVE count as pressed (1); UP and every other action, such as POINTER_DOWN or
        // CANCEL, count as released (0).
        val state = if (action == MotionEvent.ACTION_MOVE) {
            1
        } else if (action == MotionEvent.ACTION_UP) {
            0
        } else if (action == MotionEvent.ACTION_DOWN) {
            1
        } else {
            0
        }
        val convertEchoXY = convertEchoXY(context, x, y)
        // Slot ids are shifted by one, so slot 0 is sent as 1.
        return TouchPointData(slot + 1, state, convertEchoXY[0], convertEchoXY[1])
    }

    /**
     * Unlike the other converters, this sends the action, coordinates and slot raw, with no
     * rotation, scaling or slot shift.
     */
    fun convertTouchEventString(action: Int, x: Int, y: Int, slot: Int) =
        "echoTouch/$action,$x,$y,$slot"

    fun convertTouchEventToByte(
        context: Context,
        action: Int,
        x: Int,
        y: Int,
        slot: Int
    ): ByteArray {
        val convertEchoXY = convertEchoXY(context, x.toFloat(), y.toFloat())
        val state = if (action == MotionEvent.ACTION_MOVE) {
            1
        } else if (action == MotionEvent.ACTION_UP) {
            0
        } else if (action == MotionEvent.ACTION_DOWN) {
            1
        } else {
            0
        }
        // Layout: type byte 19, slot + 1, state, x low, x high, y low, y high, checksum. With x =
        // 2957 (0x0B8D), the x bytes are 0x8D and then 0x0B.
        return byteArrayOf(
            19,
            (slot + 1).toByte(),
            state.toByte(),
            (convertEchoXY[0] and 0xFF).toByte(),
            (convertEchoXY[0] shr 8 and 0xFF).toByte(),
            (convertEchoXY[1] and 0xFF).toByte(),
            (convertEchoXY[1] shr 8 and 0xFF).toByte(),
            0
        ).also {
            // Byte 7 is still 0 when summed, so the checksum covers bytes 0..6 and keeps only its
            // low 8 bits.
            it[7] = getSum(it).toByte()
        }
    }

    /**
     * Returns the default display's Surface.ROTATION_* constant, not a portrait or landscape
     * value.
     */
    fun getScreenOrientation(context: Context): Int {
        return (context.applicationContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.rotation
    }

    fun init(context: Context) {
        this.context = context
    }

    /**
     * Passes the string to handleCommand unchanged; parseKeyValue, parseStickValue and saveConfig
     * do the same.
     */
    fun parseConfig(data: String) {
        try {
            DataAnalysisHelper.handleCommand(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseConfigByMotion(event: XMotionEvent) {
        try {
            DataAnalysisHelper.AnalysisMotionData(event)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseKeyValue(data: String) {
        try {
            DataAnalysisHelper.handleCommand(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun parseStickValue(data: String) {
        try {
            DataAnalysisHelper.handleCommand(data)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun registerEchoTouchCallback(callback: EchoTouchCallback) {
        echoTouchCallbacks.add(callback)
    }

    fun saveConfig(config: String) {
        try {
            DataAnalysisHelper.handleCommand(config)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun switchEchoMode(enable: Boolean) {
        try {
            // The Boolean is written as true or false inside the command text.
            DataAnalysisHelper.handleCommand("config/inject_switch,$enable,/done")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregisterEchoTouchCallback(callback: EchoTouchCallback) {
        echoTouchCallbacks.remove(callback)
    }
}
