/*
 * Records the screen into an MPEG-4 file. A MediaCodec encoder, fed by a virtual display, produces
 * the video; an optional audio recorder adds its own track; a MediaMuxer writes both. start()
 * creates a recording thread that runs init (environment reset, video, audio, muxer) and then
 * startRecording. Any failing step sets a numeric error code and calls stop(), which tears down
 * audio, video and the muxer in that order and reports the code to the state listener. The muxer
 * starts only after both tracks report ready. Encoded video is copied into a shared circular
 * buffer under a lock, then written to the muxer by runnables posted to the handler of the thread
 * that called start().
 */
package com.samsung.android.game.gametools.common.recorder.core;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.annotation.NonNull;
import android.view.Surface;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorderDefine;
import com.samsung.android.game.gametools.common.recorder.DalroVelCircularBuffer;
import com.samsung.android.game.gametools.common.recorder.audio.BaseAudioRecorder;
import com.samsung.android.game.gametools.common.recorder.audio.EnhancedMicAudioRecorder;
import com.samsung.android.game.gametools.common.recorder.audio.MicAudioRecorder;
import com.samsung.android.game.gametools.common.recorder.audio.SystemAudioRecorder;
import com.samsung.android.game.gametools.common.utility.AudioUtil;

import java.nio.ByteBuffer;

/**
 * Managing process to be recording. This class contains some fields used by child classes.
 */
public abstract class MP4Recorder extends AbstractRecorder {
    /**
     * Delay in milliseconds between the first track readiness report and the timeout runnable
     * stopping the recording, unless both tracks became ready first.
     */
    private static final long MUXER_TIMEOUT_MS = 3000;
    /**
     * Set from addTrack in onOutputFormatChanged; initEnvironment resets it to -1 until then.
     */
    private int mVideoTrackIndex;    // track index in mMediaMuxer
    /**
     * Both track flags are cleared by initEnvironment and set during the session;
     * checkReadyToStart starts the muxer only when both are true.
     */
    private volatile boolean mIsVideoTrackAdded;
    private volatile boolean mIsAudioTrackAdded;

    /**
     * Gates sample writing: encoder buffers arriving while this is false are dropped, and writer
     * runnables skip the muxer; stopMuxing clears it again.
     */
    private volatile boolean mMuxerStarted;

    protected MediaFormat pFormat;
    protected MediaCodec pVideoCodec;
    /**
     * Carries encoded video from the encoder callback to the writer runnables; every access in
     * this class holds mCircularBufferFence.
     */
    protected DalroVelCircularBuffer pCircularBuffer;
    private Surface mVideoCodecSurface;
    private MediaProjection mMediaProjection;
    private MediaMuxer mMediaMuxer;
    /**
     * Created in start() with no looper argument, so it is bound to the calling thread and sample
     * writes run there rather than on the recording thread.
     */
    private Handler mWriterHandler;
    /**
     * 0 means no audio; in initAudio, 2, 3 and 4 select the system, microphone and enhanced
     * microphone recorders.
     */
    private int mAudioOption;

    protected int pVideoBitrate;
    protected int pIFrameInterval;
    protected int pVideoFrameRate;
    protected int pUid;

    private final Object mCircularBufferFence = new Object();
    private VirtualDisplay mVirtualDisplay;
    private BaseAudioRecorder mAudioRecorder;

    /**
     * Looked up in GameRecorderDefine.AUDIO_VOLUME_TABLE by the current music volume index and
     * exposed through getAudioScale.
     */
    private float mInAppVolumeScale = 1.0F;

    /**
     * Ensures the muxer timeout is posted at most once per session; initEnvironment resets it.
     */
    private volatile boolean isMuxerTimeOutCheckerStarted;

    /**
     * Asynchronous callback of the video encoder.
     */
    protected MediaCodec.Callback pVideoCodecCallback = new MediaCodec.Callback() {

        /**
         * Not used function
         * @param codec the video encoder.
         * @param inputBufferId index of the available input buffer.
         */
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int inputBufferId) {
        }

