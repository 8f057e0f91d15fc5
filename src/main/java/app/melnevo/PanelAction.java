/*
 * Packs four captured objects and a kind number into one Kotlin Function1, so that a single class
 * can serve as several unrelated callbacks. invoke casts the four fields to the types its kind
 * expects and runs one branch: a reduce step that copies loaded settings into the panel state and
 * then recomputes its dirty flag, a routine label lookup, a JSON response handed to a background
 * coroutine, or a two-circle canvas draw. What each field means depends entirely on the
 * constructor that filled it. If the kind and the field types do not match, the call fails with a
 * ClassCastException.
 */
package app.melnevo;

import android.content.Context;


import kotlinx.coroutines.flow.FlowCollector;

import app.performance.settings.CPUClockLimit;
import app.performance.settings.GPUClockLimit;
import app.performance.settings.MultiSamplingCount;
import app.performance.settings.PackageAPSetting;
import app.boost.CoreHolder;
import app.dalrovel.task.MultiTaskCoroutine;
import app.log.GameLog;
import util.pair.IntBooleanPair;
import app.routine.action.ActionCallback;
import app.routine.action.ResultCallback;
import app.routine.param.ActionValue;

import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse;


import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

// Lambdas selected by kind: 0 applies loaded AP settings, 1 reports a routine parameter label,
// 2 handles a package data response, others draw two scaled shapes on a canvas.
public final class PanelAction implements Function1 {
    /**
     * Chooses the branch in invoke and is fixed at construction.
     */
    public final int kind;
    /**
     * The four slots hold different types for each kind, in the order the matching branch casts
     * them.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Always sets kind 1: the handler, context, parameter label and value fill the four slots, and
     * the trailing long is not stored.
     */
    public PanelAction(IntBooleanPair handler, Context context, String parameter, ActionValue value, long ignored) {
        this.kind = 1;
        this.first = handler;
        this.second = context;
        this.third = parameter;
        this.fourth = value;
    }

