/*
 * Probes the device before recording: which recording permissions are denied, whether the
 * microphone can be opened and is free, whether a playback-capture audio source can be opened, and
 * which encoders exist. Every method is static and keeps no state. The mic and system-audio checks
 * each build a short-lived AudioRecord, read its state and release it in a finally block. The
 * encoder checks rescan the full MediaCodecList on every call.
 */
package com.samsung.android.game.gametools.common.recorder;

import sem.AudioManagerSem;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaRecorder;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;

public class GameRecorderUtil {
    private static final String TAG = GameRecorderUtil.class.getSimpleName();
    private static final int AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final int SAMPLE_RATE = 44100;

    /**
     * Returns 0 when all four permissions are granted. Otherwise it sums a distinct bit for each
     * denied permission and adds 2000, so denied RECORD_AUDIO and READ_FRAME_BUFFER give 2 + 8 +
     * 2000 = 2010.
     */
    public static int checkPermission(Context context) {
        int errCode = 0;
        // ACCESS_SURFACE_FLINGER
        if (PackageManager.PERMISSION_DENIED == context.checkCallingOrSelfPermission("android.permission.ACCESS_SURFACE_FLINGER")) {
            errCode = errCode + 1;
        }
        // RECORD_AUDIO
        if (PackageManager.PERMISSION_DENIED == context.checkCallingOrSelfPermission("android.permission.RECORD_AUDIO")) {
            errCode = errCode + 2;
        }
        // MANAGE_MEDIA_PROJECTION
        if (PackageManager.PERMISSION_DENIED == context.checkCallingOrSelfPermission("android.permission.MANAGE_MEDIA_PROJECTION")) {
            errCode = errCode + 4;
        }
        // READ_FRAME_BUFFER
        if (PackageManager.PERMISSION_DENIED == context.checkCallingOrSelfPermission("android.permission.READ_FRAME_BUFFER")) {
            errCode = errCode + 8;
        }
        // The offset is only added to a non-zero sum, so 0 still means nothing is missing.
        if (errCode != 0) {
            errCode += 2000;
        }

        return errCode;
    }

    /**
     * Returns 0 when a mono 16-bit 44.1 kHz mic recorder initializes and neither the MIC nor the
     * VOICE_COMMUNICATION source is already recording. Every failure path returns the same value,
     * -21138.
     */
    public static int checkMicAvailable(Context context) {
        int exception = 0;
        AudioRecord recorder = null;
        int micSource = MediaRecorder.AudioSource.MIC;
        int bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                CHANNEL_CONFIG, AUDIO_FORMAT);

        // A negative error from getMinBufferSize makes the AudioRecord constructor throw, and the
        // catch turns that into the failure value.
        try {
            recorder = new AudioRecord(micSource, SAMPLE_RATE,
                    CHANNEL_CONFIG, AUDIO_FORMAT, bufferSize);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                TLog.e(TAG, "checkMicAvailable : state not STATE_INITIALIZED");
                exception = -21138;
            } else {
                // The probe recorder is never started, so this asks whether another recording
                // already holds either source.
                if (isRecordActive(context, micSource)
                        || isRecordActive(context, MediaRecorder.AudioSource.VOICE_COMMUNICATION)) {
                    TLog.e(TAG, "checkMicAvailable : isRecordActive TRUE");
                    exception = -21138;
                } else {
                    TLog.u(TAG, "checkMicAvailable : isRecordActive FALSE");
                }
            }
        } catch (Exception e) {
            exception = -21138;
        } finally {
            // The recorder is released on every path, including after an exception, so the check
            // leaves no audio input open.
            if (recorder != null) {
                recorder.release();
            }
        }
        TLog.u(TAG, "checkMicAvailable : done - " + exception);
        return exception;
    }

    /**
     * Without the IN_APP_SOUND permission it returns false before touching AudioRecord. Otherwise
     * it reports whether a 48 kHz stereo recorder on the playback-record source reaches
     * STATE_INITIALIZED.
     */
    public static boolean isSystemAudioSupported(@NonNull Context context) {
        if (PackageManager.PERMISSION_DENIED ==
                context.checkCallingOrSelfPermission("com.sec.android.permission.IN_APP_SOUND")) {
            TLog.e(TAG, "missing IN_APP_SOUND permission");
            return false;
        }
        int micSource = GameRecorderDefine.AudioSource.SEM_PLAYBACK_RECORD;
        int sampleRate = 48000;
        int channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int bufferSize = AudioRecord.getMinBufferSize(sampleRate,
                channelConfig, audioFormat);
        AudioRecord recorder = null;
        try {
            recorder = new AudioRecord(micSource, sampleRate,
                    channelConfig, audioFormat, bufferSize);
            if (recorder.getState() != AudioRecord.STATE_INITIALIZED) {
                TLog.e(TAG, "isSystemAudioSupported : state not STATE_INITIALIZED");
                return false;
            }
        } catch (Exception e) {
            return false;
        } finally {
            // Runs before either return inside the try, so the recorder is released whether the
            // check passes or fails.
            if (recorder != null) {
                recorder.release();
            }
        }

        TLog.u(TAG, "isSystemAudioSupported : true");
        return true;
    }

    private static boolean isRecordActive(Context context, int audioSource) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return AudioManagerSem.semIsRecordActive(am, audioSource);
    }

    /**
     * Matches the MIME type by exact, case-sensitive equality against each encoder's supported
     * types and returns at the first hit. Decoders are skipped.
     */
    public static boolean isSupportedEncoder(String mimeType) {
        MediaCodecList mediaCodecList = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mediaCodecList.getCodecInfos();
        for (MediaCodecInfo codecInfo : codecInfos) {
            if (codecInfo.isEncoder()) {
                String[] supportedTypes = codecInfo.getSupportedTypes();
                for (String type : supportedTypes) {
                    if (type.equals(mimeType)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * @return whether our AVC encoder supports Main Profile @ Level 4.
     */
    public static boolean isSupportAVCMainProfileLevel4() {
        return isSupportedEncoder("video/avc",
                MediaCodecInfo.CodecProfileLevel.AVCProfileMain,
                MediaCodecInfo.CodecProfileLevel.AVCLevel4);
    }

    /**
     * @return whether a encoder supports a particular MIME type while the profile
     * and the level are at least a particular value.
     */
    public static boolean isSupportedEncoder(String mime, int profile, int level) {
        MediaCodecList mcl = new MediaCodecList(MediaCodecList.ALL_CODECS);
        MediaCodecInfo[] codecInfos = mcl.getCodecInfos();
        for (int i = 0; i < codecInfos.length; ++i) {
            MediaCodecInfo info = codecInfos[i];
            if (!info.isEncoder()) {
                continue;
            }
            // getCapabilitiesForType throws for an encoder that lacks the MIME type; the catch
            // skips that encoder and keeps scanning.
            try {
                MediaCodecInfo.CodecCapabilities caps = info.getCapabilitiesForType(mime);
                for (MediaCodecInfo.CodecProfileLevel pl : caps.profileLevels) {
                    // The profile must match exactly, while the level is compared numerically, so
                    // any advertised level at or above the requested constant counts.
                    if (pl.profile == profile && pl.level >= level) {
                        return true;
                    }
                }
            } catch (Exception e) {
                // ignore
            }
        }

        return false;
    }
}
