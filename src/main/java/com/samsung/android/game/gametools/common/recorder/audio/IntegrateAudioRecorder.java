/*
 * Records two audio sources at once, the barge-in source and the playback source, each 48 kHz
 * stereo 16-bit PCM, and mixes them sample by sample into one stream for an AAC encoder. The
 * overrides supply BaseAudioRecorder with the buffer sizes, the two AudioRecord objects, the
 * encoder MediaFormat and the thread name. mixShortArrToByteBuffer takes one AudioBuffer holding
 * both channels' samples and writes the mixed, clamped shorts into the output buffer.
 */
package com.samsung.android.game.gametools.common.recorder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;
import com.samsung.android.game.gametools.common.recorder.GameRecorderDefine;

import java.nio.ByteBuffer;

/**
 * Records the MIC (barge-in) and playback audio with two AudioRecord instances
 * and mixes them into one stream.
 */
@SuppressWarnings("Duplicates")
@Deprecated
public class IntegrateAudioRecorder extends BaseAudioRecorder {
    private static final String TAG = IntegrateAudioRecorder.class.getSimpleName();

    /**
     * Indexes into pAudioRecordArr and into AudioBuffer's readSize and shortDataArr, so both
     * arrays must use the same order.
     */
    private static final int CHANNEL_BARGE_IN = 0;
    private static final int CHANNEL_PLAYBACK = 1;
    private static final int CHANNELS = 2;
    private static final int SAMPLE_RATE = 48000;
    private static final int BIT_RATE = 192000;

    public IntegrateAudioRecorder(GameRecorder gameRecorder) {
        super(gameRecorder);
        TLog.u(TAG, "instance created");
    }

    @Override
    protected void initAudioRecord() throws RuntimeException, Error {
        AudioRecorderUtil.setInAppRecordMaxVolume();

        // Calculate minimum buffer size
        int pAudioBufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT);

        // The local minimum size is passed to the base call; createAudioRecord and initAudioCodec
        // read the inherited pAudioBufferSize field instead.
        super.initAudioRecord(1920, pAudioBufferSize, true);
    }

    @Override
    protected void createAudioRecord() throws IllegalArgumentException {
        // Allocate the AudioRecord objects
        pAudioRecordArr[CHANNEL_BARGE_IN] = new AudioRecord(GameRecorderDefine.AudioSource.SEM_BARGE_IN_DRIVING, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, pAudioBufferSize);
        // Both records share rate, channel layout, encoding and buffer size, so sample i of one
        // lines up with sample i of the other in the mixer.
        pAudioRecordArr[CHANNEL_PLAYBACK] = new AudioRecord(GameRecorderDefine.AudioSource.SEM_PLAYBACK_RECORD, SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, pAudioBufferSize);

    }

    @Override
    protected void initAudioCodec() {
        // Create a MediaFormat
        MediaFormat audioFormat = new MediaFormat();
        audioFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNELS);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        // Lets the encoder accept input chunks as large as one record buffer.
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, pAudioBufferSize);

        // call super
        super.initAudioCodec(audioFormat);
    }

    @Override
    protected void startRecordThread() {
        super.startRecordThread("DalroVel IntegrateAudioRecorder Thread");
    }

    @Override
    protected void mixShortArrToByteBuffer(AudioBuffer audioBuffer, ByteBuffer byteBuffer) {
        int readSizeBargeIn = audioBuffer.readSize[CHANNEL_BARGE_IN];
        int readSizePlayback = audioBuffer.readSize[CHANNEL_PLAYBACK];

        // A read size of zero or less mutes that channel for this buffer only; negative sizes are
        // error codes and are also logged.
        boolean mutedBargeIn = (readSizeBargeIn <= 0);
        boolean mutedPlayback = (readSizePlayback <= 0);

        if (readSizeBargeIn < 0)
            TLog.e(TAG, "error occurred at CHANNEL_BARGE_IN during audio recording but muted automatically. " + readSizeBargeIn);
        if (readSizePlayback < 0)
            TLog.e(TAG, "error occurred at CHANNEL_PLAYBACK during audio recording but muted automatically. " + readSizePlayback);

        // mixing
        for (int i = 0; i < pHalfBufferSize; i++) {
            short inAppAudioData;
            int mixingData;

            if (mutedPlayback) {
                // set to 0 if inAppAudio is not recorded
                inAppAudioData = 0;
            } else {
                // The playback sample is scaled by getAudioScale and narrowed back to a short
                // before mixing.
                inAppAudioData = (short) (audioBuffer.shortDataArr[CHANNEL_PLAYBACK][i] * pRecorder.getAudioScale());
            }

            if (mutedBargeIn) {
                // only the in-app audio when the MIC is not recorded
                mixingData = inAppAudioData;
            } else {
                // The sum is held in an int, so it can go past the short range before the clamp
                // below.
                mixingData = inAppAudioData
                        + audioBuffer.shortDataArr[CHANNEL_BARGE_IN][i] * pRecorder.getAmplificationMIC();
            }

            // Is the value above the max or below the min of a short?
            if (mixingData >= Short.MAX_VALUE) {
                mixingData = Short.MAX_VALUE;
            } else if (mixingData <= Short.MIN_VALUE) {
                mixingData = Short.MIN_VALUE;
            }
            // Each sample takes 2 bytes, in the ByteBuffer's current byte order.
            byteBuffer.putShort((short) mixingData);
        }
    }
}
