/*
 * Sets up coroutine state on the default dispatcher and then logs its creation. The state is a
 * Boolean state flow starting at false, an unlocked mutex and an atomic flag starting at false.
 */
package app.settings;

import app.device.RemoteRepository;

import app.log.GameLog;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import app.model.KindLabel;

import app.util.ContextUtils;

public final class PerformanceLoadMonitor {
    public final CoroutineContext dispatcher;
    public final kotlinx.coroutines.flow.MutableStateFlow stateFlow;
    public final kotlinx.coroutines.sync.Mutex eventChannel;
    public final AtomicReference monitoringFlag;

    public PerformanceLoadMonitor(Context context, RemoteRepository remoteRepository) {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        CoroutineDispatcher unconfinedDispatcher = Dispatchers.getUnconfined();
        Intrinsics.checkNotNullParameter(defaultDispatcher, "defaultDispatcher");
        Intrinsics.checkNotNullParameter(unconfinedDispatcher, "unconfinedDispatcher");
        this.dispatcher = defaultDispatcher;
        kotlin.collections.CollectionsKt.listOf(new ContextUtils[]{new KindLabel(1), new KindLabel(0), new KindLabel(2)});
        Boolean bool = Boolean.FALSE;
        kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(bool);
        // The flow starts at false, and collectors see false until true is set.
        this.stateFlow = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(bool);
        // Passing false creates the mutex unlocked, so the first lock call does not wait.
        this.eventChannel = kotlinx.coroutines.sync.MutexKt.Mutex(false);
        // An AtomicReference, so the flag can be read and swapped from different threads without a
        // lock.
        this.monitoringFlag = new AtomicReference(bool);
        GameLog.debugWithTag("PerformanceLoadMonitor", "init: +");
    }
}
