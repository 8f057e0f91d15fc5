/*
 * Integer error codes split into value ranges: zero is NO_ERROR, 1000 upward for internal
 * failures, 2000 upward for permission failures, and negative ranges for the microphone, system
 * audio, checks made before recording and conditions met later.
 */
package com.samsung.android.game.gametools.common.recorder;

public class GameRecorderError {
    public static final int NO_ERROR = 0;

    public static final int INTERNAL_ERROR_BASE = 1000;
    public static final int VIDEO_INIT_ERROR = 1001;
    public static final int AUDIO_INIT_ERROR = 1002;
    public static final int MUXER_INIT_ERROR = 1003;
    public static final int GR_START_ERROR = 1004;
    public static final int BUFFER_SIZE_OVER = 1005;
    public static final int GTR_START_ERROR = 1006;
    public static final int MUXER_TIMEOUT = 1007;

    /**
     * Each permission code sits a power of two above the base (offsets 1, 2, 4, 8), so the offsets
     * are distinct bits and any sum of different offsets is unique.
     */
    public static final int PERMISSION_ERROR_BASE = 2000;
    public static final int PERMISSION_SURFACE_FLINGER = 2001;
    public static final int PERMISSION_RECORD_AUDIO = 2002;
    public static final int PERMISSION_MANAGE_MEDIA_PROJECTION = 2004;
    public static final int PERMISSION_READ_FRAME_BUFFER = 2008;
    public static final int MIC_INVALID_OPERATION = -20000;

    public static final int SYSTEM_AUDIO_IS_NOT_SUPPORTED = -30000;
    /**
     * Codes from -50000 to -50006 carry BEFORE_RECORD or similar pre-recording names, while the
     * -60000 group below is listed out of numeric order, so look values up by name.
     */
    public static final int NOT_ENOUGH_BATTERY_BEFORE_RECORD = -50000;
    public static final int NOT_ENOUGH_STORAGE_BEFORE_RECORD = -50001;
    public static final int DURING_CALL_BEFORE_RECORD = -50002;
    public static final int AUDIO_OUTPUT_STATUS_BEFORE_RECORD = -50003;
    public static final int CAMERA_IN_USE_BEFORE_RECORD = -50004;
    public static final int PRE_SCREENSHOT_FAILED = -50005;
    public static final int SECURE_LAYER_POLICY = -50006;

    public static final int NOT_ENOUGHT_TIME = -60002;
    public static final int FAILED_TO_REQUEST_RECORDING = -60004;
    public static final int NOT_ENOUGH_STORAGE = -60000;
    public static final int SECURE_VIDEO_DECODER_ADDED = -60005;
    public static final int LOW_BATTERY_STATUS = -60006;
    public static final int CALL_OFF_HOOK = -60007;

}
