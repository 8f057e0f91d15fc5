/*
 * Holds one frame of audio split by channel: a sample array of samplesPerFrame shorts per channel,
 * a per-channel read count, a timestamp and a filled flag, all starting empty.
 */
package com.samsung.android.game.gametools.common.recorder.audio;

public class AudioBuffer {
    short[][] shortDataArr;
    int channels;
    long timeStamp;
    int[] readSize;
    boolean isFilled;

    public AudioBuffer(int samplesPerFrame, int channels) {
        this.channels = channels;
        shortDataArr = new short[channels][];
        for (int ch = 0; ch < channels; ch++) {
            shortDataArr[ch] = new short[samplesPerFrame];
        }
        timeStamp = 0;
        readSize = new int[channels];
        isFilled = false;
    }
}
