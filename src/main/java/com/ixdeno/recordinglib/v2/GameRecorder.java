package com.ixdeno.recordinglib.v2;

import android.content.Context;
import android.hardware.display.VirtualDisplay;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Handler;
import android.util.DisplayMetrics;

import com.ixdeno.recordinglib.GameRecorderDefine;
import com.ixdeno.recordinglib.logger.SLog;
import com.ixdeno.recordinglib.v2.audio.IAudioRecorder;
import com.ixdeno.recordinglib.v2.audio.IntegrateAudioRecorder;

import java.nio.ByteBuffer;

import sem.MediaProjectionManagerSem;
import sem.MediaProjectionSem;

/**
 * Records the screen through a virtual display into an AVC encoder and muxes it, with the track of the
 * IntegrateAudioRecorder when an audio option is set, into an MPEG-4 file. The muxer starts once every track is
 * added (muxerStart); samples written before are dropped by their producers. start() must run on a Looper thread:
 * the muxer writes of both tracks are posted to it. The mixer scales the mic by getAmplificationMIC() and the game
 * sound by getAmplificationMedia(): IN_APP_SOUND leaves out the mic, PURE_MIC the game sound.
 */
public class GameRecorder {
    private static final String TAG = "GameRecorder";

    /** Held by the audio input callbacks while they read, and by stop() while it ends the recording. */
    public final Object lock = new Object();

    private final Context mContext;
    private int mWidth;
    private int mHeight;
    private int mBitrate;
    private int mFrameRate;
    private String mOutputFile;
    private String mPackageName;
    private int mAudioOption = GameRecorderDefine.AudioOption.NONE;
    private int mAmplificationMIC = 10;
    private volatile boolean mIsRecording;
    private volatile boolean mMuxerStarted;
    private int mVideoTrackIndex = -1;

    private MediaCodec mVideoCodec;
    private MediaMuxer mMediaMuxer;
    private IAudioRecorder mAudioRecorder;
    private MediaProjection mMediaProjection;
    private VirtualDisplay mVirtualDisplay;
    private Handler mWriterHandler;

    public GameRecorder(Context context) {
        mContext = context;
    }

    public void setVideoSize(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    public void setBitrate(int bitrate) {
        mBitrate = bitrate;
    }

    public void setVideoFrameRate(int frameRate) {
        mFrameRate = frameRate;
    }

    public void setOutputFile(String outputFile) {
        mOutputFile = outputFile;
    }

    /** The game whose screen is recorded; it names the virtual display. */
    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setAudioOption(int audioOption) {
        mAudioOption = audioOption;
    }

    public int getAudioOption() {
        return mAudioOption;
    }

    /** With earphones plugged in the mic hears less of the game, so it is raised (as the later engine does). */
    public void activePlugInRecording() {
        mAmplificationMIC = 15;
    }

    public void deactivePlugInRecording() {
        mAmplificationMIC = 10;
    }

    public void setDynamicAmplification(int scale) {
        mAmplificationMIC = scale;
    }

    public int getAmplificationMIC() {
        return mAudioOption == GameRecorderDefine.AudioOption.IN_APP_SOUND ? 0 : mAmplificationMIC;
    }

    public int getAmplificationMedia() {
        return mAudioOption == GameRecorderDefine.AudioOption.PURE_MIC ? 0 : 1;
    }

    public boolean isRecording() {
        return mIsRecording;
    }

    public boolean isMuxerStarted() {
        return mMuxerStarted;
    }

    public synchronized void start() {
        mWriterHandler = new Handler();
        mIsRecording = true;
        try {
            MediaFormat format = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, mWidth, mHeight);
            format.setInteger(MediaFormat.KEY_BIT_RATE, mBitrate);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, mFrameRate);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            mVideoCodec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            mVideoCodec.setCallback(mVideoCallback);
            mVideoCodec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            mMediaMuxer = new MediaMuxer(mOutputFile, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            if (mAudioOption != GameRecorderDefine.AudioOption.NONE) {
                mAudioRecorder = new IntegrateAudioRecorder(this);
                mAudioRecorder.initAudio();
                mAudioRecorder.setMediaMuxer(mMediaMuxer);
            }

            MediaProjectionManager manager =
                    (MediaProjectionManager) mContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            mMediaProjection = MediaProjectionManagerSem.semGetMediaProjection(manager);
            if (mMediaProjection != null) {
                mVirtualDisplay = mMediaProjection.createVirtualDisplay(mPackageName, mWidth, mHeight,
                        DisplayMetrics.DENSITY_MEDIUM, 0, mVideoCodec.createInputSurface(), null, null);
                MediaProjectionSem.semSetUserId(mMediaProjection, TAG, mContext.getApplicationInfo().uid);
            } else {
                SLog.e(TAG, "no media projection: nothing to record");
            }
            mVideoCodec.start();
            if (mAudioRecorder != null) {
                mAudioRecorder.start();
            }
        } catch (Exception e) {
            SLog.e(TAG, e);
            stop();
        }
    }

