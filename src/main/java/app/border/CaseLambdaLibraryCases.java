// Library internals R8 merged into CaseLambda (Compose draw/border/placement/font-resolver/recomposer/effect
// lambdas, a dispatcher cancel hook), moved out as they were: no current caller constructs these ids (kept excluded).
package app.border;

import Q.o0_2;
import Q.r0_2;

import T1.G0_2;

import app.settings.GpuControlViewModel;
import app.settings.GpuPanelInitializer;
import app.settings.UtilityViewModel;

import app.floatingmenu2.BatteryTimeUpdate;
import app.floatingmenu2.FeatureEvent;

import app.events.DispatchRunnable;

import app.boost.CoreHolder;

import app.database.DataHolder;
import app.database.EntityBinder;
import app.database.FeatureOrderEntity;
import app.database.FloatingMenuItemEntity;
import app.database.MultiTypeHolder;
import app.database.PopupAppsPackage;
import app.database.ViewAdapterHolder;

import app.binding.DragPanelBinding;

import app.ignite.panel.DisplayState;
import app.ignite.panel.IgniteTouchProtectionPresenter;
import app.ignite.panel.ShortcutPopupPresenter;

import app.motion.PointerInputHandler;

import app.fade.RecoilCallback;

import app.device.DeviceConditionManager;
import app.device.DalroVelContext;

import app.melnevo.PanelState;

import app.log.GameLog;

import app.game.setting.BasePreferenceController;
import app.game.setting.MainPanelAccessController;
import app.game.setting.SettingSwitchPreference;

import app.performance.settings.DpResDisplayInfo;

import app.altanor.AltaNorContext;

import app.util.ContextUtils;

import app.status.FeatureStatusWrapper;

import android.graphics.Typeface;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceScreen;
import androidx.preference.TwoStatePreference;

import com.samsung.android.game.dalrovel.common.view.KeyDispatchLinearLayout;
import com.samsung.android.game.dalrovel.domain.responses.PackageDataResponse;
import com.samsung.android.game.dalrovel.setting.preference.common.CDropDownPreference;
import com.samsung.android.game.dalrovel.setting.preference.common.CSwitchPreferenceCompat;
import com.samsung.android.game.dalrovel.setting.ui.SettingMainPreferenceFragment;
import com.samsung.android.game.dalrovel.setting.ui.UpdateCardPreference;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONObject;

import z.W_2;
import z.a0_2;

public final class CaseLambdaLibraryCases implements kotlin.jvm.functions.Function1 {
    public final int classId;
    public final Object first, second;

