/*
 * Configures the shared recorder for a single 44.1 kHz mono microphone source and 96 kbit/s AAC.
 * Because it uses single-channel mode, each slot is copied to the codec unmixed, and a failed read
 * becomes silence.
 */
package com.samsung.android.game.gametools.common.recorder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;

public class MicAudioRecorder extends BaseAudioRecorder {
    private static final String TAG = MicAudioRecorder.class.getSimpleName();
    private static final int SAMPLE_RATE = 44100;
    private static final int CHANNELS = 1;
    private static final int BIT_RATE = 96000;
    private static final int MAX_INPUT_SIZE = 16384;
    /**
     * 2048 bytes of 16-bit mono is 1024 samples, about 23 ms at 44100 Hz.
     */
    private static final int AUDIO_BUFFER_SIZE = 2048;

    public MicAudioRecorder(GameRecorder recorder) {
        super(recorder);
        TLog.u(TAG, "instance created");
    }

    @Override
    protected void initAudioRecord() throws RuntimeException, Error {
        // The false flag selects single-channel mode, so one recorder is created and
        // putShortArrToByteBuffer fills the codec input.
        super.initAudioRecord(AUDIO_BUFFER_SIZE,
                AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                        AudioFormat.ENCODING_PCM_16BIT),
                false);
    }

    @Override
    protected void startRecordThread() {
        super.startRecordThread("DalroVel MicAudioRecorder Thread");
    }

    @Override
    protected void createAudioRecord() throws IllegalArgumentException {
        pAudioRecordArr[IDX_PRIMARY] = new AudioRecord(MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                pAudioBufferSize);
    }

    @Override
    protected void initAudioCodec() throws Exception {
        MediaFormat mediaFormat = new MediaFormat();
        mediaFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);
        mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNELS);
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        // Unlike the enhanced recorder, the max input size is fixed here rather than taken from
        // pAudioBufferSize.
        mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, MAX_INPUT_SIZE);
        super.initAudioCodec(mediaFormat);
    }
}
