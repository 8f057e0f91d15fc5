/*
 * Records the screen to an MPEG-4 file: a media-projection virtual display renders into the input
 * surface of an asynchronous AVC encoder, and an optional audio recorder, chosen by the audio
 * option, shares the same MediaMuxer. start() spawns a recording HandlerThread that runs init
 * (video, audio, muxer) and then startRecording; a failure stores an error code and calls stop(),
 * which tears down every stage and reports the code to the listener. The muxer starts only after
 * both tracks are ready. Encoded frames go into a circular buffer on the codec callback and reach
 * the muxer through runnables on the handler of the thread that called start().
 */
package com.samsung.android.game.gametools.common.recorder;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.os.HandlerThread;
import androidx.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.recorder.audio.BaseAudioRecorder;
import com.samsung.android.game.gametools.common.recorder.audio.EnhancedMicAudioRecorder;
import com.samsung.android.game.gametools.common.recorder.audio.IntegrateAudioRecorder;
import com.samsung.android.game.gametools.common.recorder.audio.MicAudioRecorder;
import com.samsung.android.game.gametools.common.recorder.audio.SystemAudioRecorder;
import com.samsung.android.game.gametools.common.utility.AudioUtil;
import com.samsung.android.game.gametools.common.utility.DalroVelCircularBuffer;
import com.samsung.android.game.gametools.common.utility.Sep;

import java.nio.ByteBuffer;

import sem.MediaProjectionManagerSem;
import sem.MediaProjectionSem;

public class GameRecorder {
    protected final String TAG = getClass().getSimpleName();
    /**
     * Counted from the first readiness check; if the other track is not ready by then, recording
     * ends with error 1007.
     */
    private static final long MUXER_TIMEOUT_MS = 3000;

    protected Context pContext;
    protected int pWidth;
    protected int pHeight;
    protected int pVideoBitrate;
    protected int pIFrameInterval;
    protected int pVideoFrameRate;
    /**
     * A value of -1 skips the semSetUserId call on the projection.
     */
    protected int pUid;

    protected VirtualDisplay pVirtualDisplay;
    protected MediaProjection pMediaProjection;

    protected String pOutputFileName;

    protected HandlerThread pRecordingThread;
    protected Handler pHandler;
    protected OnGameRecorderStateChangedListener pStateListener = null;

    // Recording Variables
    protected volatile boolean pIsRecording;
    /**
     * True only while stop() runs; checkReadyToStart will not start the muxer while it is set.
     */
    protected volatile boolean pIsFinishing;
    /**
     * 0 means no error; otherwise the code of the failure (1001 video init, 1002 audio init, 1003
     * muxer init, 1004 start, 1005 oversized packet, 1007 muxer timeout), passed to onFinished.
     */
    protected int pInternalErrorCode;
    protected Surface pVideoCodecSurface;
    protected volatile boolean pIsPlugging;

    /**
     * Guards mCircularBuffer between the encoder callback, which puts entries, and the writer
     * runnables, which read and remove the tail on another thread.
     */
    private final Object mCircularBufferFence = new Object();
    private DalroVelCircularBuffer mCircularBuffer;

    /**
     * Bound to the looper of the thread that called start(); it runs WriteSampleDataRunnable in
     * posting order, so muxer writes follow the order frames were buffered.
     */
    private Handler mWriterHandler;

    private MediaCodec mVideoCodec;
    private MediaMuxer mMediaMuxer;
    private BaseAudioRecorder mAudioRecorder;

    private MediaFormat mFormat;

    private int mVideoTrackIndex;
    /**
     * Chooses the recorder in initAudio: 1 integrated, 2 system, 3 mic, 4 enhanced mic, 0 none.
     */
    private int mAudioOption;
    private volatile boolean mMuxerStarted;
    private volatile boolean mIsVideoTrackAdded;
    private volatile boolean mIsAudioTrackAdded;

    private boolean mIsDualSpeaker = false;
    /**
     * Exposed through getAmplificationMIC: 15 in plug-in mode, otherwise 10, or 6 with dual
     * speakers.
     */
    private int mAmplificationMIC = 10;
    private float mInAppVolumeScale = 1;

    public GameRecorder(Context context) {
        pContext = context;
        pInternalErrorCode = 0;
    }

    public void setVideoSize(int inWidth, int inHeight) {
        pWidth = inWidth;
        pHeight = inHeight;
    }

    public void setOutputFile(String outputFileName) {
        pOutputFileName = outputFileName;
    }

