/*
 * Entry point for starting and stopping recordings through one lazily created instance that wraps
 * a GameRecordingMgr. startRecord checks permissions, marks recording as active and launches a
 * minimum-priority thread that runs GameRecordingMgr._startRecord. stopRecord forwards to
 * _stopRecord and measures the elapsed seconds. The recording flag, timings and context are
 * static, so all callers share them, and GameRecordingMgr also sets and clears the flag through
 * beginRecording and endRecording.
 */
package com.ixdeno.recordinglib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.ixdeno.recordinglib.ICallback.GCMetadata;
import com.ixdeno.recordinglib.logger.SLog;

public class RecordingModuleMgr {
    private static final String TAG = "RecordingModuleMgr";

    private static RecordingModuleMgr mInstance = null;

    private static Context mContext;
    /**
     * Copied from metaData.verbose; when true, start and stop show toasts.
     */
    private static boolean isDebug = false;

    /**
     * These timings are in whole seconds, not milliseconds.
     */
    private static long mRecordingStartTime = 0L;
    private static long mRecordingEndTime = 0L;
    private static long mLastRecordedTime = 0L;
    /**
     * While true, further startRecord calls return without doing anything and without any
     * callback.
     */
    private static boolean mIsRecording = false;

    private static boolean mIsAvailableInAppSound;
    
    private static Thread mRecordingThread;

    public GameRecordingMgr mGameRecordingMgr = null;
    
    public Context getContext() {
        return mContext;
    }
    
    private RecordingModuleMgr(GameRecordingMgr gameRecordMgr) {
        mGameRecordingMgr = gameRecordMgr;
    }

    public static synchronized RecordingModuleMgr getInstance() {
        if (mInstance == null) {
            mIsAvailableInAppSound = true;
            mInstance = new RecordingModuleMgr(new GameRecordingMgr());
        }
        
        return mInstance;
    }

    /**
     * A permission failure goes to executeOnFail and no thread starts. A call made while a
     * recording is active is ignored silently.
     */
    public synchronized void startRecord(final Context context, final GCMetadata metaData, final ICallback callback) {
        int permit = GameRecorderUtil.getInstance().checkPermission(context);
        if (permit != GameRecorderError.NO_ERROR) {
            GCMetadata resultFail = new GCMetadata();
            resultFail.errCode = permit;
            callback.executeOnFail(resultFail);
        } else {
            SLog.i(TAG, "startRecord call");
            SLog.i(TAG, "isRecording? " + mIsRecording);
            mContext = context;
            isDebug = metaData.verbose;
    
            if (!mIsRecording) {
                mIsRecording = true;
                mRecordingStartTime = System.currentTimeMillis() / 1000L;
                if (isDebug) {
                    Toast.makeText(mContext, "Start Record", Toast.LENGTH_SHORT).show();
                }
                
                // isAsyncMode always returns true, so the Looper branch below is the one taken.
                if (mGameRecordingMgr.isAsyncMode()) {
                    mRecordingThread = new Thread(new Runnable() {
    
                        private Handler mHandler;
    
                        @Override
                        public void run() {
                            // Prepares this thread's Looper so that _startRecord can keep it
                            // through myLooper and later quit it.
                            Looper.prepare();
    
                            // The no-argument Handler binds to the Looper just prepared on this
                            // thread.
                            mHandler = new Handler() {
                                public void handleMessage(Message msg) {
                                    GameRecorderUtil.getInstance().setFileNameGen();
                                    int result = mGameRecordingMgr._startRecord(context, metaData, callback);
    
                                    // Overwritten with _startRecord's return value, which is
                                    // NO_ERROR after a normal start.
                                    metaData.errCode = result;
    
                                    SLog.i(TAG, "result :" + result);
                                    SLog.i(TAG, "errCode :" + metaData.errCode);
                                }
                            };
    
                            // Queues the start so it runs on this thread once loop() begins.
                            mHandler.sendEmptyMessage(0);
                            // Blocks, so this thread stays alive after the start message is
                            // handled, until GameRecordingMgr quits the Looper when the recording
                            // stops.
                            Looper.loop();
                        }
                    });
                } else {
                    mRecordingThread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            GameRecorderUtil.getInstance().setFileNameGen();
                            int result = mGameRecordingMgr._startRecord(context, metaData, callback);
    
                            metaData.errCode = result;
    
                            SLog.i(TAG, "syncMode");
                            SLog.i(TAG, "result :" + result);
                            SLog.i(TAG, "errCode :" + metaData.errCode);
    
                            // In this branch the storage and time-limit codes also count as
                            // success.
                            if (metaData.errCode == GameRecorderError.NO_ERROR
                                    || metaData.errCode == GameRecorderError.NOT_ENOUGHT_STORAGE
                                    || metaData.errCode == GameRecorderError.TIME_LIMIT_REACHED
                                    || metaData.errCode == GameRecorderError.STORAGE_LIMIT_REACHED) {
                                callback.executeOnSuccess(metaData);
                            } else {
                                callback.executeOnFail(metaData);
                            }
                            mIsRecording = false;
                        }
                    });
                }
                mRecordingThread.setPriority(Thread.MIN_PRIORITY);
                mRecordingThread.start();
            }
        }
    }

    public static void beginRecording() {
        mIsRecording = true;
    }

    public static void endRecording() {
        mIsRecording = false;
    }

    public static boolean isRecording() {
        return mIsRecording;
    }

    /**
     * Always returns true, whether or not a recording was stopped. The real stop runs on a
     * background thread, and mIsRecording is cleared here before that stop finishes.
     */
    public synchronized boolean stopRecord() {
        SLog.i(TAG, "stopRecord Call");
        SLog.i(TAG, "isRecording? " + mIsRecording);
        if (mIsRecording) {
            mGameRecordingMgr._stopRecord();

            mRecordingEndTime = System.currentTimeMillis() / 1000L;

            // A start at 100 s and a stop at 163 s store 63. The start time is then reset to 0.
            if (mRecordingStartTime != 0) {
                mLastRecordedTime = mRecordingEndTime - mRecordingStartTime;

                mRecordingStartTime = 0;
            }
            mIsRecording = false;
        } else {
            if (isDebug) {
                Toast.makeText(mContext, "You need to start record", Toast.LENGTH_LONG).show();
            }
        }

        return true;
    }

    /**
     * Seconds measured by the last stopRecord, or 0 before any stop.
     */
    public static long getLastRecordedTime() {
        return mLastRecordedTime;
    }

    public static int initialize(Context context, int res) {
        return GameRecorderError.NO_ERROR;
    }
    
    public static int release() {
        return GameRecorderError.NO_ERROR;
    }    
}
