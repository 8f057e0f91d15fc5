/*
 * Runs one recording session on a GameRecorder. _startRecord sets size, bitrate, frame rate,
 * output file and audio option from a GCMetadata, then starts a periodic storage check and the
 * recorder, and keeps the calling thread's Looper. Stop requests run on new threads and are
 * ordered against the end of start by locking this object. mMuxerStarted and mCallStop carry the
 * handshake: a stop that lands before the recorder has started is deferred, and start itself
 * reports it as NOT_ENOUGHT_TIME. A finished session reports through the ICallback, quits the
 * recording Looper and clears RecordingModuleMgr's recording flag.
 */
package com.ixdeno.recordinglib;

import android.content.Context;
import android.os.Looper;

import com.ixdeno.recordinglib.ICallback.GCMetadata;
import com.ixdeno.recordinglib.logger.SLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;
import com.ixdeno.recordinglib.v2.audio.AudioUtil;
import com.ixdeno.recordinglib.v2.exception.StorageException;

public class GameRecordingMgr {
    private static String TAG = "GameRecordingMgr";

    private GameRecorder mRecorder;
    private GCMetadata mMetaData;
    
    private int mWidth;
    private int mHeight;
    /**
     * Guarded by synchronized(this). mMuxerStarted is true from recorder start until a stop runs;
     * mCallStop marks a stop that arrived while it was false.
     */
    private boolean mMuxerStarted;
    private boolean mCallStop;
    private long mMuxerStartTime;
    /**
     * Periodic storage watcher for the session, checking every 7000 ms.
     */
    private StorageException mStorageException;
    
    private Context mContext;
    private ICallback mCallback;
    private AudioUtil mAudioUtil = null;
    private Looper mRecordingLooper;

	public AudioUtil getmAudioUtil() {
		return this.mAudioUtil;
	}
    
    /**
     * Always true, so RecordingModuleMgr takes its Looper-based branch.
     */
    public boolean isAsyncMode() {
        return true;
    }

    /**
     * The calling thread must have a prepared Looper: myLooper returns null otherwise, and the
     * later quitSafely calls would throw. Returns NO_ERROR after a normal start. If system audio
     * is requested but not supported, it returns SYSTEM_AUDIO_IS_NOT_SUPPORTED, and the callback
     * has already been told by then.
     */
    public int _startRecord(Context context, GCMetadata metaData,
            ICallback callback) {
        int return_code = GameRecorderError.NO_ERROR;
        
        RecordingModuleMgr.beginRecording();
        mMuxerStarted = false;
        
        mContext = context;

        mMetaData = metaData;
        mCallback = callback;
        // The start thread's Looper runs the recorder's muxer writes and the storage check until
        // the recorder stops; it is quit then.
        mRecordingLooper = Looper.myLooper();

        // screenSize must have the form <width>x<height>.
        prepareScreenSize(metaData.screenSize);
      
        mRecorder = new GameRecorder(context);
        mRecorder.setVideoSize(mWidth, mHeight);

        mRecorder.setBitrate(metaData.bitrate);        
        mRecorder.setVideoFrameRate(metaData.displayFrameRate);        
        mRecorder.setOutputFile(metaData.dstFileName);
        mRecorder.setIFrameInterval(metaData.keyframeInterval);
        mRecorder.setRecordingUid(-1);
        
        mAudioUtil = new AudioUtil(context, mRecorder);
        mAudioUtil.initialize();

        SLog.d(TAG, "width = " + mWidth + ", height = " + mHeight + ", GameSound = " + metaData.recSystemAudio + ", Mic = " + metaData.recMic);
        // A request for system audio fails hard when that source cannot be opened. A mic-only
        // request instead falls back from INTEGRATE to PURE_MIC.
        if(metaData.recSystemAudio) {
            // On this early return the recorder has been configured but never started, and the
            // storage watcher has not been created.
            if(!handlingExceptionSystemAudioSupported(GameRecorderDefine.AudioSource.SYSTEM, callback)) return mMetaData.errCode;
            if(metaData.recMic) {
                mRecorder.setAudioOption(GameRecorderDefine.AudioOption.INTEGRATE);
            } else {
                mRecorder.setAudioOption(GameRecorderDefine.AudioOption.IN_APP_SOUND);
            }
        } else {
            if(metaData.recMic) {
                if(GameRecorderUtil.getInstance().isSystemAudioSupported(GameRecorderDefine.AudioSource.SYSTEM)) {
                    mRecorder.setAudioOption(GameRecorderDefine.AudioOption.INTEGRATE);
                } else {
                    mRecorder.setAudioOption(GameRecorderDefine.AudioOption.PURE_MIC);
                }
            } else {
                mRecorder.setAudioOption(GameRecorderDefine.AudioOption.NONE);
            }
        }
        
        /*exception handler */
        addExceptionHandling();
        mRecorder.start();
        // A stop that ran earlier found mMuxerStarted false and only set mCallStop. Here the
        // just-started recorder is stopped at once and reported as too short.
        synchronized (this) {
            mMuxerStarted = true;
            mMuxerStartTime = System.currentTimeMillis();
            if(mCallStop) {
                SLog.d(TAG, "mCallStop true handling...");
                removeExceptionHandling();
                RecordingModuleMgr.endRecording();
                stopGameRecorder();
                mMetaData.errCode = GameRecorderError.NOT_ENOUGHT_TIME;
                mCallback.executeOnFail(mMetaData);
                mCallStop = false;
                mMuxerStarted = false;
            }
        }
        return return_code;
    }


