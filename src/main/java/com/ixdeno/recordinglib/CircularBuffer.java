package com.ixdeno.recordinglib;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

/**
 * Holds encoded packets between the codec callback and the muxer writer: add copies a packet in at the head, the
 * writer reads the oldest with getTailChunk and frees it with removeTail. The room is the format's bitrate over the
 * buffering time; increaseSize doubles it, up to four times the first size.
 */
public class CircularBuffer {
    private final ArrayDeque<ByteBuffer> mPackets = new ArrayDeque<>();
    private final int mMaxSize;
    private int mSize;
    private int mUsed;
    private int mAdded;

    public CircularBuffer(MediaFormat mediaFormat, int bufferingTimeMsec) {
        mSize = (int) ((long) mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE) * bufferingTimeMsec / 8000);
        mMaxSize = mSize * 4;
    }

    /**
     * Copies the packet in; returns its index, or -1 when it does not fit.
     */
    public synchronized int add(ByteBuffer data, MediaCodec.BufferInfo info) {
        if (mUsed + info.size > mSize) {
            return -1;
        }
        ByteBuffer copy = ByteBuffer.allocate(info.size).order(data.order());
        data.limit(info.offset + info.size);
        data.position(info.offset);
        copy.put(data);
        copy.flip();
        mPackets.addLast(copy);
        mUsed += info.size;
        return mAdded++;
    }

    /**
     * Doubles the room; false once it has reached its limit.
     */
    public synchronized boolean increaseSize() {
        if (mSize >= mMaxSize) {
            return false;
        }
        mSize = Math.min(mSize * 2, mMaxSize);
        return true;
    }

    /**
     * The oldest packet; info gets its offset and size in the returned buffer.
     */
    public synchronized ByteBuffer getTailChunk(MediaCodec.BufferInfo info) {
        ByteBuffer tail = mPackets.getFirst();
        info.offset = 0;
        info.size = tail.remaining();
        return tail.duplicate();
    }

    public synchronized void removeTail() {
        mUsed -= mPackets.removeFirst().remaining();
    }
}
