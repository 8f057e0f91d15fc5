/*
 * Runs queued jobs one at a time on the main looper or a shared background thread, with an
 * optional pause between them. addEvent wraps each job so that it calls doNextEvent when it ends,
 * and doNextEvent polls the next entry and posts it to the handler chosen by its type. Parallel
 * entries are posted and the next one is polled at once, without waiting. start must run before
 * any event is added, because the static handlers and the delay event are null until then.
 */
package com.sec.game.gamecast.common.eventbus;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.sec.game.gamecast.common.logger.TLog;

import java.util.ArrayDeque;
import java.util.NoSuchElementException;

public class SerialEventBus {
	protected final String TAG = getClass().getSimpleName();

	/**
	 * Milliseconds the delay event waits. While this is zero or less, newly added serial events
	 * get no delay entry.
	 */
	public int DELAY_BETWEEN_EVENT = 0;

	public static final int MAIN_THREAD = 0;
	public static final int BACKGROUND_THREAD = 1;
	public static final int BACKGROUND_THREAD_PARALLEL = 2;
	public static final int DELAY_THREAD = 3;

	public int mEventID = 0;

	protected Object mDelayLock = new Object();

	protected static HandlerThread mBGHandlerThread = null;
	protected static HandlerThread mDelayThread = null;
	protected static Handler mMainHandler = null;
	protected static Handler mBackgroundHandler = null;
	protected static Handler mDelayHandler = null;

	protected Object mLock = new Object();

	private boolean isStarted = false;

	/**
	 * Body of the single shared delay event. It waits on the delay thread and then starts the next
	 * entry, just as a finished job would.
	 */
	protected Runnable mDelayRunnable = new Runnable() {
		@Override
		public void run() {
			try {
				synchronized (mDelayLock) {
					TLog.i(TAG, "delay start");
					// Waits up to DELAY_BETWEEN_EVENT ms; wait(0) would block until notified, so
					// no wait happens once the interval is no longer above zero.
					if (DELAY_BETWEEN_EVENT > 0) {
						mDelayLock.wait(DELAY_BETWEEN_EVENT);
					}
					TLog.i(TAG, "delay end");
				}
			} catch (InterruptedException e) {
				TLog.e(TAG, e);
			}

			doNextEvent();
		}
	};

	protected final ArrayDeque<CommonEvent> mEvents = new ArrayDeque<CommonEvent>();

	/**
	 * Null means the queue ran empty, so this field acts as the idle flag that addEvent checks.
	 */
	protected CommonEvent mCurrentEvent = null;
	protected CommonEvent mDelayEvent;

	public SerialEventBus() {
	}

	/**
	 * Only the first call does any work. isStarted is set even after a caught exception, so a
	 * later call never repeats the setup.
	 */
	public synchronized void start() {
		if (!isStarted) {
			try {
				mBGHandlerThread = new HandlerThread("DalroVel EventBus BG EventThread");
				mDelayThread = new HandlerThread("DalroVel EventBus Delay Thread");
				mBGHandlerThread.start();
				mDelayThread.start();
				mMainHandler = new Handler(Looper.getMainLooper());
				mBackgroundHandler = new Handler(mBGHandlerThread.getLooper());
				mDelayHandler = new Handler(mDelayThread.getLooper());
				mDelayEvent = new CommonEvent(DELAY_THREAD, mDelayRunnable);
			} catch (Exception e) {
				TLog.e(TAG, e);
			}
			isStarted = true;
		}
	}

	/**
	 * wait releases mDelayLock, so a new value can be stored in the middle of a delay. The wait
	 * already running keeps its old timeout.
	 */
	public void setInterval(int mill) {
		synchronized (mDelayLock) {
			this.DELAY_BETWEEN_EVENT = mill;
		}
	}

	public int getInterval() {
		return DELAY_BETWEEN_EVENT;
	}

	public int addImmediateEvent(final CommonEvent event) {
		synchronized (mLock) {
			return addEvent(true, event);
		}
	}

	public int addEvent(final CommonEvent event) {
		synchronized(mLock) {
			return addEvent(false, event);
		}
	}