    private void addExceptionHandling() {
        mStorageException = new StorageException(this, mContext, mMetaData);
        mStorageException.setPeriodTime(7000);
        mStorageException.start();
    }

    private void removeExceptionHandling() {
        if(mStorageException != null) {
            mStorageException.release();
        }
    }

    private boolean handlingExceptionSystemAudioSupported(int audioSource, ICallback subCallback) {
        boolean result = true;
        if(!GameRecorderUtil.getInstance().isSystemAudioSupported(audioSource)) {
            mMetaData.errCode = GameRecorderError.SYSTEM_AUDIO_IS_NOT_SUPPORTED;
            RecordingModuleMgr.endRecording();
            // Quitting ends Looper.loop on the start thread once this message has been handled, so
            // that thread exits.
            mRecordingLooper.quitSafely();
            subCallback.executeOnFail(mMetaData);
            result = false;
        }
        return result;
    }

    private void prepareScreenSize(String stringSize) {
        // Parsing "1080x1920" gives width 1080 and height 1920. Malformed text throws
        // NumberFormatException or ArrayIndexOutOfBoundsException, and nothing catches it.
        String[] screenSize = stringSize.split("x");        
        mWidth = Integer.parseInt(screenSize[0]);
        mHeight = Integer.parseInt(screenSize[1]);
    }

    private void stopGameRecorder() {
        if (mRecorder != null) {
            mRecorder.stop();
        } else {
            SLog.d(TAG , "stopGameRecorder(), mRecorder is null");
        }
        // Runs on a stop thread but quits the start thread's Looper; quitSafely still delivers
        // messages that are already due.
        mRecordingLooper.quitSafely();
    }

    /**
     * The storage watcher is released before the lock is taken. If the muxer has started, this
     * stops it and reports success unless less than 1000 ms have passed. Otherwise it only sets
     * mCallStop for _startRecord to act on.
     */
    public void _stopRecord() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeExceptionHandling();
                synchronized (GameRecordingMgr.this) {
                    if(mMuxerStarted) {
                        long differTime = System.currentTimeMillis() - mMuxerStartTime;
                        RecordingModuleMgr.endRecording();               
                        stopGameRecorder();
                        mMuxerStarted = false;
                
                        // A stop 800 ms after start gives NOT_ENOUGHT_TIME through executeOnFail;
                        // a stop after 1500 ms gives NO_ERROR through executeOnSuccess.
                        if(differTime < 1000) {                        
                            mMetaData.errCode = GameRecorderError.NOT_ENOUGHT_TIME;
                            mCallback.executeOnFail(mMetaData);
                        } else {
                            mMetaData.errCode = GameRecorderError.NO_ERROR;
                            mCallback.executeOnSuccess(mMetaData);
                        }
                    } else {
                        mCallStop = true;
                    }
                }
            }
        }).start();
    }
    
    /**
     * The caller chooses the result code and which callback runs. There is no duration check, and
     * nothing is deferred: if the muxer has not started, nothing happens after the watcher is
     * released.
     */
    public void _stopRecord(final int errCode, final boolean success) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                removeExceptionHandling();
                synchronized (GameRecordingMgr.this) {
                    if(mMuxerStarted) {
                        RecordingModuleMgr.endRecording();               
                        stopGameRecorder();
                        mMuxerStarted = false;
                
                        mMetaData.errCode = errCode;
                        if(success) {
                            mCallback.executeOnSuccess(mMetaData);
                        } else {
                            mCallback.executeOnFail(mMetaData);
                        }
                    }
                }
            }
        }).start();
    }    
}
