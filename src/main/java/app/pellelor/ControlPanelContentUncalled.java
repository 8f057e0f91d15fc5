// Branch 1 of ControlPanelContent (an app icon or its first letter, with a title): no current caller builds it,
// and it names library classes under R8 names the tree lacks. Moved out as it was (kept excluded).
package app.pellelor;

import B.L_2;

import N.z_2;


import android.graphics.Bitmap;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;

import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import app.melnevo.PanelState;

import app.ui.display.DisplayComposables;

/**
 * One lambda body for three layouts, picked by branch. The fields must match it: branch 0 takes an
 * PelleLorPanelFragment, a K0_2 and a b0_2. Branch 1 takes a androidx.compose.ui.graphics.ImageBitmap or null, a title String and a
 * second String. Any other branch takes a p0.a_2, a View and a androidx.compose.runtime.internal.ComposableLambda. A mismatch throws
 * ClassCastException at the cast.
 */
public final class ControlPanelContentUncalled implements kotlin.jvm.functions.Function2 {
    public final int branch;
    public final Object captured;
    public final Object extra;
    public final Object extra2;

    public ControlPanelContentUncalled(Object captured, Object extra, Object extra2, int branch) {
        this.branch = branch;
        this.captured = captured;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int branch = this.branch;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Object extra2 = this.extra2;
        Object extra = this.extra;
        Object captured = this.captured;
        Object empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        switch (branch) {
            case 1:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    int flags = ((Number) changed).intValue();
                    androidx.compose.ui.Alignment arrangement = androidx.compose.ui.Alignment.Companion.getTopStart();
                    if ((3 & flags) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        FillElement fillModifier = androidx.compose.foundation.layout.b_2.a;
                        float padding = 16;
                        androidx.compose.ui.Modifier paddedModifier = androidx.compose.foundation.layout.a_2.b(fillModifier, padding, 14);
                        androidx.compose.ui.Alignment.Vertical alignment = androidx.compose.ui.Alignment.Companion.getCenterVertically();
                        androidx.compose.ui.graphics.ImageBitmap bitmapHolder = (androidx.compose.ui.graphics.ImageBitmap) captured;
                        String title = (String) extra;
                        String initial = (String) extra2;
                        androidx.compose.foundation.layout.Arrangement.Vertical defaults = androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop();
                        androidx.compose.ui.layout.MeasurePolicy rowMeasure = androidx.compose.foundation.layout.RowKt.rowMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getStart(), alignment, composer1, 48);
                        // Long.hashCode folds the value as (int)(v ^ (v >>> 32)), so 0x100000002
                        // gives 3.
                        int hashCode = Long.hashCode(composer1.Q_3);
                        androidx.compose.runtime.CompositionLocalMap rowScope = composer1.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier rowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer1, paddedModifier);
                        kotlin.jvm.functions.Function0 constructor = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
                        // U() opens a group that a matching q(true) closes: the row at the very
                        // end, the fallback box inside the else branch, the text column just
                        // before the row. Each group gets the same setup in the same order:
                        // measure, scope, hash, modifier.
                        composer1.startReusableNode();
                        if (composer1.getInserting()) {
                            composer1.createNode(constructor);
                        } else {
                            composer1.useNode();
                        }
                        kotlin.jvm.functions.Function2 setMeasure = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
                        Q.b_2.o(composer1, rowMeasure, setMeasure);
                        kotlin.jvm.functions.Function2 setScope = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                        Q.b_2.o(composer1, rowScope, setScope);
                        kotlin.jvm.functions.Function2 setHash = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
                        // setHash is written only when composer1.getInserting() is set or the stored value
                        // differs from hashCode.
                        if (composer1.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer1.rememberedValue(), hashCode)) {
                            composer1.updateRememberedValue(Integer.valueOf(hashCode));
                            composer1.apply(Integer.valueOf(hashCode), setHash);
                        }
                        kotlin.jvm.functions.Function2 setModifier = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
                        Q.b_2.o(composer1, rowModifier, setModifier);
                        androidx.compose.ui.Modifier rowBox = androidx.compose.ui.Modifier.Companion;
                        // With a bitmap, a 48-unit image is shown; without one, a box of the same
                        // size holding a letter.
                        if (bitmapHolder != null) {
                            Bitmap bitmap = bitmapHolder.a;
                            composer1.startReplaceGroup(666439858);
                            androidx.compose.ui.Modifier iconModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.e(rowBox, 48), androidx.compose.ui.graphics.Color.f, s6.a_2.a(12));
                            // The painter is rebuilt only when bitmapHolder changes or the slot is
                            // empty.
                            boolean changedBitmap = composer1.changed(bitmapHolder);
                            Object next = composer1.rememberedValue();
                            if (changedBitmap || next == empty) {
                                // The mask keeps the int height from being sign-extended over the
                                // width bits. For example, a 96x64 bitmap gives
                                // 0x0000006000000040.
                                int width = bitmap.getWidth();
                                // Width in the high 32 bits, height in the low 32 bits.
                                long size = bitmap.getHeight() & 0xffffffffL | (long) width << 32;
                                n0.a_2 painter = new n0.a_2(bitmapHolder, size);
                                next = painter;
                                painter.r = 1;
                                composer1.updateRememberedValue(next);
                            }
                            O4.b_2.b((n0.a_2) next, title, iconModifier, arrangement, w0.e.a, 1.0F, composer1, 24576, 0);
                            composer1.endReplaceGroup();
                        } else {
                            composer1.startReplaceGroup(666827544);
                            androidx.compose.ui.Modifier fallbackModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.e(rowBox, 48), androidx.compose.ui.graphics.ColorKt.Color(4284194815L), s6.a_2.a(12));
                            androidx.compose.ui.layout.MeasurePolicy fallbackPainter = androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy(arrangement, false);
                            int hashCode1 = Long.hashCode(composer1.Q_3);
                            androidx.compose.runtime.CompositionLocalMap fallbackScope = composer1.getCurrentCompositionLocalMap();
                            androidx.compose.ui.Modifier fallbackRowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer1, fallbackModifier);
                            composer1.startReusableNode();
                            if (composer1.getInserting()) {
                                composer1.createNode(constructor);
                            } else {
                                composer1.useNode();
                            }
                            Q.b_2.o(composer1, fallbackPainter, setMeasure);
                            Q.b_2.o(composer1, fallbackScope, setScope);
                            if (composer1.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer1.rememberedValue(), hashCode1)) {
                                composer1.updateRememberedValue(Integer.valueOf(hashCode1));
                                composer1.apply(Integer.valueOf(hashCode1), setHash);
                            }
                            Q.b_2.o(composer1, fallbackRowModifier, setModifier);
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(initial, "<this>");
                            // Without an icon, show the upper-cased first letter, or "?" when empty.
                            Character firstChar;
                            if (initial.length() == 0) {
                                firstChar = null;
                            } else {
                                firstChar = initial.charAt(0);
                            }
                            String letter;
                            // toString() never yields null, so only an empty initial reaches "?".
                            // For example, "racer" shows "R".
                            if (firstChar == null || (letter = Character.valueOf(Character.toUpperCase(firstChar.charValue())).toString()) == null) {
                                letter = "?";
                            }
                            long letterSize = androidx.compose.ui.unit.TextUnitKt.getSp(24);
                            androidx.compose.ui.text.font.FontWeight letterWeight = androidx.compose.ui.text.font.FontWeight.r;
                            z_2.b(letter, null, androidx.compose.ui.graphics.Color.c, letterSize, letterWeight, 0L, 0L, 0, false, 0, 0, null, composer1, 1597824, 0, 262058);
                            // The first q(true) closes the box group opened above, then q(false)
                            // closes S(666827544).
                            composer1.endNode();
                            composer1.endReplaceGroup();
                        }
                        androidx.compose.ui.Modifier textModifier = androidx.compose.foundation.layout.a_2.e(F.z_2.a(), padding, 0.0f, 0.0f, 0.0f, 14);
                        androidx.compose.ui.layout.MeasurePolicy textMeasure = androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy(androidx.compose.foundation.layout.Arrangement.INSTANCE.getTop(), androidx.compose.ui.Alignment.Companion.getStart(), composer1, 0);
                        int hashCode2 = Long.hashCode(composer1.Q_3);
                        androidx.compose.runtime.CompositionLocalMap textScope = composer1.getCurrentCompositionLocalMap();
                        androidx.compose.ui.Modifier textRowModifier = androidx.compose.ui.ComposedModifierKt.materializeModifier(composer1, textModifier);
                        composer1.startReusableNode();
                        if (composer1.getInserting()) {
                            composer1.createNode(constructor);
                        } else {
                            composer1.useNode();
                        }
                        Q.b_2.o(composer1, textMeasure, setMeasure);
                        Q.b_2.o(composer1, textScope, setScope);
                        if (composer1.getInserting() || !kotlin.jvm.internal.Intrinsics.areEqual(composer1.rememberedValue(), hashCode2)) {
                            composer1.updateRememberedValue(Integer.valueOf(hashCode2));
                            composer1.apply(Integer.valueOf(hashCode2), setHash);
                        }
                        Q.b_2.o(composer1, textRowModifier, setModifier);
                        composer1.startReplaceGroup(-1461043694);
                        // An empty title skips the title text and drops the top padding of the
                        // line below from 4 to 0.
                        if (title.length() > 0) {
                            long titleSize = androidx.compose.ui.unit.TextUnitKt.getSp(16);
                            androidx.compose.ui.text.font.FontWeight titleWeight = androidx.compose.ui.text.font.FontWeight.q;
                            z_2.b(title, null, androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099676, composer1, 0), titleSize, titleWeight, 0L, 0L, 2, false, 1, 0, null, composer1, 1597440, 24960, 241578);
                        }
                        composer1.endReplaceGroup();
                        long subSize = androidx.compose.ui.unit.TextUnitKt.getSp(12);
                        androidx.compose.ui.text.font.FontWeight subWeight = androidx.compose.ui.text.font.FontWeight.o;
                        long subColor = androidx.compose.ui.res.ColorResources_androidKt.colorResource(2131099679, composer1, 0);
                        z_2.b(initial, androidx.compose.foundation.layout.a_2.e(rowBox, 0.0f, title.length() > 0 ? (float) 4 : 0, 0.0f, 0.0f, 13), subColor, subSize, subWeight, 0L, 0L, 2, false, 1, 0, null, composer1, 1597440, 24960, 241576);
                        // These close the text column first, then the row.
                        composer1.endNode();
                        composer1.endNode();
                    }
                    return unit;
                }
            default:
                return unit;
        }
    }
}