    public synchronized void stop() {
        synchronized (lock) {
            mIsRecording = false;
        }
        try {
            if (mAudioRecorder != null) {
                mAudioRecorder.stop();
            }
        } catch (Exception e) {
            SLog.e(TAG, e);
        }
        try {
            if (mVirtualDisplay != null) {
                mVirtualDisplay.release();
            }
            if (mMediaProjection != null) {
                mMediaProjection.stop();
            }
            if (mVideoCodec != null) {
                mVideoCodec.stop();
                mVideoCodec.release();
            }
        } catch (Exception e) {
            SLog.e(TAG, e);
        }
        final MediaMuxer muxer = mMediaMuxer;
        final boolean started = mMuxerStarted;
        mMuxerStarted = false;
        if (muxer != null) {
            // Released on the writer thread after the writes already posted there.
            mWriterHandler.post(() -> {
                try {
                    if (started) {
                        muxer.stop();
                    }
                    muxer.release();
                } catch (Exception e) {
                    SLog.e(TAG, e);
                }
            });
        }
        mAudioRecorder = null;
        mVirtualDisplay = null;
        mMediaProjection = null;
        mVideoCodec = null;
        mMediaMuxer = null;
    }

    /** Starts the muxer once the video track and, with audio, the audio track are added. */
    public synchronized void muxerStart() {
        if (mMuxerStarted || mMediaMuxer == null || mVideoTrackIndex < 0
                || (mAudioRecorder != null && mAudioRecorder.getAudioTrackIndex() < 0)) {
            return;
        }
        mMediaMuxer.start();
        mMuxerStarted = true;
    }

    private final MediaCodec.Callback mVideoCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {
        }

        @Override
        public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
            try {
                if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) == 0 && info.size != 0 && mMuxerStarted) {
                    ByteBuffer data = codec.getOutputBuffer(index);
                    data.limit(info.offset + info.size);
                    data.position(info.offset);
                    final ByteBuffer copy = ByteBuffer.allocate(info.size);
                    copy.put(data);
                    copy.flip();
                    final MediaCodec.BufferInfo copyInfo = new MediaCodec.BufferInfo();
                    copyInfo.set(0, info.size, System.nanoTime() / 1000, info.flags);
                    final MediaMuxer muxer = mMediaMuxer;
                    final int track = mVideoTrackIndex;
                    mWriterHandler.post(() -> {
                        try {
                            muxer.writeSampleData(track, copy, copyInfo);
                        } catch (Exception e) {
                            SLog.e(TAG, e);
                        }
                    });
                }
                codec.releaseOutputBuffer(index, false);
            } catch (Exception e) {
                SLog.e(TAG, e);
            }
        }

        @Override
        public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            SLog.e(TAG, "[video] onError " + e);
        }

        @Override
        public void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
            mVideoTrackIndex = mMediaMuxer.addTrack(format);
            muxerStart();
        }
    };
}