        // Routes each encoded buffer. Config data and empty buffers are released at once, and
        // buffers that arrive before the muxer starts are dropped. All others go through
        // writeSampleData, which releases the codec buffer itself.
        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int outputBufferId, MediaCodec.BufferInfo info) {
            ByteBuffer encodeData;
            try {
                encodeData = codec.getOutputBuffer(outputBufferId);
            } catch (Exception e) {
                TLog.e(e);
                // Even when the buffer cannot be fetched, it is handed back so the encoder gets
                // the slot back.
                try {
                    codec.releaseOutputBuffer(outputBufferId, false);
                } catch (Exception f) {
                    TLog.e(f);
                }
                return;
            }

            /** Codec config data is not written as a sample. */
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                // Zeroing the size sends config buffers into the release-only branch below; the
                // muxer takes this data from the format given to addTrack.
                info.size = 0;
            }

            if (info.size != 0) {
                // Samples produced before both tracks are added are discarded, so the file begins
                // with output encoded after the muxer started.
                if (!mMuxerStarted) {
                    try {
                        codec.releaseOutputBuffer(outputBufferId, false);
                    } catch (Exception e) {
                        TLog.e(e);
                    }
                    return;
                }
                writeSampleData(pVideoCodec, mVideoTrackIndex, outputBufferId, encodeData, info);
            } else {
                try {
                    codec.releaseOutputBuffer(outputBufferId, false);
                } catch (Exception e) {
                    TLog.e(e);
                    return;
                }
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                TLog.i("BUFFER_FLAG_END_OF_STREAM");
            }
        }

        /**
         * @param codec the video encoder.
         * @param e CodecException has being occurred.
         */
        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            // Only logs the error; no teardown is triggered from here.
            TLog.e("[video] stop" + e);
            TLog.e(e);
        }

        /**
         * Adds the video track to the muxer.
         * @param codec the video encoder.
         * @param format MediaFormat contains the codec information.
         */
        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            TLog.i("[video] onOutputFormatChanged");

            // With no muxer, the format is ignored and the video track never reports ready.
            if (mMediaMuxer != null) {
                try {
                    mVideoTrackIndex = mMediaMuxer.addTrack(format);
                    setVideoTrackReady();
                } catch (Exception e) {
                    TLog.i("[video] onOutputFormatChanged Exception");
                    TLog.e(e);
                }
            }
        }
    };

    MP4Recorder(@NonNull Context context) {
        super(context);
    }

    public void setBitrate(int bitrate) {
        pVideoBitrate = bitrate;
    }

    public void setIFrameInterval(int interval) {
        pIFrameInterval = interval;
    }

    public void setVideoFrameRate(int frameRate) {
        pVideoFrameRate = frameRate;
    }

    public void setRecordingUid(int uid) {
        pUid = uid;
    }

    /**
     * pVideoCodec and pFormat must be set by the time startRecording runs, which follows this
     * call; anything thrown here makes init return 1001.
     */
    protected abstract void initVideo() throws Exception, Error;

    public boolean isMuxerStarted() {
        return mMuxerStarted;
    }

    public void setAudioOption(int audioOption) {
        TLog.d(TAG, "setAudioOption:"+audioOption);
        mAudioOption = audioOption;
    }

    public boolean isPlugging() {
        return pIsPlugging;
    }

    public void activatePlugInRecording() {
        pIsPlugging = true;
    }

    public void deactivatePlugInRecording() {
        pIsPlugging = false;
    }

    public float getAudioScale() {
        return mInAppVolumeScale;
    }

    /**
     * The index is a music volume level; an index outside the table throws
     * ArrayIndexOutOfBoundsException, which initAudio handles by retrying with index 7.
     */
    public void setAudioScaleWithVolumeTable(int index) {
        mInAppVolumeScale = GameRecorderDefine.AUDIO_VOLUME_TABLE[index];
    }

    /**
     * initAudio calls this when audio is off; each call rechecks whether the muxer can start.
     */
    public void setAudioTrackReady() {
        mIsAudioTrackAdded = true;
        TLog.u(TAG, "audio track ready to mux");
        checkReadyToStart();
    }

    @Override
    public synchronized void start() {
        TLog.d(TAG, "start");
        pIsRecording = true;
        pIsFinishing = false;

        // A Handler built without a looper uses the calling thread's Looper, so start() must be
        // called from a thread that has one.
        mWriterHandler = new Handler();
        pRecordingThread = new HandlerThread("DalroVel RecordingThread", 1);
        pRecordingThread.start();
        pHandler = new Handler(pRecordingThread.getLooper());
        pHandler.post(() -> {
            synchronized (this) {
                // stop() may run between posting and executing; in that case nothing is
                // initialized.
                if (!pIsRecording || pIsFinishing) {
                    TLog.e(TAG, "abort recording immediately");
                    return;
                }

                TLog.d(TAG, "post");
                // 0 means success; 1001, 1002 or 1003 identify the init step that failed.
                pInternalErrorCode = init();

                if (pInternalErrorCode == 0) {
                    try {
                        startRecording();
                    } catch (Exception e) {
                        TLog.e(TAG, e);
                        // Covers failures while configuring or starting the encoder, starting
                        // audio or creating the virtual display.
                        pInternalErrorCode = 1004;
                        stop();
                        return;
                    }
                    // onPrepared is reported only after every startRecording step succeeded.
                    if (pStateListener != null) {
                        pStateListener.onPrepared();
                    }
                } else {
                    stop();
                }

                TLog.d(TAG, "post end");
            }
        });
        TLog.d(TAG, "start end");
    }

    @Override
    public synchronized void stop() {
        TLog.u(TAG, "stop:"+pInternalErrorCode);

        // While this is true, checkReadyToStart refuses to start the muxer.
        pIsFinishing = true;

        // The sources are stopped before the muxer is released, so they stop producing samples
        // first.
        stopAudioRecording();
        stopVideoRecording();
        stopMuxing();

        pIsRecording = false;
        pIsFinishing = false;

        if (pStateListener != null) {
            pStateListener.onFinished(pInternalErrorCode);
        }

        if (pRecordingThread != null && pRecordingThread.isAlive()) {
            // quitSafely still runs messages that are already due and drops delayed ones, such as
            // a pending muxer timeout.
            pRecordingThread.quitSafely();
        }
        TLog.u(TAG, "stop end");
    }

    /**
     * Runs the steps in order and stops at the first failure. Audio must come before the muxer,
     * because initMuxer hands the new muxer to mAudioRecorder.
     */
    private int init() {
        TLog.u(TAG, "init");
        int noError = 0;
        initEnvironment();

        try {
            initVideo();
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
            return 1001;
        }

        try {
            initAudio();
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
            return 1002;
        }

        try {
            initMuxer();
        } catch (Exception e) {
            TLog.e(TAG, e);
            return 1003;
        }

        return noError;
    }

    private void startRecording() throws RuntimeException, Error {
        TLog.u(TAG, "startRecording");
        // Order matters: the input surface can only be created after configure and before start,
        // and the virtual display created last renders into that surface.
        pVideoCodec.configure(pFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mVideoCodecSurface = pVideoCodec.createInputSurface();
        pVideoCodec.start();

        if (mAudioOption != 0) {
            mAudioRecorder.start();
        }

        initVirtualDisplay();
    }

    private void initAudio() throws Exception, Error {
        TLog.u(TAG, "initAudio : " + mAudioOption);
        //only one can be enabled
        switch (mAudioOption) {
            case 2:
                mAudioRecorder = new SystemAudioRecorder(this);
                break;
            case 3:
                mAudioRecorder = new MicAudioRecorder(this);
                break;
            case 4:
                mAudioRecorder = new EnhancedMicAudioRecorder(this);
                break;
            default:
                break;
        }

        // With audio off, the audio track counts as ready at once, so the muxer waits only for
        // video; this call also posts the muxer timeout.
        if (mAudioOption != 0) {
            mAudioRecorder.initAudio();
        } else {
            setAudioTrackReady();
        }

        try {
            int currentVolume = AudioUtil.getCurrentMusicVolume(pContext);
            setAudioScaleWithVolumeTable(currentVolume);
            TLog.d(TAG, "mInAppVolumeScale = " + mInAppVolumeScale + " CURRENT VOLUME = " + currentVolume);
        } catch (ArrayIndexOutOfBoundsException e) {
            TLog.e(TAG, "ArrayIndexOutOfBoundsException, audio volume table set 7");
            setAudioScaleWithVolumeTable(7);
        }
    }

    private void initEnvironment() {
        // Clears per-session muxer state before each init, so flags from an earlier session do not
        // carry over.
        mVideoTrackIndex = -1;
        mMuxerStarted = false;
        mIsVideoTrackAdded = false;
        mIsAudioTrackAdded = false;
        isMuxerTimeOutCheckerStarted = false;
    }

    private void setVideoTrackReady() {
        mIsVideoTrackAdded = true;
        TLog.u(TAG, "video track ready to mux");
        checkReadyToStart();
    }

    /**
     * The first readiness report from either track posts the timeout. Once both are ready, the
     * timeout is cancelled and the muxer started, unless stop is under way or done. Example: with
     * audio off, init marks audio ready and posts the timeout; later the encoder reports its
     * format, video becomes ready, and the timeout is removed before startMuxer.
     */
    private void checkReadyToStart() {
        if (!isMuxerTimeOutCheckerStarted && null != pHandler) {
            pHandler.postDelayed(mMuxerTimeOutRunnable, MUXER_TIMEOUT_MS);
            isMuxerTimeOutCheckerStarted = true;
            TLog.u(TAG, "start muxer timeout checker");
        }

        if (mIsAudioTrackAdded && mIsVideoTrackAdded) {
            if (isMuxerTimeOutCheckerStarted && null != pHandler) {
                pHandler.removeCallbacks(mMuxerTimeOutRunnable);
            }

            if (!pIsRecording || pIsFinishing) {
                TLog.e(TAG, "abort startMuxer : already stopped");
                return;
            }

            startMuxer();
        }
    }

    private synchronized void startMuxer() {
        // A second call only logs, so the muxer is started at most once per session.
        if (!mMuxerStarted) {
            mMediaMuxer.start();
            TLog.u(TAG, "startMuxer");
            mMuxerStarted = true;
            if (pStateListener != null) {
                pStateListener.onMuxerStart();
            }
        } else {
            TLog.e(TAG, "startMuxer:already started");
        }
    }

    private void stopAudioRecording() {
        try {
            TLog.u(TAG, "stopAudioRecording");
            if (mAudioRecorder != null) {
                mAudioRecorder.stop();
                mAudioRecorder = null;
            }
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    private void stopVideoRecording() {
        stopVideoCodec();
        stopVirtualDisplay();
    }

    private void stopMuxing() {
        try {
            TLog.u(TAG, "stopMuxing");
            if (mMediaMuxer != null) {
                mMediaMuxer.release();
            }
        } catch (IllegalStateException e) {
            TLog.e(TAG, e.toString());
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        // Cleared even if release throws, so writer runnables that are still pending skip the
        // muxer.
        mMuxerStarted = false;
        mMediaMuxer = null;
    }

    private void stopVirtualDisplay() {
        try {
            TLog.u(TAG, "stopVirtualDisplay");
            if (mVideoCodecSurface != null) {
                mVideoCodecSurface.release();
                mVideoCodecSurface = null;
            }

            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
                mVirtualDisplay = null;
            }

            if (mMediaProjection != null) {
                mMediaProjection.stop();
                mMediaProjection = null;
            }
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    private void stopVideoCodec() {
        try {
            TLog.u(TAG, "stopVideoCodec");
            if (pVideoCodec != null) {
                pVideoCodec.stop();
                pVideoCodec.release();
                pVideoCodec = null;
            }
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    private void initMuxer() throws Exception {
        mMediaMuxer = new MediaMuxer(pOutputFileName,
                MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        if (mAudioOption != 0) {
            // The audio recorder receives the same muxer instance the video track is added to.
            mAudioRecorder.setMediaMuxer(mMediaMuxer);
        }
        TLog.u(TAG, "initMuxer completed");
    }

    /**
     * A failure on the first attempt is retried once; a second failure reaches start(), which
     * records 1004. A missing projection manager also ends there.
     */
    private void initVirtualDisplay() throws RuntimeException, Error {
        TLog.u(TAG, "initVirtualDisplay");
        MediaProjectionManager mediaProjectionManager
                = (MediaProjectionManager) pContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        if (mediaProjectionManager == null) {
            throw new NullPointerException("mediaProjectionManager null");
        }
        try {
            createVirtualDisplay(mediaProjectionManager);
        } catch (RuntimeException | Error e) {
            // retry once
            createVirtualDisplay(mediaProjectionManager);
        }
    }

    private void createVirtualDisplay(@NonNull MediaProjectionManager mediaProjectionManager)
            throws RuntimeException, Error {
        final String displayName = "GameRecorder";
        mMediaProjection = mediaProjectionManager.semGetMediaProjection();
        // If semGetMediaProjection returns null, nothing is created and no error is raised.
        if (mMediaProjection != null) {
            // Renders pWidth by pHeight at density 160 straight into the encoder's input surface,
            // with flags 0 and no callback or handler.
            mVirtualDisplay = mMediaProjection.createVirtualDisplay(
                    displayName,
                    pWidth,
                    pHeight,
                    160,
                    0,
                    mVideoCodecSurface,
                    null,
                    null);

            // A uid of -1 skips semSetUserId and only logs.
            if (pUid == -1) {
                TLog.e("semSetUserId could not set : no gameUid");
            } else {
                mMediaProjection.semSetUserId(displayName, pUid);
            }

            if (mVirtualDisplay == null) {
                throw new RuntimeException("Virtual Display Creation Failed");
            }
            TLog.u(TAG, "initVirtualDisplay succeed");
        }
    }

    /**
     * Runs on the recording thread MUXER_TIMEOUT_MS after the first readiness report unless
     * cancelled; it ends the session with error code 1007.
     */
    private Runnable mMuxerTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.e(TAG, "muxer timeout :: AUDIO:" + mIsAudioTrackAdded + ", VIDEO:" + mIsVideoTrackAdded);
            pInternalErrorCode = 1007;
            stop();
        }
    };

    /**
     * Each instance consumes exactly one circular buffer entry via getTail and removeTail,
     * matching the single put that was made just before it was posted.
     */
    private class WriteSampleDataRunnable implements Runnable {
        private int trackIndex;
        private MediaCodec.BufferInfo info;

        WriteSampleDataRunnable(int index, @NonNull MediaCodec.BufferInfo info) {
            this.trackIndex = index;
            this.info = info;
        }

        @Override
        public void run() {
            try {
                synchronized (mCircularBufferFence) {
                    if (pCircularBuffer != null) {
                        // If the muxer has stopped in the meantime, the entry is still removed, so
                        // unwritten samples do not pile up.
                        if (mMuxerStarted) {
                            mMediaMuxer.writeSampleData(this.trackIndex, pCircularBuffer.getTail(this.info), this.info);
                        }
                        pCircularBuffer.removeTail();
                    }
                }
            } catch (Exception e) {
                TLog.e(e);
            }
        }
    }

    private void writeSampleData(MediaCodec codec,
            int trackIndex, int bufferIndex, ByteBuffer encodedData, MediaCodec.BufferInfo bufferInfo) {
        // The encoder timestamp is replaced with the current monotonic time in microseconds; for
        // example, a nanoTime of 5,000,000,000 gives 5,000,000.
        bufferInfo.presentationTimeUs = System.nanoTime() / 1000;

        try {
            // The data is copied before the codec buffer is released, because releasing returns
            // the ByteBuffer to the encoder.
            putDataToCircularBuffer(encodedData, bufferInfo);
        } catch (Exception e) {
            TLog.e(TAG, e);
            return;
        }

        try {
            codec.releaseOutputBuffer(bufferIndex, false);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }

        // The same BufferInfo object is passed on and is read later on the writer thread.
        mWriterHandler.post(new WriteSampleDataRunnable(trackIndex, bufferInfo));
    }

    private void putDataToCircularBuffer(ByteBuffer encodedData,
            MediaCodec.BufferInfo bufferInfo) throws RuntimeException {
        synchronized (mCircularBufferFence) {
            // Once any error code is set, samples are no longer stored.
            if (pInternalErrorCode == 0) {
                // A sample larger than the whole buffer cannot be stored and ends the recording
                // with 1005; for example, a 600,000-byte frame against a 500,000-byte buffer.
                if (bufferInfo.size > pCircularBuffer.getBufferSize()) {
                    TLog.e(TAG, "Enormous packet: " + bufferInfo.size
                            + " vs. buffer " + pCircularBuffer.getBufferSize());
                    pInternalErrorCode = 1005;
                    stop();
                } else {
                    pCircularBuffer.put(encodedData, bufferInfo);
                }
            }
        }
    }
}