    public void setGameRecordingStateChangedListener(OnGameRecorderStateChangedListener listener) {
        pStateListener = listener;
    }

    public void setBitrate(int bitrate) {
        pVideoBitrate = bitrate;
    }

    public void setIFrameInterval(int iframeInterval) {
        pIFrameInterval = iframeInterval;
    }

    public void setVideoFrameRate(int videoFrameRate) {
        pVideoFrameRate = videoFrameRate;
    }

    public void setRecordingUid(int uid) {
        pUid = uid;
    }

    public boolean isMuxerStarted() {
        return mMuxerStarted;
    }

    public void setAudioOption(int audioOption) {
        TLog.d(TAG, "setAudioOption:" + audioOption);
        mAudioOption = audioOption;
    }

    public int getAudioOption() {
        return mAudioOption;
    }

    public boolean isPlugging() {
        return pIsPlugging;
    }

    public void activatePlugInRecording() {
        pIsPlugging = true;
        mAmplificationMIC = 15;
    }

    public void deactivatePlugInRecording() {
        pIsPlugging = false;
        mAmplificationMIC = mIsDualSpeaker ? 6 : 10;
    }

    public void setDualSpeaker(boolean isDualSpeaker) {
        mIsDualSpeaker = isDualSpeaker;
    }

    public float getAudioScale() {
        return mInAppVolumeScale;
    }

    public int getAmplificationMIC() {
        return mAmplificationMIC;
    }

    public void setAudioScaleWithVolumeTable(int mediaVolume) {
        // mediaVolume is the table index as is; a value outside the table throws
        // ArrayIndexOutOfBoundsException, which initAudio catches and retries with index 7.
        mInAppVolumeScale = GameRecorderDefine.AUDIO_VOLUME_TABLE[mediaVolume];
    }

    /**
     * Public so the audio side can mark its track ready; initAudio calls it directly when the
     * option is 0, so the muxer starts on video alone.
     */
    public void setAudioTrackReady() {
        mIsAudioTrackAdded = true;
        TLog.u(TAG, "audio track ready to mux");
        checkReadyToStart();
    }

    /**
     * Returns at once; the outcome arrives later through onPrepared or onFinished.
     */
    public synchronized void start() {
        TLog.d(TAG, "start");
        pIsRecording = true;
        pIsFinishing = false;

        // A Handler built with no looper argument throws if the calling thread has no Looper, so
        // start() must be called from a looper thread.
        mWriterHandler = new Handler();
        pRecordingThread = new HandlerThread("DalroVel RecordingThread", 1);
        pRecordingThread.start();
        pHandler = new Handler(pRecordingThread.getLooper());
        pHandler.post(new Runnable() {
            @Override
            public void run() {
                // Holding the recorder lock makes a running stop() finish first; if stop() already
                // ran before this post executed, pIsRecording is false and setup is skipped.
                synchronized (GameRecorder.this) {
                    if (pIsRecording && !pIsFinishing) {
                        TLog.d(TAG, "post");
                        pInternalErrorCode = init();
                        if (pInternalErrorCode == 0) {
                            try {
                                startRecording();
                            } catch (Exception e) {
                                TLog.e(TAG, e);
                                pInternalErrorCode = 1004;
                                // The code stays 1004, so the onPrepared check below is skipped.
                                stop();
                            }
                            if (pInternalErrorCode == 0 && pStateListener != null) {
                                pStateListener.onPrepared();
                            }
                        } else {
                            stop();
                        }
                        TLog.d(TAG, "post end");
                    } else {
                        TLog.e(TAG, "abort recording immediately");
                    }
                }
            }
        });
        TLog.d(TAG, "start end");
    }

    public synchronized void stop() {
        TLog.u(TAG, "stop:" + pInternalErrorCode);
        // Each teardown step catches its own exceptions so later steps still run; the muxer is
        // released last because the audio recorder was given it in initMuxer.
        pIsFinishing = true;
        stopAudioRecording();
        stopVideoRecording();
        stopMuxing();
        pIsRecording = false;
        pIsFinishing = false;
        if (pStateListener != null) {
            pStateListener.onFinished(pInternalErrorCode);
        }
        // quitSafely drops messages scheduled for later, such as a pending muxer timeout, while
        // letting those already due finish.
        if (pRecordingThread != null && pRecordingThread.isAlive()) {
            pRecordingThread.quitSafely();
        }
        TLog.u(TAG, "stop end");
    }

