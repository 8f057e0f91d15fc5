/*
 * Records the screen to an MPEG-4 file, with optional audio, using a MediaCodec video encoder fed
 * by a virtual display from media projection. start() runs init and startRecording on a dedicated
 * HandlerThread. Encoded video samples go from the codec callback into a circular buffer, and a
 * runnable posted to that thread moves each one to the MediaMuxer. The muxer starts only once both
 * the video and audio tracks report ready, with a 3000 ms timeout; errors and the timeout record a
 * code in the RecordingContext and post stop() to the main looper. stop() tears down the video,
 * audio and muxer in that order.
 */
package com.samsung.android.game.dalrovel.common.recorder.core;

import android.content.Context;
import android.graphics.Point;
import android.hardware.display.VirtualDisplay;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Surface;

import com.samsung.android.game.dalrovel.common.utility.RecordingFileUtil;
import com.samsung.android.game.dalrovel.common.utility.VolumeHelper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

import app.log2.AppLog;

import recording.CircularBuffer;
import recording.RecordingContext;
import recording.VolumeScaleTable;

/**
 * Subclasses supply initVideo, which must set pVideoCodec, pFormat and pCircularBuffer before
 * startRecording configures the codec. setRecordingContext must be called before start(), because
 * both start() and stop() read mRecordingContext.
 */
public abstract class BaseMP4Recorder extends AbstractRecorder {
    /**
     * If both tracks are not ready this long after the first readiness check, recording stops with
     * error 1007.
     */
    private final static long MUXER_TIMEOUT_MS = 3000;

    protected MediaCodec pVideoCodec;
    /**
     * Written on the codec callback thread and drained on the recording thread; both sides lock
     * mCircularBufferFence.
     */
    protected CircularBuffer pCircularBuffer;
    protected MediaFormat pFormat;
    protected int pVideoBitrate;
    protected int pIFrameInterval;
    protected int pVideoFrameRate;

    private RecordingContext mRecordingContext;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private MediaMuxer mMediaMuxer;
    /**
     * These volatile flags are read across the codec callback, audio, recording and main threads.
     */
    private volatile boolean mMuxerStarted;
    private volatile boolean mIsVideoTrackAdded;
    private volatile boolean mIsAudioTrackAdded;
    /**
     * Ensures the timeout runnable is posted only once per recording; initEnvironment clears it.
     */
    private volatile boolean isMuxerTimeOutCheckerStarted;
    /**
     * 0 means no audio; 2, 3 and 4 select the system, mic and enhanced-mic recorders in initAudio.
     */
    private int mAudioOption;
    private Surface mVideoCodecSurface;
    private BaseAudioRecorder mAudioRecorder;
    private AudioManager mAudioManager;
    private int mVideoTrackIndex;
    /**
     * Holds the last written video timestamp so stopMuxing can stamp a synthetic end-of-stream
     * sample.
     */
    private final EndOfStreamData mEndOfStreamData = new EndOfStreamData();
    private float mInAppVolumeScale = 1.0f;
    /**
     * stop() is always posted here, so a failure path never runs the teardown on the codec or
     * recording thread.
     */
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Turns the Bluetooth A2DP latency compensation on or off as an A2DP output comes or goes. It
     * is registered only after a successful init and removed in stop().
     */
    private final AudioDeviceCallback mAudioDeviceCallback = new AudioDeviceCallback() {
        @Override
        public void onAudioDevicesAdded(AudioDeviceInfo[] addedDevices) {
            AppLog.debug(TAG, "onAudioDevicesAdded");
            if (isExistBlueToothA2DP(addedDevices) && isCurrentDeviceA2DP()) {
                setBtA2dpAudioLatencyEnabled(true);
            }
        }

        @Override
        public void onAudioDevicesRemoved(AudioDeviceInfo[] removedDevices) {
            AppLog.debug(TAG, "onAudioDevicesRemoved");
            if (isExistBlueToothA2DP(removedDevices) && !isCurrentDeviceA2DP()) {
                setBtA2dpAudioLatencyEnabled(false);
            }
        }
    };
    /**
     * Lock that keeps circular-buffer adds and removals from interleaving between the codec thread
     * and the recording thread.
     */
    private final Object mCircularBufferFence = new Object();

