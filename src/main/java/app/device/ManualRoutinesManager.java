/*
 * Keeps the Context and a value from FeatureValueProvider kind 14 that is built lazily on first
 * access rather than at construction.
 */
package app.device;

import android.content.Context;

import kotlin.LazyKt;

public final class ManualRoutinesManager {
    public final Context context;
    public final kotlin.Lazy lazyHostStoreHolder$delegate = LazyKt.lazy(new FeatureValueProvider(14));

    public ManualRoutinesManager(Context context) {
        this.context = context;
        kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getDefault().plus(new kotlinx.coroutines.CoroutineName("ManualRoutinesManager:ApplicationScope")));
    }
}
