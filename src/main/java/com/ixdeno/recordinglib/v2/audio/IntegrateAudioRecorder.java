/*
 * Captures two AudioRecord sources at 48000 Hz and mixes them into one AAC stream.
 * AudioRecordThread fills a ring of AudioBuffer2Channel slots, moving mWritePosition forward. The
 * codec input callback consumes the slots in order through mReadPosition, mixes each one into the
 * codec input buffer, and stamps it with the slot's capture time. Each slot's isFilled flag, read
 * and changed under that slot's monitor, is the only handoff between the two threads. Encoded
 * output takes the base class path through writeSampleData to the muxer.
 */
package com.ixdeno.recordinglib.v2.audio;

import android.annotation.TargetApi;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Process;

import com.ixdeno.recordinglib.CircularBuffer;
import com.ixdeno.recordinglib.GameRecorderDefine;
import com.ixdeno.recordinglib.logger.SLog;
import com.samsung.android.game.gametools.common.recorder.GameRecorder;

import java.io.IOException;
import java.nio.ByteBuffer;

@TargetApi(21)
public class IntegrateAudioRecorder extends IAudioRecorder {
    private int mSystemAudioBufferSize;
    private AudioRecord mSystemAudioRecord;
	AudioRecordThread mRecordThread;

	AudioBuffer2Channel[] mAudioBuffer2Channel;
	int mReadPosition;
	int mWritePosition;

	public IntegrateAudioRecorder(GameRecorder gameRecorder) {
        super(gameRecorder);
		SLog.e("IntegrateAudioRecorder()");

        mReadPosition = 0;
        mWritePosition = 0;
	}