    protected MediaCodec.Callback pVideoCodecCallback = new MediaCodec.Callback() {
        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            AppLog.error("[video] stop", e);
            // Only a reclaimed codec ends the recording, with code 1008. Any other codec error is
            // only logged.
            if (e.getErrorCode() == MediaCodec.CodecException.ERROR_RECLAIMED) {
                mRecordingContext.setErrorCode(1008);
                mMainHandler.post(BaseMP4Recorder.this::stop);
            }
        }

        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            ByteBuffer byteBuffer;
            try {
                byteBuffer = codec.getOutputBuffer(index);
            } catch (IllegalStateException e) {
                AppLog.info(TAG, "pVideoCodecCallback::onOutputBufferAvailable::getOutputBuffer::ISE");
                // The codec is presumably already stopped here, so the buffer is not released.
                return;
            } catch (Throwable e) {
                AppLog.exception(e);
                try {
                    codec.releaseOutputBuffer(index, false);
                } catch (Throwable throwable) {
                    AppLog.exception(throwable);
                }
                return;
            }
            // Codec-config buffers are never muxed as samples; the track gets its format from
            // onOutputFormatChanged instead. Zeroing the size sends them down the release-only
            // path.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }

            // Samples produced before the muxer starts are dropped, because writing to an
            // unstarted MediaMuxer would fail. writeSampleData releases the codec buffer itself.
            if (info.size != 0) {
                if (mMuxerStarted) {
                    writeSampleData(pVideoCodec, mVideoTrackIndex, index, byteBuffer, info);
                } else {
                    try {
                        codec.releaseOutputBuffer(index, false);
                    } catch (Exception e) {
                        AppLog.exception(e);
                    }
                    return;
                }
            } else {
                try {
                    codec.releaseOutputBuffer(index, false);
                } catch (Exception e) {
                    AppLog.exception(e);
                    return;
                }
            }
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                AppLog.print("BUFFER_FLAG_END_OF_STREAM");
            }
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            AppLog.print("[video] onOutputFormatChanged");
            if (mMediaMuxer != null) {
                try {
                    mVideoTrackIndex = mMediaMuxer.addTrack(format);
                    setVideoTrackReady();
                } catch (Exception e) {
                    AppLog.print("[video] onOutputFormatChanged Exception");
                    AppLog.exception(e);
                }
            }
        }
    };

    BaseMP4Recorder(Context context) {
        super(context);
    }

    /**
     * Called each time a track becomes ready. The first call, from either track, arms the timeout,
     * and the call that finds both flags set cancels it and starts the muxer.
     */
    private void checkReadyToStart() {
        if (!isMuxerTimeOutCheckerStarted && pHandler != null) {
            pHandler.postDelayed(mMuxerTimeOutRunnable, MUXER_TIMEOUT_MS);
            isMuxerTimeOutCheckerStarted = true;
            AppLog.info(TAG, "start muxer timeout checker");
        }

        // With audio option 0, the audio flag is set during init, so the video format change alone
        // completes this condition.
        if (mIsAudioTrackAdded && mIsVideoTrackAdded) {
            if (isMuxerTimeOutCheckerStarted && pHandler != null) {
                pHandler.removeCallbacks(mMuxerTimeOutRunnable);
            }

            // A stop that has already begun or finished must not restart the muxer it released.
            if (pIsRecording && !pIsFinishing) {
                startMuxer();
            } else {
                AppLog.warn(TAG, "abort startMuxer : already stopped");
            }
        }
    }

    /**
     * If semGetMediaProjection returns null, no display is created and no error is raised. If a
     * display is created, it renders straight into the encoder's input surface at pWidth by
     * pHeight.
     */
    private void createVirtualDisplay(MediaProjectionManager mediaProjectionManager) {
        mMediaProjection = mediaProjectionManager.semGetMediaProjection();
        if (mMediaProjection != null) {
            mVirtualDisplay = mMediaProjection.createVirtualDisplay("GameRecorder",
                    pWidth, pHeight, DisplayMetrics.DENSITY_DEFAULT, 0 /* flags */,
                    mVideoCodecSurface, null /* callback */, null /* handler */);
            if (mVirtualDisplay == null) {
                throw new RuntimeException("Virtual Display Creation Failed");
            }
            AppLog.info(TAG, "initVirtualDisplay succeed");
        }
    }

    /**
     * Returns 0 on success, or the error code of the first failing stage: 1001 for video, 1002 for
     * audio, 1003 for the muxer. Later stages are skipped after a failure. start() stores the
     * result in the RecordingContext.
     */
    private int init() {
        AppLog.info(TAG, "init");

        // Readiness flags must be cleared before initAudio, because with no audio it sets the
        // audio flag immediately.
        initEnvironment();

        try {
            initVideo();
        } catch (Exception | Error e) {
            AppLog.error(TAG, e);
            return 1001;
        }
        try {
            initAudio();
        } catch (Exception | Error e) {
            AppLog.error(TAG, e);
            return 1002;
        }
        try {
            initMuxer();
        } catch (Exception e) {
            AppLog.error(TAG, e);
            return 1003;
        }

        // Registered last, so the callback is only active when every stage succeeded.
        registerAudioDeviceCallback();
        return 0;
    }

    private void initAudio() {
        AppLog.info(TAG, "initAudio : " + mAudioOption);

        switch (mAudioOption) {
            // 0: no audio is recorded
            case 0:
                break;

            case 2:
                mAudioRecorder = new SystemAudioRecorder(this);
                break;

            case 3:
                mAudioRecorder = new MicAudioRecorder(this);
                break;

            case 4:
                mAudioRecorder = new EnhancedMicAudioRecorder(this);
                break;
        }

        // With no audio recorder, the audio track is declared ready at once, so the muxer waits
        // only on video.
        if(mAudioOption != 0) {
            mAudioRecorder.initAudio();
        } else {
            setAudioTrackReady();
        }

        // The scale is looked up by volume index. An index outside VolumeScaleTable.SCALES falls
        // back to entry 7.
        try {
            int currentVolume = VolumeHelper.INSTANCE.getCurrentVolume(pContext);
            setAudioScaleWithVolumeTable(currentVolume);
            AppLog.debug(TAG, "mInAppVolumeScale = " + mInAppVolumeScale + " CURRENT VOLUME = " + currentVolume);
        } catch (ArrayIndexOutOfBoundsException e) {
            AppLog.warn(TAG, "ArrayIndexOutOfBoundsException, audio volume table set 7");
            setAudioScaleWithVolumeTable(7);
        }

        // mAudioManager must be set before isCurrentDeviceA2DP and registerAudioDeviceCallback,
        // which both skip their work while it is null.
        mAudioManager = (AudioManager) pContext.getSystemService(Context.AUDIO_SERVICE);
        if (isCurrentDeviceA2DP()) {
            setBtA2dpAudioLatencyEnabled(true);
        }
    }

    protected abstract void initVideo() throws IOException;

    /**
     * Resets per-recording state, so a recorder reused after stop() waits for fresh track formats.
     */
    private void initEnvironment() {
        mVideoTrackIndex = -1;
        mMuxerStarted = false;
        mIsVideoTrackAdded = false;
        mIsAudioTrackAdded = false;
        isMuxerTimeOutCheckerStarted = false;
    }

    /**
     * Creates the output Uri and stores it in the RecordingContext before validating it. It then
     * opens the Uri read-write and builds the muxer on its file descriptor.
     */
    private void initMuxer() throws IOException {
        AppLog.info(TAG, "relative name without extension : " + pRelativeFileName);
        Uri uri = RecordingFileUtil.createVideoUri(pContext,
                pRelativeFileName);
        mRecordingContext.setUri(uri);

        Objects.requireNonNull(uri, "uri null");
        // The stream is closed when this block exits, after the muxer has been built from its
        // descriptor.
        try (FileOutputStream fos = (FileOutputStream) pContext.getContentResolver().
                openOutputStream(uri, "rw")) {
            if (fos == null) {
                throw new NullPointerException("fos null");
            }
            mMediaMuxer = new MediaMuxer(fos.getFD(), MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        }
        // The audio recorder writes its own track into the same muxer.
        if (mAudioOption != 0) {
            mAudioRecorder.setMediaMuxer(mMediaMuxer);
        }

        AppLog.info(TAG, "initMuxer completed");
    }

    /**
     * If the first attempt throws, the display is created once more; a second failure propagates
     * to startRecording's caller and becomes error 1004.
     */
    private void initVirtualDisplay() {
        AppLog.info(TAG, "initVirtualDisplay");

        MediaProjectionManager mediaProjectionManager = (MediaProjectionManager) pContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
        Objects.requireNonNull(mediaProjectionManager, "mediaProjectionManager null");
        try {
            createVirtualDisplay(mediaProjectionManager);
        } catch (RuntimeException | Error e) {
            createVirtualDisplay(mediaProjectionManager);
        }
    }

    /**
     * Returns true as soon as any device in the array is Bluetooth A2DP; an empty array gives
     * false.
     */
    private boolean isExistBlueToothA2DP(AudioDeviceInfo[] devices) {
        for (AudioDeviceInfo device : devices) {
            if (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                AppLog.debug(TAG, "isExistBlueToothA2DP : true");
                return true;
            }
        }
        AppLog.debug(TAG, "isExistBlueToothA2DP : false");
        return false;
    }

    /**
     * Runs on the recording thread; it marks a timeout and hands teardown to the main thread.
     */
    private final Runnable mMuxerTimeOutRunnable = new Runnable() {
        @Override
        public void run() {
            AppLog.warn(TAG, "muxer timeout :: AUDIO:" + mIsAudioTrackAdded + ", VIDEO:" + mIsVideoTrackAdded);
            mRecordingContext.setErrorCode(1007);
            mMainHandler.post(BaseMP4Recorder.this::stop);
        }
    };

    /**
     * Buffers a sample only while no error is recorded. A sample larger than the whole buffer
     * cannot fit, so it sets 1005 and schedules stop instead of adding it.
     */
    private void putDataToCircularBuffer(ByteBuffer byteBuffer, MediaCodec.BufferInfo bufferInfo) {
        synchronized (mCircularBufferFence) {
            if (mRecordingContext.getErrorCode() == 0) {
                if (bufferInfo.size > pCircularBuffer.getCapacity()) {
                    AppLog.warn(TAG, "Enormous packet: " + bufferInfo.size + " vs. buffer " + pCircularBuffer.getCapacity());
                    mRecordingContext.setErrorCode(1005);
                    mMainHandler.post(BaseMP4Recorder.this::stop);
                    return;
                }
                pCircularBuffer.add(byteBuffer, bufferInfo);
            }
        }
    }

    private void registerAudioDeviceCallback() {
        if (mAudioManager != null) {
            AppLog.debug(TAG, "registerAudioDeviceCallback");
            mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, null);
        }
    }

    /**
     * Enabling reads the secure setting "bt_a2dp_audio_latency", with a default of 180 when it is
     * absent; disabling passes 0. Nothing happens when there is no audio recorder, as with option
     * 0.
     */
    private void setBtA2dpAudioLatencyEnabled(boolean isEnabled) {
        if (mAudioRecorder != null) {
            int delayTime = 0;
            if (isEnabled) {
                delayTime = Settings.Secure.getInt(pContext.getContentResolver(),
                        "bt_a2dp_audio_latency", 180);
            }
            AppLog.info(TAG, "setBtA2dpAudioLatency :" + isEnabled + ", " + delayTime);
            mAudioRecorder.setBtA2dpAudioLatency(delayTime);
        }
    }

    private void setVideoTrackReady() {
        mIsVideoTrackAdded = true;
        AppLog.info(TAG, "video track ready to mux");

        checkReadyToStart();
    }

    /**
     * Locks the recorder object, so it cannot interleave with start(), stop() or the init task.
     * The flag check makes a second call a no-op.
     */
    private void startMuxer() {
        synchronized (BaseMP4Recorder.this) {
            if (mMuxerStarted) {
                AppLog.warn(TAG, "startMuxer:already started");
                return;
            }
            mMediaMuxer.start();
            AppLog.info(TAG, "startMuxer");
            mMuxerStarted = true;
            if (pStateListener != null) {
                pStateListener.onMuxerStart();
            }
        }
    }

    /**
     * The codec must be configured before createInputSurface and started after it. The virtual
     * display is created last because it needs that surface as its target.
     */
    private void startRecording() {
        AppLog.info(TAG, "startRecording");

        pVideoCodec.configure(pFormat, null,  null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        mVideoCodecSurface = pVideoCodec.createInputSurface();
        pVideoCodec.start();

        if(mAudioOption != 0) {
            mAudioRecorder.setAudioOption(mAudioOption);
            mAudioRecorder.start();
        }

        initVirtualDisplay();
    }

    /**
     * Each stop helper catches its own exceptions, so a failure in one does not skip the later
     * teardown steps in stop().
     */
    private void stopAudioRecording() {
        try {
            AppLog.info(TAG, "stopAudioRecording");
            if (mAudioRecorder != null) {
                mAudioRecorder.stop();
                mAudioRecorder = null;
            }
        } catch (Exception e) {
            AppLog.exception(e);
        }
    }

    /**
     * Writes a zero-length end-of-stream sample on the video track before release. An unstarted
     * muxer throws IllegalStateException here, which is only logged.
     */
    private void stopMuxing() {
        try {
            AppLog.info(TAG, "stopMuxing");

            if (mMediaMuxer != null) {
                mMediaMuxer.writeSampleData(mVideoTrackIndex, mEndOfStreamData.getByteBuffer(), mEndOfStreamData.getBufferInfo());
                mMediaMuxer.release();
            }
        } catch (IllegalStateException e) {
            AppLog.warn(TAG, e.toString());
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }

        // Cleared even when writing or release failed, so queued write runnables stop writing to
        // the muxer.
        mMuxerStarted = false;
        mMediaMuxer = null;
    }

    private void stopVideoCodec() {
        try {
            AppLog.info(TAG, "stopVideoCodec");

            if (pVideoCodec != null) {
                pVideoCodec.stop();
                pVideoCodec.release();
                pVideoCodec = null;
            }
        } catch (Exception e) {
            AppLog.exception(e);
        }
    }

    /**
     * The encoder is stopped before its input surface and the virtual display are released.
     */
    private void stopVideoRecording() {
        stopVideoCodec();
        stopVirtualDisplay();
    }

    /**
     * Releases in reverse order of creation: codec surface, then virtual display, then projection.
     */
    private void stopVirtualDisplay() {
        try {
            AppLog.info(TAG, "stopVirtualDisplay");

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
            AppLog.exception(e);
        }
    }

    private void unregisterAudioDeviceCallback() {
        if (mAudioManager != null) {
            AppLog.debug(TAG, "unregisterAudioDeviceCallback");
            mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
        }
    }

    /**
     * The timestamps are saved before buffering, so the end-of-stream sample follows the latest
     * sample seen. The codec buffer is returned once its bytes are copied. If buffering throws,
     * the method returns early, so no write runnable is posted and the codec buffer is not
     * released.
     */
    private void writeSampleData(MediaCodec codec, final int trackIndex, final int index, final ByteBuffer byteBuffer, final MediaCodec.BufferInfo bufferInfo) {
        mEndOfStreamData.setLastBufferInfoTime(bufferInfo.presentationTimeUs);
        mEndOfStreamData.setLastSystemTime(System.nanoTime() / 1000);
        try {
            putDataToCircularBuffer(byteBuffer, bufferInfo);
        } catch (Exception e) {
            AppLog.error(TAG, e);
            return;
        }
        try {
            codec.releaseOutputBuffer(index, false);
        } catch (Exception e) {
            AppLog.error(TAG, e);
        }
        // Each posted runnable consumes exactly one buffered chunk, in the order the samples were
        // added.
        pHandler.post(new WriteVideoSampleDataRunnable(trackIndex, bufferInfo));
    }

    public void setAudioOption(int audioOption) {
        AppLog.debug(TAG, "setAudioOption:" + audioOption);
        mAudioOption = audioOption;
    }

    /**
     * Public, so the audio recorder can report its track once it is added to the shared muxer.
     */
    public void setAudioTrackReady() {
        mIsAudioTrackAdded = true;
        AppLog.info(TAG, "audio track ready to mux");

        checkReadyToStart();
    }

    /**
     * A null resolution leaves pWidth and pHeight as they were. The other values are copied in as
     * given.
     */
    public void setRecordingContext(RecordingContext recordingContext) {
        mRecordingContext = recordingContext;
        Point point = recordingContext.getResolution();
        if (point != null) {
            pWidth = point.x;
            pHeight = point.y;
        }
        pRelativeFileName = recordingContext.getRelativeFileName();
        pVideoBitrate = recordingContext.getVideoBitrate();
        pIFrameInterval = recordingContext.getIFrameInterval();
        pVideoFrameRate = recordingContext.getVideoFrameRate();
    }

    @Override
    public synchronized void start() {
        AppLog.debug(TAG, "start");
        pIsRecording = true;
        pIsFinishing = false;

        // A new HandlerThread is created on every start(); stop() ends it with quitSafely.
        pRecordingThread = new HandlerThread("DalroVel RecordingThread");
        pRecordingThread.start();
        pHandler = new Handler(pRecordingThread.getLooper());
        pHandler.post(() -> {
            // The task takes the same lock as start() and stop(). A stop() that ran before the
            // task was dequeued leaves pIsRecording false, so the task aborts.
            synchronized (BaseMP4Recorder.this) {
                if (!pIsRecording || pIsFinishing) {
                    AppLog.warn(TAG, "abort recording immediately");
                    return;
                }

                AppLog.debug(TAG, "post");
                // A nonzero init code skips startRecording, and the stop posted below releases
                // whatever was set up.
                mRecordingContext.setErrorCode(init());
                if (mRecordingContext.getErrorCode() == 0) {
                    try {
                        // Raises the recording thread's priority before capture begins. That
                        // thread also runs the muxer writes and the timeout check.
                        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
                        startRecording();
                    } catch (Exception e) {
                        AppLog.error(TAG, e);
                        mRecordingContext.setErrorCode(1004);
                        mMainHandler.post(BaseMP4Recorder.this::stop);
                    }
                } else {
                    mMainHandler.post(BaseMP4Recorder.this::stop);
                }
                AppLog.debug(TAG, "post end");
            }
        });
        AppLog.debug(TAG, "start end");
    }
    @Override
    public synchronized void stop() {
        AppLog.info(TAG, "stop:" + mRecordingContext.getErrorCode());

        pIsFinishing = true;
        stopVideoRecording();
        stopAudioRecording();
        stopMuxing();
        unregisterAudioDeviceCallback();
        pIsRecording = false;
        pIsFinishing = false;

        if (pStateListener != null) {
            pStateListener.onFinished();
        }
        // quitSafely still runs queued write runnables. With mMuxerStarted now false, they only
        // remove their chunks.
        if (pRecordingThread != null && pRecordingThread.isAlive()) {
            pRecordingThread.quitSafely();
        }
        AppLog.info(TAG, "stop end");
    }

    /**
     * Returns false while mAudioManager is null, that is, before initAudio has run.
     */
    private boolean isCurrentDeviceA2DP() {
        return mAudioManager != null && mAudioManager.semGetCurrentDeviceType() == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP;
    }

    public float getAudioScale() {
        return mInAppVolumeScale;
    }

    public boolean isMuxerStarted() {
        return mMuxerStarted;
    }

    public boolean isPlugging() {
        return pIsPlugging;
    }

    /**
     * Indexes the table directly. An out-of-range volume throws ArrayIndexOutOfBoundsException,
     * which initAudio catches.
     */
    public void setAudioScaleWithVolumeTable(int currentVolume) {
        mInAppVolumeScale = VolumeScaleTable.SCALES[currentVolume];
    }

    public void setPlug(boolean isPlugging) {
        pIsPlugging = isPlugging;
    }

    /**
     * Moves the oldest buffered chunk into the muxer on the recording thread.
     */
    private class WriteVideoSampleDataRunnable extends AbstractWriteSampleDataRunnable {
        WriteVideoSampleDataRunnable(int trackIndex, MediaCodec.BufferInfo bufferInfo) {
            super(trackIndex, bufferInfo);
        }

        @Override
        public void run() {
            try {
                synchronized (mCircularBufferFence) {
                    if (pCircularBuffer != null) {
                        if (mMuxerStarted) {
                            mMediaMuxer.writeSampleData(trackIndex, pCircularBuffer.getNextChunk(info), info);
                        }
                        // Removal happens even when the muxer is not started, so the buffer stays
                        // in step with the posted runnables.
                        pCircularBuffer.removeFirst();
                    }
                }
            } catch (IllegalStateException e) {
                AppLog.warn(TAG, e.getMessage());
            } catch (Exception e) {
                AppLog.error(TAG, e);
            }
        }
    }

    /**
     * Builds the zero-length end-of-stream sample that stopMuxing writes on the video track.
     */
    private static class EndOfStreamData {
        private long mLastBufferInfoTime = 0;
        private long mLastSystemTime = 0;
        private final ByteBuffer mByteBuffer;
        private final MediaCodec.BufferInfo mBufferInfo;

        EndOfStreamData() {
            mByteBuffer = ByteBuffer.allocate(0);
            mBufferInfo = new MediaCodec.BufferInfo();
            mBufferInfo.flags |= MediaCodec.BUFFER_FLAG_END_OF_STREAM;
            mBufferInfo.size = 0;
        }

        public MediaCodec.BufferInfo getBufferInfo() {
            // The timestamp advances by wall time since the last sample. For example, a last
            // timestamp of 5,000,000 us recorded at system time 10,000,000 us, with stop at
            // 10,200,000 us, gives 5,200,000 us.
            long currentSystemTime = System.nanoTime() / (long) 1000;
            mBufferInfo.presentationTimeUs = mLastBufferInfoTime + (currentSystemTime - mLastSystemTime);
            return mBufferInfo;
        }

        public ByteBuffer getByteBuffer() {
            return mByteBuffer;
        }

        public void setLastBufferInfoTime(long time) {
            mLastBufferInfoTime = time;
        }

        public void setLastSystemTime(long timeUs) {
            mLastSystemTime = timeUs;
        }
    }
}
