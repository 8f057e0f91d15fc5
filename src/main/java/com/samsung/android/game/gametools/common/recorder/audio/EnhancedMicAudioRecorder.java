/*
 * Configures the shared recorder for two 48 kHz stereo sources, the microphone and a
 * playback-capture source, and encodes them to 192 kbit/s AAC. Its mixing step replaces the base
 * sum: with a headset plugged, scaled playback is added to the microphone signal boosted three
 * times, and without a headset only the microphone is recorded.
 */
package com.samsung.android.game.gametools.common.recorder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorderDefine;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;

import java.nio.ByteBuffer;

public class EnhancedMicAudioRecorder extends BaseAudioRecorder {
    private static final String TAG = EnhancedMicAudioRecorder.class.getSimpleName();
    private static final int CHANNEL_MIC = 0;
    private static final int CHANNEL_PLAYBACK = 1;
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNELS = 2;
    private static final int BIT_RATE = 192000;
    private static final int DEFAULT_ENHANCED_MIC_GAIN = 1;
    private static final int EARPHONE_PLUGGED_ENHANCED_MIC_GAIN = 3;

    public EnhancedMicAudioRecorder(GameRecorder recorder) {
        super(recorder);
        TLog.u(TAG, "instance created");
    }

    @Override
    protected void initAudioRecord() throws RuntimeException, Error {
        // Called before the recorders are built so that in-app playback capture gets the maximum
        // volume this helper sets.
        AudioRecorderUtil.setInAppRecordMaxVolume();
        // 1920 bytes of 16-bit stereo is 480 frames, which is 10 ms at 48000 Hz; the true flag
        // selects dual-channel mode, which creates two recorders and two channels per slot.
        super.initAudioRecord(1920,
                AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO,
                        AudioFormat.ENCODING_PCM_16BIT), true);
    }

    @Override
    protected void createAudioRecord() throws IllegalArgumentException {
        pAudioRecordArr[CHANNEL_MIC] = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                pAudioBufferSize);
        // The playback recorder is the secondary slot, since CHANNEL_PLAYBACK equals the base
        // index 1.
        pAudioRecordArr[CHANNEL_PLAYBACK] = new AudioRecord(GameRecorderDefine.AudioSource.SEM_PLAYBACK_RECORD,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO,
                AudioFormat.ENCODING_PCM_16BIT,
                pAudioBufferSize);
    }

    @Override
    protected void initAudioCodec() {
        MediaFormat format = new MediaFormat();
        format.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        format.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);
        format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNELS);
        format.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        // Max input size follows pAudioBufferSize, so it is 1920 or the fallback minimum buffer
        // size, whichever the recorders were built with.
        format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, pAudioBufferSize);
        super.initAudioCodec(format);
    }

    @Override
    protected void startRecordThread() {
        super.startRecordThread("DalroVel EnhancedMicAudioRecorder Thread");
    }

    @Override
    protected void mixShortArrToByteBuffer(AudioBuffer audioBuffer, ByteBuffer rawBuffer) {
        // Read once per slot, so a plug change takes effect on the next buffer.
        boolean isHeadSetDetected = pRecorder.isPlugging();
        boolean isMicBufferMuted = false;
        boolean isPlaybackBufferMuted = false;

        final int micRead = audioBuffer.readSize[CHANNEL_MIC];
        final int playbackRead = audioBuffer.readSize[CHANNEL_PLAYBACK];

        if (micRead <= 0) {
            isMicBufferMuted = true;
        }

        if (playbackRead <= 0) {
            isPlaybackBufferMuted = true;
        }

        if (micRead < 0) {
            TLog.e(TAG, "error occurred at CHANNEL_MIC during audio recording but muted automatically. " + micRead);
        }
        if (playbackRead < 0) {
            TLog.e(TAG, "error occurred at CHANNEL_PLAYBACK during audio recording but muted automatically. " + playbackRead);
        }

        for (int i = 0; i < pHalfBufferSize; ++i) {
            int playbackData = 0;
            int micData;

            // Playback audio is mixed in only while a headset is plugged
            if (!isPlaybackBufferMuted && isHeadSetDetected) {
                final float playbackAudioScale = pRecorder.getAudioScale();
                // The scaled value is cast to short before mixing, so a scale that pushes it
                // beyond the 16-bit range wraps instead of clamping.
                playbackData = (short) (audioBuffer.shortDataArr[CHANNEL_PLAYBACK][i] * playbackAudioScale);
            }
            // With the microphone muted, only the playback value is used; without a headset that
            // value is zero, so the result is silence.
            if (isMicBufferMuted) {
                micData = playbackData;
            } else if (isHeadSetDetected) {
                // For example, playback 10000 at scale 0.5 gives 5000, and with a microphone
                // sample of 10000 the result is 5000 + 30000 = 35000, clamped to 32767 below.
                micData = playbackData + audioBuffer.shortDataArr[CHANNEL_MIC][i] * EARPHONE_PLUGGED_ENHANCED_MIC_GAIN;
            } else {
                micData = Math.round(audioBuffer.shortDataArr[CHANNEL_MIC][i] * DEFAULT_ENHANCED_MIC_GAIN);
            }

            if (micData >= Short.MAX_VALUE) {
                micData = Short.MAX_VALUE;
            } else if (micData <= Short.MIN_VALUE) {
                micData = Short.MIN_VALUE;
            }

            rawBuffer.putShort((short) (micData));
        }
    }
}
