/*
 * Runs an Orbit-style MVI container on a coroutine scope built from the owner's context plus the
 * configured dispatcher. The constructor wires channels, state holders and streams around one
 * initial state created from the Parcelable. submit lazily starts the processing coroutines on its
 * first call, then queues each submitted lambda as a FeatureDefinition on sideEffectChannel. The
 * four accessors only return objects built in the constructor.
 */
package mvi.orbit;

import app.melnevo.DelayedAlphaLambda;
import app.border.SuspendRoutineLibraryCases;
import app.dalrovel.flow.ActionContinuationLibraryCases;

import app.util.ContextUtils;

import coroutines.AbstractCoroutine;
import coroutines.ChildJob;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineName;
import coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import coroutines.JobHandle;
import coroutines.JobKey;
import coroutines.UnconfinedDispatcher;

import channels.BufferOverflow;
import channels.MessageChannel;
import channels.ProviderImpl;

import flows.ChannelStream;
import flows.Dispatcher;
import flows.MappedStream;
import flows.MutableValue;
import flows.ReadOnlyValue;
import app.state4.StateFactory;
import flows.Stream;

import android.os.Parcelable;

import org.orbitmvi.orbit.Container;
import container.ContainerConfig;

import features.FeatureDefinition;

import lifecycle.ScopeOwner;

import state.ScopedContext;
import state.StateView;

import support.ContainerSupport;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import kotlinx.coroutines.CoroutineScope;

import coroutine.core.CoroutineContext;

public final class OrbitContainer implements Container {
    public final ContainerConfig config;
    public final CoroutineScope scope;
    /**
     * Built from the Job found in the scope's context and passed to the ChildJob that each submit
     * call creates.
     */
    public final ChildJob stateFlow;
    /**
     * The queue that submit offers FeatureDefinitions to; it is created with Integer.MAX_VALUE
     * where eventChannel uses config.bufferSize.
     */
    public final MessageChannel sideEffectChannel;
    /**
     * Flipped once from false to true by the first submit, so start-up runs only once even when
     * submit is called from several threads at the same time.
     */
    public final AtomicBoolean started;
    /**
     * The same initial state object also backs stateRelay and reducer.
     */
    public final Dispatcher savedState;
    public final MessageChannel eventChannel;
    public final AtomicInteger pendingCount;
    public final ReadOnlyValue stateRelay;
    public final ChannelStream intentRelay;
    public final StateView reducer;
    public final MappedStream sideEffectRelay;
    public final ContainerSupport orbitSupport;

    public OrbitContainer(Parcelable parcelable, ScopeOwner owner, ContainerConfig config) {
        this.config = config;
        CoroutineDispatcher dispatcher = config.dispatcher;
        CoroutineContext context = owner.context.plus(dispatcher);
        CoroutineScope coroutineContextHolder = new CoroutineScope(context);
        this.scope = coroutineContextHolder;
        this.stateFlow = new ChildJob((JobHandle) context.get(JobKey.INSTANCE));
        this.sideEffectChannel = ContextUtils.createChannel(Integer.MAX_VALUE, 6, null);
        this.started = new AtomicBoolean(false);
        // Shared by reducer, sideEffectRelay and orbitSupport, pairing the scope with the
        // configured exception handler.
        ScopedContext scopedContext = new ScopedContext(coroutineContextHolder, config.exceptionHandler);
        Dispatcher initialState = StateFactory.create(parcelable);
        this.savedState = initialState;
        this.eventChannel = ContextUtils.createChannel(config.bufferSize, 6, null);
        this.pendingCount = new AtomicInteger(0);
        this.stateRelay = new ReadOnlyValue(initialState);
        this.intentRelay = new ChannelStream(this.eventChannel);
        this.reducer = new StateView(scopedContext, 0, initialState);
        this.sideEffectRelay = new MappedStream(scopedContext, 4, intentRelay);
        // Here ContainerTask is built with 1, while submit starts one built with 0; both receive
        // this container.
        this.orbitSupport = new ContainerSupport(config, new ContainerTask(this, null, 1), new ActionContinuationLibraryCases(13, this, null), scopedContext, stateRelay);
    }

    @Override
    public final JobHandle submit(DelayedAlphaLambda delayedAlphaLambda) {
        if (this.started.compareAndSet(false, true)) {
            UnconfinedDispatcher unconfined = Dispatchers.unconfined;
            ContainerTask task = new ContainerTask(this, null, 0);
            BufferOverflow overflow = BufferOverflow.SUSPEND;
            CoroutineStart start = CoroutineStart.DEFAULT;
            MessageChannel channel = ContextUtils.createChannel(0, 4, overflow);
            CoroutineScope coroutineContextHolder = this.scope;
            // The provider coroutine runs ContainerTask with 0 on the scope's context plus the
            // unconfined dispatcher, fed by a channel created with BufferOverflow.SUSPEND.
            AbstractCoroutine provider = new ProviderImpl(CoroutineLauncher.newContext(coroutineContextHolder, unconfined), channel);
            provider.start(start, provider, task);
            // A second coroutine named orbit-event-loop is launched on the scope itself; neither
            // coroutine exists before the first submit.
            kotlinx.coroutines.BuildersKt.launch(coroutineContextHolder, new CoroutineName("orbit-event-loop"), kotlinx.coroutines.CoroutineStart.DEFAULT, new SuspendRoutineLibraryCases(20, this));
        }
        // Each call gets a fresh ChildJob built from stateFlow; that job is both paired with the
        // lambda in the queued FeatureDefinition and returned to the caller.
        ChildJob job = new ChildJob(this.stateFlow);
        FeatureDefinition featureDefinition = new FeatureDefinition(job, delayedAlphaLambda);
        this.sideEffectChannel.offer(featureDefinition);
        return job;
    }

    @Override
    public final Stream eventStream() {
        // Returns intentRelay, which reads eventChannel; mappedEventStream returns
        // sideEffectRelay, which is derived from intentRelay.
        return this.intentRelay;
    }

    @Override
    public final Stream mappedEventStream() {
        return this.sideEffectRelay;
    }

    @Override
    public final MutableValue state() {
        // Returns the ReadOnlyValue over the initial state, while mappedState returns the
        // StateView built on that same state.
        return this.stateRelay;
    }

    @Override
    public final MutableValue mappedState() {
        return this.reducer;
    }
}
