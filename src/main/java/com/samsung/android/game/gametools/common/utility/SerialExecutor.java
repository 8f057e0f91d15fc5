/*
 * Runs submitted tasks one at a time, in submission order, on one background thread. Each task is
 * wrapped so that finishing or throwing starts the next queued task.
 */
package com.samsung.android.game.gametools.common.utility;

import androidx.annotation.NonNull;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SerialExecutor implements Executor {
	private final Queue<Runnable> mTask = new ArrayDeque<>();
	private final Executor mExecutor = Executors.newSingleThreadExecutor();
	private Runnable mActiveCommand;

	@Override public synchronized void execute(@NonNull final Runnable command) {
		mTask.offer(new Runnable() {
			@Override public void run() {
				try {
					command.run();
				} finally {
					scheduleNext();
				}
			}
		});

		// Start directly only when idle; otherwise the running wrapper's finally block picks this
		// task up.
		if (mActiveCommand == null) {
			scheduleNext();
		}
	}

	private synchronized void scheduleNext() {
		if ((mActiveCommand = mTask.poll()) != null) {
			mExecutor.execute(mActiveCommand);
		}
	}
}
