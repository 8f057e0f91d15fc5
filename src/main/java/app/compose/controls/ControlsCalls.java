package app.compose.controls;

import androidx.compose.animation.core.AnimateAsStateKt;
import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Library @Composable functions that ControlsKt calls with its composer as a plain argument (a plain
 * Kotlin function may not call a @Composable one, Java may).
 */
public final class ControlsCalls {
    private ControlsCalls() {
    }

    /** animateFloatAsState(target, spec) with its default threshold, label and no listener. */
    public static State<Float> animateFloat(float target, AnimationSpec<Float> spec, Composer composer) {
        return AnimateAsStateKt.animateFloatAsState(target, spec, 0.01f, "FloatAnimation", null, composer, 0, 0);
    }

    /** LaunchedEffect(key, block). */
    public static void launchedEffect(Composer composer, Object key, Function2 block) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** rememberComposableLambda(key, tracked, block). */
    public static ComposableLambda composableLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }

    /** foundation Canvas(modifier, onDraw). */
    public static void canvas(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        CanvasKt.Canvas(modifier, onDraw, composer, changed);
    }
}
