/*
 * Holds shared tuning numbers for the recorder (frame rate, audio buffer size, thread wait times
 * and retry counts) and the integer codes for audio sources and audio mixing options. The tuning
 * fields are public static but not final, so any caller can change them at runtime.
 */
package com.ixdeno.recordinglib;

import sem.MediaRecorderSem;
import android.media.MediaRecorder;

@SuppressWarnings("javadoc")
public class GameRecorderDefine {
    public static int FRAME_RATE = 60; // 60 fps

    public static int AUDIO_BUFFER_SIZE = 960 * 2;
    /**
     * Copied from FRAME_RATE once, when the class is initialized; changing FRAME_RATE later does
     * not change this value.
     */
    public static int JITTER_BUFFER_SIZE = FRAME_RATE;
    public static int CIRCULAR_BUFFERING_TIME = 2000;           // 2000ms 
    public static int AUDIO_READ_THREAD_WAIT_TIME = 10;         // 10ms 
    /**
     * 20 waits of AUDIO_READ_THREAD_WAIT_TIME make the 200ms total.
     */
    public static int AUDIO_READ_THREAD_WAIT_CNT = 20;          // 200ms
    public static int AUDIO_READ_THREAD_SLEEP_TIME = 5;         // 5ms
    public static int CODEC_INPUT_WAIT_TIME = 5;                // 5ms
    /**
     * 20 waits of CODEC_INPUT_WAIT_TIME make 5ms × 20 = 100ms.
     */
    public static int CODEC_INPUT_WAIT_CNT = 20;                // 100ms

    public static class AudioSource {
        public static final int MIC = 1;
        public static final int VOICE_RECOGNITION = 6;
        /**
         * Filled by MediaRecorderSem.semGetInputSource when AudioSource is first initialized,
         * unlike the plain constants above.
         */
        public static final int SEC_BARGEIN_DRIVING = MediaRecorderSem.semGetInputSource(7);
        public static final int SYSTEM = MediaRecorderSem.semGetInputSource(12);
    }

    /**
     * GameRecordingMgr picks one of these from the request: INTEGRATE when mic and system audio
     * are used, IN_APP_SOUND when only system audio is used, PURE_MIC when only the mic is used,
     * NONE when neither is used.
     */
    public static class AudioOption {
        public static final int NONE = 0;
        public static final int INTEGRATE = 1;
        public static final int IN_APP_SOUND = 2;
        public static final int PURE_MIC = 3;
    }
}
