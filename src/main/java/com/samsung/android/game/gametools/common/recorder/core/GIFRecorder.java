/*
 * Records the screen as an animated GIF by taking screenshots on a dedicated low-priority handler
 * thread. start() creates the thread and posts setup, which builds the encoder, opens the output
 * file and schedules mGifRecordRunnable. Each run takes a screenshot, sets its frame delay from
 * the time since the previous capture, adds it to the encoder and reposts itself so captures are
 * spaced at least 50 ms apart. stop() cancels the pending capture, finishes the encoder, reports
 * pInternalErrorCode to the listener and quits the thread. The pIsRecording and pIsFinishing flags
 * decide whether frames are encoded and whether the loop keeps going.
 */
package com.samsung.android.game.gametools.common.recorder.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.SemSurfaceControl;
import android.view.Surface;

import com.bumptech.glide.gifencoder.GameToolsGifEncoder;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.BitmapUtil;

import java.util.concurrent.TimeUnit;

public class GIFRecorder extends AbstractRecorder {
    private static final int GIF_MIN_DELAY_MS = 50;
    private static final int GIF_QUALITY = 10;
    private static final int GIF_REPEAT = 0;
    private static final int GIF_MAX_LAYER = 2002;
    /**
     * Marks that no frame has been captured yet in the current recording.
     */
    private static final long UNKNOWN = -1L;

    private GameToolsGifEncoder mEncoder;
    private int mRotation;
    /**
     * Same as mRotation, except that adjustParameters swaps 90 and 270 degrees.
     */
    private int mScreenshotRotation;

    private Rect mEmptyRect = new Rect();
    private int mDelayBetweenFrameMS = GIF_MIN_DELAY_MS;
    private long mPrevSceneTimeStampNS = UNKNOWN;

