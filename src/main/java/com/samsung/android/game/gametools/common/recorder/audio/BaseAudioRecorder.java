/*
 * Captures 16-bit PCM from one or two AudioRecord sources, encodes it to AAC with an asynchronous
 * MediaCodec and passes encoded samples to a MediaMuxer track. A maximum-priority record thread
 * fills a ring of 60 AudioBuffer slots. The codec's input callback drains the slots in the same
 * order, copying or mixing each one into a codec input buffer stamped with the slot's capture
 * time. Encoded output is copied into a DalroVelCircularBuffer under a lock and released to the
 * codec at once, and a task posted to a Handler later writes that entry to the muxer. Call
 * initAudio before start; stop ends the thread and releases the codec and recorders.
 */
package com.samsung.android.game.gametools.common.recorder.audio;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import androidx.annotation.NonNull;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.DalroVelCircularBuffer;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class BaseAudioRecorder {
    private static final String TAG = BaseAudioRecorder.class.getSimpleName();
    protected static final int IDX_PRIMARY = 0;
    protected static final int IDX_SECONDARY = 1;
    protected GameRecorder pRecorder;
    protected AudioBuffer[] pAudioBufferArr;
    protected AudioRecord[] pAudioRecordArr;
    /**
     * Byte size used both for each AudioRecord's internal buffer and as the byte count queued per
     * codec input buffer.
     */
    protected int pAudioBufferSize;
    /**
     * Shorts per channel in one slot, which is half the byte size because each sample takes two
     * bytes; for example, 2048 bytes gives 1024 shorts.
     */
    protected int pHalfBufferSize;
    /**
     * Muxer track index, which is -1 until onOutputFormatChanged adds the audio track.
     */
    private int mAudioTrackIndex;
    private boolean isDualChannelMixingMode;
    /**
     * Volatile because the record thread and the codec callbacks read it while start and stop
     * write it.
     */
    private volatile boolean isRunning;
    /**
     * Next slot the codec input callback consumes; it wraps from 59 to 0.
     */
    private volatile int mReadPosition = 0;
    /**
     * Next slot the record thread fills; it wraps from 59 to 0 independently of the read position.
     */
    private volatile int mWritePosition = 0;
    private MediaMuxer mMediaMuxer;
    private Handler mWriterHandler;
    private AudioRecordThread mAudioRecordThread;
    private MediaCodec mAudioCodec;
    private DalroVelCircularBuffer mCircularBuffer;
    protected MediaFormat pMediaFormat;
    /**
     * Lock guarding every put, getTail and removeTail on the circular buffer, which are called
     * from the codec callback thread and the Handler thread.
     */
    private final Object mCircularBufferFence = new Object();

    /**
     * Handler() binds to the Looper of the constructing thread, so the muxer writes run there, and
     * the constructor must be called on a thread that has a Looper.
     */
    BaseAudioRecorder(GameRecorder recorder) {
        pRecorder = recorder;
        mAudioTrackIndex = -1;
        mWriterHandler = new Handler();
    }

    /**
     * The order matters: initAudioRecord fixes pAudioBufferSize and the dual-channel flag, the
     * half size is derived from that, the ring slots are sized from both, and the subclass codec
     * format may read pAudioBufferSize.
     */
    public void initAudio() throws Exception, Error {
        initAudioRecord();
        pHalfBufferSize = (int) (pAudioBufferSize * 0.5);
        initJitterBuffer();
        initAudioCodec();
    }

    public void setMediaMuxer(MediaMuxer muxer) {
        mMediaMuxer = muxer;
    }

    /**
     * Positions are reset so that writer and reader start on slot 0 together, and recording and
     * the record thread start before mAudioCodec.start, so slots are already filling when the
     * first input callback arrives.
     */
    public void start() {
        mReadPosition = 0;
        mWritePosition = 0;
        mAudioCodec.configure(pMediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        if (pAudioRecordArr != null) {
            for (AudioRecord r : pAudioRecordArr) {
                r.startRecording();
            }
        }
        startRecordThread();
        mAudioCodec.start();
    }

    public void stop() {
        // Clearing this ends the record thread's loop and makes writeSampleData drop any further
        // encoded output.
        isRunning = false;
        mAudioCodec.stop();
        mAudioCodec.release();
        if (pAudioRecordArr != null) {
            for (AudioRecord r : pAudioRecordArr) {
                r.stop();
                r.release();
            }
        }
    }

    protected abstract void initAudioRecord() throws Exception;

    /**
     * Tries the requested buffer size first; if an AudioRecord constructor rejects it with
     * IllegalArgumentException, any recorders already built are released and all are rebuilt with
     * the platform minimum size. A second failure propagates to the caller.
     */
    protected void initAudioRecord(int customAudioBufferSize, int audioRecordMinBufferSize,
            boolean isDualChannelMixingMode) throws RuntimeException, Error {
        try {
            pAudioBufferSize = customAudioBufferSize;
            initializeAudioRecordArr(isDualChannelMixingMode);
            createAudioRecord();
        } catch (IllegalArgumentException e) {
            TLog.e(TAG, "bufferSizeInBytes too small try again");
            if (pAudioRecordArr != null) {
                for (AudioRecord r : pAudioRecordArr) {
                    try {
                        r.release();
                    } catch (Exception ex) {
                    }
                }
            }
            pAudioBufferSize = audioRecordMinBufferSize;
            createAudioRecord();
        }
    }

    protected abstract void createAudioRecord() throws IllegalArgumentException;

    protected abstract void initAudioCodec() throws Exception;

    /**
     * On IOException the error is only logged and mAudioCodec and mCircularBuffer stay unset.
     */
    protected void initAudioCodec(@NonNull MediaFormat format) {
        try {
            pMediaFormat = format;
            mAudioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            mAudioCodec.setCallback(mAudioCallback);
            mCircularBuffer = new DalroVelCircularBuffer(format, 7000);
        } catch (IOException e) {
            TLog.e(TAG, e);
        }
    }

    protected abstract void startRecordThread();

    protected void startRecordThread(String threadName) {
        mAudioRecordThread = new AudioRecordThread(threadName);
        // Set before the thread starts so that its while loop does not exit on the first check.
        isRunning = true;
        mAudioRecordThread.setPriority(Thread.MAX_PRIORITY);
        mAudioRecordThread.start();
    }

    // Ring of 60 buffers shared between the record thread (writer) and the codec callback (reader)
    private void initJitterBuffer() {
        pAudioBufferArr = new AudioBuffer[60];
        for (int i = 0; i < 60; i++) {
            pAudioBufferArr[i] = new AudioBuffer(pHalfBufferSize, isDualChannelMixingMode ? 2 : 1);
        }
    }

    /**
     * Records the mode that initJitterBuffer and processAudioBuffer later read, and allocates one
     * recorder slot per channel.
     */
    private void initializeAudioRecordArr(boolean isDualChannel) {
        isDualChannelMixingMode = isDualChannel;
        if (isDualChannel) {
            pAudioRecordArr = new AudioRecord[2];
        } else {
            pAudioRecordArr = new AudioRecord[1];
        }
    }

    private MediaCodec.Callback mAudioCallback = new MediaCodec.Callback() {

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
            // Locks on the shared GameRecorder, so this callback is serialized with any other code
            // that synchronizes on the same object.
            synchronized (pRecorder) {
                ByteBuffer rawBuffer;
                try {
                    rawBuffer = codec.getInputBuffer(index);
                } catch (IllegalStateException e) {
                    return;
                } catch (Exception e) {
                    TLog.e(TAG, e);
                    return;
                }
                // If any recorder is not in the initialized state, the input buffer is left alone
                // and nothing is queued.
                if (isAudioRecordInitialized()) {
                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
                    // The slot is captured once and used as the lock, while the body indexes
                    // through mReadPosition, which only this callback changes.
                    AudioBuffer buffer = pAudioBufferArr[mReadPosition];
                    long timeStamp;
                    synchronized (buffer) {
                        int count = 0;
                        // Wait for the record thread to fill the buffer; give up after 20 tries
                        while (!pAudioBufferArr[mReadPosition].isFilled) {
                            try {
                                pAudioBufferArr[mReadPosition].wait(5L);
                            } catch (InterruptedException e) {
                                TLog.e(TAG, e);
                            }
                            // After 20 waits of 5 ms, about 100 ms, it queues this input buffer
                            // back empty, returns and keeps the same read slot.
                            if (++count == 20) {
                                try {
                                    mAudioCodec.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, 0);
                                } catch (Exception e) {
                                    TLog.e(TAG, e);
                                }
                                return;
                            }
                        }
                        // Clearing the flag and calling notifyAll lets a record thread that is
                        // waiting on this full slot overwrite it.
                        pAudioBufferArr[mReadPosition].isFilled = false;
                        timeStamp = pAudioBufferArr[mReadPosition].timeStamp;
                        processAudioBuffer(pAudioBufferArr[mReadPosition], rawBuffer);
                        pAudioBufferArr[mReadPosition].notifyAll();
                        if (++mReadPosition == 60) {
                            mReadPosition = 0;
                        }
                    }
                    try {
                        // Queues the full pAudioBufferSize bytes, which matches the
                        // pHalfBufferSize shorts written (1920 bytes gives 960 shorts, so 1920
                        // bytes), with the capture time taken by the record thread.
                        mAudioCodec.queueInputBuffer(index, 0, pAudioBufferSize, timeStamp, 0);
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                }
            }
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            ByteBuffer encodeData = null;
            try {
                // If getOutputBuffer throws an exception other than IllegalStateException, it is
                // logged and encodeData stays null.
                encodeData = codec.getOutputBuffer(index);
            } catch (IllegalStateException e) {
                return;
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            // Codec-config buffers are treated as empty, so they are released and never written as
            // samples.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }
            if (info.size != 0) {
                // Before the muxer has started, encoded frames are released and discarded instead
                // of queued.
                if (pRecorder.isMuxerStarted()) {
                    writeSampleData(mAudioCodec, mAudioTrackIndex, index, encodeData, info);
                } else {
                    try {
                        codec.releaseOutputBuffer(index, false);
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                    }
                    return;
                }
            } else {
                try {
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                TLog.i(TAG, "BUFFER_FLAG_END_OF_STREAM");
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            TLog.e(TAG, "[audio] stop");
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            TLog.i(TAG, "[audio] " + "onOutputFormatChanged");
            try {
                // A track is added only while the muxer has not started, and setAudioTrackReady
                // tells the GameRecorder that the audio track exists.
                if (mMediaMuxer != null && !pRecorder.isMuxerStarted()) {
                    mAudioTrackIndex = mMediaMuxer.addTrack(format);
                    pRecorder.setAudioTrackReady();
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    };

    private void writeSampleData(MediaCodec mediaCodec, int trackIndex, int bufferIndex, ByteBuffer encodedData, MediaCodec.BufferInfo bufferInfo) {
        if (!isRunning) {
            return;
        }
        // The codec's presentation time is replaced with the current monotonic time in
        // microseconds.
        bufferInfo.presentationTimeUs = System.nanoTime() / 1000;
        try {
            // The encoded bytes are copied before releaseOutputBuffer, because the codec may reuse
            // the buffer once it is released; if the copy throws, the method returns before
            // releasing and posting.
            putDataToCircularBuffer(encodedData, bufferInfo);
        } catch (Exception e) {
            TLog.e(TAG, e);
            return;
        }
        try {
            mediaCodec.releaseOutputBuffer(bufferIndex, false);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        // Each successful put is paired with exactly one posted write task, which consumes one
        // circular-buffer entry.
        mWriterHandler.post(new WriteSampleDataRunnable(trackIndex, bufferInfo));
    }

    /**
     * Returns true only when the array exists and every recorder in it reports STATE_INITIALIZED.
     */
    private boolean isAudioRecordInitialized() {
        if (pAudioRecordArr != null) {
            for (AudioRecord r : pAudioRecordArr) {
                if (r.getState() != AudioRecord.STATE_INITIALIZED) return false;
            }
        } else {
            return false;
        }
        return true;
    }

    private void processAudioBuffer(final AudioBuffer audioBuffer, final ByteBuffer rawBuffer) {
        if (isDualChannelMixingMode) {
            mixShortArrToByteBuffer(audioBuffer, rawBuffer);
        } else {
            putShortArrToByteBuffer(audioBuffer, rawBuffer);
        }
    }

    /**
     * A read size of zero or less writes pHalfBufferSize zero samples, so an error or empty read
     * becomes silence of full length.
     */
    protected void putShortArrToByteBuffer(AudioBuffer audioBuffer, ByteBuffer rawBuffer) {
        boolean isPrimaryMuted = false;

        int readSize = audioBuffer.readSize[IDX_PRIMARY];
        if (readSize <= 0) {
            isPrimaryMuted = true;
        }
        if (readSize < 0) {
            TLog.e(TAG, "error occurred but muted automatically. " + readSize);
        }

        for (int i = 0; i < pHalfBufferSize; ++i) {
            rawBuffer.putShort(isPrimaryMuted ? 0 : audioBuffer.shortDataArr[IDX_PRIMARY][i]);
        }
    }

    /**
     * Sums the two channels sample by sample and clamps the sum to the 16-bit range; for example,
     * 20000 + 15000 = 35000 is written as 32767. A channel whose read size is zero or less counts
     * as zero.
     */
    protected void mixShortArrToByteBuffer(AudioBuffer audioBuffer, ByteBuffer rawBuffer) {
        boolean isPrimaryMuted = false;
        boolean isSecondaryMuted = false;

        final int priRead = audioBuffer.readSize[IDX_PRIMARY];
        final int secRead = audioBuffer.readSize[IDX_SECONDARY];
        if (priRead <= 0) {
            isPrimaryMuted = true;
        }
        if (secRead <= 0) {
            isSecondaryMuted = true;
        }

        if (priRead < 0) {
            TLog.e(TAG, "error occurred at Primary channel during audio recording but muted automatically. " + priRead);
        }
        if (secRead < 0) {
            TLog.e(TAG, "error occurred at Secondary channel during audio recording but muted automatically. " + secRead);
        }

        for (int i = 0; i < pHalfBufferSize; ++i) {
            int mixingResult = (isPrimaryMuted ? 0 : audioBuffer.shortDataArr[IDX_PRIMARY][i])
                    + (isSecondaryMuted ? 0 : audioBuffer.shortDataArr[IDX_SECONDARY][i]);

            if (mixingResult >= Short.MAX_VALUE) {
                mixingResult = Short.MAX_VALUE;
            } else if (mixingResult <= Short.MIN_VALUE) {
                mixingResult = Short.MIN_VALUE;
            }

            rawBuffer.putShort((short) mixingResult);
        }
    }

    private class AudioRecordThread extends Thread {
        public AudioRecordThread(String name) {
            super(name);
        }

        @Override
        public void run() {
            // Each pass fills one slot with a blocking read from each recorder, then sleeps 5 ms.
            while (isRunning) {
                if (!isAudioRecordInitialized()) {
                    TLog.e(TAG, "AudioRecordThread !isAudioRecordInitialized()");
                    break;
                }
                synchronized (pAudioBufferArr[mWritePosition]) {
                    int count = 0;
                    // Waits at most 20 times 10 ms, about 200 ms, for the reader to empty the
                    // slot, then overwrites it even if it is still unread.
                    while (pAudioBufferArr[mWritePosition].isFilled) {
                        ++count;
                        try {
                            pAudioBufferArr[mWritePosition].wait(10L);
                        } catch (Exception e) {
                        }
                        if (count == 20) {
                            break;
                        }
                    }
                    // The read count is stored so that the mixing code can mute a channel that
                    // returned zero or an error code.
                    pAudioBufferArr[mWritePosition].readSize[IDX_PRIMARY] = pAudioRecordArr[IDX_PRIMARY].read(
                            pAudioBufferArr[mWritePosition].shortDataArr[IDX_PRIMARY],
                            0,
                            pHalfBufferSize);
                    if (isDualChannelMixingMode) {
                        pAudioBufferArr[mWritePosition].readSize[IDX_SECONDARY] = pAudioRecordArr[IDX_SECONDARY].read(
                                pAudioBufferArr[mWritePosition].shortDataArr[IDX_SECONDARY],
                                0,
                                pHalfBufferSize);
                    }
                    pAudioBufferArr[mWritePosition].isFilled = true;
                    // The timestamp is taken after the reads complete and later becomes the
                    // presentation time of the codec input.
                    pAudioBufferArr[mWritePosition].timeStamp = (System.nanoTime() / 1000);
                    pAudioBufferArr[mWritePosition].notifyAll();
                    if (++mWritePosition == 60) {
                        mWritePosition = 0;
                    }
                }
                try {
                    sleep(5L);
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        }
    }

    private void putDataToCircularBuffer(ByteBuffer encodedData, MediaCodec.BufferInfo info) throws RuntimeException {
        synchronized (mCircularBufferFence) {
            mCircularBuffer.put(encodedData, info);
        }
    }

    private class WriteSampleDataRunnable implements Runnable {
        private int trackIndex;
        private MediaCodec.BufferInfo info;

        public WriteSampleDataRunnable(int trackIndex, @NonNull MediaCodec.BufferInfo info) {
            this.trackIndex = trackIndex;
            this.info = info;
        }

        @Override
        public void run() {
            try {
                synchronized (mCircularBufferFence) {
                    if (mCircularBuffer == null) return;
                    if (pRecorder.isMuxerStarted()) {
                        // Writes only while the muxer is started, but the tail entry is removed in
                        // either case, so every posted task consumes exactly one entry.
                        mMediaMuxer.writeSampleData(trackIndex, mCircularBuffer.getTail(info), info);
                    }
                    mCircularBuffer.removeTail();
                }
            } catch (IllegalStateException ise) {
                TLog.e(TAG, ise.getMessage());
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    }
}
