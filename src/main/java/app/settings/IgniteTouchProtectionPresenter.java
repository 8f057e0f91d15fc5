/*
 * Manages one timer coroutine on the default dispatcher through a single Job field. startTimer
 * launches it only when no job is active, and stopTimer cancels the job and forgets it. resetTimer
 * cancels the current job and launches another task.
 */
package app.settings;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineName;

import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.Job;

import app.ignite.panel.ProtectionViewFactory;

import app.controlpanel.DelayedActionContinuation;

import app.border.BackgroundTask;

import kotlin.jvm.internal.Intrinsics;

public final class IgniteTouchProtectionPresenter {
    public Job job = null;
    public final long delayMillis = 3000;
    public final CoroutineContext dispatcher;
    public final String tag = "IgniteTouchProtectionPresenter";
    public final ProtectionViewFactory view;

    public IgniteTouchProtectionPresenter(ProtectionViewFactory protectionViewFactory) {
        CoroutineDispatcher coroutineContext = Dispatchers.getDefault();
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.dispatcher = coroutineContext;
        this.view = protectionViewFactory;
    }

    public final void resetTimer() {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        // Each call builds a new CoroutineScope with its own Job, so this task is not a child of
        // the previous one. This method does not store the Job it returns in the field.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.dispatcher), new CoroutineName(this.tag), kotlinx.coroutines.CoroutineStart.DEFAULT, new BackgroundTask(20, this, null));
    }

    public final void startTimer() {
        Job job = this.job;
        // Guarding on isActive keeps repeated calls from stacking timers while one runs, while a
        // finished or cancelled job gets replaced.
        if (job == null || !job.isActive()) {
            this.job = kotlinx.coroutines.BuildersKt.async(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(this.dispatcher), new CoroutineName(this.tag), kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayedActionContinuation(this, null));
        }
    }

    public final void stopTimer() {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = null;
    }
}
