/*
 * Records video only, using MediaRecorder fed by the media-projection virtual display instead of
 * GameRecorder's codec, muxer and audio path. start() runs on the calling thread: it prepares
 * MediaRecorder, points the virtual display at its surface, starts recording and reports
 * onPrepared, or stores 1001 or 1004 and calls stop(), which releases the recorder and display and
 * reports onFinished.
 */
package com.samsung.android.game.gametools.common.recorder;

import sem.MediaRecorderSem;
import android.content.Context;
import android.media.MediaRecorder;

import com.samsung.android.game.gametools.common.logger.TLog;

public class SilentGameRecorder extends GameRecorder {

    private static final String TAG = SilentGameRecorder.class.getSimpleName();

    private MediaRecorder mMediaRecorder;

    public SilentGameRecorder(Context context) {
        super(context);
    }

    @Override
    public synchronized void start() {
        TLog.d(TAG, "start");
        pIsRecording = true;
        pIsFinishing = false;
        pInternalErrorCode = init();

        if (pInternalErrorCode == 0) {
            try {
                startRecording();
            } catch (Exception e) {
                TLog.e(TAG, e);
                pInternalErrorCode = 1004;
                stop();
            }
            if (pInternalErrorCode == 0 && pStateListener != null) {
                pStateListener.onPrepared();
            }
        } else {
            stop();
        }

        TLog.d(TAG, "start end");
    }

    @Override
    public synchronized void stop() {
        TLog.d(TAG, "stop:" + pInternalErrorCode);
        pIsFinishing = true;

        if (mMediaRecorder != null) {
            try {
                // MediaRecorder.stop throws when no valid data was recorded; catching it lets
                // reset and release still run.
                mMediaRecorder.stop();
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
        }

        stopVirtualDisplay();
        pIsRecording = false;
        pIsFinishing = false;
        if (pStateListener != null) {
            pStateListener.onFinished(pInternalErrorCode);
        }
    }

    /**
     * Setup is only MediaRecorder and the virtual display, so any Exception from either maps to
     * 1001.
     */
    private int init() {
        TLog.d(TAG, "init");
        int errorCode;
        try {
            initVideo();
            errorCode = 0;
        } catch (Exception e) {
            errorCode = 1001;
        }
        return errorCode;
    }

    private void initVideo() throws Exception {
        initMediaRecorder();
        initVirtualDisplay();
    }

    /**
     * prepare must follow all setters and precede getSurface, and the surface must exist before
     * initVirtualDisplay renders into it.
     */
    private void initMediaRecorder() throws Exception {
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setOutputFile(pOutputFileName);
        mMediaRecorder.setVideoSize(pWidth, pHeight);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoEncodingBitRate(pVideoBitrate);
        mMediaRecorder.setVideoFrameRate(pVideoFrameRate);
        MediaRecorderSem.semSetIframeInterval(mMediaRecorder, pIFrameInterval);
        mMediaRecorder.prepare();
        pVideoCodecSurface = mMediaRecorder.getSurface();
    }

    private void startRecording() {
        TLog.d(TAG, "startRecording");
        // No separate muxer step exists here, so onMuxerStart is reported right after
        // MediaRecorder starts.
        mMediaRecorder.start();
        if(pStateListener != null) {
            pStateListener.onMuxerStart();
        }
    }
}
