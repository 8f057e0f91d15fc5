/*
 * Base class for audio capture: subclasses set up an AudioRecord source, a MediaCodec encoder that
 * runs in callback mode, a record thread and a jitter buffer. Encoded output is copied into a
 * CircularBuffer and written to the MediaMuxer on the constructing thread's Handler. initAudio has
 * to run before start, and setMediaMuxer has to be called before the codec reports its output
 * format, because that callback adds the muxer track. mCircularBufferFence guards adds and removes
 * on the circular buffer, and mCircularBufferChangeSizeFence keeps a resize from overlapping a
 * tail read.
 */
package com.ixdeno.recordinglib.v2.audio;

import android.annotation.TargetApi;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.util.Log;

import com.ixdeno.recordinglib.CircularBuffer;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;

import java.nio.ByteBuffer;

@TargetApi(21)
abstract public class IAudioRecorder {
	protected static final String TAG = "AudioRecorder";

	protected GameRecorder mRecorder;

	protected AudioRecord mAudioRecord;
	protected int mAudioBufferSize;
	protected MediaCodec mAudioCodec;
	protected MediaMuxer mMediaMuxer;
    /**
     * Loop flag for the record thread and gate for the input callback; endRecordThread clears it.
     */
    public boolean mCond;

    public Object mCircularBufferFence = new Object();
    public Object mCircularBufferChangeSizeFence = new Object();
    CircularBuffer mCircularBuffer;
    public int maxBufferSize;
    public int halfBufferSize;



	/**
	 * Stays -1 until onOutputFormatChanged adds the track.
	 */
	protected volatile int mAudioTrackIndex;
    private Handler mWriterHandler;

    private boolean mCanIncreaseBuffer;

	public IAudioRecorder(GameRecorder gameRecorder){
		mRecorder = gameRecorder;
		mAudioTrackIndex = -1;

        // new Handler() binds to the constructing thread's Looper, so every muxer write runs on
        // that thread.
        mWriterHandler = new Handler();

        mCanIncreaseBuffer = true;
	}

	public synchronized int getAudioTrackIndex(){
		return mAudioTrackIndex;
	}

	public AudioRecord getAudioRecord(){
		return mAudioRecord;
	}

	public void initAudio(){
		initAudioRecord();
        // Has to follow initAudioRecord, which sets maxBufferSize, and come before the jitter
        // buffer, whose short arrays use this size. Example: 4096 bytes gives 2048 shorts, which
        // is again 4096 bytes.
        halfBufferSize = (int)(maxBufferSize * 0.5);
        initJitterBuffer();

		initAudioCodec();
	}

	public void setMediaMuxer(MediaMuxer muxer){
		mMediaMuxer = muxer;
	}


	public void start(){
		mAudioRecord.startRecording();
		startRecordThread();
		mAudioCodec.start();
	}

	public void stop() {
		mAudioCodec.stop();
		endRecordThread();
		mAudioRecord.stop();
		mAudioCodec.release();
		mAudioRecord.release();
	}

