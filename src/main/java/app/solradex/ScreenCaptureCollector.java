/*
 * A stateless flow collector, shared through INSTANCE, that only logs each Boolean screen-capture
 * value under the SolraDexService tag and returns Unit without suspending.
 */
package app.solradex;

import android.util.Log;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ScreenCaptureCollector implements FlowCollector {
    public static final ScreenCaptureCollector INSTANCE = new ScreenCaptureCollector();

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Log.d("SolraDexService", "isScreenCapturing: collect: " + (Boolean) obj);
        return Unit.INSTANCE;
    }
}
