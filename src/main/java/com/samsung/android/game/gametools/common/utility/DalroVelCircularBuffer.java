/*
 * Keeps recent encoded MediaCodec packets in one direct ByteBuffer, sized from bitrate times a
 * time span, with four parallel metadata arrays that form their own ring between mMetaTail
 * (oldest) and mMetaHead (next free slot). put asks canAdd whether the packet fits, then copies it
 * in at the head. A packet never crosses the end of the buffer: one that would is moved to the
 * start. get and getTail return a view of a stored packet and fill the BufferInfo, and removeTail
 * drops the oldest. Head equal to tail means empty, so one metadata slot always stays unused.
 */
package com.samsung.android.game.gametools.common.utility;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DalroVelCircularBuffer {

    private ByteBuffer[] mDataBuffer;
    private int mBufferSize;

    private int mTotalBufferSize;
    private int mMetaLength;
    private int[] mPacketFlags;
    private long[] mPacketPtsUs;
    private int[] mPacketStart;
    private int[] mPacketLength;
    private int mMetaHead;
    private int mMetaTail;
    private ByteOrder mOrder;
    private static final String TAG = DalroVelCircularBuffer.class.getSimpleName();

    public DalroVelCircularBuffer(MediaFormat fmt, int spanMs) {
        mDataBuffer = new ByteBuffer[1];
        int bitrate = fmt.getInteger(MediaFormat.KEY_BIT_RATE);
        // The result is in bytes: bits per second times milliseconds, divided by 1000 and by 8.
        // For example, 8,000,000 bps and 1000 ms give 1,000,000 bytes. The long cast keeps the
        // product from overflowing an int.
        mBufferSize = (int) (bitrate * (long)spanMs / 8000);

        mDataBuffer[0] = ByteBuffer.allocateDirect(mBufferSize);
        // With a single segment, mTotalBufferSize equals mBufferSize, so the segment arithmetic in
        // put and canAdd comes down to wrapping to offset 0.
        mBufferSize = mDataBuffer[0].capacity();
        mTotalBufferSize = mBufferSize;

        double packetRate;
        String mime = fmt.getString(MediaFormat.KEY_MIME);
        if (mime.contains("video")) {
            int fps;
            fps = fmt.getInteger("frame-rate");
            packetRate = (double) fps;
        } else if (mime.contains("audio")) {
            /* Audio packet is of 1024 samples */
            int samplingRate = fmt.getInteger(MediaFormat.KEY_SAMPLE_RATE);
            // For example, 44,100 Hz / 1024 gives about 43.07 packets per second.
            packetRate = (double) samplingRate / 1024;
        } else {
            throw new RuntimeException("unsupported Media format");
        }

        // Average bytes per packet. For example, 8,000,000 bps at 30 fps is about 33,333 bytes, so
        // a 1,000,000-byte buffer gives minPackets of 31 and mMetaLength of 62. Doubling the slot
        // count leaves room for packets smaller than the average.
        double packetSize = bitrate / packetRate / 8.0;
        int minPackets = (int) ((double) mBufferSize / packetSize + 1);
        mMetaLength = 2 * minPackets;

        mPacketFlags = new int[mMetaLength];
        mPacketPtsUs = new long[mMetaLength];
        mPacketStart = new int[mMetaLength];
        mPacketLength = new int[mMetaLength];
        TLog.d(TAG, "BitRate=" + bitrate + " buffer size=" + mBufferSize + " length=" + mMetaLength);

    }

    public void put(ByteBuffer data, MediaCodec.BufferInfo buffInfo) throws RuntimeException {

        // The first packet fixes the byte order of the storage, and any later packet with a
        // different order throws.
        if (mOrder == null) {
            mOrder = data.order();
            for (ByteBuffer mDataBuffer1 : mDataBuffer) {
                mDataBuffer1.order(mOrder);
            }
        }
        if (mOrder != data.order()) {
            throw new RuntimeException("Byte ordering changed");
        }

        // A packet that does not fit is dropped without an error.
        if (canAdd(buffInfo.size)) {
            int nextStart = getHeadStart();
            int boundaryCurr = nextStart / mBufferSize * mBufferSize;
            int boundaryNext = boundaryCurr + mBufferSize - 1;
            int endAddr = nextStart + buffInfo.size - 1;

            // If the packet would run past the end of the segment, it starts at the next segment
            // instead, wrapped modulo the total. For example, with 1000 bytes, start 990 and size
            // 100, it moves to 0.
            if (endAddr > boundaryNext) {
                nextStart = boundaryCurr + mBufferSize;
                nextStart %= mTotalBufferSize;
            }
            int buffRemainder = nextStart % mBufferSize;
            int buffNum = nextStart / mBufferSize;
            ((Buffer) data).limit(buffInfo.offset + buffInfo.size);
            ((Buffer) data).position(buffInfo.offset);
            ((Buffer) mDataBuffer[buffNum]).limit(buffInfo.size + buffRemainder);
            ((Buffer) mDataBuffer[buffNum]).position(buffRemainder);
            // The source limit and position were set first so that exactly size bytes, starting at
            // the packet offset, are copied.
            mDataBuffer[buffNum].put(data);
            mPacketStart[mMetaHead] = nextStart;
            mPacketFlags[mMetaHead] = buffInfo.flags;
            mPacketPtsUs[mMetaHead] = buffInfo.presentationTimeUs;
            mPacketLength[mMetaHead] = buffInfo.size;
            mMetaHead = (mMetaHead + 1) % mMetaLength;
        }
    }

    /**
     * Precondition: index must be a metadata slot from tail up to, but not including, head; the
     * only check is for an empty buffer.
     */
    public ByteBuffer get(int index, MediaCodec.BufferInfo buffInfo) {
        if (this.isEmpty()) {
            throw new RuntimeException("Can't return chunk of empty buffer");
        }

        int buffRemainder = mPacketStart[index] % mBufferSize;
        int buffNum = mPacketStart[index] / mBufferSize;

        buffInfo.flags = mPacketFlags[index];
        buffInfo.presentationTimeUs = mPacketPtsUs[index];
        buffInfo.offset = buffRemainder;
        buffInfo.size = mPacketLength[index];

        // duplicate shares the bytes but has its own position and limit, so the reader cannot
        // disturb the storage. It does not keep the byte order, which is why the order is set
        // again.
        ByteBuffer data = mDataBuffer[buffNum].duplicate();
        data.order(mOrder);
        ((Buffer) data).limit(buffInfo.offset + buffInfo.size);
        ((Buffer) data).position(buffInfo.offset);
        return data;
    }

    public ByteBuffer getTail(MediaCodec.BufferInfo buffInfo) {
        // When the buffer is empty this passes -1, but get throws before it uses the index.
        int index = getFirstIndex();
        return get(index, buffInfo);
    }

    public void removeTail() {
        if (this.isEmpty()) {
            throw new RuntimeException("Can't removeTail() in empty buffer");
        }
        // Only the metadata moves. The packet's bytes become free because getFreeSpace measures
        // from the start of the tail packet.
        mMetaTail = (mMetaTail + 1) % mMetaLength;
    }

    public boolean isEmpty() {
        return mMetaHead == mMetaTail;
    }

    public final int getBufferSize() {
        return mBufferSize;
    }

    private int getFirstIndex() {
        return this.isEmpty() ? -1 : mMetaTail;
    }

    private int getLastIndex() {
        return this.isEmpty() ? -1 : (mMetaHead + mMetaLength - 1) % mMetaLength;
    }

    /**
     * @return offset right after the last stored packet, where the next packet would start
     */
    private int getHeadStart() {
        int nextStart;
        if (this.isEmpty()) {
            nextStart = 0;
        } else {
            int tail = getLastIndex();
            nextStart = mPacketStart[tail] + mPacketLength[tail];
        }
        nextStart %= mTotalBufferSize;
        return nextStart;
    }

    /**
     * @return free bytes between the given start offset and the oldest stored packet
     */
    private int getFreeSpace(int nextStart) {
        if (this.isEmpty()) {
            return mTotalBufferSize;
        }

        int freeBytes;
        int tailStart = mPacketStart[mMetaTail];
        // Free space runs from nextStart forward to the tail packet, wrapped. For example, with a
        // total of 1000, a tail at 300 and nextStart at 800, (300 + 1000 - 800) % 1000 = 500.
        freeBytes = (tailStart + mTotalBufferSize) - nextStart;
        return freeBytes % mTotalBufferSize;
    }

    /**
     * @param size new data size
     * @return true if it is possible to write @size bytes to the buffer
     */
    private boolean canAdd(int size) {
        if (this.isEmpty()) {
            return true;
        }

        // The metadata ring counts as full when moving the head forward would make it equal the
        // tail.
        if ((mMetaHead + 1) % mMetaLength == mMetaTail) {
            return false;
        }

        int nextStart = getHeadStart();
        int freeBytes = getFreeSpace(nextStart);

        if (size > freeBytes) {
            return false;
        }

        int boundaryCurr = nextStart / mBufferSize * mBufferSize;
        int boundaryNext = boundaryCurr + mBufferSize - 1;
        int endAddr = nextStart + size - 1;

        // When the packet has to move to a segment start, the skipped bytes are lost, so free
        // space is measured again from the new start.
        if (endAddr > boundaryNext) {
            nextStart = boundaryCurr + mBufferSize;
            nextStart %= mTotalBufferSize;
            freeBytes = getFreeSpace(nextStart);
            return size <= freeBytes;
        }
        return true;
    }
}
