package com.samsung.android.game.gametools.common.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import com.samsung.android.game.gametools.common.logger.TLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class DalroVelCircularBuffer {
    private static final String TAG = DalroVelCircularBuffer.class.getSimpleName();

    private int mMetaHead;
    private int mMetaTail;
    private int mMetaLength;
    private int[] mPacketFlags;
    private long[] mPacketPtsUs;
    private int[] mPacketStart;
    private int[] mPacketLength;

    private ByteBuffer[] mDataBuffer = new ByteBuffer[1];

    private ByteOrder mOrder;

    /*
     * Size of a single data buffer, in bytes, derived from the bitrate and the buffering time.
     */
    private int mBufferSize;
    private int mTotalBufferSize;

    public DalroVelCircularBuffer(MediaFormat mediaFormat, int totalTimeMsec) {
        int bitrate = mediaFormat.getInteger(MediaFormat.KEY_BIT_RATE);

        mBufferSize = (int) ((long) bitrate * totalTimeMsec / 8000);

        mDataBuffer[0] = ByteBuffer.allocateDirect(mBufferSize);
        mTotalBufferSize = mBufferSize = mDataBuffer[0].capacity();

        double packetRate;
        String mimeType = mediaFormat.getString(MediaFormat.KEY_MIME, "");
        if (mimeType.contains("video")) {
            packetRate = mediaFormat.getInteger(MediaFormat.KEY_FRAME_RATE);
        } else if (mimeType.contains("audio")) {
            packetRate = mediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE) / 1024.0;// frame size
        } else {
            throw new RuntimeException("unsupported Media format");
        }

        // Determine number of packets we need to store. The actual packet rate
        // will vary depending upon the content (notably audio, which uses
        // variable-size packets); we don't want to run out of metadata space
        // prematurely so we go a little wild and then add a fudge-factor to
        // handle larger-than-anticipated packets.
        final double metaLength0 = mBufferSize / (bitrate / packetRate / 8.0) + 1.0;
        mMetaLength = ((int) metaLength0) * 2;

        mPacketFlags = new int[mMetaLength];
        mPacketPtsUs = new long[mMetaLength];
        mPacketStart = new int[mMetaLength];
        mPacketLength = new int[mMetaLength];

        TLog.d(TAG, "BitRate=" + bitrate + " buffer size=" + mBufferSize +
                " length=" + mMetaLength);
    }



    /**
     * Adds a packet to the buffer.
     *
     * @param buf The new packet data. Note that the data is copied in.
     * @param info Packet information. This doesn't get retained.
     * @throws RuntimeException if the buffer is in an inconsistent state
     */
    public void put(ByteBuffer buf, MediaCodec.BufferInfo info) throws RuntimeException {
        if (mOrder == null) {
            // Enforce that byte ordering is consistent.
            mOrder = buf.order();
            for (ByteBuffer db : mDataBuffer) {
                db.order(mOrder);
            }
        }
        if (mOrder != buf.order()) {  // identity comparison
            throw new RuntimeException("Byte ordering changed");
        }
        if (!canAdd(info.size)) {
            return;
        }

        // Determine where it starts. If it won't entirely fit at the end,
        // advance to the start of the next mBufferSize bucket.
        int chunkStart = getHeadStart();
        int bufferStart = (chunkStart / mBufferSize) * mBufferSize;
        if (chunkStart + info.size - 1 > bufferStart + mBufferSize - 1) {
            // Won't fit. Start at beginning of next buffer.
            chunkStart = ((bufferStart / mBufferSize) + 1) * mBufferSize;
            chunkStart %= mTotalBufferSize;
        }

        // Copy data in, and update the metadata ring.
        int bufIndex = (chunkStart / mBufferSize);
        int bufOffset = chunkStart % mBufferSize;
        ByteBuffer dataBuf = mDataBuffer[bufIndex];   // alias the mini buffer
        ((Buffer) buf).limit(info.offset + info.size);
        ((Buffer) buf).position(info.offset);
        ((Buffer) dataBuf).limit(bufOffset + info.size);
        ((Buffer) dataBuf).position(bufOffset);
        dataBuf.put(buf);

        mPacketStart[mMetaHead] = chunkStart;
        mPacketFlags[mMetaHead] = info.flags;
        mPacketPtsUs[mMetaHead] = info.presentationTimeUs;
        mPacketLength[mMetaHead] = info.size;

        mMetaHead = (mMetaHead + 1) % mMetaLength;
    }

    /**
     * Returns the specified packet as a ByteBuffer that shares the buffer content.
     * <p>
     * Use with care: we return a reference to live data.
     * <p>
     * @param packetIndex The packet's index in the metadata ring.
     * @param info Receives the packet's meta-data.
     * @return The packet data.
     */
    public ByteBuffer get(int packetIndex, MediaCodec.BufferInfo info) {
        if (isEmpty()) {
            throw new IllegalStateException("Can't return chunk of empty buffer");
        }
        int bufferStart = mPacketStart[packetIndex];
        int bufIndex = (bufferStart / mBufferSize);
        int bufOffset = bufferStart % mBufferSize;

        info.flags = mPacketFlags[packetIndex];
        info.presentationTimeUs = mPacketPtsUs[packetIndex];
        info.offset = bufOffset;
        info.size = mPacketLength[packetIndex];

        // Create a byte buffer that shares the content.
        ByteBuffer readBuf = mDataBuffer[bufIndex].duplicate();
        readBuf.order(mOrder);
        ((Buffer) readBuf).limit(info.offset + info.size);
        ((Buffer) readBuf).position(info.offset);
        return readBuf;
    }


    /**
     * 현재 버퍼의 Tail pointer를 반환한다.
     */
    public ByteBuffer getTail(MediaCodec.BufferInfo info) {
        return this.get(this.getFirstIndex(), info);
    }


    /**
     * 현재 버퍼의 Tail의 pointer를 한개만큼 이동시킨다.
     */
    public void removeTail() {
        if (isEmpty()) {
            throw new RuntimeException("Can't removeTail() in empty buffer");
        }
        this.mMetaTail = (this.mMetaTail + '\u0001') % this.mMetaLength;
    }


    /**
     * 버퍼가 Empty(Head와 Tail이 동일) 상태인지 반환한다.
     */
    public boolean isEmpty() {
        return this.mMetaHead == this.mMetaTail;
    }


    /**
     * 버퍼의 Size를 반환한다.
     */
    public final int getBufferSize() {
        return this.mBufferSize;
    }


    /**
     * 현재 버퍼의 Tail pointer index를 반환한다.
     */
    private int getFirstIndex() {
        if (isEmpty()) {
            return -1;
        } else {
            return this.mMetaTail;
        }
    }


    /**
     * 현재 버퍼의 Head pointer index를 반환한다.
     */
    private int getLastIndex() {
        if (isEmpty()) {
            return -1;
        } else {
            return (this.mMetaHead + this.mMetaLength - '\u0001') % this.mMetaLength;
        }
    }


    /**
     * 현재 버퍼의 Head pointer의 위치를 반환한다.
     */
    private int getHeadStart() {
        if (isEmpty()) {
            return 0;
        } else {
            int i = this.getLastIndex();
            return (this.mPacketStart[i] + this.mPacketLength[i]) % this.mTotalBufferSize;
        }
    }


    /**
     * Head pointer의 위치가 주어졌을 때 음수 부분을 포함한 버퍼의 크기로 버퍼의 빈 공간을 계산 후 반환한다.
     */
    private int getFreeSpace(int headStart) {
        return this.isEmpty() ? this.mTotalBufferSize : (this.mPacketStart[this.mMetaTail] + this.mTotalBufferSize - headStart) % this.mTotalBufferSize;
    }


    /**
     * DataBuffer에 data를 붙일 수 있는지 확인한다.
     */
    private boolean canAdd(int newDataSize) {
        if (isEmpty()) {
            return true;
        } else if ((this.mMetaHead + 1) % this.mMetaLength == this.mMetaTail) {
            return false;
        } else {
            int headStart = this.getHeadStart();
            if (newDataSize > this.getFreeSpace(headStart)) {
                return false;
            } else {
                int bufStart = headStart / this.mBufferSize * this.mBufferSize;
                if (headStart + newDataSize - 1 > bufStart + this.mBufferSize - 1) {
                    return newDataSize <= this.getFreeSpace((bufStart + this.mBufferSize) % this.mTotalBufferSize);
                } else {
                    return true;
                }
            }
        }
    }
}
