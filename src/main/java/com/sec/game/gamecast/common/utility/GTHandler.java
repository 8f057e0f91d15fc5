/*
 * Lazily creates one background HandlerThread plus handlers for the main and background loopers,
 * and routes posted, delayed and removed runnables to one of them by a category constant. The post
 * methods start the handlers on first use under the class lock and throw if that fails; the
 * removal methods never start them. The shared state is the static handler fields, which start
 * sets and nothing here tears down.
 */
package com.sec.game.gamecast.common.utility;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

public class GTHandler {
    public static final int MAIN_THREAD = 0;
    public static final int BACKGROUD_THREAD = 1;


    /**
     * Set only inside start. The background thread keeps running once started, since nothing in
     * this class quits it.
     */
    private static HandlerThread mBGHandlerThread;
    private static Handler mMainHandler;
    private static Handler mBackgroundHandler;
    /**
     * Synchronized so that concurrent first posts create only one background thread. If anything
     * throws, the flag stays false and the calling post method throws "Can't init GTHandler".
     */
    private static synchronized void start() {
        if( mIsStarted == false ) {
            try {
                mBGHandlerThread = new HandlerThread("BG Thread");
                mBGHandlerThread.start();
                mMainHandler = new Handler(Looper.getMainLooper());
                mBackgroundHandler = new Handler(mBGHandlerThread.getLooper());
                mIsStarted = true;
            } catch( Exception e )  {
                mIsStarted = false;
            }
        }
    }


    /**
     * Written only by start, but read without the lock by the post and remove methods.
     */
    private static boolean mIsStarted =false;


    public static void post(Runnable r) throws Exception {
        post( MAIN_THREAD, r);
    }

    /**
     * MAIN_THREAD or BACKGROUD_THREAD selects the handler. Any other category, or a null runnable,
     * does nothing once the start check has passed.
     */
    public static void post(int category, Runnable r) throws Exception {
        if(! mIsStarted || mBackgroundHandler == null)  start();
        if(!mIsStarted) {
            throw new Exception("Can't init GTHandler");
        }


        if (r != null) {
            switch (category) {
                case MAIN_THREAD: {
                    try {
                        mMainHandler.post(r);
                    } catch (Exception e) {
                        throw e;
                    }

                    break;
                }
                case BACKGROUD_THREAD: {
                    try {
                        mBackgroundHandler.post(r);
                    } catch (Exception e) {
                        throw e;
                    }
                    break;
                }
            }
        }
    }

    public static void postDelayed(Runnable r, long msec) throws Exception {
        postDelayed(MAIN_THREAD, r, msec);
    }

    public static void postDelayed(int category, Runnable r, long msec) throws Exception {
        if(! mIsStarted || mBackgroundHandler == null)  start();
        if( ! mIsStarted ) {
            throw new Exception("Can't init GTHandler");
        }

        // A null runnable or a negative delay is dropped silently rather than posted; a delay of 0
        // is still posted.
        if( r == null || msec < 0 ) return;

        switch (category) {
            case MAIN_THREAD: {
                try {
                    mMainHandler.postDelayed(r, msec);
                }
                catch (Exception e ) {
                    throw e;
                }

                break;
            }
            case BACKGROUD_THREAD: {
                try {
                    mBackgroundHandler.postDelayed(r, msec);
                }catch (Exception e ) {
                    throw e;
                }
                break;
            }
        }
    }

    /**
     * Clears every pending runnable and message on the chosen handler, because a null token
     * matches all. This method has no started check, so call it only after a post has created the
     * handlers.
     */
    public static void removeCallbacks(int category) throws Exception {
        switch (category) {
            case MAIN_THREAD: {
                try {
                    mMainHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    throw e;
                }
                break;
            }
            case BACKGROUD_THREAD: {
                try {
                    mBackgroundHandler.removeCallbacksAndMessages(null);
                } catch (Exception e) {
                    throw e;
                }
                break;
            }
        }
    }
    /**
     * Returns quietly if nothing has been started, so it can be called before any post. Only
     * pending entries of that exact runnable are removed.
     */
    public static void removeCallbacks(int category, Runnable r) throws Exception {
        if(mBGHandlerThread == null || !mIsStarted)
            return;

        switch (category) {
            case MAIN_THREAD: {
                try {
                    mMainHandler.removeCallbacks(r);
                } catch (Exception e) {
                    throw e;
                }
                break;
            }
            case BACKGROUD_THREAD: {
                try {
                    mBackgroundHandler.removeCallbacks(r);
                } catch (Exception e) {
                    throw e;
                }
                break;
            }
        }
    }

    /**
     * Empties the main queue first, then the background one, with the same started guard as
     * removeCallbacks(int, Runnable).
     */
    public static void removeCallbacksAndMessages() throws Exception{
        if(mBGHandlerThread == null || !mIsStarted)
            return;

        try {
            mMainHandler.removeCallbacksAndMessages(null);
            mBackgroundHandler.removeCallbacksAndMessages(null);
        }catch (Exception e) {
            throw e;
        }
    }
}
