/*
 * Holds audio samples in a fixed number of ring buffer slots, each slot sized bufferSize, plus
 * per-slot read sizes, a timestamp and a filled flag.
 */
package com.samsung.android.game.dalrovel.common.recorder.core;

public class AudioBuffer {
    boolean isFilled = false;

    /** One sample array per ring buffer slot. */
    short[][] shortDataArr;
    /**
     * Runs parallel to shortDataArr with one entry per slot; every entry starts at zero.
     */
    int[] readSize;
    long timeStamp;

    public AudioBuffer(int bufferSize, int ringbufferNum) {
        shortDataArr = new short[ringbufferNum][];
        for (int i = 0; i < ringbufferNum; i++) {
            shortDataArr[i] = new short[bufferSize];
        }
        timeStamp = 0;
        readSize = new int[ringbufferNum];
        isFilled = false;
    }
    
}
