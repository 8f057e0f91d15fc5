package com.ixdeno.gamecastlib;

import android.content.Context;

/**
 * Process-wide entry point of the cast recorder: one recording at a time, run by an IGameCastMgr (GameCastMgrPDK).
 * In synchronous mode the recorder returns only when the recording ends, so it runs on a thread of its own and its
 * result code goes to the callback.
 */
public class GameCastMgr {
    private static GameCastMgr sInstance;
    private static volatile boolean sRecording;

    private final IGameCastMgr mMgr = new GameCastMgrPDK();

    public static synchronized GameCastMgr getInstance() {
        if (sInstance == null) {
            sInstance = new GameCastMgr();
        }
        return sInstance;
    }

    public static boolean isRecording() {
        return sRecording;
    }

    /**
     * Stops a running recording and drops the instance.
     */
    public static synchronized void release() {
        if (sInstance != null) {
            sInstance.stopRecord();
            sInstance = null;
        }
    }

    public synchronized void startRecord(final Context context, final ICallback.GCMetadata metaData,
            final ICallback callback) {
        if (sRecording) {
            return;
        }
        sRecording = true;
        if (mMgr.isAsyncMode()) {
            mMgr._startRecord(context, metaData, callback);
            return;
        }
        new Thread(() -> {
            int result = mMgr._startRecord(context, metaData, callback);
            sRecording = false;
            metaData.errCode = result;
            if (result == GameCastError.NO_ERROR) {
                callback.executeOnSuccess(metaData);
            } else {
                callback.executeOnFail(metaData);
            }
        }).start();
    }

    public void stopRecord() {
        if (sRecording) {
            mMgr._stopRecord();
            if (mMgr.isAsyncMode()) {
                sRecording = false;
            }
        }
    }
}
