/*
 * Coroutine body that builds a list of path nodes from two lazily built lists and stores it in a
 * MutableState. Mode 0 zips the pressed and released lists, and any other mode zips the hover
 * enter and exit lists. Each pair goes with the stored alpha to c_2.S0, and the results are
 * collected in order. invoke makes a fresh copy through create and runs it straight away, so the
 * work finishes without suspending.
 */
package app.fade;

public final class ColorPairsUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final int mode;
    public final androidx.compose.runtime.MutableState state;
    public final float alpha;

    public ColorPairsUpdate(androidx.compose.runtime.MutableState state, float alpha, kotlin.coroutines.Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.state = state;
        this.alpha = alpha;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both branches do the same thing here; the mode only matters inside invokeSuspend.
        int i = this.mode;
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) obj;
        kotlin.coroutines.Continuation continuation = (kotlin.coroutines.Continuation) obj2;
        switch (i) {
            case 0:
                ColorPairsUpdate update = (ColorPairsUpdate) create(coroutineScope, continuation);
                kotlin.Unit unit = kotlin.Unit.INSTANCE;
                update.invokeSuspend(unit);
                return unit;
            default:
                ColorPairsUpdate update2 = (ColorPairsUpdate) create(coroutineScope, continuation);
                kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
                update2.invokeSuspend(unit2);
                return unit2;
        }
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // A zero mode is kept and any other mode becomes 1, which still takes the default branch,
        // so a copy made from mode 5 uses the hover lists just as the original does.
        switch (this.mode) {
            case 0:
                return new ColorPairsUpdate(this.state, this.alpha, continuation, 0);
            default:
                return new ColorPairsUpdate(this.state, this.alpha, continuation, 1);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.mode;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        float alpha = this.alpha;
        androidx.compose.runtime.MutableState state = this.state;
        switch (i) {
            case 0:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the value resumed with carries a failure; nothing after this point
                // suspends.
                kotlin.ResultKt.throwOnFailure(obj);
                // zip stops at the shorter list, so 5 pressed and 4 released entries give only 4
                // results, and an empty list on either side stores an empty list.
                java.util.List pairs = kotlin.collections.CollectionsKt.zip((java.lang.Iterable) (java.util.List) PressedColors.pressedColorPairs.getValue(), (java.lang.Iterable) (java.util.List) PressedColors.releasedColorPairs.getValue());
                // pairs is a List, so its size presizes the result.
                java.util.ArrayList interpolated = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs, 10));
                java.util.Iterator iterator = pairs.iterator();
                while (iterator.hasNext()) {
                    kotlin.Pair pair = (kotlin.Pair) iterator.next();
                    interpolated.add(com.bumptech.glide.c_2.S0((androidx.compose.ui.graphics.vector.PathNode) pair.getFirst(), (androidx.compose.ui.graphics.vector.PathNode) pair.getSecond(), alpha));
                }
                // The state gets a new list on each run rather than a change to the old one, so
                // readers observe a new value.
                state.setValue(interpolated);
                return unit;
            default:
                kotlin.coroutines.intrinsics.CoroutineSingletons suspended2 = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                java.util.List pairs2 = kotlin.collections.CollectionsKt.zip((java.lang.Iterable) (java.util.List) HoverColors.hoverEnterColors.getValue(), (java.lang.Iterable) (java.util.List) HoverColors.hoverExitColors.getValue());
                java.util.ArrayList interpolated2 = new java.util.ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(pairs2, 10));
                java.util.Iterator iterator2 = pairs2.iterator();
                while (iterator2.hasNext()) {
                    kotlin.Pair pair2 = (kotlin.Pair) iterator2.next();
                    interpolated2.add(com.bumptech.glide.c_2.S0((androidx.compose.ui.graphics.vector.PathNode) pair2.getFirst(), (androidx.compose.ui.graphics.vector.PathNode) pair2.getSecond(), alpha));
                }
                state.setValue(interpolated2);
                return unit;
        }
    }
}