    private Runnable mGifRecordRunnable = new Runnable() {
        @Override
        public void run() {
            Bitmap bmp = null;
            try {
                bmp = screenshot();
                // The first frame gets delay 0. Later frames get the wall time since the previous
                // capture, so captures 70 ms apart give a delay of 70.
                if (mPrevSceneTimeStampNS == UNKNOWN) {
                    mDelayBetweenFrameMS = 0;
                } else {
                    mDelayBetweenFrameMS = (int) TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - mPrevSceneTimeStampNS);
                }
                // The stamp is taken after the screenshot, so the next delay also covers encoding
                // and posting time.
                mPrevSceneTimeStampNS = System.nanoTime();
                if (bmp != null) {
                    // Taking the monitor here means stop(), which is synchronized, cannot finish
                    // the encoder while a frame is being added.
                    synchronized (GIFRecorder.this) {
                        if(pIsRecording && !pIsFinishing) {
                            mEncoder.setDelay(mDelayBetweenFrameMS);
                            mEncoder.addFrame(bmp);
                        }
                    }
                    bmp.recycle();
                }
            } catch (NullPointerException e) {
                TLog.u(TAG, "NullPointerException ignored.");
            } catch (Exception e) {
                TLog.e(TAG, e);
            } finally {
                BitmapUtil.recycle(bmp);
            }

            // Waits only for what remains of the 50 ms minimum. A 30 ms gap waits 20 ms, a 70 ms
            // gap gives a negative value clamped to 0, and the first frame (delay 0) waits 50 ms.
            long delay = GIF_MIN_DELAY_MS - mDelayBetweenFrameMS;
            if(delay < 0) delay = 0;
            if(pIsRecording && !pIsFinishing) {
                pHandler.postDelayed(mGifRecordRunnable, delay);
            } else {
                TLog.u(TAG, "recording canceled. cancel posting");
            }
        }
    };

    public GIFRecorder(Context context) {
        super(context);
    }

    public void setRotation(int rotation) {
        this.mRotation = rotation;
        this.mScreenshotRotation = mRotation;
    }
    @Override
    public synchronized void start() {
        TLog.d(TAG, "start");
        pIsRecording = true;
        pIsFinishing = false;
        pRecordingThread = new HandlerThread("DalroVel GIF RecordingThread", Thread.MIN_PRIORITY);
        pRecordingThread.start();
        pHandler = new Handler(pRecordingThread.getLooper());
        // Setup runs on the recording thread under the monitor. If stop() has already cleared
        // pIsRecording, setup is skipped.
        pHandler.post(() -> {
            synchronized (this) {
                if(pIsRecording && !pIsFinishing) {
                    TLog.d(TAG, "post");
                    this.pInternalErrorCode = init();
                    if (pInternalErrorCode == 0) {
                        try {
                            startRecording();
                        } catch (Exception e) {
                            TLog.e(TAG, e);
                            // Errors are reported through stop(), so onPrepared is not sent.
                            pInternalErrorCode = 1004;
                            stop();
                        }
                        // A failed startRecording has already called stop() and set the code to
                        // 1004, so onPrepared is sent only on success.
                        if (pInternalErrorCode == 0 && pStateListener != null) {
                            pStateListener.onPrepared();
                        }
                    } else {
                        // init failed, so stop() reports its error code to the listener.
                        stop();
                    }
                    TLog.d(TAG, "post end");
                } else {
                    TLog.e(TAG, "abort recording immediately");
                }
            }
        });
        TLog.d(TAG, "start end");
    }

    @Override
    public synchronized void stop() {
        TLog.u(TAG, "stop:"+pInternalErrorCode);
        // Setting this first stops any running capture from adding a frame or reposting itself
        // while the encoder is finished.
        pIsFinishing = true;
        // pHandler is dereferenced without a check, so start() must have run first.
        pHandler.removeCallbacks(mGifRecordRunnable);
        TLog.u(TAG, "estimated GIF FPS : " + getFPS());
        if (mEncoder != null) {
            mEncoder.finish();
        }
        pIsRecording = false;
        pIsFinishing = false;
        if (pStateListener != null) {
            pStateListener.onFinished(this.pInternalErrorCode);
        }
        if (pRecordingThread != null && pRecordingThread.isAlive()) {
            // quitSafely still runs messages already queued, but the runnable sees the cleared
            // flags and does not repost.
            pRecordingThread.quitSafely();
        }
        TLog.u(TAG, "stop end");
    }

    private void adjustParameters() {
        // Only 90 and 270 degrees are swapped. 0 and 180 keep the value set by setRotation.
        if(mRotation == Surface.ROTATION_90) {
            mScreenshotRotation = Surface.ROTATION_270;
        } else if(mRotation == Surface.ROTATION_270) {
            mScreenshotRotation = Surface.ROTATION_90;
        }
    }

    private Bitmap screenshot() {
        return SemSurfaceControl.screenshot(mEmptyRect, pWidth, pHeight, 0, GIF_MAX_LAYER, false, mScreenshotRotation);
    }

    /**
     * Returns 0 on success and 1001 if encoder setup throws.
     */
    private int init() {
        TLog.u(TAG, "init");
        int errCode = 1001;
        try {
            initGIFRecording();
            errCode = 0;
        } catch (Exception e) {
            return errCode;
        }
        return errCode;
    }

    private void startRecording() throws Exception {
        TLog.u(TAG, "startRecording");
        mEncoder.start(pOutputFileName);
        pHandler.post(mGifRecordRunnable);
        if (pStateListener != null) {
            pStateListener.onMuxerStart();
        }
    }

    private void initGIFRecording() {
        // Resetting the stamp gives the first frame of each recording delay 0.
        mPrevSceneTimeStampNS = UNKNOWN;
        adjustParameters();
        mEncoder = new GameToolsGifEncoder();
        mEncoder.setRepeat(GIF_REPEAT);
        mEncoder.setQuality(GIF_QUALITY);
    }

    private double getFPS() {
        double fps = 0;
        if(mEncoder != null) {
            long elapsedTime = mEncoder.getElapsedTimeMS();
            long frameCnt = mEncoder.getFrameCnt();
            TLog.i(TAG, "elapsedTime : " + elapsedTime);
            TLog.i(TAG, "frameCnt : " + frameCnt);
            // Frames divided by seconds: 100 frames over 5000 ms gives 100 / 5.0 = 20.0.
            fps = round((double) frameCnt / ((double) elapsedTime * 0.001), 2); // round to .00
        }
        return fps;
    }

    private double round(double value, int precision) {
        int scale = (int) Math.pow(10, precision);
        // With precision 2 the scale is 100, so 19.876 becomes 1987.6, rounds to 1988 and returns
        // 19.88.
        return (double) Math.round(value * scale) / scale;
    }
}