    /**
     * Blocks the codec callback until the sample fits. Once increaseSize returns false, the flag
     * stays false, so later overflows only wait for the writer to remove a chunk.
     */
    public void writeSampleData(final MediaCodec mediaCodec, final int trackIndex, final int bufferIndex,
                                final ByteBuffer encodedData, final MediaCodec.BufferInfo bufferInfo) {
        synchronized (mCircularBufferFence) {
            int indexTemp = -1;
            while (indexTemp == -1) {
                indexTemp = mCircularBuffer.add(encodedData, bufferInfo);
                if (indexTemp == -1) {
                    // Buffer is full: grow it if possible, otherwise wait until the writer frees a chunk
                    if (mCanIncreaseBuffer) {
                        synchronized (mCircularBufferChangeSizeFence) {
                            mCanIncreaseBuffer = mCircularBuffer.increaseSize();
                        }
                        if (mCanIncreaseBuffer) continue;
                    }

                    try {
                        mCircularBufferFence.wait();
                    } catch (InterruptedException e1) {
                    }
                }
            }
        }
        // The codec buffer is given back only after add has succeeded.
        mediaCodec.releaseOutputBuffer(bufferIndex, false);

        mWriterHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    ByteBuffer data;

                    // Reading the tail under the size fence keeps it from overlapping
                    // increaseSize.
                    synchronized(mCircularBufferChangeSizeFence) {
                        data = mCircularBuffer.getTailChunk(bufferInfo);
                    }
                    try {
                        mMediaMuxer.writeSampleData(trackIndex, data, bufferInfo);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    synchronized (mCircularBufferFence) {
                        // Freeing the chunk and calling notifyAll wakes any producer waiting in
                        // the loop above.
                        mCircularBuffer.removeTail();
                        mCircularBufferFence.notifyAll();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

	abstract protected void initAudioRecord();
	abstract protected void initAudioCodec();
	abstract protected void startRecordThread();
	abstract protected void endRecordThread();
    abstract protected void initJitterBuffer();




    MediaCodec.Callback mAudioCallback = new MediaCodec.Callback() {
		@Override
		public void onInputBufferAvailable(MediaCodec codec, int index) {

			synchronized(mRecorder) {

				ByteBuffer buffer;
				try {
					buffer = codec.getInputBuffer(index);
				} catch (Exception e) {
					e.printStackTrace();
					return;
				}
				// When mCond is false or the record is not initialized, the input buffer is not
				// queued.
				if(mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED && mCond) {
					int result = mAudioRecord.read(buffer, mAudioBufferSize);

					switch (result) {
						case AudioRecord.ERROR_BAD_VALUE:
							Log.e(TAG, "[audio] ERROR_BAD_VALUE, result " + result);
							break;

						case AudioRecord.ERROR_INVALID_OPERATION:
							Log.e(TAG, "[audio] ERROR_INVALID_OPERATION, result " + result);
							break;

						default:
							// The timestamp is taken at queue time, in microseconds.
							long pts = System.nanoTime() / 1000;

							try {
								mAudioCodec.queueInputBuffer(index, 0, result, pts, 0);
							} catch (Exception e) {
								e.printStackTrace();
							}
							break;
					}
				}
			}
		}

		@Override
		public void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo info) {
			ByteBuffer buffer;
			try {
				buffer = codec.getOutputBuffer(index);
			} catch (Exception e) {
				e.printStackTrace();
				try {
					codec.releaseOutputBuffer(index, false);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
				return;
			}

			// Codec config data gets size 0, so it is released rather than written.
			if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG)!= 0) {
				info.size = 0;
			}

			if (info.size != 0) {
				// Samples produced before the muxer starts are dropped.
				if (!mRecorder.isMuxerStarted()) {
					try {
						codec.releaseOutputBuffer(index, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
					return;
				}

				long pts = System.nanoTime() / 1000;
				// The encoder's timestamp is replaced with the current time in microseconds.
				info.presentationTimeUs = pts;

                writeSampleData(mAudioCodec, mAudioTrackIndex, index, buffer, info);
            } else {
				try {
					codec.releaseOutputBuffer(index, false);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
				Log.i(TAG, "BUFFER_FLAG_END_OF_STREAM");
			}
		}

		@Override
		public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
			Log.e(TAG, "[audio] onError");
		}

		@Override
		public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
			Log.i(TAG, "[audio] onOutputFormatChanged");
            mAudioTrackIndex = mMediaMuxer.addTrack(mediaFormat);
			mRecorder.setAudioTrackReady();
		}
	};


    /**
     * One jitter buffer slot; isFilled is the handoff flag between the thread that fills it and
     * the one that consumes it.
     */
    public class AudioBuffer {
        short[] raw;
        long timeStamp;
        int readSize;
        boolean isFilled;

        public AudioBuffer() {
            raw = new short[halfBufferSize];
            timeStamp = 0;
            readSize = 0;

            isFilled = false;
        }
    }
    public class AudioBuffer2Channel {
        short[] rawMic;
        short[] rawSystem;
        long timeStamp;
        int readSystemSize;
        int readMicSize;

        boolean isFilled;

        public AudioBuffer2Channel() {
            rawMic = new short[halfBufferSize];
            rawSystem = new short[halfBufferSize];
            timeStamp = 0;
            readSystemSize = 0;
            readMicSize = 0;

            isFilled = false;
        }
    }
}