    /**
     * Runs video, audio, then muxer setup and returns 1001, 1002 or 1003 for the first stage that
     * throws, or 0; the muxer comes last because initMuxer passes it to the recorder initAudio
     * creates.
     */
    private int init() {
        TLog.u(TAG, "init");
        int errorCode;
        initEnvironment();
        try {
            initVideo();
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
            errorCode = 1001;
            return errorCode;
        }
        try {
            initAudio();
        } catch (Exception | Error e) {
            TLog.e(TAG, e);
            errorCode = 1002;
            return errorCode;
        }
        try {
            initMuxer();
        } catch (Exception e) {
            TLog.e(TAG, e);
            errorCode = 1003;
            return errorCode;
        }
        errorCode = 0;
        return errorCode;
    }

    /**
     * MediaCodec needs the input surface created after configure and before start; the virtual
     * display comes last because it renders into that surface.
     */
    private void startRecording() throws RuntimeException, Error {
        TLog.u(TAG, "startRecording");
        mVideoCodec.configure(mFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        pVideoCodecSurface = mVideoCodec.createInputSurface();
        mVideoCodec.start();
        if(mAudioOption != 0) {
            mAudioRecorder.start();
        }
        initVirtualDisplay();
    }

    private void initAudio() throws Exception, Error {
        TLog.u(TAG, "initAudio : " + mAudioOption);

        switch (mAudioOption) {
            case 1:
                mAudioRecorder = new IntegrateAudioRecorder(this);
                break;
            case 2:
                mAudioRecorder = new SystemAudioRecorder(this);
                break;
            case 4:
                mAudioRecorder = new EnhancedMicAudioRecorder(this);
                break;
            case 3:
                mAudioRecorder = new MicAudioRecorder(this);
                break;
            case 0:
            default:
                break;
        }
        if(mAudioOption != 0) {
            mAudioRecorder.initAudio();
        } else {
            // This is also the first readiness check, so it arms the 3-second muxer timeout during
            // init.
            setAudioTrackReady();
        }

        try {
            int mediaVolume = AudioUtil.INSTANCE.getStreamMusicVolume(pContext);
            setAudioScaleWithVolumeTable(mediaVolume);
            TLog.d(TAG, "mInAppVolumeScale = " + mInAppVolumeScale + " CURRENT VOLUME = " + mediaVolume);
        } catch (ArrayIndexOutOfBoundsException e){
            TLog.e(TAG, "ArrayIndexOutOfBoundsException, audio volume table set 7");
            setAudioScaleWithVolumeTable(7);
        }
    }

    private void initEnvironment() {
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

    private volatile boolean isMuxerTimeOutCheckerStarted;
    /**
     * Called each time a track becomes ready. The first call schedules mMuxerTimeOutRunnable on
     * the recording thread; the call that finds both ready cancels it and starts the muxer unless
     * stop() has begun. Example with option 0: initAudio marks audio ready and arms the timer,
     * then the encoder's format change marks video ready and starts the muxer; if that change does
     * not come within 3000 ms, the timeout stops recording with 1007.
     */
    private void checkReadyToStart() {
        if(!isMuxerTimeOutCheckerStarted && pHandler != null) {
            pHandler.postDelayed(mMuxerTimeOutRunnable, MUXER_TIMEOUT_MS);
            isMuxerTimeOutCheckerStarted = true;
            TLog.u(TAG, "start muxer timeout checker");
        }
        if(mIsAudioTrackAdded && mIsVideoTrackAdded) {
            if(isMuxerTimeOutCheckerStarted && pHandler != null) {
                pHandler.removeCallbacks(mMuxerTimeOutRunnable);
            }
            if(pIsRecording && !pIsFinishing) {
                startMuxer();
            } else {
                TLog.e(TAG, "abort startMuxer : already stopped");
            }
        }
    }

    private Runnable mMuxerTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            TLog.e(TAG, "muxer timeout :: AUDIO:" + mIsAudioTrackAdded + ", VIDEO:" + mIsVideoTrackAdded);
            pInternalErrorCode = 1007;
            GameRecorder.this.stop();
        }
    };

