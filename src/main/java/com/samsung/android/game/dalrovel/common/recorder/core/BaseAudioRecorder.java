/*
 * Captures PCM audio from one AudioRecord, or from two that are mixed into one stream, and encodes
 * it to AAC through an asynchronous MediaCodec whose output goes to an externally supplied
 * MediaMuxer. A single-thread scheduled executor reads audio every 10 ms into a ring of 60 slots
 * and advances mWritePosition. Each slot is guarded by its own monitor. The codec's input callback
 * waits on the slot at mReadPosition, copies it into the codec buffer and advances that index.
 * Encoded output passes through a CircularBuffer and is written to the muxer by tasks posted to
 * the same handler thread that runs the codec callbacks. Callers run initAudio, hand over the
 * muxer with setMediaMuxer, then call start and later stop, and isRunning gates both the reader
 * and the callbacks.
 */
package com.samsung.android.game.dalrovel.common.recorder.core;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.HandlerThread;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import app.log2.AppLog;

import buffer.CircularBuffer;

/**
 * The abstract hooks are filled in by subclasses, and the package-private overloads with the same
 * names hold the shared work those hooks can delegate to.
 */
public abstract class BaseAudioRecorder {
    /**
     * Number of filled slots whose primary channel removeMicNoise zeroes when audio option 4 is
     * set.
     */
    private static final int MIC_SKIP_LIMIT = 70;
    /**
     * Only a log threshold: a longer gap between getting an input buffer and filling it is logged,
     * and nothing else changes.
     */
    private static final long AUDIO_BUF_THRESHOLD_MS = 900;

    /**
     * readAndFill makes at most six non-blocking read attempts per tick and sleeps
     * SOCKET_POLLING_TIME_MS between them, so a tick waits about 5 ms before giving up.
     */
    private static final int SOCKET_POLLING_TIME_FACTOR = 6;
    private static final int SOCKET_POLLING_TIME_MS = 1;

    /**
     * Slot count of the ring between the reader and the codec. At one slot per 10 ms tick, the
     * ring spans about 600 ms of audio.
     */
    private static final int MAX_BUFFER_COUNT = 60;
    /**
     * Number of 5 ms waits the input callback makes for a slot to fill: 120 × 5 ms = 600 ms before
     * it gives up on that index.
     */
    private static final int CODEC_INPUT_DELAY_CNT = 120;

    protected final String TAG = getClass().getSimpleName();
    final BaseMP4Recorder pRecorder;
    /**
     * Set by initAudioRecord(int, int, boolean) and halved into pHalfBufferSize, which is the
     * count of shorts read per channel per slot, e.g. 4096 becomes 2048.
     */
    int pAudioBufferSize;
    AudioRecord[] pAudioRecordArr;
    private MediaCodec mAudioCodec;
    int pHalfBufferSize;
    /**
     * Written by start and stop, and read from both the executor thread and the codec callback
     * thread, hence volatile.
     */
    private volatile boolean isRunning;
    private HandlerThread mRecordingAudioThread;
    private Handler mRecordingAudioHandler;
    private HandlerThread mAudioReadThread;
    private Handler mAudioReadHandler;
    /**
     * Ring indices, both in 0..59: the reader only advances mWritePosition and the input callback
     * only advances mReadPosition, and each wraps to 0 at MAX_BUFFER_COUNT.
     */
    private volatile int mReadPosition = 0;
    private volatile int mWritePosition = 0;
    private MediaFormat mediaFormat;

    private MediaMuxer mMediaMuxer;
    /**
     * Stays -1 until onOutputFormatChanged adds the track to the muxer.
     */
    private int mAudioTrackIndex;

    private CircularBuffer mCircularBuffer;
    /**
     * Lock for every access to mCircularBuffer, since writeSampleData puts samples into it and
     * WriteAudioSampleDataRunnable writes and removes them.
     */
    private final Object mCircularBufferFence = new Object();

