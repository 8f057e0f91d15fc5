/*
 * Performs one routine action step when invoked with a ResultCallback, choosing the work by kind
 * and only the log tag by mode.value. Kind 0 builds a fresh, prepared ActionValue and hands it to
 * an ActionCallback. Kind 1 and every other kind start RoutineActionService with the action tag
 * and a toggle value, then resume the callback with a Bundle carrying the request id and a result
 * code. Kind 1 always sends toggle 0, while other kinds send 1 or 2 depending on
 * value.isEnabled(). Every path returns null, so results reach the caller only through the
 * callback.
 */
package app.routine.action;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.game.dalrovel.ui.service.RoutineActionService;

import app.log.GameLog;
import android.util.Log;
import enums.IntEnums;
import kotlin.jvm.functions.Function1;
import util.pair.IntBooleanPair;
import app.routine.param.ActionValue;
import kotlin.jvm.internal.Intrinsics;

public final class ActionTask implements Function1 {
    /**
     * Any value other than 0 or 1 falls into the default branch, so negative or large kinds behave
     * like the enabled-state toggle.
     */
    public final int kind;
    /**
     * Only mode.value is read, and only to pick the log tag suffix: 0 and 1 each have their own,
     * and every other value shares a third; within a kind the work is otherwise the same.
     */
    public final IntBooleanPair mode;
    public final Context context;
    /**
     * Echoed back as the result Bundle's "instanceId" in kinds other than 0; kind 0 only logs it.
     */
    public final long requestId;
    /**
     * Sent to the service as the "param_action_tag" extra; kind 0 also logs it.
     */
    public final String actionTag;
    /**
     * Kind 0 only logs it; the other kinds read isEnabled() from it.
     */
    public final ActionValue value;

    public ActionTask(IntBooleanPair mode, Context context, String actionTag, ActionValue value, long requestId, int kind) {
        this.kind = kind;
        this.mode = mode;
        this.context = context;
        this.actionTag = actionTag;
        this.value = value;
        this.requestId = requestId;
    }

