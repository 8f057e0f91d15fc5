/*
 * Constants for the game recorder: frame and keyframe rates, wait and sleep times for the audio
 * read thread and for codec input, a buffering time, battery and storage limits, audio buffer
 * sizes, a volume table, the file extension and audio codec type, and the audio source and audio
 * option codes.
 */
package com.samsung.android.game.gametools.common.recorder;

import sem.MediaRecorderSem;
import android.media.MediaRecorder;

public final class GameRecorderDefine {

    public static final int FRAME_RATE = 60; // fps
    public static final int I_FRAME_INTERVAL = 1; // seconds between I-frames

    public static final int AUDIO_READ_THREAD_WAIT_CNT_MS = 20;
    public static final int AUDIO_READ_THREAD_SLEEP_TIME_MS = 5;
    public static final int AUDIO_READ_THREAD_WAIT_TIME_MS = 10;

    public static final int CODEC_INPUT_WAIT_CNT_MS = 20;
    public static final int CODEC_INPUT_WAIT_TIME_MS = 5;

    /**
     * Buffering time in milliseconds; 7000 ms is seven seconds.
     */
    public static final int CIRCULAR_BUFFERING_TIME_MS = 7000;

    public static final int TARGET_BATTERY_PERCENTAGE = 5;

    //set 200MB as the minimum free storage limit.
    public static final long RECORDING_FREE_STORAGE_MB = 200;
    public static final int RECORDING_MINIMUM_SECOND = 1;

    public static final int AUDIO_BUFFER_SIZE = 1920;
    /**
     * Derived from the audio buffer size: 1920 / 32 = 60.
     */
    public static final int JITTER_BUFFER_SIZE = AUDIO_BUFFER_SIZE / 32;

    /**
     * Sixteen gain factors, rising from 0 to 1, so a valid index runs from 0 to 15. Any index
     * outside that range throws ArrayIndexOutOfBoundsException.
     */
    public static final float[] AUDIO_VOLUME_TABLE = {
            0,
            0.26f,
            0.32f,
            0.37f,
            0.42f,
            0.47f,
            0.53f,
            0.58f,
            0.63f,
            0.68f,
            0.74f,
            0.79f,
            0.84f,
            0.89f,
            0.95f,
            1f
    };

    public static final String AVC_FILE_EXTENSION = "mp4";
    public static final String TARGET_AUDIO_CODEC = "audio/mp4a-latm";

    public static class AudioSource {

        public static final int MIC = MediaRecorder.AudioSource.MIC;
        /**
         * These values come from a runtime lookup when the class is initialised, not from
         * compile-time constants, so they cannot serve as switch case labels.
         */
        public static final int SEM_PLAYBACK_RECORD = MediaRecorderSem.semGetInputSource(12);
        /** The barge-in (driving) input, as the recording library's define has it. */
        public static final int SEM_BARGE_IN_DRIVING = MediaRecorderSem.semGetInputSource(7);
        public static final int VOIP = MediaRecorder.AudioSource.VOICE_COMMUNICATION;

    }
    /**
     * Plain int codes compared by value; nothing here checks that a caller passes one of them.
     */
    public static class AudioOption {
        public static final int NONE = 0;
        public static final int IN_APP_SOUND = 2;
        public static final int PURE_MIC = 3;
        public static final int ENHANCED_MIC = 4;
    }

}