    private int mMicSkipCount = 0;
    private int mBtA2dpAudioLatency = 0; // in ms unit
    /**
     * Presentation time of the last sample accepted by writeSampleData, and later samples must be
     * strictly greater.
     */
    private long mLastWrittenTimestamp = 0;
    private long mFirstTimeStamp = 0;
    private boolean mIsFirstTimeStamp = true;
    /**
     * Count of reader ticks since startRecordThread, including ticks where nothing was read, and
     * it drives the synthetic timestamps.
     */
    private int mExecutorCount = 0;
    /**
     * Runs both the periodic tick and the read task it schedules, one at a time.
     */
    private final ScheduledExecutorService mExecutorService =
            Executors.newSingleThreadScheduledExecutor();
    private int mAudioOption;
    /**
     * Timestamp of the last packet queued to the codec, and slots stamped earlier are discarded by
     * the input callback.
     */
    private long mLastInputTimeStamp = 0L;
    private long mInputBufferGetTime = 0;
    /**
     * True when two records are mixed. It is set together with the array size in
     * initializeAudioRecordArr and read when sizing slots and reading.
     */
    private boolean isDualChannelMixingMode = false;
    private AudioBuffer[] audioBuffers;

    BaseAudioRecorder(BaseMP4Recorder pRecorder) {
        this.pRecorder = pRecorder;
        mAudioTrackIndex = -1;
    }

    /**
     * Runs on mRecordingAudioHandler's thread because setCallback is given that handler.
     */
    private final MediaCodec.Callback mAudioCallback = new MediaCodec.Callback() {
        // Pulls the next slot in ring order, waiting for the reader if needed, writes its PCM into
        // the codec input buffer and queues it with the slot's timestamp. While running, a
        // timed-out wait or a stale slot queues an empty packet instead.
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {

            int inputBufferId;
            ByteBuffer byteBuffer = null;
            try {
                mInputBufferGetTime = System.currentTimeMillis();
                inputBufferId = index;
                byteBuffer = codec.getInputBuffer(inputBufferId);
            } catch (IllegalStateException e) {
                return;
            } catch (Exception e) {
                AppLog.e("[AudioInput]", e);
                return;
            }

            // Returns without queueing when any record has lost its initialized state, e.g. after
            // stop has released them.
            if (!isAudioRecordInitialized()) {
                return;
            }

            long currentTimestamp;
            int remainingData;
            // The slot's monitor is the same one the reader holds while filling, so wait and
            // notifyAll pair up across the two threads.
            synchronized (audioBuffers[mReadPosition]) {
                int jitterCount = 0;
                // wait(5) releases the monitor so the reader can fill this slot, and a notifyAll
                // from the reader ends the wait early.
                while (!audioBuffers[mReadPosition].isFilled) {
                    if (jitterCount == CODEC_INPUT_DELAY_CNT) {
                        if (isRunning) {
                            //가장 최신 Timestamp로 빈 패킷을 queueInputBuffer에 넣어주면 현재 index를 사용할 수 있습니다.
                            try {
                                mAudioCodec.queueInputBuffer(index, 0,
                                    0, mLastInputTimeStamp,
                                    MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                            } catch (Exception e) {
                                AppLog.e(TAG, e);
                            }
                            AppLog.w(TAG, "[AudioInput] TimeOut!! : Read was delayed for 600ms.");
                        }
                        return;
                    }
                    ++jitterCount;
                    try {
                        audioBuffers[mReadPosition].wait(5L); // wait until a buffer is filled
                    } catch (InterruptedException e) {
                        AppLog.d(TAG, e.getMessage());
                    }
                }
                // Clears the flag first, so the slot counts as consumed even when it is discarded
                // just below.
                audioBuffers[mReadPosition].isFilled = false;

                currentTimestamp = audioBuffers[mReadPosition].timeStamp;
                // Example: if the last queued packet was at 1,050,000 µs and this slot is stamped
                // 1,040,000 µs, the slot's data is dropped and an empty packet is queued instead.
                if (currentTimestamp < mLastInputTimeStamp) {
                    //가장 최신 Timestamp로 빈 패킷을 queueInputBuffer에 넣어주면 현재 index를 사용할 수 있습니다.
                    try {
                        mAudioCodec.queueInputBuffer(index, 0,
                            0, mLastInputTimeStamp,
                            MediaCodec.BUFFER_FLAG_CODEC_CONFIG);
                    } catch (Exception e) {
                        AppLog.e(TAG, e);
                    }
                    AppLog.w(TAG, "[AudioInput] TimeOut!! : Callback was delayed. As a result, a packet will be discarded. "
                            + currentTimestamp + " " + mLastInputTimeStamp + " " + mWritePosition + " " + mReadPosition +
                            " " + mFirstTimeStamp);
                    return;
                }

                processAudioBuffer(audioBuffers[mReadPosition], byteBuffer);
                mLastInputTimeStamp = currentTimestamp;
                // readSize counts shorts, and in mixed mode the longer channel sets the length,
                // e.g. counts of 1024 and 0 give 1024 shorts, queued below as 2048 bytes.
                remainingData = isDualChannelMixingMode
                    ? Math.max(audioBuffers[mReadPosition].readSize[0],
                        audioBuffers[mReadPosition].readSize[1])
                    : audioBuffers[mReadPosition].readSize[0];
                audioBuffers[mReadPosition].notifyAll();
                // The read index advances only after a slot is actually passed on, so timeouts and
                // stale slots leave it in place.
                ++mReadPosition;
                if (mReadPosition == MAX_BUFFER_COUNT) {
                    mReadPosition = 0;
                }
            }
            try {
                // Done after leaving the slot lock, so the reader's next fill of this slot is not
                // held up by the codec call.
                mAudioCodec.queueInputBuffer(index, 0, remainingData * 2, currentTimestamp, 0); // * 2 = short to byte
            } catch (IllegalStateException e) {
                AppLog.w(TAG, "mAudioCallback::onInputBufferAvailable::queueInputBuffer::ISE");
            } catch (Throwable t) {
                AppLog.e(TAG, t);
            }
        }

        // Routes each encoded buffer. Codec-config and empty buffers are only released, and
        // buffers that arrive before the muxer starts are released unwritten. The rest go to
        // writeSampleData, which releases them itself.
        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            ByteBuffer byteBuffer = null;
            try {
                byteBuffer = codec.getOutputBuffer(index);
            } catch (IllegalStateException e) {
                return;
            } catch (Exception e) {
                AppLog.e(TAG, e);
            }

            // Config data is not written as a sample: forcing size 0 sends it down the
            // release-only branch.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }

            if (info.size != 0) {
                if (!pRecorder.isMuxerStarted()) {
                    try {
                        codec.releaseOutputBuffer(index, false);
                    } catch (Exception e) {
                        AppLog.e(TAG, e);
                    }
                    return;
                }
                writeSampleData(mAudioCodec, mAudioTrackIndex, index, byteBuffer, info);
            } else {
                try {
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    AppLog.e(TAG, e);
                }
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                AppLog.i(TAG, "BUFFER_FLAG_END_OF_STREAM");
            }
        }

        // MediaMuxer accepts addTrack only before it starts, so the track is added only while the
        // muxer is still stopped, and pRecorder is then told the audio track exists.
        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            AppLog.i(TAG, "[audio] onOutputFormatChanged");
            try {
                if (mMediaMuxer == null) return;
                if (!pRecorder.isMuxerStarted()) {
                    mAudioTrackIndex = mMediaMuxer.addTrack(format);
                    pRecorder.setAudioTrackReady();
                }
            } catch (Exception e) {
                AppLog.e(TAG, e);
            }
        }