    /**
     * Synchronized with the mMuxerStarted check so the muxer starts at most once; MediaMuxer.start
     * must follow every addTrack, which is why it waits for both tracks.
     */
    private synchronized void startMuxer() {
        if(!mMuxerStarted) {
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
            if(mAudioRecorder != null) {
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
        // Reset even when release throws, so queued writer runnables see mMuxerStarted false and
        // only drop their entries.
        mMuxerStarted = false;
        mMediaMuxer = null;
    }

    protected void stopVirtualDisplay() {
        try {
            TLog.u(TAG, "stopVirtualDisplay");
            if (pVideoCodecSurface != null) {
                pVideoCodecSurface.release();
                pVideoCodecSurface = null;
            }
            if (pVirtualDisplay != null) {
                pVirtualDisplay.release();
                pVirtualDisplay = null;
            }
            if (pMediaProjection != null) {
                pMediaProjection.stop();
                pMediaProjection = null;
            }
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    private void stopVideoCodec() {
        try {
            TLog.u(TAG, "stopVideoCodec");
            if (mVideoCodec != null) {
                mVideoCodec.stop();
                mVideoCodec.release();
                mVideoCodec = null;
            }
        } catch (Exception e) {
            TLog.e(e);
        }
    }

    private void initMuxer() throws Exception {
        // The MediaMuxer constructor opens the output path, so a path it cannot write fails init
        // with 1003.
        mMediaMuxer = new MediaMuxer(pOutputFileName, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        if(mAudioOption != 0) {
            mAudioRecorder.setMediaMuxer(mMediaMuxer);
        }
        TLog.u(TAG, "initMuxer completed");
    }

    private void initVideo() throws Exception, Error {
        String targetVideoCodec = MediaFormat.MIMETYPE_VIDEO_AVC;
        TLog.u(TAG, "initVideoCodec : " + targetVideoCodec);
        mFormat = MediaFormat.createVideoFormat(targetVideoCodec, pWidth, pHeight);
        mFormat.setInteger(MediaFormat.KEY_BIT_RATE, pVideoBitrate);
        mFormat.setInteger(MediaFormat.KEY_FRAME_RATE, pVideoFrameRate);
        // Surface input means frames arrive through the surface from startRecording, not input
        // buffers, which is why onInputBufferAvailable does nothing.
        mFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        mFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, pIFrameInterval);

        // Main profile level 4 is requested only when Sep.isLite is false and GameRecorderUtil
        // reports support.
        if (!Sep.isLite() && targetVideoCodec.equals(MediaFormat.MIMETYPE_VIDEO_AVC)
                && GameRecorderUtil.isSupportAVCMainProfileLevel4()) {
            TLog.u(TAG, "initVideoCodec : apply AVCMainProfileLevel4");
            mFormat.setInteger(MediaFormat.KEY_PROFILE, MediaCodecInfo.CodecProfileLevel.AVCProfileMain);
            mFormat.setInteger(MediaFormat.KEY_LEVEL, MediaCodecInfo.CodecProfileLevel.AVCLevel4);
        }

        mVideoCodec = MediaCodec.createEncoderByType(targetVideoCodec);
        // Registered before configure so the encoder runs in asynchronous mode and delivers output
        // through mVideoCodecCallback.
        mVideoCodec.setCallback(mVideoCodecCallback);
        mCircularBuffer = new DalroVelCircularBuffer(mFormat, 7000);
    }

    private MediaCodec.Callback mVideoCodecCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(@NonNull MediaCodec codec, int index) {
        }

        @Override
        public void onOutputBufferAvailable(@NonNull MediaCodec codec, int index, @NonNull MediaCodec.BufferInfo info) {
            ByteBuffer encodeData;
            try {
                // A buffer that cannot be fetched is still returned to the codec so the encoder
                // keeps free output buffers.
                encodeData = codec.getOutputBuffer(index);
            } catch (Exception e) {
                TLog.e(e);
                try {
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e2) {
                    TLog.e(e2);
                }
                return;
            }

            // Codec-specific data already reaches the muxer in the format given to addTrack, so
            // these buffers are treated as empty and only released.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }

            if (info.size != 0) {
                // Frames before the muxer starts are dropped, since MediaMuxer accepts no samples
                // before start.
                if (!mMuxerStarted) {
                    try {
                        codec.releaseOutputBuffer(index, false);
                    } catch (Exception e) {
                        TLog.e(e);
                    }
                    return;
                }
                writeSampleData(mVideoCodec, mVideoTrackIndex, index, encodeData, info);
            } else {
                try {
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    TLog.e(e);
                    return;
                }
            }

            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                TLog.i("BUFFER_FLAG_END_OF_STREAM");
            }
        }

        @Override
        public void onError(@NonNull MediaCodec codec, @NonNull MediaCodec.CodecException e) {
            TLog.e("[video] stop" + e);
            TLog.e(e);
        }

        // Adding the video track here is what marks video ready; with no muxer or a failing
        // addTrack, video never becomes ready.
        @Override
        public void onOutputFormatChanged(@NonNull MediaCodec codec, @NonNull MediaFormat format) {
            TLog.i("[video] onOutputFormatChanged");
            if(mMediaMuxer != null) {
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

    /**
     * A failed first attempt is retried once; a second RuntimeException reaches start(), which
     * records 1004.
     */
    protected void initVirtualDisplay() throws RuntimeException, Error {
        TLog.u(TAG, "initVirtualDisplay");
        MediaProjectionManager mediaProjectionManager =
                (MediaProjectionManager) pContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);

        if (mediaProjectionManager == null) {
            throw new NullPointerException("mediaProjectionManager null");
        }
        try {
            createVirtualDisplay(mediaProjectionManager);
        } catch (RuntimeException|Error e) {
            // retry once
            createVirtualDisplay(mediaProjectionManager);
        }
    }

    private void createVirtualDisplay(@NonNull MediaProjectionManager mediaProjectionManager) throws RuntimeException, Error {
        pMediaProjection = MediaProjectionManagerSem.semGetMediaProjection(mediaProjectionManager);
        if (pMediaProjection != null) {
            pVirtualDisplay = pMediaProjection.createVirtualDisplay(
                    "GameRecorder", pWidth, pHeight, DisplayMetrics.DENSITY_MEDIUM,
                    0, pVideoCodecSurface, null, null);
            if (pUid == -1) {
                TLog.e("semSetUserId could not set : no gameUid");
            } else {
                MediaProjectionSem.semSetUserId(pMediaProjection, "GameRecorder", pUid);
            }
            if (pVirtualDisplay == null) {
                throw new RuntimeException("Virtual Display Creation Failed");
            } else {
                TLog.u(TAG, "initVirtualDisplay succeed");
            }
        }
    }

    /**
     * Replaces the encoder timestamp with monotonic time in microseconds; for example nanoTime
     * 5,000,000,000 gives 5,000,000. The data is put into the circular buffer before the codec
     * buffer is released, and the muxer write happens later on the writer handler.
     */
    private void writeSampleData(MediaCodec mediaCodec, int trackIndex, int index, ByteBuffer encodedData, MediaCodec.BufferInfo info) {
        info.presentationTimeUs = System.nanoTime() / 1000;
        try{
            putDataToCircularBuffer(encodedData, info);
        } catch (Exception e) {
            TLog.e(TAG, e);
            return;
        }

        try {
            mediaCodec.releaseOutputBuffer(index, false);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
        mWriterHandler.post(new WriteSampleDataRunnable(trackIndex, info));
    }

    /**
     * Once an error code is set, nothing is put; a packet larger than the whole buffer ends
     * recording with 1005.
     */
    private void putDataToCircularBuffer(ByteBuffer encodedData, MediaCodec.BufferInfo info) throws RuntimeException {
        synchronized (mCircularBufferFence) {
            if (pInternalErrorCode == 0) {
                if(info.size > mCircularBuffer.getBufferSize()) {
                    TLog.e(TAG, "Enormous packet: " + info.size + " vs. buffer " + mCircularBuffer.getBufferSize());
                    pInternalErrorCode = 1005;
                    stop();
                } else {
                    mCircularBuffer.put(encodedData, info);
                }
            }
        }
    }

    /**
     * Each run writes one tail entry while the muxer is started and always removes it; after the
     * muxer stops, entries are removed without being written.
     */
    private class WriteSampleDataRunnable implements Runnable {
        private int trackIndex;
        private MediaCodec.BufferInfo info;

        public WriteSampleDataRunnable(int trackIndex, @NonNull MediaCodec.BufferInfo info) {
            this.trackIndex = trackIndex;
            this.info = info;
        }

        @Override
        public void run() {
            try{
                synchronized (mCircularBufferFence) {
                    if(mCircularBuffer != null) {
                        if(mMuxerStarted) {
                            mMediaMuxer.writeSampleData(trackIndex, mCircularBuffer.getTail(info), info);
                        }
                        mCircularBuffer.removeTail();
                    }
                }
            } catch (Exception e) {
                TLog.e(e);
            }
        }
    }

    /**
     * onPrepared follows successful setup, onMuxerStart marks the start of writing, and onFinished
     * gets the error code (0 on success) from every stop().
     */
    public interface OnGameRecorderStateChangedListener {
        void onPrepared();

        void onMuxerStart();

        void onFinished(int result);
    }
}
