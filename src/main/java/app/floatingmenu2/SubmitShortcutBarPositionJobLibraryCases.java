package app.floatingmenu2;

import app.flow.Owner;
import app.flow.collect.FlowCollectLambda;

import java.io.Serializable;

/**
 * Library-copy case split out of SubmitShortcutBarPositionJob (R8 had merged it into the app's
 * job): classId 1, orbit-mvi's observe body that starts the state and side-effect collectors for
 * an Owner while the lifecycle is started. Moved unchanged; excluded from the build.
 */
public final class SubmitShortcutBarPositionJobLibraryCases extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public Object argument;
    public final int classId;
    public final Object initialValue;
    public final Object newValue;
    public final Serializable owner;

    /**
     * classId 1: owner and newValue hold the two bodies and initialValue holds the Owner. argument
     * receives the scope in n.
     */
    public SubmitShortcutBarPositionJobLibraryCases(kotlin.jvm.functions.Function2 function2, kotlin.jvm.functions.Function2 function22, Owner owner, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.classId = 1;
        this.owner = (kotlin.coroutines.jvm.internal.SuspendLambda) function2;
        this.newValue = (kotlin.coroutines.jvm.internal.SuspendLambda) function22;
        this.initialValue = owner;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh job per launch, run at once (its body returns Unit).
        return ((SubmitShortcutBarPositionJobLibraryCases) create(obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.classId) {
            default:
                SubmitShortcutBarPositionJobLibraryCases submitShortcutBarPositionJob = new SubmitShortcutBarPositionJobLibraryCases((kotlin.jvm.functions.Function2) (kotlin.coroutines.jvm.internal.SuspendLambda) this.owner, (kotlin.jvm.functions.Function2) (kotlin.coroutines.jvm.internal.SuspendLambda) this.newValue, (Owner) this.initialValue, continuation);
                submitShortcutBarPositionJob.argument = obj;
                return submitShortcutBarPositionJob;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int classId = this.classId;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object owner = this.initialValue;
        Object obj2 = this.newValue;
        Serializable obj3 = this.owner;
        switch (classId) {
            default:
                Owner owner2 = (Owner) owner;
                kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.argument;
                // Each body gets its own FlowCollectLambda with the same Owner, told apart by the
                // last argument, 0 or 1.
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FlowCollectLambda(owner2, (kotlin.jvm.functions.Function2) (kotlin.coroutines.jvm.internal.SuspendLambda) obj3, null, 0));
                kotlinx.coroutines.BuildersKt.launch(coroutineScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FlowCollectLambda(owner2, (kotlin.jvm.functions.Function2) (kotlin.coroutines.jvm.internal.SuspendLambda) obj2, null, 1));
                return unit;
        }
    }
}
