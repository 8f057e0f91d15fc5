/*
 * Holds state shared by recorder subclasses: the context, frame width and height, a handler with
 * its recording thread, a state listener, a relative file name and three status flags; the
 * constructor sets only the context.
 */
package com.samsung.android.game.dalrovel.common.recorder.core;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.samsung.android.game.gametools.common.recorder.core.IRecorder;

public abstract class AbstractRecorder {
    protected final String TAG = getClass().getSimpleName();
    Context pContext;

    int pWidth;
    int pHeight;

    Handler pHandler;
    HandlerThread pRecordingThread;

    IRecorder.OnGameRecorderStateChangedListener pStateListener = null;
    String pRelativeFileName;

    /**
     * Volatile so that a flag written on one thread is seen by other threads without locking.
     */
    volatile boolean pIsFinishing;
    volatile boolean pIsRecording;
    volatile boolean pIsPlugging;

    AbstractRecorder(Context context) {
        pContext = context;
    }

    public void setGameRecordingStateChangedListener(IRecorder.OnGameRecorderStateChangedListener l) {
        pStateListener = l;
    }
}
