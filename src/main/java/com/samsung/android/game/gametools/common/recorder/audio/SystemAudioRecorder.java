/*
 * Sets up the shared base audio recorder to capture system playback as 48 kHz stereo 16-bit PCM
 * and encode it to AAC-LC. initAudioRecord raises the in-app record volume, then gives the base
 * class the minimum buffer size for that PCM layout. createAudioRecord and initAudioCodec both
 * read pAudioBufferSize, so they rely on it being set before they run.
 */
package com.samsung.android.game.gametools.common.recorder.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorderDefine;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;

/**
 * Captures system playback as 48 kHz stereo 16-bit PCM and encodes it to AAC-LC for the
 * GameRecorder it was given.
 */
public class SystemAudioRecorder extends BaseAudioRecorder {
    private static final String TAG = SystemAudioRecorder.class.getSimpleName();
    private static final int SAMPLE_RATE = 48000;
    private static final int BIT_RATE = 192000;
    private static final int CHANNELS = 2;
    public SystemAudioRecorder(GameRecorder MP4Recorder) {
        super(MP4Recorder);
        TLog.u(TAG, "instance created");
    }

    @Override
    protected void initAudioRecord() throws RuntimeException, Error {
        // The volume is raised before the base class builds the AudioRecord.
        AudioRecorderUtil.setInAppRecordMaxVolume();
        // getMinBufferSize returns a negative error code if the device does not support this rate,
        // channel and encoding combination.
        super.initAudioRecord(1920, AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT), false);
    }

    @Override
    protected void startRecordThread() {
        super.startRecordThread("DalroVel "+TAG+" Thread");
    }

    @Override
    protected void createAudioRecord() throws IllegalArgumentException {
        pAudioRecordArr[0] = new AudioRecord(GameRecorderDefine.AudioSource.SEM_PLAYBACK_RECORD, SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, pAudioBufferSize);
    }

    @Override
    protected void initAudioCodec() throws Exception {
        MediaFormat audioFormat = new MediaFormat();
        audioFormat.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC);
        audioFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
        // Rate and channel count must match the capture settings, or the encoder would read the
        // PCM at the wrong speed or channel layout.
        audioFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, SAMPLE_RATE);
        audioFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, CHANNELS);
        audioFormat.setInteger(MediaFormat.KEY_BIT_RATE, BIT_RATE);
        // Sizing codec input to the record buffer lets one full read from the AudioRecord fit in a
        // single input buffer.
        audioFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, pAudioBufferSize);

        super.initAudioCodec(audioFormat);
    }
}