        // Only logs; the codec is not stopped or reset here.
        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            AppLog.d(TAG, "[audio] stop");
        }
    };

    /**
     * After the first call, timestamps are synthetic rather than read from the clock. The first
     * call stores the current time in µs, and later calls add 10,000 µs per tick, e.g. an
     * mExecutorCount of 5 gives first + 50,000 µs. Skipped ticks still raised the count, so they
     * leave a gap in the timeline.
     */
    private long getCurrentTimeStamp() {
        if (mIsFirstTimeStamp) {
            mFirstTimeStamp = System.nanoTime() / 1000;
            mIsFirstTimeStamp = false;
            return mFirstTimeStamp;
        } else {
            return mFirstTimeStamp + mExecutorCount * 1000L * 10;
        }
    }

    /**
     * Posted once per accepted encoded sample and runs on the recording handler thread. It writes
     * the buffered sample to the muxer when the muxer is started, and removes it from the circular
     * buffer either way.
     */
    private class WriteAudioSampleDataRunnable extends AbstractWriteSampleDataRunnable {
        WriteAudioSampleDataRunnable(int trackIndex, MediaCodec.BufferInfo info) {
            super(trackIndex, info);
        }

        @Override
        public void run() {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            try {
                synchronized (mCircularBufferFence) {
                    if (mCircularBuffer == null) {
                        return;
                    } else if (pRecorder.isMuxerStarted()) {
                        mMediaMuxer.writeSampleData(trackIndex,
                            mCircularBuffer.getSample(info), info);
                    }
                    mCircularBuffer.removeSample();
                }
            } catch (IllegalStateException e) {
                AppLog.w(TAG, "WriteAudioSampleDataRunnable::ISE::" + e.getMessage());
            } catch (Exception e) {
                AppLog.e(TAG, e);
            }
        }
    }

    /**
     * Order matters: pHalfBufferSize depends on pAudioBufferSize, which initAudioRecord(int, int,
     * boolean) sets. initJitterBuffer needs both pHalfBufferSize and the channel mode chosen
     * there.
     */
    public void initAudio() {
        this.initAudioRecord();
        this.pHalfBufferSize = (int) (pAudioBufferSize * 0.5); // half of the buffer size
        this.initJitterBuffer();
        this.initAudioCodec();
    }

    /**
     * Creates the records with audioBufferSize. If creation throws IllegalArgumentException, any
     * records in the array are released and creation runs once more with bufSizeForRetry outside
     * any catch, so a second failure reaches the caller. The channel mode is set before the first
     * attempt and kept for the retry.
     */
    void initAudioRecord(int audioBufferSize, int bufSizeForRetry, boolean useHPAF) {
        try {
            this.pAudioBufferSize = audioBufferSize;
            initializeAudioRecordArr(useHPAF);
            createAudioRecord();
        } catch (IllegalArgumentException e) {
            AppLog.d(TAG, "bufferSizeInBytes too small try again");
            if (pAudioRecordArr != null) {
                for (AudioRecord audioRecord : pAudioRecordArr) {
                    try {
                        audioRecord.release();
                    } catch (Exception ignore) {
                    }
                }
            }
            this.pAudioBufferSize = bufSizeForRetry;
            createAudioRecord();
        }
    }

    /**
     * Mixes the two channels sample by sample into pHalfBufferSize shorts. A channel whose read
     * count is zero or negative (AudioRecord reports errors as negative values) contributes
     * silence. Sums are clamped, e.g. 30000 + 10000 = 40000 becomes 32767, and -20000 + -20000
     * becomes -32768.
     */
    void mixShortArrToByteBuffer(AudioBuffer audioBuffer, ByteBuffer buffer) {
        boolean areAllMuted = (audioBuffer.readSize[0] <= 0);
        boolean isChannelMuted = (audioBuffer.readSize[1] <= 0);

        if (audioBuffer.readSize[0] < 0) {
            AppLog.d(TAG, "error occurred at Primary channel during audio recording "
                    + "but muted automatically. " + audioBuffer.readSize[0]);
        }
        if (audioBuffer.readSize[1] < 0) {
            AppLog.d(TAG, "error occurred at Secondary channel during audio recording "
                    + "but muted automatically. " + audioBuffer.readSize[1]);
        }

        for (int i = 0; i < pHalfBufferSize; ++i) {
            int b = audioBuffer.shortDataArr[0][i];
            int c = audioBuffer.shortDataArr[1][i];
            int d;
            if (areAllMuted) {
                b = 0;
            }
            if (isChannelMuted) {
                c = 0;
            }
            d = b + c;
            if (d >= Short.MAX_VALUE) {
                d = Short.MAX_VALUE;
            } else if (d <= Short.MIN_VALUE) {
                d = Short.MIN_VALUE;
            }
            buffer.putShort((short) d);
        }
    }

    private void putDataToCircularBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        synchronized (mCircularBufferFence) {
            mCircularBuffer.putSample(byteBuffer, info);
        }
    }

    /**
     * Slots are built from pHalfBufferSize and the channel count (2 in mixed mode, 1 otherwise),
     * so this must run after both are known and before start.
     */
    private void initJitterBuffer() {
        this.audioBuffers = new AudioBuffer[MAX_BUFFER_COUNT];
        for (int i = 0; i < MAX_BUFFER_COUNT; ++i) {
            int channelSize = this.isDualChannelMixingMode ? 2 : 1;
            this.audioBuffers[i] = new AudioBuffer(pHalfBufferSize, channelSize);
        }
    }

    private void initializeAudioRecordArr(boolean useHPAF) {
        this.isDualChannelMixingMode = useHPAF;
        if (useHPAF) {
            this.pAudioRecordArr = new AudioRecord[2];
        } else {
            this.pAudioRecordArr = new AudioRecord[1];
        }
    }

    /**
     * True only when the array exists and every record reports STATE_INITIALIZED.
     */
    private boolean isAudioRecordInitialized() {
        if (this.pAudioRecordArr != null) {
            for (AudioRecord audioRecord : this.pAudioRecordArr) {
                if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Skips copying once stopped. Errors are caught and logged, so the callback still goes on to
     * queueInputBuffer.
     */
    private void processAudioBuffer(AudioBuffer audioBuffer, ByteBuffer byteBuffer) {
        try {
            if (isRunning) {
                if (isDualChannelMixingMode) {
                    mixShortArrToByteBuffer(audioBuffer, byteBuffer);
                } else {
                    putShortArrToByteBuffer(audioBuffer, byteBuffer);
                }
            } else {
                AppLog.w(TAG, "skip processAudioBuffer to avoid fatal issue");
            }
        } catch (Throwable t) {
            AppLog.e(TAG, t);
        }
    }

    /**
     * Fills the current write slot using non-blocking reads. Attempts happen at requestCount 0
     * through 5, with a 1 ms sleep before each retry, six reads in all; on the seventh pass the
     * limit returns. Mixed mode retries only the channel still without data, and returns true if
     * at least one channel got data and false if neither did. Single mode returns false only when
     * every read returned 0, since a negative error code ends the loop. If isRunning turns false,
     * the loop ends and true is returned.
     */
    private boolean readAndFill() {
        int requestCount = 0;
        if (isDualChannelMixingMode) {
            AudioRecord audioRecord;
            boolean isChannelAudioRead = false;
            boolean isPrimaryAudioRead = false;
            do {
                if (requestCount > 0) {
                    if (requestCount >= SOCKET_POLLING_TIME_FACTOR) {
                        if (isChannelAudioRead || isPrimaryAudioRead) {
                            AppLog.i(TAG, "get one : " + mExecutorCount + ",  " + isPrimaryAudioRead + " " + isChannelAudioRead);
                            return true;
                        } else {
                            AppLog.i(TAG, "skip : " + mExecutorCount);
                            return false;
                        }
                    }
                    try {
                        Thread.sleep(SOCKET_POLLING_TIME_MS);
                    } catch (InterruptedException e) {
                        AppLog.e(TAG, e);
                    }
                }
                requestCount += 1;

                if (!isPrimaryAudioRead) {
                    audioRecord = this.pAudioRecordArr[0];
                    audioBuffers[mWritePosition].readSize[0] = audioRecord.read(
                            audioBuffers[mWritePosition].shortDataArr[0], 0, pHalfBufferSize, AudioRecord.READ_NON_BLOCKING);
                    if (audioBuffers[mWritePosition].readSize[0] > 0) {
                        isPrimaryAudioRead = true;
                    }
                }
                if (!isChannelAudioRead) {
                    audioRecord = this.pAudioRecordArr[1];
                    audioBuffers[mWritePosition].readSize[1] = audioRecord.read(
                            audioBuffers[mWritePosition].shortDataArr[1], 0, pHalfBufferSize, AudioRecord.READ_NON_BLOCKING);
                    if (audioBuffers[mWritePosition].readSize[1] > 0) {
                        isChannelAudioRead = true;
                    }
                }
            } while (isRunning && (!isPrimaryAudioRead || !isChannelAudioRead));
        } else {
            do {
                if (requestCount > 0) {
                    if (requestCount >= SOCKET_POLLING_TIME_FACTOR) {
                        AppLog.i(TAG, "skip : " + mExecutorCount);
                        return false;
                    }
                    try {
                        Thread.sleep(SOCKET_POLLING_TIME_MS); // 1ms delay
                    } catch (InterruptedException e) {
                        AppLog.e(TAG, e);
                    }
                }
                requestCount += 1;
                audioBuffers[mWritePosition].readSize[0] = this.pAudioRecordArr[0].read(
                        audioBuffers[mWritePosition].shortDataArr[0], 0, pHalfBufferSize, AudioRecord.READ_NON_BLOCKING);
            } while (isRunning && audioBuffers[mWritePosition].readSize[0] == 0);
        }
        return true;
    }

    /**
     * Zeroes the primary channel of the slot being filled for the first MIC_SKIP_LIMIT filled
     * slots. After that the counter stays at 70 and nothing changes.
     */
    private void removeMicNoise() {
        if (mMicSkipCount < MIC_SKIP_LIMIT) {
            for (int i = 0; i < pHalfBufferSize; i++) {
                audioBuffers[mWritePosition].shortDataArr[0][i] = 0;
            }
            ++mMicSkipCount;
        }
    }

    /**
     * Shifts each encoded sample by the Bluetooth latency, e.g. 150 ms adds 150,000 µs. It drops
     * the sample unless its time is strictly after the last written one. Otherwise it puts the
     * sample into the circular buffer, releases the codec buffer and posts the muxer write.
     */
    private void writeSampleData(MediaCodec codec, int trackIndex, int index, ByteBuffer byteBuffer, MediaCodec.BufferInfo info) {
        if (!isRunning) {
            return;
        }
        info.presentationTimeUs += mBtA2dpAudioLatency * 1000L;

        // Equal or older times are dropped, which keeps muxer timestamps strictly increasing.
        if (info.presentationTimeUs <= mLastWrittenTimestamp) {
            try {
                codec.releaseOutputBuffer(index, false);
            } catch (Exception e) {
                AppLog.d(TAG, e.getMessage());
            }
            return;
        }
        mLastWrittenTimestamp = info.presentationTimeUs;

        try {
            // Handed over before the release, because the codec may reuse the output buffer once
            // it is released.
            putDataToCircularBuffer(byteBuffer, info);
        } catch (Exception e) {
            AppLog.e(TAG, e);
            return;
        }
        try {
            codec.releaseOutputBuffer(index, false);
        } catch (IllegalStateException e) {
            AppLog.w(TAG, "writeSampleData::releaseOutputBuffer::ISE");
        } catch (Exception e) {
            AppLog.e(TAG, e);
        }
        // Posted to the handler thread that also runs the codec callbacks, and a Handler runs
        // posts in order, so writes follow output order.
        mRecordingAudioHandler.post(new WriteAudioSampleDataRunnable(trackIndex, info));
    }

    /**
     * Copies at most as many shorts as the codec buffer holds. Capacity is in bytes, so e.g. 2048
     * bytes with a pHalfBufferSize of 2048 copies 1024 shorts. A zero or negative read count
     * writes silence.
     */
    protected void putShortArrToByteBuffer(AudioBuffer audioBuffer, ByteBuffer buffer) {
        boolean isChannelMuted = (audioBuffer.readSize[0] <= 0);

        if (audioBuffer.readSize[0] < 0) {
            AppLog.d(TAG, "error occurred but muted automatically. " + audioBuffer.readSize[0]);
        }
        int length = Math.min(pHalfBufferSize, buffer.capacity() / 2);
        // Measures the time since this input buffer was obtained, only to log slow cases.
        long takeTime = System.currentTimeMillis() - mInputBufferGetTime;
        if (takeTime > AUDIO_BUF_THRESHOLD_MS) {
            AppLog.v(TAG, "putShortArrToByteBuffer : " + "Takes long time from get to put. takeTime : "
                    + takeTime);
        }
        for (int i = 0; i < length; ++i) {
            short s;
            if (isChannelMuted) {
                s = 0;
            } else {
                s = audioBuffer.shortDataArr[0][i];
            }
            buffer.putShort(s);
        }
    }

    /**
     * An option value of 4 makes the reader call removeMicNoise.
     */
    public void setAudioOption(int option) {
        AppLog.v(TAG, "setAudioOption:" + option);
        this.mAudioOption = option;
    }

    protected abstract void initAudioCodec();

    /**
     * setCallback must precede configure, which start calls, so this has to run before start.
     * mLastInputTimeStamp is set to now here, so slots stamped earlier than this would be
     * discarded.
     */
    void initAudioCodec(MediaFormat mediaFormat) {
        try {
            this.mediaFormat = mediaFormat;
            mAudioCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            this.mRecordingAudioThread = new HandlerThread("SolteZo RecordingAudioThread");
            this.mRecordingAudioThread.start();
            this.mRecordingAudioHandler = new Handler(this.mRecordingAudioThread.getLooper());
            this.mRecordingAudioHandler.post(() -> {
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            });

            mLastInputTimeStamp = System.nanoTime() / 1000;
            mAudioCodec.setCallback(mAudioCallback, this.mRecordingAudioHandler);
            mCircularBuffer = new CircularBuffer(mediaFormat, 7000);
        } catch (IOException e) {
            AppLog.e(TAG, e);
        }
    }

    protected abstract void createAudioRecord();

    protected abstract void initAudioRecord();

    /**
     * Resets both ring indices so the reader and the input callback both begin at slot 0. Reading
     * is scheduled before the codec starts, so the first input callbacks find slots already being
     * filled.
     */
    public void start() {
        this.mReadPosition = 0;
        this.mWritePosition = 0;
        mAudioCodec.configure(this.mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

        if (this.pAudioRecordArr != null) {
            for (AudioRecord audioRecord : this.pAudioRecordArr) {
                audioRecord.startRecording();
            }
        }
        this.startRecordThread();
        mAudioCodec.start();
    }

    protected abstract void startRecordThread();

    /**
     * The read HandlerThread only raises its own priority and schedules the periodic tick. The
     * reads themselves run on mExecutorService's thread every 10,000 µs (10 ms).
     */
    void startRecordThread(String name) {
        this.isRunning = true;
        mExecutorCount = 0;
        this.mAudioReadThread = new HandlerThread(name + " AudioReadThread");
        this.mAudioReadThread.start();
        this.mAudioReadHandler = new Handler(this.mAudioReadThread.getLooper());
        this.mAudioReadHandler.post(() -> {
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
            mExecutorService.scheduleAtFixedRate(mAudioReadCommandRunnable, 0, 10000, TimeUnit.MICROSECONDS);
        });
    }

    /**
     * isRunning is cleared first, so pending reads return and the callbacks stop copying before
     * the codec and records are released. Because the executor is shut down and the codec
     * released, the object cannot be started again afterwards.
     */
    public void stop() {
        this.isRunning = false;
        mExecutorService.shutdown();

        mAudioCodec.stop();
        mAudioCodec.release();

        if (this.pAudioRecordArr != null) {
            for (AudioRecord audioRecord : this.pAudioRecordArr) {
                audioRecord.stop();
                audioRecord.release();
            }
        }
        if (mRecordingAudioThread != null && mRecordingAudioThread.isAlive()) {
            mRecordingAudioThread.quitSafely();
        }
        if (mAudioReadThread != null && mAudioReadThread.isAlive()) {
            mAudioReadThread.quitSafely();
        }
    }

    /**
     * Periodic tick that only queues one run of mAudioReadRunnable on the same single-thread
     * executor, so reads never overlap.
     */
    private final Runnable mAudioReadCommandRunnable = new Runnable() {
        @Override
        public void run() {
            mExecutorService.schedule(mAudioReadRunnable, 0, TimeUnit.MILLISECONDS);
        }
    };

    /**
     * Fills the current write slot under its monitor. It counts the tick, reads, optionally mutes
     * the start, stamps the slot, marks it filled, wakes a waiting input callback and advances the
     * write index. A failed read leaves the slot and index unchanged, but the tick still counts
     * toward timestamps.
     */
    private final Runnable mAudioReadRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isRunning) return;
            if (!isAudioRecordInitialized()) {
                AppLog.w(TAG, "AudioReadRunnable !isAudioRecordInitialized()");
                return;
            }
            synchronized (audioBuffers[mWritePosition]) {
                ++mExecutorCount;
                if (readAndFill()) {
                    if (mAudioOption == 4) {
                        removeMicNoise();
                    }
                    audioBuffers[mWritePosition].timeStamp = getCurrentTimeStamp();
                    audioBuffers[mWritePosition].isFilled = true;
                    audioBuffers[mWritePosition].notifyAll();
                    ++mWritePosition;
                    if (mWritePosition == MAX_BUFFER_COUNT) {
                        mWritePosition = 0;
                    }
                }
            }
        }
    };

    /**
     * Added to each encoded sample's time in writeSampleData, which runs on the callback thread.
     */
    public void setBtA2dpAudioLatency(int latency) {
        mBtA2dpAudioLatency = latency;
    }

    /**
     * Must be set before the codec reports its output format, or onOutputFormatChanged adds no
     * track.
     */
    public void setMediaMuxer(MediaMuxer muxer) {
        mMediaMuxer = muxer;
    }
}