	/**
	 * Wraps the caller's job in a copy that logs, runs it, and reports 0 or -1. For serial types
	 * the copy calls doNextEvent in finally, so the chain keeps moving even after a throw. The
	 * return value equals this event's id, because both change under mLock.
	 */
	protected int addEvent(final boolean isImmediate, final CommonEvent event) {
		synchronized (mLock) {
			event.id = ++mEventID;

			if (event.thread_type != BACKGROUND_THREAD_PARALLEL) {
				Runnable newJob = new Runnable() {
					@Override
					public void run() {
						try {
							if (event.tag != null) {
								TLog.i(TAG, "event " + event.id + " start, type : " + event.thread_type + " tag : " + event.tag);
							} else {
								TLog.i(TAG, "event " + event.id + " start, type : " + event.thread_type);
							}
							event.job.run();
							if (event.eventCallback != null) {
								event.eventCallback.onFinished(event.id, 0);
							}
							TLog.i(TAG, "event " + event.id + " finished SUCCESS");
						} catch (Exception e) {
							if (event.eventCallback != null) {
								event.eventCallback.onFinished(event.id, -1);
							}
							TLog.i(TAG, "event " + event.id + " finished FAILED");
							TLog.e(TAG, e);
						} finally {
							doNextEvent();
						}
					}
				};

				CommonEvent modifiedEvent = new CommonEvent(event.thread_type, newJob, event.eventCallback, event.tag);
				modifiedEvent.id = event.id;

				// With an interval of 500, adding A and then B gives [A, delay, B, delay], so B
				// starts 500 ms after A ends.
				if (!isImmediate) {
					mEvents.offer(modifiedEvent);
					if (DELAY_BETWEEN_EVENT > 0) {
						mEvents.offer(mDelayEvent);
					}
				} else {
					// getFirst throws on an empty deque, which is why the catch is there. With
					// [delay, B], adding C as immediate gives [C, delay, B].
					try {
						if (mEvents.getFirst() != mDelayEvent && DELAY_BETWEEN_EVENT > 0) {
							mEvents.addFirst(mDelayEvent);
						}
					} catch (NoSuchElementException e) {
						if (DELAY_BETWEEN_EVENT > 0) {
							mEvents.addFirst(mDelayEvent);
						}
					}
					mEvents.addFirst(modifiedEvent);
				}
			} else {
				// Parallel wrappers skip doNextEvent, because posting them already advanced the
				// queue.
				Runnable newJob = new Runnable() {
					@Override
					public void run() {
						try {
							TLog.i(TAG, "event " + event.id + " start, type : " + event.thread_type + " tag : " + event.tag);
							event.job.run();
							if (event.eventCallback != null) {
								event.eventCallback.onFinished(event.id, 0);
							}
							TLog.i(TAG, "event " + event.id + " finished SUCCESS");
						} catch (Exception e) {
							if (event.eventCallback != null) {
								event.eventCallback.onFinished(event.id, -1);
							}
							TLog.i(TAG, "event " + event.id + " finished FAILED");
							TLog.e(TAG, e);
						}
					}
				};

				CommonEvent modifiedEvent = new CommonEvent(event.thread_type, newJob, event.eventCallback, event.tag);
				modifiedEvent.id = event.id;
				if (isImmediate) {
					mEvents.addFirst(modifiedEvent);
				} else {
					mEvents.offer(modifiedEvent);
				}
			}

			// When the bus is busy, the running job's finally block or the delay runnable picks
			// this entry up later.
			if (mCurrentEvent == null) {
				doNextEvent();
			}

			return mEventID;
		}
	}

	/**
	 * Posting returns at once, so mLock is not held while a job runs. The lock is reentrant, which
	 * lets the parallel case recurse: with [P1, P2, S], all three are posted in one call.
	 */
	protected void doNextEvent() {
		synchronized(mLock) {
			if ((mCurrentEvent = mEvents.poll()) != null) {
				switch (mCurrentEvent.thread_type) {
					case MAIN_THREAD:
						mMainHandler.post(mCurrentEvent.job);
						break;
					case DELAY_THREAD:
						mDelayHandler.post(mCurrentEvent.job);
						break;
					case BACKGROUND_THREAD:
						mBackgroundHandler.post(mCurrentEvent.job);
						break;
					case BACKGROUND_THREAD_PARALLEL:
						mBackgroundHandler.post(mCurrentEvent.job);
						this.doNextEvent();
						break;
				}
			}
		}
	}

	/**
	 * Only pending entries are removed. A job already posted still runs, and its doNextEvent then
	 * finds the queue empty.
	 */
	public void removeAllEvent() {
		synchronized (mLock) {
			TLog.u(TAG, "removeAllEvent");
			mEvents.clear();
		}
	}
}
