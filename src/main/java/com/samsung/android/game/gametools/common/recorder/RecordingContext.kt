/*
 * Holds the settings for one game recording: the saved file name, the resolution, bitrate and
 * frame size, the audio flags, and the caller's uid and plug state. The Builder collects the
 * context, path, package, album and optional values, and build() hands it to the private
 * constructor. That constructor copies the fields, then derives the rotation, the resolution,
 * bitrate and size, the audio flags and the file name, in that order, because the size step reads
 * the rotation and the recorder type. The public errCode constructor skips all of this and keeps
 * only the error code.
 */
package com.samsung.android.game.gametools.common.recorder

import android.content.Context
import android.graphics.Point
import android.net.Uri
import android.view.Surface
import com.samsung.android.game.gametools.common.functions.getGameRecordingSavedFileRelativePath
import com.samsung.android.game.gametools.common.logger.TLog

class RecordingContext {
    companion object {
        private const val TAG = "RecordingContext"
    }
    var recordedUri :Uri? = null
    var relativeFileName :String? = null
    /**
     * Filled from RecordSetting. It is one side of screenSize, and the log prints it with a "p"
     * suffix.
     */
    private var recordingResolution :Int = 0
    /**
     * Stays null when there is no context, for example after the errCode constructor.
     */
    var screenSize: Point? = null
    var iFrameInterval :Int = 1
    var bitrate :Int = 0
    var displayFrameRate :Int = 60
    var dutyFreeSpaceMB :Long = 200
    var recordingTime :Long = 0
    /**
     * Taken from the display rotation, or 0 when the context or its display is null.
     */
    private var rotation :Int? = 0
    var recSystemAudio :Boolean = false
    var recMic :Boolean = false
    var errCode :Int = 0
    private var force16n9 = false

    var context: Context? = null
    private var relativeDirectoryPath: String? = null
    private var pkgName: String? = null
    var albumName: String? = null
    var uid: Int = 0
    var isPluggedOnStart:Boolean = false
    private var recorderType:Int = 0

    class Builder(internal val context: Context,
                  internal val relativePath:String,
                  internal val packageName:String,
                  internal val albumName:String
    ){
        internal var recorderType:Int = 0
        internal var audioSource:Int = 0
        internal var isPlugged:Boolean = false
        /**
         * Defaults to -1 here, while an instance built without the Builder keeps uid 0.
         */
        internal var uid:Int = -1

        fun setRecorderType(recorderType: Int){
            this.recorderType = recorderType
        }

        fun setAudioSource(audioSource:Int){
            this.audioSource = audioSource
        }

        fun setPlugged(plugged: Boolean) {
            this.isPlugged = plugged
        }

        fun setUid(uid: Int){
            this.uid = uid
        }

        fun build():RecordingContext{
            return RecordingContext(this)
        }
    }

    /**
     * With no context, nothing is derived: bitrate stays 0, screenSize stays null and
     * relativeFileName stays null.
     */
    constructor(errCode:Int) {
        this.errCode = errCode
    }

    /**
     * Field copies must come first, because each derive step below reads context, rotation or
     * recorderType.
     */
    private constructor(builder: Builder) {
        context = builder.context
        relativeDirectoryPath = builder.relativePath
        pkgName = builder.packageName
        albumName = builder.albumName
        uid = builder.uid
        isPluggedOnStart = builder.isPlugged
        recorderType = builder.recorderType
        rotation = context?.display?.rotation ?: 0
        setRecordingResolutionAndBitrate()
        setRecordingAudioOption(builder.audioSource)
        setProperFileName()
        TLog.u(TAG, "recorderType:$recorderType")
    }

    private fun setProperFileName() {
        relativeFileName = getGameRecordingSavedFileRelativePath(context, albumName)
        TLog.u(TAG, "relativeFileName:$relativeFileName")
    }

    private fun setRecordingAudioOption(audioSource: Int) {
        TLog.u(TAG, "AudioOption:$audioSource")
        // Any value other than 0, 1 or 2 leaves both flags at their false defaults.
        when (audioSource) {
            0 -> {
                recMic = false
                recSystemAudio = false
            }
            1 -> {
                recMic = true
                recSystemAudio = true
            }
            2 -> {
                recMic = false
                recSystemAudio = true
            }
        }
    }

    private fun setRecordingResolutionAndBitrate() {
        // Without a context nothing is computed, but the summary log below still runs.
        context?.let { context ->
            recordingResolution = RecordSetting.getResolution(context)
            var recordWidth :Int = RecordSetting.getProperRecordingWidthOnRuntime(recordingResolution)
            if (force16n9) {
                TLog.u(TAG, "force16n9 enabled")
                // Integer division comes first. 1080 gives 16*120=1920, and 1000 gives
                // 16*111=1776.
                recordWidth = 16 * (recordingResolution/9)
            }
            // Auto mode derives the bitrate from the recorder type, width and resolution.
            // Otherwise the stored bitrate setting is used.
            bitrate = if (RecordSetting.isBitrateAuto(context)) {
                TLog.u(TAG, "auto bitrate")
                val _bitrate = RecordSetting.getProperAutoBitrate(recorderType, recordWidth, recordingResolution)
                _bitrate
            } else RecordSetting.getBitrate(context)

            // At rotation 0 or 180 the point is (resolution, width), so 1080 and 1920 give
            // 1080x1920. Rotations 90 and 270 swap the two values.
            screenSize = if (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
                Point(recordingResolution, recordWidth)
            else
                Point(recordWidth, recordingResolution)
        }
        TLog.u(TAG, "recordingResolution: ${recordingResolution}p rotation: $rotation bitrate:${bitrate} screenSize:${screenSize}")
    }
}
