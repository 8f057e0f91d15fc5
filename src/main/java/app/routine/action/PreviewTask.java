/*
 * Answers two routine queries by resuming the ResultCallback passed to invoke with a one-entry
 * Bundle. Kind 0 answers a preview-image request with a null file descriptor after logging an
 * error; any other kind reports resultInt 1 for a validity check. Both paths return null.
 */
package app.routine.action;


import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import kotlin.jvm.functions.Function1;
import util.pair.IntBooleanPair;
import app.routine.param.ActionValue;

public final class PreviewTask implements Function1 {
    public final int kind;

    public PreviewTask(IntBooleanPair owner, Context context, String actionTag, ActionValue value, long requestId, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    public final IntBooleanPair owner;

    @Override
    public final Object invoke(Object obj) {
        final ResultCallback callback;
        switch (kind) {
            case 0: {
                callback = (ResultCallback) obj;
                // getClass() throws NullPointerException on a null owner, so in that case the
                // callback is never resumed.
                owner.getClass();
                Log.e("RoutineActionHandler", "getPreviewImageFileDescriptor: this should not be called without overriding!!!");
                Bundle result = new Bundle();
                // The key is present with a null value, so a reader finds the key but gets null
                // from it.
                result.putParcelable("previewImageFileDescriptor", null);
                callback.resume(result);
                Log.d("ActionDispatcher", "getPreviewImageFileDescriptor: methodCall - end");
                return null;
            }
            default: {
                callback = (ResultCallback) obj;
                owner.getClass();
                Bundle result = new Bundle();
                // Only resultInt 1 is sent, with no instanceId, so nothing in the Bundle ties it
                // to a specific request.
                result.putInt("resultInt", 1);
                callback.resume(result);
                Log.d("ActionDispatcher", "checkValidity: methodCall - end");
                return null;
            }
        }
    }
}