	@Override
	protected void initAudioRecord() {
		// AUDIO_BUFFER_SIZE is tried first. If the AudioRecord constructor rejects it with
		// IllegalArgumentException, any record already created is released and both are built
		// again with getMinBufferSize for the same parameters. maxBufferSize follows whichever
		// size was used.
		try {
			mAudioBufferSize = GameRecorderDefine.AUDIO_BUFFER_SIZE;
			mSystemAudioBufferSize = GameRecorderDefine.AUDIO_BUFFER_SIZE;
			maxBufferSize = GameRecorderDefine.AUDIO_BUFFER_SIZE;

			createAudioRecord();
		} catch (IllegalArgumentException e) {
			SLog.e("bufferSizeInBytes too small try again");
			if (mAudioRecord != null) {
				mAudioRecord.release();
			}
			if (mSystemAudioRecord != null) {
				mSystemAudioRecord.release();
			}

			mAudioBufferSize = AudioRecord.getMinBufferSize(48000, 12, 2);
			mSystemAudioBufferSize = AudioRecord.getMinBufferSize(48000, 12, 2);
            maxBufferSize = mAudioBufferSize;

			createAudioRecord();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    @Override
    protected void initJitterBuffer() {
        // Each slot holds two arrays of halfBufferSize shorts, so this has to run after initAudio
        // sets halfBufferSize.
        mAudioBuffer2Channel = new AudioBuffer2Channel[GameRecorderDefine.JITTER_BUFFER_SIZE];
        for (int i = 0; i < GameRecorderDefine.JITTER_BUFFER_SIZE; i++) {
            mAudioBuffer2Channel[i] = new AudioBuffer2Channel();
        }
    }

    private void createAudioRecord() {
		mAudioRecord = new AudioRecord(GameRecorderDefine.AudioSource.SEC_BARGEIN_DRIVING,
				48000, 12, 2, mAudioBufferSize);
		mSystemAudioRecord = new AudioRecord(GameRecorderDefine.AudioSource.SYSTEM,
				48000, 12, 2, mSystemAudioBufferSize);
	}

    @Override
    public void start() {
        // Both sources begin recording before the thread starts reading and before the codec asks
        // for input.
        mAudioRecord.startRecording();
        mSystemAudioRecord.startRecording();
        startRecordThread();
        mAudioCodec.start();
    }

	@Override
	protected void initAudioCodec() {
		MediaFormat mediaFormat = new MediaFormat();
		mediaFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
		mediaFormat.setInteger(MediaFormat.KEY_AAC_PROFILE, 2);
		mediaFormat.setInteger(MediaFormat.KEY_SAMPLE_RATE, 48000);
		mediaFormat.setInteger(MediaFormat.KEY_CHANNEL_COUNT, 2);
		mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, 192000);
		// The maximum input size equals maxBufferSize, the byte count queued for each mixed slot.
		mediaFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, maxBufferSize);

		try {
			mAudioCodec = MediaCodec.createEncoderByType("audio/mp4a-latm");
			// This resolves to this class's mAudioCallback field, which hides the base class
			// callback.
			mAudioCodec.setCallback(mAudioCallback);
			mAudioCodec.configure(mediaFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            // The circular buffer is created only when codec setup succeeds, together with the
            // initial volume push.
            mCircularBuffer = new CircularBuffer(mediaFormat, GameRecorderDefine.CIRCULAR_BUFFERING_TIME);

 			AudioUtil.setInappRecordCurrentVolume();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void startRecordThread() {
		mRecordThread = new AudioRecordThread();
		// mCond is set before the thread starts, so its loop condition is true on the first check.
		mCond = true;
		mRecordThread.setPriority(Thread.MAX_PRIORITY);
		mRecordThread.start();
	}

	@Override
	protected void endRecordThread() {
		mCond = false;
	}

	@Override
	public void stop() {
		// Both records stop before the codec. After release a record's state is no longer
		// STATE_INITIALIZED, which ends AudioRecordThread's loop and fails the input callback's
		// state check.
		mAudioRecord.stop();
		mSystemAudioRecord.stop();

		mAudioCodec.stop();

		mAudioRecord.release();
		mSystemAudioRecord.release();
		mAudioCodec.release();
	}

	/**
	 * Adds each first-source sample times getAmplificationMIC to each system sample times
	 * getAudioScale, then clamps to the 16-bit range. Example: 20000 with gain 2 plus 5000 with
	 * scale 1.0 gives 45000, which is written as 32767. One short is written per sample,
	 * halfBufferSize shorts in all.
	 */
	private void mixingAudioFrom(short[] inputMic, short[] inputAudio, ByteBuffer outputRaw) {
		int bufferSIze = halfBufferSize;
		int temp = 0;
		for (int i = 0; i < bufferSIze; i++) {
			temp = (inputMic[i] * mRecorder.getAmplificationMIC()) + (int) (inputAudio[i] * mRecorder.getAudioScale()); //mixing

            //temp value normalize (-32768 to 32767)
            if (temp >= Short.MAX_VALUE) {
                temp = Short.MAX_VALUE;
            } else if (temp <= Short.MIN_VALUE){
                temp = Short.MIN_VALUE;
            }

			outputRaw.putShort((short)temp);
		}
	}

	// Reads mic and system audio into the jitter buffer for the codec to consume
	public class AudioRecordThread extends Thread {
		@Override
		public void run() {
			while (mCond && mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
				// Holding the slot's monitor keeps the codec callback from reading the slot while
				// it is being filled.
				synchronized (mAudioBuffer2Channel[mWritePosition]) {
                    int waitCnt = 0;
					// Waits up to AUDIO_READ_THREAD_WAIT_CNT times AUDIO_READ_THREAD_WAIT_TIME for
					// the codec to empty the slot, then overwrites it even if it is still filled.
					while (mAudioBuffer2Channel[mWritePosition].isFilled) {
						try {
							waitCnt++;
							mAudioBuffer2Channel[mWritePosition].wait(GameRecorderDefine.AUDIO_READ_THREAD_WAIT_TIME);
						} catch (Exception e) {
						}
						if (waitCnt == GameRecorderDefine.AUDIO_READ_THREAD_WAIT_CNT) {
							break;
						}
					}

					// Each read asks for halfBufferSize shorts. The stored sizes are whatever read
					// returned, which can include a negative error code.
					int readMic = mAudioRecord.read(mAudioBuffer2Channel[mWritePosition].rawMic, 0, halfBufferSize);
					int readMedia = mSystemAudioRecord.read(mAudioBuffer2Channel[mWritePosition].rawSystem, 0, halfBufferSize);
					mAudioBuffer2Channel[mWritePosition].isFilled = true;
					mAudioBuffer2Channel[mWritePosition].readMicSize = readMic;
					mAudioBuffer2Channel[mWritePosition].readSystemSize = readMedia;
					// The capture time in microseconds becomes the codec timestamp for this slot.
					mAudioBuffer2Channel[mWritePosition].timeStamp = System.nanoTime() / 1000;
					// Wakes the codec callback if it is waiting for this slot.
					mAudioBuffer2Channel[mWritePosition].notifyAll();

					mWritePosition = ++mWritePosition;
					if (mWritePosition == GameRecorderDefine.JITTER_BUFFER_SIZE) {
						mWritePosition = 0;
					}
				}
				// Sleeping outside the monitor gives the codec callback a window to take the slot.
				try {
					Thread.sleep(GameRecorderDefine.AUDIO_READ_THREAD_SLEEP_TIME);
				} catch (Exception e) {
				}
			}
		}
	}

    MediaCodec.Callback mAudioCallback = new MediaCodec.Callback() {
        @Override
        public void onInputBufferAvailable(MediaCodec codec, int index) {

            synchronized (mRecorder) {
                ByteBuffer buffer;
                try {
                    buffer = codec.getInputBuffer(index);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (mAudioRecord.getState() == AudioRecord.STATE_INITIALIZED && mSystemAudioRecord.getState() == AudioRecord.STATE_INITIALIZED) {
                    // The callback thread is raised to the urgent audio priority before it waits
                    // on a slot.
                    Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);

                    long pts;

                    synchronized (mAudioBuffer2Channel[mReadPosition]) {
                        int waitCnt = 0;

                        while (!mAudioBuffer2Channel[mReadPosition].isFilled) {
                            waitCnt++;

                            try {
                                mAudioBuffer2Channel[mReadPosition].wait(GameRecorderDefine.CODEC_INPUT_WAIT_TIME);
                            } catch (InterruptedException e) {
                            }
                            // After CODEC_INPUT_WAIT_CNT waits the input buffer is queued back empty.
                            // mReadPosition is unchanged, so the same slot is tried next.
                            if (waitCnt == GameRecorderDefine.CODEC_INPUT_WAIT_CNT) {
                                try {
                                    codec.queueInputBuffer(index, 0, 0, System.nanoTime() / 1000, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                return;
                            }
                        }

                        short[] tempMicValue = mAudioBuffer2Channel[mReadPosition].rawMic;
                        short[] tempAudioValue = mAudioBuffer2Channel[mReadPosition].rawSystem;
                        // The slot is marked empty before mixing, and the writer is notified once
                        // the data has been consumed.
                        mAudioBuffer2Channel[mReadPosition].isFilled = false;

                        pts = mAudioBuffer2Channel[mReadPosition].timeStamp;

                        mixingAudioFrom(tempMicValue, tempAudioValue, buffer);

                        mAudioBuffer2Channel[mReadPosition].notifyAll();

                        mReadPosition += 1;
                        if (mReadPosition == GameRecorderDefine.JITTER_BUFFER_SIZE) {
                            mReadPosition = 0;
                        }
                    }

                    try {
                        // The full mAudioBufferSize is queued whatever the read sizes were, with
                        // the capture timestamp rather than the current time.
                        mAudioCodec.queueInputBuffer(index, 0, mAudioBufferSize, pts, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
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

            // Codec config data is zeroed in size, so it is released rather than muxed.
            if ((info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                info.size = 0;
            }

            if (info.size != 0) {
                // Output produced before the muxer starts is released and lost.
                if (!mRecorder.isMuxerStarted()) {
                    try {
                        codec.releaseOutputBuffer(index, false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return;
                }

                // The encoder's timestamp is replaced with the current time in microseconds before
                // the sample is written.
                long pts = System.nanoTime() / 1000;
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
                SLog.i("BUFFER_FLAG_END_OF_STREAM");
            }
        }

        @Override
        public void onError(MediaCodec mediaCodec, MediaCodec.CodecException e) {
            SLog.e("[audio] onError");
        }

        @Override
        public void onOutputFormatChanged(MediaCodec mediaCodec, MediaFormat mediaFormat) {
            SLog.i("[audio] onOutputFormatChanged");
            // mMediaMuxer has to be set by now. The returned index replaces -1 and is used by
            // every later writeSampleData call.
            mAudioTrackIndex = mMediaMuxer.addTrack(mediaFormat);
            mRecorder.setAudioTrackReady();
        }
    };

}
