/*
 * Builds the screens of a settings panel in Jetpack Compose by calling the Composer API directly.
 * The pieces are a labelled slider over a count, a slider over a list of sizes, option rows with
 * radio buttons, checkbox and switch rows, an app icon header, a caption and dividers.
 * PanelContent stacks the header, an optional error caption, levelSection and infoRows in one
 * column. Every function has the same shape: it opens a restart group, folds a change check per
 * argument into dirty bits and skips when nothing changed. Otherwise it caches callbacks and
 * derived values in remembered slots, emits layout nodes and registers a scope that reruns it.
 * Callers hand their dirty bits down through changed so that children can skip checks already
 * made, as PanelContent does for levelSection and infoRows and modePicker does for selectableRow.
 */
package app.ui.display;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.VerticalAlignElement;

import app.melnevo.PanelState;
import app.ui.common.AnalyzeBarLambda;
import app.ui.common.DisplayLabelLambda;

import java.util.Collection;
import java.util.List;

/**
 * Each function ends by storing an object built from its own arguments in the scope returned by
 * composer.endRestartGroup(). A new parameter has to be added to that constructor too.
 */
public abstract class DisplayComposables {
    /**
     * Shows a label above a row made of a minimum text, a slider over 0..count-1 and a maximum
     * text. The slider position lives in a remembered MutableState seeded from selected. Dragging
     * goes through a cached change object built from disabled and the state. A cached finish
     * object receives disabled, count, switchContentLambda and the state. With a count of zero or
     * less nothing is emitted. changed is the caller's flag word and is handed unchanged to the
     * restart object at either exit.
     */
    public static final void valueSlider(String label, int count, int selected, boolean disabled, kotlin.jvm.functions.Function1 switchContentLambda,
            androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-1374215860);
        // Each parameter owns three bits of dirty, starting at bit 1: label 2/4, count 16/32,
        // selected 128/256, disabled 1024/2048 and switchContentLambda 8192/16384. The higher
        // value of each pair means the composer saw a new value, and bit 0 comes from changed. For
        // example, a new selected with everything else equal gives 2|16|256|1024|8192 = 9490.
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(count) ? 32 : 16) | (composer.changed(selected) ? 256 : 128)
                | (composer.changed(disabled) ? 2048 : 1024) | (composer.changedInstance(switchContentLambda) ? 16384 : 8192);
        // 0x2493 keeps bit 0 and the lower bit of every slot, and 9362 is 2|16|128|1024|8192. The
        // body is skipped only when all five arguments compared equal, bit 0 is clear and the
        // composer allows skipping. For the 9490 example the masked value is 9234, so the body
        // runs.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // With nothing to choose from, the restart group is closed here and the function
            // returns before any node is emitted. The endRestartGroup at the end of the method is
            // therefore not reached, and the group is ended once. The restart object gets the same
            // arguments as at the normal exit, with a different trailing number.
            if (count <= 0) {
                androidx.compose.runtime.ScopeUpdateScope earlyScope = composer.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateScope(new StringStateLambda(label, count, selected, disabled, switchContentLambda, changed, 0));
                    return;
                }
                return;
            }
            // The highest slider value is one below count: count 5 gives currentMax 4.
            int currentMax = count - 1;
            if (currentMax < 0) {
                currentMax = 0;
            }
            composer.startReplaceGroup(-1633490746);
            // selectedBits is the selected slot, where 256 means changed. The non-short-circuit |
            // makes composer.changed(currentMax) run on every pass, so the remembered slots of
            // this group are read in the same order every time.
            int selectedBits = dirty & 0x380;
            boolean invalid = selectedBits == 256 | composer.changed(currentMax);
            Object cached = composer.rememberedValue();
            // getEmpty is the sentinel that rememberedValue returns for a slot not yet written;
            // the identity comparison detects the first composition.
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The initial value is recomputed on first composition or when selected or currentMax
            // changed. With count 5, selected 2 gives 2.0, while selected 7 or -1 gives 4.0.
            if (invalid || cached == empty) {
                // An out-of-range selection starts at the highest value
                cached = selected >= 0 && selected < count ? (float) selected : (float) currentMax;
                composer.updateRememberedValue(cached);
            }
            float initialValue = ((Number) cached).floatValue();
            // Each remembered value sits in its own replace group, so each read returns the slot
            // this code wrote on the previous pass.
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            // The MutableState is rebuilt only on first use or when selected changed. A new count
            // alone keeps the existing state and the position the user dragged to, even though
            // initialValue above was recomputed.
            int invalid2 = selectedBits == 256 ? 1 : 0;
            Object cached2 = composer.rememberedValue();
            if (invalid2 != 0 || cached2 == empty) {
                cached2 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(initialValue, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached2);
            }
            androidx.compose.runtime.MutableState sliderState = (androidx.compose.runtime.MutableState) cached2;
            composer.endReplaceGroup();
            // The outer column fills the width and contains an inner row. The two endNode calls
            // near the end of the method close the row and then the column, matching the two
            // startReusableNode calls.
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.ui.Modifier rowMod = app.compose.ModifierBridges.paddingSides(fillMaxWidth, 18, 0, 22, 14);
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            // Node setup used throughout this class: take the composite key hash and the
            // composition locals and materialize the modifier. Then call startReusableNode,
            // followed by createNode on first insertion or useNode when an existing node is
            // reused. The measure policy, locals and modifier go through ComposeUpdater.set. The
            // key hash is applied only when inserting or when it differs from the remembered one,
            // which avoids a node update on every pass.
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowMod);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compose.ComposeUpdater.set(composer, columnPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compose.ComposeUpdater.set(composer, locals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compose.ComposeUpdater.set(composer, rowNode, setModifier);
            // The label text is 13 sp. Its flag argument copies the label slot through dirty &
            // 0xe, so the text call reuses the knowledge of whether label changed.
            long labelSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            androidx.compose.ui.text.font.FontWeight normal = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            long color = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099678, composer, 0);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            app.compose.ComposableBridges.text(label, app.compose.ModifierBridges.paddingSides(modifier, 0.0F, 0.0F, 0.0F, 4, 7), color, labelSize, normal, 0L,
                    0L, 0, false, 0, 0, null, composer, dirty & 0xe | 0x186030, 0, 262056);
            // The inner row lays out the minimum text, the slider and the maximum text, centred
            // vertically. It reuses the node constructor and setters fetched for the column.
            androidx.compose.ui.Modifier valueMod = app.compose.ModifierBridges.paddingSides(fillMaxWidth, 0.0F, 7, 0.0F, 0.0F, 13);
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 48);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier valueNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, valueMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, rowPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals2, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash2));
                composer.apply(Integer.valueOf(keyHash2), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, valueNode, setModifier);
            // The end texts come from fixed string resources and depend on neither count nor
            // selected.
            String minLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017450, composer, 0);
            long colorValueSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            long color2 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer, 0);
            // gap is shared by the padding of the minimum text, the slider and the maximum text,
            // so the three keep the same spacing.
            float gap = 12;
            app.compose.ComposableBridges.text(minLabel,
                    app.compose.ModifierBridges.paddingSides(modifier, 0.0F, 0.0F, gap, 0.0F, 11).then(new VerticalAlignElement(androidx.compose.ui.Alignment.Companion.getCenterVertically())),
                    color2, colorValueSize, normal, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
            // The slider value is read from the state on each pass, so writing the state
            // recomposes this scope and moves the thumb. The range runs from 0 to currentMax and
            // steps gets the same number: count 5 gives the range 0..4 and steps 4.
            float sliderValue = ((Number) sliderState.getValue()).floatValue();
            kotlin.ranges.ClosedFloatingPointRange range = kotlin.ranges.RangesKt.rangeTo(0.0F, (float) currentMax);
            int steps = currentMax < 0 ? 0 : currentMax;
            // enabled is the negation of disabled. The same flag is also captured in both cached
            // callbacks below.
            boolean enabled = !disabled;
            androidx.compose.ui.Modifier sliderMod = app.compose.ModifierBridges.paddingHV(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), gap, 0.0F, 2);
            composer.startReplaceGroup(-1633490746);
            // The change object is rebuilt when disabled changed (2048 in slot 0x1c00) or
            // sliderState is a different object. sizePicker builds the same class with 0 in place
            // of the 1 used here.
            int disabledBits = dirty & 0x1c00;
            boolean invalid3 = disabledBits == 2048 | composer.changed(sliderState);
            Object cached3 = composer.rememberedValue();
            if (invalid3 || cached3 == empty) {
                cached3 = new RoundedFloatAction(disabled, sliderState, 1);
                composer.updateRememberedValue(cached3);
            }
            kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) cached3;
            composer.endReplaceGroup();
            composer.startReplaceGroup(-1224400529);
            // The finish object has more inputs. It is rebuilt when switchContentLambda (16384),
            // disabled, the state object or count (32 in slot 0x70) changed, so it does not keep
            // an old count or callback after either changes.
            boolean invalid4 = (dirty & 0xe000) == 16384
                    | (disabledBits == 2048 | composer.changed(sliderState) | (dirty & 0x70) == 32);
            Object cached4 = composer.rememberedValue();
            if (invalid4 || cached4 == empty) {
                cached4 = new IntRangeAction(disabled, count, switchContentLambda, sliderState);
                composer.updateRememberedValue(cached4);
            }
            kotlin.jvm.functions.Function0 onValueChangeFinished = (kotlin.jvm.functions.Function0) cached4;
            composer.endReplaceGroup();
            // The Slider wrapper receives the value, both handlers, the modifier, enabled, the
            // range and steps. The other five arguments are null and its flag word is 0, so it
            // gets no change information from this function.
            app.compose.controls.ControlsKt.Slider(sliderValue, onValueChange, sliderMod, enabled, range, steps, onValueChangeFinished, null, null, null, null,
                    null, composer, 0);
            String maxLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017449, composer, 0);
            long colorMaxValue = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            long color3 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099668, composer, 0);
            app.compose.ComposableBridges.text(maxLabel,
                    app.compose.ModifierBridges.paddingSides(modifier, gap, 0.0F, 0.0F, 0.0F, 14).then(new VerticalAlignElement(androidx.compose.ui.Alignment.Companion.getCenterVertically())),
                    color3, colorMaxValue, normal, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
            // These close the inner row and then the outer column.
            composer.endNode();
            composer.endNode();
        }
        // Normal exit: when the group read state, the composer returns a scope. The
        // StringStateLambda built from the original arguments and the original changed (not dirty)
        // then reruns valueSlider, which repeats the change checks.
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new StringStateLambda(label, count, selected, disabled, switchContentLambda, changed, 1));
        }
    }

    /**
     * Shows a title and subtitle, then a slider over the indices of list followed by the chosen
     * entry, for example "4x". The slider position is a remembered index seeded from the position
     * of selectedSize in list. An empty list shows a flat placeholder bar instead of the slider,
     * and the value text shows "-". onChange only reaches the cached finish object, together with
     * disabled, list and the state.
     */
    public static final void sizePicker(final int selectedSize, final List list, final boolean disabled, final kotlin.jvm.functions.Function1 onChange,
            androidx.compose.runtime.Composer composer, final int changed) {
        composer.startRestartGroup(875892886);
        // Slots: selectedSize 2/4, list 16/32, disabled 128/256 and onChange 1024/2048; list and
        // onChange are compared by instance. The skip test needs all four unchanged: 0x493 keeps
        // bit 0 and each lower bit, and 1170 is 2|16|128|1024.
        int dirty = changed | (composer.changed(selectedSize) ? 4 : 2) | (composer.changedInstance(list) ? 32 : 16) | (composer.changed(disabled) ? 256 : 128)
                | (composer.changedInstance(onChange) ? 2048 : 1024);
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // currentMaxIndex is size - 1, clamped at 0, so list [1, 2, 4] gives 2 and an empty
            // list gives 0.
            int size = list.size();
            int currentMaxIndex = size - 1;
            if (currentMaxIndex < 0) {
                currentMaxIndex = 0;
            }
            composer.startReplaceGroup(5004770);
            int sizeBits = dirty & 0xe;
            int invalid = sizeBits == 4 ? 1 : 0;
            Object cached = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            // The index is recomputed only on first composition or when selectedSize changed.
            // indexOf boxes selectedSize to an Integer and uses equals, so only Integer entries
            // can match. With list [1, 2, 4], selectedSize 4 gives index 2, and 3 is absent,
            // returns -1 and falls back to 0. A new list with the same selectedSize keeps the old
            // index.
            if (invalid != 0 || cached == empty) {
                int indexOf = list.indexOf(selectedSize);
                cached = indexOf < 0 ? 0 : indexOf;
                composer.updateRememberedValue(cached);
            }
            int currentIndex = ((Number) cached).intValue();
            composer.endReplaceGroup();
            composer.startReplaceGroup(5004770);
            int invalid2 = sizeBits == 4 ? 1 : 0;
            Object cached2 = composer.rememberedValue();
            // The slider state is also keyed on selectedSize only and starts at the index as a
            // float, for example 2.0 in the case above.
            if (invalid2 != 0 || cached2 == empty) {
                cached2 = androidx.compose.runtime.SnapshotStateKt.mutableStateOf((float) currentIndex, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                composer.updateRememberedValue(cached2);
            }
            androidx.compose.runtime.MutableState sliderState = (androidx.compose.runtime.MutableState) cached2;
            composer.endReplaceGroup();
            // Node tree: an outer column; in it a box holding the title column; then a box holding
            // a row with the slider or placeholder and the value text. The first pair of endNode
            // calls closes the title column and its box. The final three close the row, its box
            // and the outer column.
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.Alignment.Horizontal start = androidx.compose.ui.Alignment.Companion.getStart();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), start, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compose.ComposeUpdater.set(composer, columnPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compose.ComposeUpdater.set(composer, locals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compose.ComposeUpdater.set(composer, columnNode, setModifier);
            // endPadding and verticalPadding are used again by the slider box, so the title block
            // and the slider block share that spacing.
            float endPadding = 22;
            float verticalPadding = 14;
            androidx.compose.ui.Modifier rowMod = app.compose.ModifierBridges.paddingSides(fillMaxWidth, 18, verticalPadding, endPadding, verticalPadding);
            androidx.compose.ui.Alignment horizontalArrangement = androidx.compose.ui.Alignment.Companion.getCenter();
            // Both inner boxes use a Box policy with centre alignment. horizontalArrangement holds
            // an Alignment here.
            androidx.compose.ui.layout.MeasurePolicy rowMeasurePolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(horizontalArrangement, false);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, rowMeasurePolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals2, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash2));
                composer.apply(Integer.valueOf(keyHash2), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, rowNode, setModifier);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), start, composer, 0);
            int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier colNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, columnPolicy2, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals3, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash3));
                composer.apply(Integer.valueOf(keyHash3), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, colNode, setModifier);
            // The title is 17 sp and the subtitle 13 sp, in two resource colours. Neither text
            // depends on the arguments.
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017435, composer, 0);
            long colorValue = androidx.compose.ui.unit.TextUnitKt.getSp(17);
            androidx.compose.ui.text.font.FontWeight normal = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            app.compose.ComposableBridges.text(title, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer, 0), colorValue, normal, 0L, 0L, 0, false, 0, 0, null, composer,
                    1597440, 0, 262058);
            String subtitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017436, composer, 0);
            long colorSubtitle = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            long color2 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099678, composer, 0);
            float smallPadding = 4;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            app.compose.ComposableBridges.text(subtitle, app.compose.ModifierBridges.paddingSides(modifier, 0.0F, smallPadding, 0.0F, 0.0F, 13), color2,
                    colorSubtitle, normal, 0L, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262056);
            composer.endNode();
            composer.endNode();
            // The slider block gets its own box, with padding partly shared with the title block.
            androidx.compose.ui.Modifier sliderMod = app.compose.ModifierBridges.paddingSides(fillMaxWidth, 20, 7, endPadding, verticalPadding);
            androidx.compose.ui.layout.MeasurePolicy sliderRowPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(horizontalArrangement, false);
            int keyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier sliderRowNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, sliderMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, sliderRowPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals4, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash4)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash4));
                composer.apply(Integer.valueOf(keyHash4), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, sliderRowNode, setModifier);
            // The row centres the slider and the value text vertically. The slider or placeholder
            // takes weight 1, so the value text keeps its natural width at the end.
            androidx.compose.ui.layout.MeasurePolicy adaptivePolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getCenterVertically(), composer, 48);
            int keyHash5 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals5 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier adaptiveNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, adaptivePolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals5, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash5)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash5));
                composer.apply(Integer.valueOf(keyHash5), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, adaptiveNode, setModifier);
            // The two branches use replace groups with different keys. Switching between an empty
            // and a non-empty list therefore replaces the slots rather than letting one branch
            // read values remembered by the other.
            if (size > 0) {
                composer.startReplaceGroup(-804882149);
                float sliderValue = ((Number) sliderState.getValue()).floatValue();
                kotlin.ranges.ClosedFloatingPointRange range = kotlin.ranges.RangesKt.rangeTo(0.0F, (float) currentMaxIndex);
                int steps = currentMaxIndex < 0 ? 0 : currentMaxIndex;
                boolean enabled = !disabled;
                androidx.compose.ui.Modifier weightedMod = app.compose.ModifierBridges.paddingSides(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), 0.0F, 0.0F, 10, 0.0F, 11);
                composer.startReplaceGroup(-1633490746);
                // disabledBits is the disabled slot, where 256 means changed. The change object is
                // rebuilt when disabled or the state object changed.
                int disabledBits = dirty & 0x380;
                boolean invalid3 = disabledBits == 256 | composer.changed(sliderState);
                Object cached3 = composer.rememberedValue();
                if (invalid3 || cached3 == empty) {
                    cached3 = new RoundedFloatAction(disabled, sliderState, 0);
                    composer.updateRememberedValue(cached3);
                }
                kotlin.jvm.functions.Function1 onValueChange = (kotlin.jvm.functions.Function1) cached3;
                composer.endReplaceGroup();
                composer.startReplaceGroup(-1224400529);
                // The finish object is rebuilt when onChange (2048), disabled, the state object or
                // the list instance changed. It is built from disabled, list, onChange and
                // sliderState.
                boolean invalid4 = (dirty & 0x1c00) == 2048
                        | (disabledBits == 256 | composer.changed(sliderState) | composer.changedInstance(list));
                Object cached4 = composer.rememberedValue();
                if (invalid4 || cached4 == empty) {
                    cached4 = new ListIndexAction(disabled, list, onChange, sliderState);
                    composer.updateRememberedValue(cached4);
                }
                kotlin.jvm.functions.Function0 onValueChangeFinished = (kotlin.jvm.functions.Function0) cached4;
                composer.endReplaceGroup();
                // This is the same Slider wrapper as in valueSlider. A three-entry list gives the
                // range 0..2 and steps 2.
                app.compose.controls.ControlsKt.Slider(sliderValue, onValueChange, weightedMod, enabled, range, steps, onValueChangeFinished, null, null, null,
                        null, null, composer, 0);
                composer.endReplaceGroup();
            } else {
                // The placeholder takes the slider's weight and a height of smallPadding, so the
                // value text stays in the same place whether or not the list has entries.
                composer.startReplaceGroup(-803441920);
                // Placeholder track when there are no sizes to choose from
                androidx.compose.foundation.layout.BoxKt.Box(app.compose.ModifierBridges.paddingSides(app.compose.ModifierBridges.background(app.compose.ModifierBridges.height(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true),
                        smallPadding), androidx.compose.ui.graphics.ColorKt.Color(4292927712L), app.compose.ModifierBridges.roundedCorner(2)), 0.0F, 0.0F, 10, 0.0F, 11), composer, 0);
                composer.endReplaceGroup();
            }
            String selectedValue;
            // The float state is truncated to an index, checked against the list size and shown
            // with an x suffix. For list [1, 2, 4] and a state of 1.7 the index is 1 and the text
            // is "2x". An index outside the list, or an empty list, shows "-". The list lookup
            // truncates the state the same way as the check.
            if (size > 0) {
                int listSize = ((Collection) list).size();
                int index = (int) ((Number) sliderState.getValue()).floatValue();
                if (index >= 0 && index < listSize) {
                    selectedValue = list.get((int) ((Number) sliderState.getValue()).floatValue()) + "x";
                } else {
                    selectedValue = "-";
                }
            } else {
                selectedValue = "-";
            }
            // The value text is 14 sp and semibold, in the same resource colour as the title.
            long colorIndex = androidx.compose.ui.unit.TextUnitKt.getSp(14);
            androidx.compose.ui.text.font.FontWeight semi = androidx.compose.ui.text.font.FontWeight.Companion.getSemiBold();
            long color3 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer, 0);
            app.compose.ComposableBridges.text(selectedValue,
                    app.compose.ModifierBridges.paddingSides(modifier, 12, 0.0F, 0.0F, 0.0F, 14).then(new VerticalAlignElement(androidx.compose.ui.Alignment.Companion.getCenterVertically())),
                    color3, colorIndex, semi, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
            composer.endNode();
            composer.endNode();
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object gets the original changed, so a rerun compares every
            // argument again.
            scope.updateScope(new ListStateLambda(selectedSize, list, disabled, onChange, changed));
        }
    }

    /**
     * Draws a bar of width 1 and height 60 in a fixed colour with a rectangle shape, added to the
     * caller's modifier. The modifier is never compared here, so skipping rests entirely on
     * changed: changed & 3 equal to 2 means the caller reported the modifier unchanged and left
     * bit 0 clear. modePicker passes 6, which meets that test, so its bars are skipped whenever
     * the composer is skipping.
     */
    public static final void divider(final androidx.compose.ui.Modifier modifier, androidx.compose.runtime.Composer composer, final int changed) {
        composer.startRestartGroup(-1525812224);
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.foundation.layout.BoxKt.Box(app.compose.ModifierBridges.background(app.compose.ModifierBridges.height(app.compose.ModifierBridges.width(modifier,
                    1), 60), androidx.compose.ui.graphics.ColorKt.Color(4293454056L), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape()), composer, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Before updateChangedFlags runs, changed | 1 has bit 0 set, which on its own fails
            // the changed & 3 == 2 test that guards the skip.
            scope.updateScope((c, i) -> { divider(modifier, c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return kotlin.Unit.INSTANCE; });
        }
    }

    /**
     * Shows an app's icon and label inside a rounded surface. The icon comes from the package
     * manager for pkg, is drawn into an ARGB_8888 bitmap and is remembered as an ImageBitmap keyed
     * on pkg alone. The surface content is a composable lambda holding the icon, label and pkg. An
     * empty pkg emits nothing.
     */
    public static final void appIconTitle(final String pkg, final String label, androidx.compose.runtime.Composer composer, final int changed) {
        composer.startRestartGroup(1862713294);
        // pkg sits at 2/4 and label at 16/32. 0x13 keeps bit 0 and both lower bits, and 18 is
        // 2|16, so both arguments must be unchanged to skip.
        int dirty = (composer.changed(pkg) ? 4 : 2) | changed | (composer.changed(label) ? 32 : 16);
        if ((dirty & 0x13) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // For an empty package name the restart group is closed here and the method returns,
            // so the code at the end does not end the group a second time.
            if (pkg.length() == 0) {
                androidx.compose.runtime.ScopeUpdateScope earlyScope = composer.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateScope(new PairStateLambda(changed, 0, pkg, label));
                    return;
                }
                return;
            }
            // consume reads the LocalContext composition local, and the icon lookup uses that
            // Context's package manager.
            Context context = composer.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalContext());
            composer.startReplaceGroup(5004770);
            int minHeight = 1;
            // Only first composition or a changed pkg reloads the icon; a new label reuses the
            // remembered bitmap. The result is remembered even when it is null after a failure, so
            // a failed lookup is not retried until pkg changes.
            int invalid = (dirty & 0xe) == 4 ? 1 : 0;
            Object cached = composer.rememberedValue();
            if (invalid != 0 || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                cached = null;
                try {
                    Drawable drawable = sem.PackageManagerSem.semGetApplicationIconForIconTray(context.getPackageManager(), pkg, 1);
                    // A null drawable makes checkNotNullExpressionValue throw a
                    // NullPointerException. The catch below handles it like any other Exception,
                    // leaving the icon null.
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(drawable, "semGetApplicationIconForIconTray(...)");
                    // Intrinsic sizes can be 0 or negative for drawables without a size of their
                    // own, and createBitmap rejects such dimensions. Each side is raised to at
                    // least 1, so -1 x 48 becomes 1 x 48.
                    int intrinsicWidth = drawable.getIntrinsicWidth();
                    int width = intrinsicWidth < 1 ? 1 : intrinsicWidth;
                    int intrinsicHeight = drawable.getIntrinsicHeight();
                    Bitmap bmp = Bitmap.createBitmap(width, intrinsicHeight >= 1 ? intrinsicHeight : minHeight,
                            Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bmp);
                    // The bounds are set to the whole canvas before drawing, so the drawable fills
                    // the bitmap whatever its intrinsic size.
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                    cached = androidx.compose.ui.graphics.AndroidImageBitmap_androidKt.asImageBitmap(bmp);
                } catch (Exception ignored) {
                    // The title is shown without an icon
                }
                composer.updateRememberedValue(cached);
            }
            androidx.compose.ui.graphics.ImageBitmap icon = (androidx.compose.ui.graphics.ImageBitmap) cached;
            composer.endReplaceGroup();
            // rememberComposableLambda keeps the content under a fixed key. Each pass that gets
            // here hands it a DisplayLabelLambda built from the current icon, label and pkg.
            app.compose.ComposableBridges.surface(app.compose.ModifierBridges.paddingHV(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), 16, 12),
                    app.compose.ModifierBridges.roundedCorner(24), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099674, composer, 0),
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1437122989, true, new DisplayLabelLambda(icon, label, pkg, 1), composer, 0), composer, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object gets 1 as its second argument where the early return
            // passes 0.
            scope.updateScope(new PairStateLambda(changed, 1, pkg, label));
        }
    }

    /**
     * Shows a clickable box containing a centred column of a label above a radio button. The box
     * click goes through a cached OptionalAction wrapping onClick, while the radio button gets
     * onClick directly; disabled turns both off. softContainer is the caller's modifier and the
     * clickable is added to it, so a RowScope weight passed by modePicker covers the whole option.
     */
    public static final void selectableRow(String label, boolean selected, boolean disabled, kotlin.jvm.functions.Function0 onClick, androidx.compose.ui.Modifier softContainer,
            androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(1514522686);
        int dirty;
        // Unlike the functions above, a slot is filled from the composer only when the caller left
        // it at zero; otherwise the caller's bits are kept. modePicker fills only the disabled
        // slot, so label, selected, onClick and softContainer are compared here, and disabled
        // relies on the caller.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(label) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(selected) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(disabled) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onClick) ? 2048 : 1024;
        }
        if ((changed & 0x6000) == 0) {
            dirty |= composer.changed(softContainer) ? 16384 : 8192;
        }
        // This is the same test as in valueSlider: 9362 needs all five lower bits and a clear bit
        // 0.
        if ((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean enabled = !disabled;
            composer.startReplaceGroup(5004770);
            // The click wrapper is rebuilt only when onClick changed (2048 in slot 0x1c00).
            int invalid = (dirty & 0x1c00) == 2048 ? 1 : 0;
            Object cached = composer.rememberedValue();
            if (invalid != 0 || cached == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                cached = new OptionalAction(0, onClick);
                composer.updateRememberedValue(cached);
            }
            kotlin.jvm.functions.Function0 clickAction = (kotlin.jvm.functions.Function0) cached;
            composer.endReplaceGroup();
            // clickable is applied to softContainer first, so the caller's weight and the click
            // area cover the same box.
            androidx.compose.ui.Modifier clickableMod = app.compose.ModifierBridges.clickable(softContainer, enabled, clickAction);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, clickableMod);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compose.ComposeUpdater.set(composer, boxPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compose.ComposeUpdater.set(composer, locals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compose.ComposeUpdater.set(composer, boxNode, setModifier);
            // A full-width column centres the label and the radio button horizontally inside the
            // box.
            androidx.compose.ui.Modifier columnMod = app.compose.ModifierBridges.paddingHV(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), 0.0F, 7, 1);
            androidx.compose.ui.Alignment.Horizontal centerHorizontally = androidx.compose.ui.Alignment.Companion.getCenterHorizontally();
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), centerHorizontally, composer, 48);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, columnMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, columnPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals2, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash2));
                composer.apply(Integer.valueOf(keyHash2), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, columnNode, setModifier);
            long labelSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            androidx.compose.ui.text.font.FontWeight normal = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            long colorText = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer, 0);
            // The label's flag argument carries the label slot through dirty & 0xe.
            app.compose.ComposableBridges.text(label, app.compose.ModifierBridges.paddingSides(androidx.compose.ui.Modifier.Companion, 0.0F, 0.0F, 0.0F, 8, 7), colorText, labelSize, normal,
                    0L, 0L, 0, false, 0, 0, null, composer, dirty & 0xe | 0x186030, 0, 262056);
            // The flags are remapped to RadioButton's first two parameters: selected moves from
            // slot 0x70 to 0xe by >> 3, and onClick from slot 0x1c00 to 0x70 by >> 6.
            androidx.compose.material3.RadioButtonKt.RadioButton(selected, onClick, new HorizontalAlignElement(androidx.compose.ui.Alignment.Companion.getCenterHorizontally()), enabled, null, null, composer,
                    dirty >> 3 & 0xe | dirty >> 6 & 0x70, 48);
            composer.endNode();
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object gets the original changed, so a rerun repeats the
            // checks for the slots the caller left empty.
            scope.updateScope(new TextFieldLambda(label, selected, disabled, onClick, softContainer, changed));
        }
    }

    /**
     * Shows a heading and a subtitle from resources, then a rounded surface whose content is an
     * InfoRowsLambda built from info and the three callbacks. This function only forwards the
     * callbacks and calls none of them. PanelContent supplies onToggle, onSubmit and onCancel as
     * onOpenTarget, onCopyTarget and onExternal, in that order.
     */
    public static final void infoRows(PanelState info, kotlin.jvm.functions.Function1 onOpenTarget, kotlin.jvm.functions.Function1 onCopyTarget, kotlin.jvm.functions.Function1 onExternal, androidx.compose.runtime.Composer composer,
            int changed) {
        composer.startRestartGroup(-993148885);
        int dirty;
        // Slots that the caller already filled are kept, and only empty ones are filled from the
        // composer.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(info) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changedInstance(onOpenTarget) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changedInstance(onCopyTarget) ? 256 : 128;
        }
        // The onExternal slot is folded in inside the condition and not stored. Skipping needs
        // info and all three callbacks unchanged (1170 = 2|16|128|1024) and bit 0 clear.
        if ((((changed & 0xc00) == 0 ? dirty | (composer.changedInstance(onExternal) ? 2048 : 1024) : dirty) & 0x493) == 1170
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier colMod = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier colNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, colMod);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, columnPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeUpdater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 setCompositeKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setCompositeKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, colNode, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017440, composer, 0);
            long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(14);
            androidx.compose.ui.text.font.FontWeight medium = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
            long color = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099668, composer, 0);
            // startPadding and endPadding are shared by the heading and the subtitle, so the two
            // line up.
            float startPadding = 34;
            float endPadding = 18;
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            app.compose.ComposableBridges.text(title, app.compose.ModifierBridges.paddingSides(modifier, startPadding, 12, endPadding, 4), color, titleSize,
                    medium, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
            String subtitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017441, composer, 0);
            long subtitleSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            androidx.compose.ui.text.font.FontWeight normal = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            long color2 = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099678, composer, 0);
            app.compose.ComposableBridges.text(subtitle, app.compose.ModifierBridges.paddingSides(modifier, startPadding, 0, endPadding, 8), color2,
                    subtitleSize, normal, 0L, 0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
            // The surface reuses colMod, so it also fills the width. Its content lambda is kept
            // under a fixed key and gets a new InfoRowsLambda on each pass that reaches here.
            app.compose.ComposableBridges.surface(app.compose.ModifierBridges.paddingHV(colMod, 16, 0.0F, 2), app.compose.ModifierBridges.roundedCorner(24), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099674, composer, 0),
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-74055428, true, new InfoRowsLambda(info, onOpenTarget, onCopyTarget, onExternal), composer, 0), composer, 0);
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object is built from the original arguments and changed.
            scope.updateScope(new ScrollStateLambda(info, onOpenTarget, onCopyTarget, onExternal, changed));
        }
    }

    /**
     * Shows message inside a rounded surface with a fixed background colour; the text itself is
     * drawn by an AnalyzeBarLambda built from 1 and message. The skip test includes the comparison
     * of message: 2 in the low two bits means unchanged with bit 0 clear.
     */
    public static final void captionText(final String message, androidx.compose.runtime.Composer composer, final int changed) {
        composer.startRestartGroup(-1356292411);
        if ((((composer.changed(message) ? 4 : 2) | changed) & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            float spacing = 12;
            // spacing serves both as the second padding value and as the corner radius of the
            // surface.
            app.compose.ComposableBridges.surface(app.compose.ModifierBridges.paddingHV(fillMaxWidth, 16, spacing), app.compose.ModifierBridges.roundedCorner(spacing), androidx.compose.ui.graphics.ColorKt.Color(4294962158L),
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1447535882, true, new AnalyzeBarLambda(1, message), composer, 0), composer, 0);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope((c, i) -> { captionText(message, c, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1)); return kotlin.Unit.INSTANCE; });
        }
    }

    /**
     * Draws a full-width horizontal divider of thickness 1 in a resource colour. It takes no data,
     * and its parameters come in the order changed, composer. With no arguments, it skips only
     * when changed is 0 and the composer is skipping.
     */
    public static final void loadingIndicator(final int changed, androidx.compose.runtime.Composer composer) {
        composer.startRestartGroup(-544689151);
        if (changed == 0 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            app.compose.ComposableBridges.horizontalDivider(app.compose.ModifierBridges.paddingHV(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F), 16, 0.0F, 2), 1,
                    androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131101308, composer, 0), composer, 54);
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The rerun passes changed with bit 0 set through updateChangedFlags.
            scope.updateScope((c, i) -> { loadingIndicator(androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changed | 1), c); return kotlin.Unit.INSTANCE; });
        }
    }

    /**
     * Builds the panel as one column on a resource background. In order it holds appIconTitle with
     * the package name and label, a caption when errorMessage is set, levelSection with the cpu
     * and gpu levels and their finish callbacks, infoRows with the remaining three callbacks, and
     * a spacer at the bottom. Each child receives this function's dirty bits remapped to its own
     * parameter order, so it can skip comparisons already made here.
     */
    public static final void PanelContent(final PanelState item, final kotlin.jvm.functions.Function1 onToggle, final kotlin.jvm.functions.Function1 onSubmit,
            final kotlin.jvm.functions.Function1 onCancel, final int cpuLevel, final kotlin.jvm.functions.Function1 onCpuChangeFinished, final int gpuLevel,
            final kotlin.jvm.functions.Function1 onGpuChangeFinished, final int bottomPadding, androidx.compose.runtime.Composer composer, final int changed) {
        composer.startRestartGroup(-2080777800);
        // Nine slots: item 2/4, onToggle 16/32, onSubmit 128/256, onCancel 1024/2048, cpuLevel
        // 8192/16384, onCpuChangeFinished 65536/131072, gpuLevel 524288/1048576,
        // onGpuChangeFinished 4194304/8388608 and bottomPadding 33554432/67108864.
        int dirty = changed | (composer.changedInstance(item) ? 4 : 2) | (composer.changedInstance(onToggle) ? 32 : 16) | (composer.changedInstance(onSubmit) ? 256 : 128)
                | (composer.changedInstance(onCancel) ? 2048 : 1024) | (composer.changed(cpuLevel) ? 16384 : 8192)
                | (composer.changedInstance(onCpuChangeFinished) ? 131072 : 65536) | (composer.changed(gpuLevel) ? 1048576 : 524288)
                | (composer.changedInstance(onGpuChangeFinished) ? 8388608 : 4194304);
        int dirty2 = (composer.changed(bottomPadding) ? 67108864 : 33554432) | dirty;
        // 0x2492493 keeps bit 0 and the lower bit of all nine slots. 38347922 equals 0x2492492,
        // which is those nine lower bits with bit 0 clear.
        if ((0x2492493 & dirty2) == 38347922 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
            }
            composer.endDefaults();
            // fillMaxSize holds a width-only modifier. The background and the bottom spacer are
            // both built on it.
            androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.ui.Modifier surfaceMod = app.compose.ModifierBridges.background(fillMaxSize, androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099665, composer, 0), androidx.compose.ui.graphics.RectangleShapeKt.getRectangleShape());
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, surfaceMod);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, columnPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeUpdater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, boxNode, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            // The header gets 0 as its flag word, so appIconTitle compares pkg and label itself.
            appIconTitle(item.packageName, item.packageLabel, composer, 0);
            // The caption sits in a replace group, so the slot layout is the same whether
            // errorMessage is null or not. A null message shows no caption.
            composer.startReplaceGroup(-498582597);
            String notice = item.errorMessage;
            if (notice != null) {
                captionText(notice, composer, 0);
            }
            composer.endReplaceGroup();
            // levelSection takes (item, cpuLevel, gpuLevel, onCpuChangeFinished,
            // onGpuChangeFinished), so the slots are moved. item stays at 0xe. cpuLevel goes from
            // 0xe000 to 0x70 by >> 9, and gpuLevel from 0x380000 to 0x380 by >> 12.
            // onCpuChangeFinished goes from 0x70000 to 0x1c00 by >> 6, and onGpuChangeFinished
            // from 0x1c00000 to 0xe000 by >> 9. All five slots arrive nonzero, so levelSection
            // keeps them and makes no comparisons of its own.
            int shifted = dirty2 >> 9;
            levelSection(item, cpuLevel, gpuLevel, onCpuChangeFinished, onGpuChangeFinished, composer,
                    dirty2 & 0xe | shifted & 0x70 | dirty2 >> 12 & 0x380 | dirty2 >> 6 & 0x1c00 | shifted & 0xe000);
            // The four parameters of infoRows match the first four slots here, so dirty2 & 0x1ffe
            // passes bits 1 to 12 as they are, without bit 0.
            infoRows(item, onToggle, onSubmit, onCancel, composer, dirty2 & 0x1ffe);
            composer.startReplaceGroup(-498551331);
            // A spacer 16 taller than bottomPadding is added only when bottomPadding is positive:
            // 24 gives 40, and 0 or less adds nothing.
            if (bottomPadding > 0) {
                androidx.compose.foundation.layout.SpacerKt.Spacer(app.compose.ModifierBridges.height(fillMaxSize, bottomPadding + 16), composer, 0);
            }
            composer.endReplaceGroup();
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object carries all nine arguments and the original changed.
            scope.updateScope(new SwitchContentLambda(item, onToggle, onSubmit, onCancel, cpuLevel, onCpuChangeFinished, gpuLevel,
                    onGpuChangeFinished, bottomPadding, changed));
        }
    }

    /**
     * Shows a clickable full-width row with a checkbox and a weighted label. A click on the row
     * runs a cached ConnectionAcquireAction built from 1, onCheckedChange and checked. The
     * checkbox reports through a cached BooleanValueAction built from 1, onCheckedChange and
     * disabled. switchRow builds the same two classes with 0 in place of 1.
     */
    public static final void checkboxRow(String label, boolean checked, boolean disabled, kotlin.jvm.functions.Function1 onCheckedChange,
            androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-423156297);
        int dirty = changed | (composer.changed(label) ? 4 : 2) | (composer.changed(checked) ? 32 : 16) | (composer.changed(disabled) ? 256 : 128)
                | (composer.changedInstance(onCheckedChange) ? 2048 : 1024);
        // Slots: label 2/4, checked 16/32, disabled 128/256 and onCheckedChange 1024/2048. 1170
        // needs all four unchanged and bit 0 clear.
        if ((dirty & 0x493) == 1170 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            boolean enabled = !disabled;
            composer.startReplaceGroup(-1633490746);
            int callbackBits = dirty & 0x1c00;
            // The row click object is rebuilt when onCheckedChange (2048) or checked (32) changed,
            // so it holds the checked value of the latest pass.
            int invalid = (callbackBits == 2048 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object cached = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (invalid != 0 || cached == empty) {
                cached = new ConnectionAcquireAction(1, onCheckedChange, checked);
                composer.updateRememberedValue(cached);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) cached;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier rowMod = app.compose.ModifierBridges.paddingSides(app.compose.ModifierBridges.clickable(fillMaxWidth, enabled, onClick),
                    16, 0.0F, 18, 0.0F, 10);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowMod);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compose.ComposeUpdater.set(composer, boxPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compose.ComposeUpdater.set(composer, locals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compose.ComposeUpdater.set(composer, boxNode, setModifier);
            float spacing = 14;
            // The inner row centres the checkbox and the label vertically.
            androidx.compose.ui.Modifier innerMod = app.compose.ModifierBridges.paddingHV(fillMaxWidth, 0.0F, spacing, 1);
            androidx.compose.ui.Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, innerMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, rowPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals2, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash2));
                composer.apply(Integer.valueOf(keyHash2), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, rowNode, setModifier);
            androidx.compose.ui.Modifier checkboxMod = app.compose.ModifierBridges.size(androidx.compose.ui.Modifier.Companion, 32);
            composer.startReplaceGroup(-1633490746);
            // The checkbox handler is keyed on the callback and on disabled (256), not on checked.
            int invalid2 = (callbackBits == 2048 ? 1 : 0) | ((dirty & 0x380) == 256 ? 1 : 0);
            Object cached2 = composer.rememberedValue();
            if (invalid2 != 0 || cached2 == empty) {
                cached2 = new BooleanValueAction(1, onCheckedChange, disabled);
                composer.updateRememberedValue(cached2);
            }
            kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) cached2;
            composer.endReplaceGroup();
            // The checked slot moves from 0x70 to 0xe by >> 3 to match the first parameter of
            // Checkbox.
            androidx.compose.material3.CheckboxKt.Checkbox(checked, onChange, checkboxMod, enabled, null, null, composer, dirty >> 3 & 0xe | 0x180, 48);
            long labelSize = androidx.compose.ui.unit.TextUnitKt.getSp(17);
            androidx.compose.ui.text.font.FontWeight normal = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            long labelColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer, 0);
            // The label takes the remaining width with weight 1 and carries the label slot in its
            // flags.
            app.compose.ComposableBridges.text(label, app.compose.ModifierBridges.paddingSides(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), spacing, 0.0F, 0.0F, 0.0F, 14), labelColor, labelSize,
                    normal, 0L, 0L, 0, false, 0, 0, null, composer, dirty & 0xe | 0x186000, 0, 262056);
            composer.endNode();
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object gets the original arguments and changed.
            scope.updateScope(new StringFlagLambda(label, checked, disabled, onCheckedChange, changed));
        }
    }

    /**
     * Shows a heading and a rounded surface whose content, a LevelSlidersContent, gets the item,
     * both levels and their maxima, whether each level is set, and both finish callbacks. Nothing
     * is shown when the item offers neither cpu nor gpu clock limitation.
     */
    public static final void levelSection(PanelState item, int cpuLevel, int gpuLevel, kotlin.jvm.functions.Function1 onCpuChangeFinished,
            kotlin.jvm.functions.Function1 onGpuChangeFinished, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(1073733575);
        int dirty;
        // As in selectableRow, slots supplied by the caller are kept and only empty ones are
        // filled from the composer. From PanelContent all five arrive filled.
        if ((changed & 6) == 0) {
            dirty = (composer.changedInstance(item) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= composer.changed(cpuLevel) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= composer.changed(gpuLevel) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= composer.changedInstance(onCpuChangeFinished) ? 2048 : 1024;
        }
        // The onGpuChangeFinished slot is folded in inside the condition. 9362 needs all five
        // lower bits and bit 0 clear.
        if ((((changed & 0x6000) == 0 ? dirty | (composer.changedInstance(onGpuChangeFinished) ? 16384 : 8192) : dirty) & 0x2493) == 9362
                && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // Nothing to show when neither level can be changed
            if (!item.isCpuClockLimitationAvailable && !item.isGpuClockLimitationAvailable) {
                // The early return closes the restart group itself. Its ModifierLambda gets 0 as
                // the last argument, where the normal exit passes 1.
                androidx.compose.runtime.ScopeUpdateScope earlyScope = composer.endRestartGroup();
                if (earlyScope != null) {
                    earlyScope.updateScope(new ModifierLambda(item, cpuLevel, gpuLevel, onCpuChangeFinished, onGpuChangeFinished,
                            changed, 0));
                    return;
                }
                return;
            }
            // A negative level counts as unset: -1 gives hasCpuLevel false, and 0 gives true.
            boolean hasCpuLevel = cpuLevel >= 0;
            boolean hasGpuLevel = gpuLevel >= 0;
            // Each maximum is the item's level count minus one, clamped at 0: cpuClockMaxLevel 5
            // gives 4, and 0 gives 0 rather than -1.
            int cpuLast = item.cpuClockMaxLevel - 1;
            int cpuMax = cpuLast < 0 ? 0 : cpuLast;
            int gpuLast = item.gpuClockMaxLevel - 1;
            int gpuMax = gpuLast < 0 ? 0 : gpuLast;
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, columnPolicy, androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy());
            app.compose.ComposeUpdater.set(composer, locals, androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, columnNode, androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier());
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017431, composer, 0);
            long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(14);
            androidx.compose.ui.text.font.FontWeight medium = androidx.compose.ui.text.font.FontWeight.Companion.getMedium();
            long titleColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099668, composer, 0);
            app.compose.ComposableBridges.text(title, app.compose.ModifierBridges.paddingSides(androidx.compose.ui.Modifier.Companion, 34, 12, 18, 8), titleColor, titleSize, medium, 0L,
                    0L, 0, false, 0, 0, null, composer, 1597440, 0, 262056);
            // The surface content is kept under a fixed key, and the derived values are handed to
            // it on each pass that reaches here.
            app.compose.ComposableBridges.surface(app.compose.ModifierBridges.paddingHV(fillMaxWidth, 16, 0), app.compose.ModifierBridges.roundedCorner(24), androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099674, composer, 0),
                    (kotlin.jvm.functions.Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-429706984, true, new LevelSlidersContent(item, hasCpuLevel, onCpuChangeFinished, cpuMax, cpuLevel,
                            hasGpuLevel, onGpuChangeFinished, gpuMax, gpuLevel), composer, 0), composer, 0);
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new ModifierLambda(item, cpuLevel, gpuLevel, onCpuChangeFinished, onGpuChangeFinished, changed, 1));
        }
    }

    /**
     * Shows a clickable row with a fixed title and subtitle on the left and a Switch on the right.
     * A click on the row runs a cached ConnectionAcquireAction built from 0, onCheckedChange and
     * checked. The Switch reports through a cached BooleanValueAction built from 0,
     * onCheckedChange and disabled. disabled turns off both click paths.
     */
    public static final void switchRow(boolean checked, boolean disabled, kotlin.jvm.functions.Function1 onCheckedChange, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(1474686960);
        // Slots: checked 2/4, disabled 16/32 and onCheckedChange 128/256. 0x93 with 146 (2|16|128)
        // needs all three unchanged and bit 0 clear.
        int dirty = changed | (composer.changed(checked) ? 4 : 2) | (composer.changed(disabled) ? 32 : 16)
                | (composer.changedInstance(onCheckedChange) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            boolean enabled = !disabled;
            composer.startReplaceGroup(-1633490746);
            int callbackBits = dirty & 0x380;
            int checkedBits = dirty & 0xe;
            // The row click object is rebuilt when the callback (256) or checked (4) changed.
            int invalid = (callbackBits == 256 ? 1 : 0) | (checkedBits == 4 ? 1 : 0);
            Object cached = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (invalid != 0 || cached == empty) {
                cached = new ConnectionAcquireAction(0, onCheckedChange, checked);
                composer.updateRememberedValue(cached);
            }
            kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) cached;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier rowMod = app.compose.ModifierBridges.paddingSides(app.compose.ModifierBridges.clickable(fillMaxWidth, enabled, onClick),
                    18, 0.0F, 22, 0.0F, 10);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier boxNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, rowMod);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compose.ComposeUpdater.set(composer, boxPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compose.ComposeUpdater.set(composer, locals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compose.ComposeUpdater.set(composer, boxNode, setModifier);
            androidx.compose.ui.Modifier innerMod = app.compose.ModifierBridges.paddingHV(fillMaxWidth, 0.0F, 14, 1);
            androidx.compose.ui.Alignment.Vertical centerVertically = androidx.compose.ui.Alignment.Companion.getCenterVertically();
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), centerVertically, composer, 48);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier rowNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, innerMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, rowPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals2, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash2));
                composer.apply(Integer.valueOf(keyHash2), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, rowNode, setModifier);
            // The text column takes weight 1, so the switch keeps its own width at the end of the
            // row.
            androidx.compose.ui.Modifier textColumnMod = app.compose.ModifierBridges.paddingSides(androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), 0.0F, 0.0F, 20, 0.0F, 11);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer, 0);
            int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, textColumnMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, columnPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals3, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash3));
                composer.apply(Integer.valueOf(keyHash3), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, columnNode, setModifier);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017438, composer, 0);
            long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(17);
            androidx.compose.ui.text.font.FontWeight normal = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            app.compose.ComposableBridges.text(title, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer, 0), titleSize, normal, 0L, 0L, 0, false, 0, 0, null, composer,
                    1597440, 0, 262058);
            // The subtitle uses the same string resource as the subtitle in modePicker.
            String subtitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017445, composer, 0);
            long subtitleSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            long subtitleColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099678, composer, 0);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            app.compose.ComposableBridges.text(subtitle, app.compose.ModifierBridges.paddingSides(modifier, 0.0F, 4, 0.0F, 0.0F, 13), subtitleColor,
                    subtitleSize, normal, 0L, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262056);
            // This closes the text column. The switch is added next inside the row.
            composer.endNode();
            composer.startReplaceGroup(-1633490746);
            // The switch handler is keyed on the callback and on disabled (32).
            int invalid2 = (callbackBits == 256 ? 1 : 0) | ((dirty & 0x70) == 32 ? 1 : 0);
            Object cached2 = composer.rememberedValue();
            if (invalid2 != 0 || cached2 == empty) {
                cached2 = new BooleanValueAction(0, onCheckedChange, disabled);
                composer.updateRememberedValue(cached2);
            }
            kotlin.jvm.functions.Function1 onChange = (kotlin.jvm.functions.Function1) cached2;
            composer.endReplaceGroup();
            // checked is the first parameter of both this function and Switch, so checkedBits
            // passes its slot through unmoved.
            androidx.compose.material3.SwitchKt.Switch(checked, onChange, app.compose.ModifierBridges.paddingSides(modifier, 12, 0.0F, 0.0F, 0.0F, 14), null, enabled, null,
                    null, composer, checkedBits | 0x180, 0x68);
            composer.endNode();
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object gets the original arguments and changed.
            scope.updateScope(new BooleanStateLambda(checked, disabled, onCheckedChange, changed));
        }
    }

    /**
     * Shows a header with a title and subtitle, then a row of three options, each a selectableRow
     * with a label and radio button, with vertical dividers between them. mode only decides which
     * option is marked. Each option's click runs a cached ConnectionAcquireAction built from
     * disabled, onModeChange and the numbers 2, 3 and 4. This function never passes mode itself to
     * onModeChange.
     */
    public static final void modePicker(int mode, boolean disabled, kotlin.jvm.functions.Function1 onModeChange, androidx.compose.runtime.Composer composer, int changed) {
        composer.startRestartGroup(-1928668879);
        int dirty = changed | (composer.changed(mode) ? 4 : 2) | (composer.changed(disabled) ? 32 : 16) | (composer.changedInstance(onModeChange) ? 256 : 128);
        if ((dirty & 0x93) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startReplaceGroup(5004770);
            // The current mode is keyed on mode alone. Tracing the nested conditional: 0 gives
            // DEFAULT, 1 PERFORMANCE, 2 QUALITY, and any other value, such as 5 or -1, DEFAULT.
            int invalid = (dirty & 0xe) == 4 ? 1 : 0;
            Object cached = composer.rememberedValue();
            Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
            if (invalid != 0 || cached == empty) {
                // Unknown values fall back to DEFAULT
                cached = mode != 0 ? mode != 1 ? mode != 2 ? PerformanceMode.DEFAULT : PerformanceMode.QUALITY
                        : PerformanceMode.PERFORMANCE : PerformanceMode.DEFAULT;
                composer.updateRememberedValue(cached);
            }
            PerformanceMode currentMode = (PerformanceMode) cached;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier fillMaxWidth = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0F);
            androidx.compose.foundation.layout.Arrangement.Vertical top = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
            androidx.compose.ui.Alignment.Horizontal start = androidx.compose.ui.Alignment.Companion.getStart();
            androidx.compose.ui.layout.MeasurePolicy columnPolicy = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), start, composer, 0);
            int keyHash = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier columnNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            kotlin.jvm.functions.Function2 setPolicy = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
            app.compose.ComposeUpdater.set(composer, columnPolicy, setPolicy);
            kotlin.jvm.functions.Function2 setLocals = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
            app.compose.ComposeUpdater.set(composer, locals, setLocals);
            kotlin.jvm.functions.Function2 setKeyHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash));
                composer.apply(Integer.valueOf(keyHash), setKeyHash);
            }
            kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
            app.compose.ComposeUpdater.set(composer, columnNode, setModifier);
            float horizontalPadding = 18;
            float verticalPadding = 14;
            // horizontalPadding and verticalPadding are shared with the options row below.
            androidx.compose.ui.Modifier headerMod = app.compose.ModifierBridges.paddingSides(fillMaxWidth, horizontalPadding, verticalPadding, 22, 0.0F, 8);
            androidx.compose.ui.layout.MeasurePolicy boxPolicy = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(androidx.compose.ui.Alignment.Companion.getCenter(), false);
            int keyHash2 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals2 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier headerNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, headerMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, boxPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals2, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash2)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash2));
                composer.apply(Integer.valueOf(keyHash2), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, headerNode, setModifier);
            androidx.compose.ui.layout.MeasurePolicy columnPolicy2 = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), start, composer, 0);
            int keyHash3 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals3 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier textNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, fillMaxWidth);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, columnPolicy2, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals3, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash3)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash3));
                composer.apply(Integer.valueOf(keyHash3), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, textNode, setModifier);
            String title = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017442, composer, 0);
            long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(17);
            androidx.compose.ui.text.font.FontWeight normal = androidx.compose.ui.text.font.FontWeight.Companion.getNormal();
            app.compose.ComposableBridges.text(title, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer, 0), titleSize, normal, 0L, 0L, 0, false, 0, 0, null, composer,
                    1597440, 0, 262058);
            String subtitle = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017445, composer, 0);
            long subtitleSize = androidx.compose.ui.unit.TextUnitKt.getSp(13);
            long subtitleColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099678, composer, 0);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.Modifier.Companion;
            app.compose.ComposableBridges.text(subtitle, app.compose.ModifierBridges.paddingSides(modifier, 0.0F, 4, 0.0F, 0.0F, 13), subtitleColor,
                    subtitleSize, normal, 0L, 0L, 0, false, 0, 0, null, composer, 1597488, 0, 262056);
            composer.endNode();
            composer.endNode();
            androidx.compose.ui.Modifier optionsMod = app.compose.ModifierBridges.paddingSides(fillMaxWidth, horizontalPadding, 7, horizontalPadding,
                    verticalPadding);
            // The options row aligns its children to the top. Each option has weight 1, so the
            // three share the width left after the two dividers equally.
            androidx.compose.ui.layout.MeasurePolicy rowPolicy = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), androidx.compose.ui.Alignment.Companion.getTop(), composer, 0);
            int keyHash4 = Long.hashCode(composer.getCompositeKeyHashCode());
            androidx.compose.runtime.CompositionLocalMap locals4 = composer.getCurrentCompositionLocalMap();
            androidx.compose.ui.Modifier optionsNode = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer, optionsMod);
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            app.compose.ComposeUpdater.set(composer, rowPolicy, setPolicy);
            app.compose.ComposeUpdater.set(composer, locals4, setLocals);
            if (composer.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.rememberedValue(), keyHash4)) {
                composer.updateRememberedValue(Integer.valueOf(keyHash4));
                composer.apply(Integer.valueOf(keyHash4), setKeyHash);
            }
            app.compose.ComposeUpdater.set(composer, optionsNode, setModifier);
            String defaultLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017437, composer, 0);
            boolean isDefault = currentMode == PerformanceMode.DEFAULT;
            composer.startReplaceGroup(-1633490746);
            int disabledBits = dirty & 0x70;
            int callbackBits = dirty & 0x380;
            // Each option handler is rebuilt when disabled (32) or onModeChange (256) changed.
            // mode is not a key, because the handlers are not built from it.
            int invalid2 = (disabledBits == 32 ? 1 : 0) | (callbackBits == 256 ? 1 : 0);
            Object cached2 = composer.rememberedValue();
            if (invalid2 != 0 || cached2 == empty) {
                cached2 = new ConnectionAcquireAction(disabled, onModeChange, 2);
                composer.updateRememberedValue(cached2);
            }
            kotlin.jvm.functions.Function0 onDefault = (kotlin.jvm.functions.Function0) cached2;
            composer.endReplaceGroup();
            androidx.compose.ui.Modifier weightMod = androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true);
            // optionChanged moves the disabled slot from 0x70 to 0x380 by << 3, where
            // selectableRow keeps disabled; for example an unchanged disabled (16) becomes 128.
            // All other slots stay zero, so selectableRow compares them itself.
            int optionChanged = dirty << 3 & 0x380;
            // weightMod becomes the container modifier of the option, so the clickable box takes
            // the weight from the options row.
            selectableRow(defaultLabel, isDefault, disabled, onDefault, weightMod, composer, optionChanged);
            float dividerPadding = 11;
            // 6 meets divider's test 6 & 3 == 2, so the bar is skipped whenever the composer is
            // skipping.
            divider(app.compose.ModifierBridges.paddingHV(modifier, dividerPadding, 0.0F, 2), composer, 6);
            String performanceLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017443, composer, 0);
            boolean isPerformance = currentMode == PerformanceMode.PERFORMANCE;
            composer.startReplaceGroup(-1633490746);
            // The keys are the same as for the default option.
            int invalid3 = (disabledBits == 32 ? 1 : 0) | (callbackBits == 256 ? 1 : 0);
            Object cached3 = composer.rememberedValue();
            if (invalid3 != 0 || cached3 == empty) {
                cached3 = new ConnectionAcquireAction(disabled, onModeChange, 3);
                composer.updateRememberedValue(cached3);
            }
            kotlin.jvm.functions.Function0 onPerformance = (kotlin.jvm.functions.Function0) cached3;
            composer.endReplaceGroup();
            // The weight modifier is built inline with the same values as weightMod.
            selectableRow(performanceLabel, isPerformance, disabled, onPerformance, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), composer, optionChanged);
            divider(app.compose.ModifierBridges.paddingHV(modifier, dividerPadding, 0.0F, 2), composer, 6);
            String qualityLabel = androidx.compose.ui.res.StringResources_androidKt.stringResource(2132017444, composer, 0);
            boolean isQuality = currentMode == PerformanceMode.QUALITY;
            composer.startReplaceGroup(-1633490746);
            // The two terms are swapped compared with the other options, which gives the same
            // result.
            int invalid4 = (callbackBits == 256 ? 1 : 0) | (disabledBits == 32 ? 1 : 0);
            Object cached4 = composer.rememberedValue();
            if (invalid4 != 0 || cached4 == empty) {
                cached4 = new ConnectionAcquireAction(disabled, onModeChange, 4);
                composer.updateRememberedValue(cached4);
            }
            kotlin.jvm.functions.Function0 onQuality = (kotlin.jvm.functions.Function0) cached4;
            composer.endReplaceGroup();
            selectableRow(qualityLabel, isQuality, disabled, onQuality, androidx.compose.foundation.layout.RowScopeInstance.INSTANCE.weight(androidx.compose.ui.Modifier.Companion, 1.0F, true), composer, optionChanged);
            // These close the options row and then the outer column.
            composer.endNode();
            composer.endNode();
        }
        androidx.compose.runtime.ScopeUpdateScope scope = composer.endRestartGroup();
        if (scope != null) {
            // Normal exit: the restart object gets mode, disabled, onModeChange and the original
            // changed.
            scope.updateScope(new BooleanActionLambda(mode, disabled, onModeChange, changed));
        }
    }
}