    @Override
    public final Object invoke(Object obj) {
        // Every branch runs inside this try, so any Throwable, including the checked JSONException
        // from case 2, leaves invoke unchanged through sneakyThrow.
        try {
            int kind = this.kind;
            Unit unit = Unit.INSTANCE;
            Object fourth = this.fourth;
            Object third = this.third;
            Object second = this.second;
            Object first = this.first;
            switch (kind) {
                case 0: {
                    PackageAPSetting setting = (PackageAPSetting) first;
                    ApSetting committed = (ApSetting) second;
                    ApSetting draft = (ApSetting) third;
                    ControlPanelViewModel2 viewModel = (ControlPanelViewModel2) fourth;
                    org.orbitmvi.orbit.syntax.IntentContext scope = (org.orbitmvi.orbit.syntax.IntentContext) obj;
                    Intrinsics.checkNotNullParameter(scope, "$this$reduce");
                    PanelState state = (PanelState) scope.getState();
                    boolean preTransformAvailable = setting.preTransform.available;
                    boolean textureFilterAvailable = setting.textureSamplingFilterMode.available;
                    MultiSamplingCount multiSampling = setting.multiSamplingCount;
                    boolean multiSamplingAvailable = multiSampling.available;
                    List countList = multiSampling.availableList;
                    CPUClockLimit cpuLimit = setting.cpuLimit;
                    boolean cpuAvailable = cpuLimit.available;
                    int cpuMaxLevel = cpuLimit.max;
                    GPUClockLimit gpuLimit = setting.gpuLimit;
                    // Mask 30 keeps isSubmitting, isDirty, packageName and packageLabel from the
                    // current state. Every other field comes from the arguments, so isLoading
                    // becomes false and errorMessage becomes null.
                    PanelState loaded = PanelState.copy(state, false, false, false, null, null, preTransformAvailable, textureFilterAvailable, multiSamplingAvailable, countList, cpuAvailable, cpuMaxLevel, gpuLimit.available, gpuLimit.max, committed, draft, null, 30);
                    // Mask 65531 clears only bit 4, so this second copy changes just isDirty. The
                    // value comes from calculateIsDirty applied to the state that already holds
                    // the new committed and draft values; a single copy would hand it the old
                    // ones.
                    return PanelState.copy(loaded, false, false, ControlPanelViewModel2.calculateIsDirty(viewModel, loaded), null, null, false, false, false, null, false, 0, false, 0, null, null, null, 65531);
                }
                case 1: {
                    IntBooleanPair handler = (IntBooleanPair) first;
                    Context context = (Context) second;
                    String parameter = (String) third;
                    ActionValue value = (ActionValue) fourth;
                    ResultCallback callback = (ResultCallback) obj;
                    // The label reaches the caller only through this wrapper around the incoming
                    // callback.
                    ActionCallback labelCallback = new ActionCallback(callback, 0);
                    int type = handler.value;
                    Intrinsics.checkNotNullParameter(context, "context");
                    // The handler's value only picks the log tag. Each branch delivers the same
                    // pair of string resources: the first when the value is enabled, the second
                    // otherwise.
                    switch (type) {
                        case 0:
                            GameLog.debugWithTag("GBRoutineActionHandler:BlockAutoBrightness", "getParameterLabel: " + parameter + ": " + value.isEnabled());
                            if (value.isEnabled()) {
                                labelCallback.deliver(context.getString(2132017475));
                                break;
                            }
                            labelCallback.deliver(context.getString(2132017474));
                            break;
                        case 1:
                            GameLog.debugWithTag("GBRoutineActionHandler:BlockBixby", "getParameterLabel: " + parameter + ": " + value.isEnabled());
                            if (value.isEnabled()) {
                                labelCallback.deliver(context.getString(2132017475));
                                break;
                            }
                            labelCallback.deliver(context.getString(2132017474));
                            break;
                        default:
                            GameLog.debugWithTag("GBRoutineActionHandler:BlockEdge", "getParameterLabel: " + parameter + ": " + value.isEnabled());
                            if (value.isEnabled()) {
                                labelCallback.deliver(context.getString(2132017475));
                                break;
                            }
                            labelCallback.deliver(context.getString(2132017474));
                            break;
                    }
                    // Case 1 returns null rather than Unit, because its result arrives through the
                    // callback.
                    return null;
                }
                case 2: {
                    String key = (String) first;
                    FlowCollector target = (FlowCollector) second;
                    kotlin.jvm.internal.Ref.ObjectRef firstHolder = (kotlin.jvm.internal.Ref.ObjectRef) third;
                    kotlin.jvm.internal.Ref.ObjectRef secondHolder = (kotlin.jvm.internal.Ref.ObjectRef) fourth;
                    String responseText = (String) obj;
                    Intrinsics.checkNotNullParameter(responseText, "response");
                    // Parsing into a JSONObject first makes malformed text throw JSONException
                    // here, before the re-serialised string reaches the fromJson mapper.
                    JSONObject jSONObject = new JSONObject(responseText);
                    PackageDataResponse packageDataResponse = CoreHolder.getInstance().fromJson(jSONObject.toString(), PackageDataResponse.class);
                    kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
                    // A new scope on the IO dispatcher is created for each response, and the
                    // coroutine is launched without waiting, so invoke returns Unit without
                    // awaiting the coroutine.
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MultiTaskCoroutine(key, packageDataResponse, target, firstHolder, secondHolder, null, 10));
                    return unit;
                }
                default: {
                    androidx.compose.runtime.State outerScale = (androidx.compose.runtime.State) first;
                    androidx.compose.ui.graphics.ColorProducer colorSource = (androidx.compose.ui.graphics.ColorProducer) second;
                    androidx.compose.runtime.State strokeRatio = (androidx.compose.runtime.State) third;
                    androidx.compose.runtime.State innerScale = (androidx.compose.runtime.State) fourth;
                    androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) obj;
                    Intrinsics.checkNotNullParameter(drawScope, "$this$Canvas");
                    // Each circle is drawn scaled about the centre, with the canvas saved and
                    // restored around it.
                    app.compose.ModifierBridges.scaleAroundCenter(drawScope, ((Number) outerScale.getValue()).floatValue(), scope -> {
                        long color = app.compose.ModifierBridges.producedColor(colorSource);
                        // This is the width of the draw area. 0.28125 is 9/32, so a value of 320
                        // gives a radius of 90.
                        float radius = 0.28125F * app.compose.ModifierBridges.drawWidth(drawScope);
                        float strokeWidth = ((Number) strokeRatio.getValue()).floatValue()
                                * app.compose.ModifierBridges.drawWidth(drawScope);
                        app.compose.ModifierBridges.drawCircle(drawScope, color, radius, strokeWidth);
                        return unit;
                    });
                    // The inner circle uses its own scale and a radius of 0.15625 of the width,
                    // which is 5/32, so a width of 320 gives 50; no stroke width is passed.
                    app.compose.ModifierBridges.scaleAroundCenter(drawScope, ((Number) innerScale.getValue()).floatValue(), scope -> {
                        app.compose.ModifierBridges.drawCircle(drawScope, app.compose.ModifierBridges.producedColor(colorSource), app.compose.ModifierBridges.drawWidth(drawScope) * 0.15625F, null);
                        return unit;
                    });
                    return unit;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns normally; the throw keyword is there only to satisfy
            // Java's rule that every path ends in a return or a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * General constructor: the caller chooses the kind and must pass objects of the types that
     * kind's branch casts to, in slot order.
     */
    public PanelAction(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes this cast unchecked, so the original throwable is thrown as it is.
        // The RuntimeException return type only lets callers put throw in front of the call.
        throw (T) thrown;
    }
}