    public CaseLambdaLibraryCases(Object first, int classId, Object second) {
        this.classId = classId; this.first = first; this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        try {
            switch (classId) {
                case 0:
                    {
                        androidx.compose.ui.graphics.Path shape = (androidx.compose.ui.graphics.Path) this.first;
                        j0.y_2 paint = (j0.y_2) this.second;
                        androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) arg;
                        scope.drawContent();
                        androidx.compose.ui.graphics.drawscope.DrawScope.I(scope, shape, paint, null, 60);
                        return kotlin.Unit.INSTANCE;
                    }
                case 1:
                    {
                        androidx.compose.ui.graphics.Outline outline = (androidx.compose.ui.graphics.Outline) this.first;
                        j0.y_2 paint = (j0.y_2) this.second;
                        androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) arg;
                        scope.drawContent();
                        androidx.compose.ui.graphics.drawscope.DrawScope.I(scope, outline.b, paint, null, 60);
                        return kotlin.Unit.INSTANCE;
                    }
                case 2:
                    {
                        androidx.compose.foundation.interaction.MutableInteractionSource source = (androidx.compose.foundation.interaction.MutableInteractionSource) this.first;
                        androidx.compose.foundation.interaction.Interaction interaction = (androidx.compose.foundation.interaction.Interaction) this.second;
                        Throwable cause = (Throwable) arg;
                        // b runs with the stored interaction whatever the cause, even a null one.
                        source.b(interaction);
                        return kotlin.Unit.INSTANCE;
                    }
                case 6:
                    {
                        C.a_2 target = (C.a_2) this.first;
                        C.u_2 node = (C.u_2) this.second;
                        long offset = i0.b_2.e(1.0F, ((C.d_2) arg).a);
                        C.B_2 orientation = node.K;
                        C.r_2 defaults = C.s_2.a;
                        // Picks the y component for vertical orientation, the x component otherwise.
                        float value = Float.intBitsToFloat((int) (orientation == C.B_2.Vertical ? 0xffffffffL & offset
                                : offset >> 32));
                        target.a.a.k(value);
                        return kotlin.Unit.INSTANCE;
                    }
                case 9:
                    {
                        F.s_2 border = (F.s_2) this.first;
                        androidx.compose.ui.layout.Placeable target = (androidx.compose.ui.layout.Placeable) this.second;
                        androidx.compose.ui.layout.Placeable.PlacementScope scope = (androidx.compose.ui.layout.Placeable.PlacementScope) arg;
                        if (border.C) {
                            androidx.compose.ui.layout.Placeable.PlacementScope.o(scope, target, scope.y(border.y), scope.y(border.z));
                        } else {
                            androidx.compose.ui.layout.Placeable.PlacementScope.j(scope, target, scope.y(border.y), scope.y(border.z));
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 10:
                    {
                        // Resolves a typeface: matching fonts first (cached or loaded), then the platform fallback.
                        L0.l_2 resolver = (L0.l_2) this.first;
                        L0.B_2 request = (L0.B_2) this.second;
                        kotlin.jvm.functions.Function1 onAsyncCompletion = (kotlin.jvm.functions.Function1) arg;
                        L0.p_2 adapter = resolver.d;
                        L0.a_2 loader = resolver.a;
                        FallbackLambda fallback = resolver.f;
                        // getClass() here only forces a NullPointerException when adapter is null,
                        // before any font work starts.
                        adapter.getClass();
                        L0.k_2 family = request.a;
                        Object result;
                        if (family instanceof L0.n_2) {
                            List fonts = ((L0.n_2) family).m;
                            androidx.compose.ui.text.font.FontWeight weight = request.b;
                            int style = request.c;
                            int fontCount = fonts.size();
                            ArrayList matching = new ArrayList<>(fontCount);
                            Collection fontCollection = (Collection) fonts;
                            int fontTotal = fontCollection.size();
                            for (int i = 0; i < fontTotal; i++) {
                                Object font = fonts.get(i);
                                // The style test does not depend on the font. This pass keeps a
                                // font only when v7.i_2.a accepts its weight against the requested
                                // one and the requested style is 0, so a nonzero style empties it
                                // for every font.
                                if (kotlin.jvm.internal.Intrinsics.areEqual(((L0.h_2) font).b, weight) && style == 0) {
                                    matching.add(font);
                                }
                            }
                            // The weight fallback runs only when the first pass found nothing; a
                            // non-empty first pass goes straight to loading.
                            if (matching.isEmpty()) {
                                int styleCount = fonts.size();
                                ArrayList styleMatching = new ArrayList<>(styleCount);
                                int styleTotal = fontCollection.size();
                                for (int i = 0; i < styleTotal; i++) {
                                    Object font = fonts.get(i);
                                    ((L0.h_2) font).getClass();
                                    if (style == 0) {
                                        styleMatching.add(font);
                                    }
                                }
                                // The filter above uses the same font-independent style test, so
                                // styleMatching is either every font or empty. Either way,
                                // candidates ends up holding every font of the family.
                                List candidates = (List) (!styleMatching.isEmpty() ? styleMatching : fonts);
                                // Three scans follow, chosen by where the requested weight falls
                                // against androidx.compose.ui.text.font.FontWeight.l and androidx.compose.ui.text.font.FontWeight.m. Each scan keeps a lighter and a
                                // heavier weight by the sign of v7.i_2.f against the target. It
                                // stops early, with both set to the same weight, when that sign is
                                // neither below nor above zero.
                                int comparison = weight.compareTo(androidx.compose.ui.text.font.FontWeight.l);
                                int targetWeight = weight.getWeight();
                                if (comparison < 0) {
                                    Collection candidateCollection = (Collection) candidates;
                                    int candidateTotal = candidateCollection.size();
                                    androidx.compose.ui.text.font.FontWeight lighter = null;
                                    androidx.compose.ui.text.font.FontWeight heavier = null;
                                    for (int i = 0; i < candidateTotal; i++) {
                                        androidx.compose.ui.text.font.FontWeight fontWeight = ((L0.h_2) candidates.get(i)).b;
                                        int value = fontWeight.getWeight();
                                        if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) < 0) {
                                            if (lighter == null || kotlin.jvm.internal.Intrinsics.compare(value, lighter.getWeight()) > 0) {
                                                lighter = fontWeight;
                                            }
                                        } else {
                                            if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) <= 0) {
                                                lighter = fontWeight;
                                                heavier = lighter;
                                                break;
                                            }
                                            if (heavier == null || kotlin.jvm.internal.Intrinsics.compare(value, heavier.getWeight()) < 0) {
                                                heavier = fontWeight;
                                            }
                                        }
                                    }
                                    // In this branch the lighter side wins, and heavier is used
                                    // only when no lighter weight was found.
                                    if (lighter == null) {
                                        lighter = heavier;
                                    }
                                    int candidateCount = candidates.size();
                                    matching = new ArrayList<>(candidateCount);
                                    int selectTotal = candidateCollection.size();
                                    for (int i = 0; i < selectTotal; i++) {
                                        Object font = candidates.get(i);
                                        if (kotlin.jvm.internal.Intrinsics.areEqual(((L0.h_2) font).b, lighter)) {
                                            matching.add(font);
                                        }
                                    }
                                } else {
                                    androidx.compose.ui.text.font.FontWeight mediumWeight = androidx.compose.ui.text.font.FontWeight.m;
                                    if (weight.compareTo(mediumWeight) > 0) {
                                        Collection candidateCollection = (Collection) candidates;
                                        int candidateTotal = candidateCollection.size();
                                        androidx.compose.ui.text.font.FontWeight lighter = null;
                                        androidx.compose.ui.text.font.FontWeight heavier = null;
                                        for (int i = 0; i < candidateTotal; i++) {
                                            androidx.compose.ui.text.font.FontWeight fontWeight = ((L0.h_2) candidates.get(i)).b;
                                            int value = fontWeight.getWeight();
                                            if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) < 0) {
                                                if (lighter == null || kotlin.jvm.internal.Intrinsics.compare(value, lighter.getWeight()) > 0) {
                                                    lighter = fontWeight;
                                                }
                                            } else {
                                                if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) <= 0) {
                                                    lighter = fontWeight;
                                                    heavier = lighter;
                                                    break;
                                                }
                                                if (heavier == null || kotlin.jvm.internal.Intrinsics.compare(value, heavier.getWeight()) < 0) {
                                                    heavier = fontWeight;
                                                }
                                            }
                                        }
                                        // Here the preference is reversed: heavier wins whenever
                                        // one was found, and lighter is used only otherwise.
                                        if (heavier != null) {
                                            lighter = heavier;
                                        }
                                        int candidateCount = candidates.size();
                                        matching = new ArrayList<>(candidateCount);
                                        int selectTotal = candidateCollection.size();
                                        for (int i = 0; i < selectTotal; i++) {
                                            Object font = candidates.get(i);
                                            if (kotlin.jvm.internal.Intrinsics.areEqual(((L0.h_2) font).b, lighter)) {
                                                matching.add(font);
                                            }
                                        }
                                    } else {
                                        Collection candidateCollection = (Collection) candidates;
                                        int candidateTotal = candidateCollection.size();
                                        androidx.compose.ui.text.font.FontWeight lighter = null;
                                        androidx.compose.ui.text.font.FontWeight heavier = null;
                                        for (int i = 0; i < candidateTotal; i++) {
                                            androidx.compose.ui.text.font.FontWeight fontWeight = ((L0.h_2) candidates.get(i)).b;
                                            // Only fonts whose weight is not above u_2.m by
                                            // v7.i_2.f are scanned here, and again heavier wins
                                            // over lighter.
                                            if (kotlin.jvm.internal.Intrinsics.compare(fontWeight.getWeight(), mediumWeight.getWeight()) <= 0) {
                                                int value = fontWeight.getWeight();
                                                if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) < 0) {
                                                    if (lighter == null || kotlin.jvm.internal.Intrinsics.compare(value, lighter.getWeight()) > 0) {
                                                        lighter = fontWeight;
                                                    }
                                                } else {
                                                    if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) <= 0) {
                                                        lighter = fontWeight;
                                                        heavier = lighter;
                                                        break;
                                                    }
                                                    if (heavier == null || kotlin.jvm.internal.Intrinsics.compare(value, heavier.getWeight()) < 0) {
                                                        heavier = fontWeight;
                                                    }
                                                }
                                            }
                                        }
                                        if (heavier != null) {
                                            lighter = heavier;
                                        }
                                        int candidateCount = candidates.size();
                                        matching = new ArrayList<>(candidateCount);
                                        int selectTotal = candidateCollection.size();
                                        for (int i = 0; i < selectTotal; i++) {
                                            Object font = candidates.get(i);
                                            if (kotlin.jvm.internal.Intrinsics.areEqual(((L0.h_2) font).b, lighter)) {
                                                matching.add(font);
                                            }
                                        }
                                        // No font at or below u_2.m matched, so the scan repeats
                                        // over weights not below u_2.m, still preferring heavier.
                                        if (matching.isEmpty()) {
                                            androidx.compose.ui.text.font.FontWeight minimumWeight = androidx.compose.ui.text.font.FontWeight.m;
                                            int retryTotal = candidateCollection.size();
                                            androidx.compose.ui.text.font.FontWeight retryLighter = null;
                                            androidx.compose.ui.text.font.FontWeight retryHeavier = null;
                                            for (int i = 0; i < retryTotal; i++) {
                                                androidx.compose.ui.text.font.FontWeight fontWeight = ((L0.h_2) candidates.get(i)).b;
                                                if (minimumWeight == null || kotlin.jvm.internal.Intrinsics.compare(fontWeight.getWeight(), minimumWeight.getWeight()) >= 0) {
                                                    int value = fontWeight.getWeight();
                                                    if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) < 0) {
                                                        if (retryLighter == null || kotlin.jvm.internal.Intrinsics.compare(value, retryLighter.getWeight()) > 0) {
                                                            retryLighter = fontWeight;
                                                        }
                                                    } else {
                                                        if (kotlin.jvm.internal.Intrinsics.compare(value, targetWeight) <= 0) {
                                                            retryLighter = fontWeight;
                                                            retryHeavier = retryLighter;
                                                            break;
                                                        }
                                                        if (retryHeavier == null || kotlin.jvm.internal.Intrinsics.compare(value, retryHeavier.k) < 0) {
                                                            retryHeavier = fontWeight;
                                                        }
                                                    }
                                                }
                                            }
                                            if (retryHeavier != null) {
                                                retryLighter = retryHeavier;
                                            }
                                            int retryCount = candidates.size();
                                            matching = new ArrayList<>(retryCount);
                                            int retrySelectTotal = candidateCollection.size();
                                            for (int i = 0; i < retrySelectTotal; i++) {
                                                Object font = candidates.get(i);
                                                if (kotlin.jvm.internal.Intrinsics.areEqual(((L0.h_2) font).b, retryLighter)) {
                                                    matching.add(font);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            A1.u_2 cache = adapter.a;
                            int matchCount = matching.size();
                            int i = 0;
                            kotlin.Pair loaded;
                            while (true) {
                                if (i >= matchCount) {
                                    // This is reached when no matched font gave a typeface,
                                    // including an empty match list; resolver.f then builds the
                                    // result from the request alone.
                                    Object fallbackResult = fallback.k(request);
                                    loaded = new kotlin.Pair(null, fallbackResult);
                                    break;
                                }
                                L0.h_2 font = (L0.h_2) matching.get(i);
                                font.getClass();
                                // The cache check runs under cache.n. Any entry found in cache.l
                                // or cache.m ends the lookup without calling the loader, and
                                // typeface is then whatever that entry holds.
                                x8.d_2 lock = (x8.d_2) cache.n;
                                Object typeface;
                                lookup: {
                                    synchronized (lock) {
                                        loader.getClass();
                                        L0.f_2 key = new L0.f_2(font);
                                        L0.e cached = (L0.e) ((G0_2) cache.l).f(key);
                                        if (cached == null) {
                                            cached = (L0.e) ((androidx.collection.MutableScatterMap) cache.m).get(key);
                                        }
                                        if (cached != null) {
                                            typeface = cached.a;
                                            break lookup;
                                        }
                                    }
                                    // The loader runs outside the lock, so other lookups are not
                                    // held up by a load, and two callers may load the same font at
                                    // the same time.
                                    try {
                                        typeface = loader.c(font);
                                    } catch (Throwable error) {
                                        // A throwing load does not escape. The error goes through
                                        // x7.a_2.m, a g7.k_2 result counts as no typeface, and the
                                        // next matched font is tried.
                                        typeface = kotlin.ResultKt.createFailure(error);
                                    }
                                    if (typeface instanceof g7.k_2) {
                                        typeface = null;
                                    }
                                    L0.f_2 key = new L0.f_2(font);
                                    synchronized ((x8.d_2) cache.n) {
                                        // Failed loads are recorded in cache.m and found typefaces
                                        // in cache.l, each under a fresh L0.f_2 built from this
                                        // font.
                                        if (typeface == null) {
                                            ((androidx.collection.MutableScatterMap) cache.m).set(key, new L0.e(null));
                                        } else {
                                            ((G0_2) cache.l).j(key, new L0.e(typeface));
                                        }
                                    }
                                }
                                // The first matched font that yields a typeface wins, and later
                                // ones are not loaded.
                                if (typeface != null) {
                                    Object synthesized = x7.a_2.I(request.d, typeface, font, request.b, request.c);
                                    loaded = new kotlin.Pair(null, synthesized);
                                    break;
                                }
                                i++;
                            }
                            List pendingFonts = (List) loaded.getFirst();
                            Object loadedTypeface = loaded.getSecond();
                            if (pendingFonts == null) {
                                result = new L0.D_2(loadedTypeface, true);
                            } else {
                                A1.u_2 asyncCache = adapter.a;
                                L0.d_2 asyncLoader = new L0.d_2(pendingFonts, loadedTypeface, request, asyncCache, onAsyncCompletion, loader);
                                kotlinx.coroutines.CoroutineScope scope = adapter.b;
                                kotlinx.coroutines.CoroutineStart start = kotlinx.coroutines.CoroutineStart.DEFAULT;
                                kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new CaseSuspendLambda(5, asyncLoader, null));
                                result = new L0.C_2(asyncLoader);
                            }
                        } else {
                            result = null;
                        }
                        // Families that are not L0.n_2 skip font matching and go straight to the
                        // platform path.
                        if (result == null) {
                            Object platformResolver = resolver.e.l;
                            L0.k_2 fontFamily = request.a;
                            int fontStyle = request.c;
                            androidx.compose.ui.text.font.FontWeight fontWeight = request.b;
                            L0.D_2 platformResult;
                            platform: {
                                Typeface typeface;
                                // A null family or an L0.g_2 calls x8.d_2.i without a name, and an
                                // L0.w_2 passes its m. Any other family type ends in the
                                // IllegalStateException below.
                                if (fontFamily != null && !(fontFamily instanceof L0.g_2)) {
                                    if (!(fontFamily instanceof L0.w_2)) {
                                        platformResult = null;
                                        break platform;
                                    }
                                    typeface = x8.d_2.i(((L0.w_2) fontFamily).m, fontWeight, fontStyle);
                                } else {
                                    typeface = x8.d_2.i(null, fontWeight, fontStyle);
                                }
                                platformResult = new L0.D_2(typeface, true);
                            }
                            if (platformResult == null) {
                                throw new IllegalStateException("Could not load font");
                            }
                            result = platformResult;
                        }
                        return result;
                    }
                case 11:
                    {
                        DataHolder holder = (DataHolder) this.first;
                        L0.B_2 request = (L0.B_2) this.second;
                        L0.E_2 typefaceResult = (L0.E_2) arg;
                        // Both the store and the removal run under holder.primary, serialised with
                        // other code locking that object. A result whose b() is false goes through
                        // k(request) instead of being stored with j.
                        synchronized ((x8.d_2) holder.primary) {
                            if (typefaceResult.b()) {
                                L0.E_2 previous = (L0.E_2) ((G0_2) holder.secondary).j(request, typefaceResult);
                            } else {
                                L0.E_2 previous = (L0.E_2) ((G0_2) holder.secondary).k(request);
                            }
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 17:
                    {
                        kotlinx.coroutines.MainCoroutineDispatcher context = (kotlinx.coroutines.MainCoroutineDispatcher) this.first;
                        DispatchRunnable runnable = (DispatchRunnable) this.second;
                        Throwable cause = (Throwable) arg;
                        // This runs for any completion cause, including null, so the runnable is
                        // removed from context.m whether the work finished or failed.
                        context.m.removeCallbacks(runnable);
                        return kotlin.Unit.INSTANCE;
                    }
                case 18:
                    {
                        Q.u_2 state = (Q.u_2) this.first;
                        androidx.collection.MutableScatterSet listener = (androidx.collection.MutableScatterSet) this.second;
                        state.v(arg);
                        if (listener != null) {
                            listener.a(arg);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 19:
                    {
                        r0_2 recomposer = (r0_2) this.first;
                        Throwable cause = (Throwable) this.second;
                        Throwable error = (Throwable) arg;
                        // The cause and the ShutDown state are set together under recomposer.b, so
                        // code that also locks it never sees one without the other.
                        synchronized (recomposer.b) {
                            if (cause != null) {
                                if (error != null) {
                                    // A CancellationException arg is dropped rather than passed to
                                    // d6.a_2.e with the cause. With a null cause the arg is
                                    // ignored and d is set to null.
                                    if (error instanceof CancellationException) {
                                        error = null;
                                    }
                                    if (error != null) {
                                        d6.a_2.e(cause, error);
                                    }
                                }
                            } else {
                                cause = null;
                            }
                            recomposer.d = cause;
                            kotlinx.coroutines.flow.MutableStateFlow state = recomposer.t;
                            o0_2 shutDown = o0_2.ShutDown;
                            state.getClass();
                            state.j(null, shutDown);
                        }
                        return kotlin.Unit.INSTANCE;
                    }
                case 26:
                    {
                        androidx.compose.ui.graphics.drawscope.ContentDrawScope scope = (androidx.compose.ui.graphics.drawscope.ContentDrawScope) this.first;
                        RecoilCallback callback = (RecoilCallback) this.second;
                        androidx.compose.ui.graphics.drawscope.DrawScope drawScope = (androidx.compose.ui.graphics.drawscope.DrawScope) arg;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drawScope, "$this$scale");
                        scope.drawContent();
                        callback.invoke(drawScope);
                        return kotlin.Unit.INSTANCE;
                    }
                case 27:
                    {
                        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) this.first;
                        z.X_2 node = (z.X_2) this.second;
                        Q.D_2 effectScope = (Q.D_2) arg;
                        kotlinx.coroutines.CoroutineStart start = kotlinx.coroutines.CoroutineStart.DEFAULT;
                        kotlinx.coroutines.BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new M.h_2(node, null));
                        // A fresh W_2 is returned for each call, after M.h_2 is launched on scope.
                        return new W_2();
                    }
                default:
                    {
                        z.X_2 parent = (z.X_2) this.first;
                        z.X_2 child = (z.X_2) this.second;
                        Q.D_2 effectScope = (Q.D_2) arg;
                        // child is added to parent.j on every call, and the returned a0_2 carries
                        // parent, 0 and child.
                        parent.j.add(child);
                        return new a0_2(parent, 0, child);
                    }
            }
        } catch (Throwable thrown) {
            // Every failure from any case leaves k as the same exception object. That includes
            // checked ones, such as a JSONException from case 20, and unboxing
            // NullPointerExceptions from null arguments.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. from JSONObject) without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so this throws the very object it was given,
        // checked or not, and never returns; the RuntimeException return type only lets callers
        // write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