    @Override
    public final Object invoke(Object obj) {
        int taskKind = this.kind;
        // obj must be a ResultCallback or the cast throws ClassCastException; a null obj passes
        // the cast, but in kinds other than 0 it fails with NullPointerException at resume, after
        // the service has already been started.
        ResultCallback callback = (ResultCallback) obj;
        switch (taskKind) {
            case 0: {
                final ActionValue currentValue = this.value;
                // Kind 0 never resumes the callback directly; it gives the values to this
                // ActionCallback's deliver instead.
                final ActionCallback actionCallback = new ActionCallback(callback, 1);
                switch (this.mode.value) {
                    case 0: {
                        // Throws before anything is logged if context is null.
                        Intrinsics.checkNotNullParameter(context, "p0");
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockAutoBrightness"), "getCurrentParameterValues: " + actionTag + ": " + currentValue + ": " + requestId);
                        // The delivered values come from a new ActionValue, not from this.value,
                        // which kind 0 only prints in the log.
                        ActionValue parameterValues = new ActionValue();
                        parameterValues.prepare();
                        actionCallback.deliver(parameterValues);
                        break;
                    }
                    // Same steps as mode 0; only the tag suffix in the log differs.
                    case 1: {
                        Intrinsics.checkNotNullParameter(context, "p0");
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockBixby"), "getCurrentParameterValues: " + actionTag + ": " + currentValue + ": " + requestId);
                        ActionValue parameterValues = new ActionValue();
                        parameterValues.prepare();
                        actionCallback.deliver(parameterValues);
                        break;
                    }
                    // Every mode value other than 0 and 1 lands here, with the third tag suffix.
                    default: {
                        Intrinsics.checkNotNullParameter(context, "p0");
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockEdge"), "getCurrentParameterValues: " + actionTag + ": " + currentValue + ": " + requestId);
                        ActionValue parameterValues = new ActionValue();
                        parameterValues.prepare();
                        actionCallback.deliver(parameterValues);
                        break;
                    }
                }
                return null;
            }
            case 1: {
                final ActionValue actionValue = this.value;
                // Ties requestId to the callback so that the result Bundle and the resume use the
                // same pair.
                final ActionCall actionCall = new ActionCall(this.requestId, callback);
                switch (this.mode.value) {
                    case 0: {
                        Intrinsics.checkNotNullParameter(context, "context");
                        // The enabled state is read here even though this branch only logs it.
                        boolean enabled = actionValue.isEnabled();
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockAutoBrightness"), "onPerformAction: " + enabled);
                        // startService only queues the request, so the service may not have run
                        // yet when the callback is resumed below.
                        Intent intent = new Intent(context, RoutineActionService.class);
                        intent.putExtra("param_action_tag", actionTag);
                        // Kind 1 sends toggle 0 whatever isEnabled() returned, unlike the default
                        // kind's 1 or 2.
                        intent.putExtra("param_toggle_value", 0);
                        context.startService(intent);
                        // The result carries "instanceId" = requestId and "resultInt" =
                        // IntEnums.toResultCode(1); for example, requestId 42 yields instanceId
                        // 42.
                        Bundle result = new Bundle();
                        result.putLong("instanceId", actionCall.requestId);
                        result.putInt("resultInt", IntEnums.toResultCode(1));
                        // Resume comes only after startService returns, so if startService throws,
                        // the callback is never resumed.
                        actionCall.callback.resume(result);
                        Log.d("ActionDispatcher", "resumed with result, resultCode(" + IntEnums.toResultCode(1) + ")");
                        break;
                    }
                    // Same as mode 0 apart from the log text.
                    case 1: {
                        Intrinsics.checkNotNullParameter(context, "context");
                        boolean enabled = actionValue.isEnabled();
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockBixby"), "onPerformReverseAction: " + enabled);
                        Intent intent = new Intent(context, RoutineActionService.class);
                        intent.putExtra("param_action_tag", actionTag);
                        intent.putExtra("param_toggle_value", 0);
                        context.startService(intent);
                        Bundle result = new Bundle();
                        result.putLong("instanceId", actionCall.requestId);
                        result.putInt("resultInt", IntEnums.toResultCode(1));
                        actionCall.callback.resume(result);
                        Log.d("ActionDispatcher", "resumed with result, resultCode(" + IntEnums.toResultCode(1) + ")");
                        break;
                    }
                    // Same as mode 0 apart from the log tag and text.
                    default: {
                        Intrinsics.checkNotNullParameter(context, "context");
                        boolean enabled = actionValue.isEnabled();
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockEdge"), "onPerformReverseAction: " + enabled);
                        Intent intent = new Intent(context, RoutineActionService.class);
                        intent.putExtra("param_action_tag", actionTag);
                        intent.putExtra("param_toggle_value", 0);
                        context.startService(intent);
                        Bundle result = new Bundle();
                        result.putLong("instanceId", actionCall.requestId);
                        result.putInt("resultInt", IntEnums.toResultCode(1));
                        actionCall.callback.resume(result);
                        Log.d("ActionDispatcher", "resumed with result, resultCode(" + IntEnums.toResultCode(1) + ")");
                        break;
                    }
                }
                return null;
            }
            default: {
                // Any kind other than 0 or 1 runs here: the same as kind 1, except that the toggle
                // follows the enabled state.
                final ActionValue actionValue = this.value;
                final ActionCall actionCall = new ActionCall(this.requestId, callback);
                switch (this.mode.value) {
                    case 0: {
                        Intrinsics.checkNotNullParameter(context, "context");
                        // enabled is read even though this branch's log omits it.
                        final boolean enabled = actionValue.isEnabled();
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockAutoBrightness"), "onPerformAction:");
                        Intent intent = new Intent(context, RoutineActionService.class);
                        intent.putExtra("param_action_tag", actionTag);
                        // enabled true maps to 1 and false to 2; for example, isEnabled()
                        // returning false sends 2.
                        intent.putExtra("param_toggle_value", enabled ? 1 : 2);
                        context.startService(intent);
                        Bundle result = new Bundle();
                        result.putLong("instanceId", actionCall.requestId);
                        // Same result Bundle shape as kind 1, so callers cannot tell the two kinds
                        // apart from the result.
                        result.putInt("resultInt", IntEnums.toResultCode(1));
                        actionCall.callback.resume(result);
                        Log.d("ActionDispatcher", "resumed with result, resultCode(" + IntEnums.toResultCode(1) + ")");
                        break;
                    }
                    // Same as mode 0 except the log tag, and the log also prints enabled.
                    case 1: {
                        Intrinsics.checkNotNullParameter(context, "context");
                        boolean enabled = actionValue.isEnabled();
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockBixby"), "onPerformAction: " + enabled);
                        Intent intent = new Intent(context, RoutineActionService.class);
                        intent.putExtra("param_action_tag", actionTag);
                        intent.putExtra("param_toggle_value", enabled ? 1 : 2);
                        context.startService(intent);
                        Bundle result = new Bundle();
                        result.putLong("instanceId", actionCall.requestId);
                        result.putInt("resultInt", IntEnums.toResultCode(1));
                        actionCall.callback.resume(result);
                        Log.d("ActionDispatcher", "resumed with result, resultCode(" + IntEnums.toResultCode(1) + ")");
                        break;
                    }
                    // Same work again under the third tag suffix.
                    default: {
                        Intrinsics.checkNotNullParameter(context, "context");
                        boolean enabled = actionValue.isEnabled();
                        GameLog.debugWithTag("GBRoutineActionHandler:".concat("BlockEdge"), "onPerformAction: " + enabled);
                        Intent intent = new Intent(context, RoutineActionService.class);
                        intent.putExtra("param_action_tag", actionTag);
                        intent.putExtra("param_toggle_value", enabled ? 1 : 2);
                        context.startService(intent);
                        Bundle result = new Bundle();
                        result.putLong("instanceId", actionCall.requestId);
                        result.putInt("resultInt", IntEnums.toResultCode(1));
                        // Resumed with the same result code as every other non-zero kind branch.
                        actionCall.callback.resume(result);
                        Log.d("ActionDispatcher", "resumed with result, resultCode(" + IntEnums.toResultCode(1) + ")");
                        break;
                    }
                }
                // The return value is always null; only the callback carries the outcome.
                return null;
            }
        }
    }
}
