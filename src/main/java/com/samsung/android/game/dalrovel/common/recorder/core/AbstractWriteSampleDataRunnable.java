/*
 * Base for runnables that carry a track index and codec buffer info, which a subclass's run uses
 * to write one sample.
 */
package com.samsung.android.game.dalrovel.common.recorder.core;

import android.media.MediaCodec;

public abstract class AbstractWriteSampleDataRunnable implements Runnable {
    protected int trackIndex;
    protected MediaCodec.BufferInfo info;

    public AbstractWriteSampleDataRunnable(int trackIndex, MediaCodec.BufferInfo info) {
        this.trackIndex = trackIndex;
        this.info = info;
    }
}
