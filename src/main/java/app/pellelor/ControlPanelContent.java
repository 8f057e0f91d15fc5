package app.pellelor;

import B.L_2;

import F.w_2;
import F.y_2;

import N.z_2;

import Q.K0_2;
import Q.Q_2;
import Q.b0_2;
import Q.i0_2;
import Q.m0_2;

import android.graphics.Bitmap;
import android.view.View;

import androidx.compose.foundation.layout.FillElement;

import com.samsung.android.game.dalrovel.ui.plus.PelleLorPanelFragment;

import y0.v_2;

import z0.W_2;

import app.melnevo.PanelState;

import app.ui.display.DisplayComposables;

/**
 * One lambda body for three layouts, picked by branch. The fields must match it: branch 0 takes an
 * PelleLorPanelFragment, a K0_2 and a b0_2. Branch 1 takes a j0.d_2 or null, a title String and a
 * second String. Any other branch takes a p0.a_2, a View and a Y.d_2. A mismatch throws
 * ClassCastException at the cast.
 */
public final class ControlPanelContent implements u7.n_2 {
    public final int branch;
    public final Object captured;
    public final Object extra;
    public final Object extra2;

    public ControlPanelContent(Object captured, Object extra, Object extra2, int branch) {
        this.branch = branch;
        this.captured = captured;
        this.extra = extra;
        this.extra2 = extra2;
    }

    @Override
    public final Object i(Object composer, Object changed) {
        int branch = this.branch;
        g7.q_2 unit = g7.q_2.a;
        Object extra2 = this.extra2;
        Object extra = this.extra;
        Object captured = this.captured;
        Q_2 empty = androidx.compose.runtime.Composer.Companion.getEmpty();
        switch (branch) {
            case 0:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    int flags = ((Number) changed).intValue();
                    K0_2 state = (K0_2) extra;
                    PelleLorPanelFragment fragment = (PelleLorPanelFragment) captured;
                    // When the low two bits of flags equal 2 and composer1.getSkipping() is true, nothing is
                    // emitted and composer1.skipToGroupEnd() runs instead. Every branch opens with this same
                    // test.
                    if ((flags & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        // state.getValue() is read again for packageNameId and labelId, so the
                        // three values come from separate reads.
                        PanelState value = (PanelState) state.getValue();
                        // Each of the five callbacks is rebuilt only when composer1.changedInstance(fragment)
                        // reports a change or the slot holds the empty marker; otherwise the
                        // stored one is reused. Every S(5004770) is closed by q(false) before the
                        // next one opens.
                        composer1.startReplaceGroup(5004770);
                        boolean changed1 = composer1.changedInstance(fragment);
                        Object next = composer1.rememberedValue();
                        if (changed1 || next == empty) {
                            // Indices 0 to 4 go to onLoad, onSave, onSubmit, onToggle and
                            // onSelect, in that order.
                            next = new ControlPanelCallback(fragment, 0);
                            composer1.updateRememberedValue(next);
                        }
                        u7.k_2 onLoad = (u7.k_2) next;
                        composer1.endReplaceGroup();
                        composer1.startReplaceGroup(5004770);
                        boolean changed2 = composer1.changedInstance(fragment);
                        Object next1 = composer1.rememberedValue();
                        if (changed2 || next1 == empty) {
                            next1 = new ControlPanelCallback(fragment, 1);
                            composer1.updateRememberedValue(next1);
                        }
                        u7.k_2 onSave = (u7.k_2) next1;
                        composer1.endReplaceGroup();
                        composer1.startReplaceGroup(5004770);
                        boolean changed3 = composer1.changedInstance(fragment);
                        Object next2 = composer1.rememberedValue();
                        if (changed3 || next2 == empty) {
                            next2 = new ControlPanelCallback(fragment, 2);
                            composer1.updateRememberedValue(next2);
                        }
                        u7.k_2 onSubmit = (u7.k_2) next2;
                        composer1.endReplaceGroup();
                        int packageNameId = ((PanelState) state.getValue()).settings.primaryValue;
                        composer1.startReplaceGroup(5004770);
                        boolean changed4 = composer1.changedInstance(fragment);
                        Object next3 = composer1.rememberedValue();
                        if (changed4 || next3 == empty) {
                            next3 = new ControlPanelCallback(fragment, 3);
                            composer1.updateRememberedValue(next3);
                        }
                        u7.k_2 onToggle = (u7.k_2) next3;
                        composer1.endReplaceGroup();
                        int labelId = ((PanelState) state.getValue()).settings.secondaryValue;
                        composer1.startReplaceGroup(5004770);
                        boolean changed5 = composer1.changedInstance(fragment);
                        Object next4 = composer1.rememberedValue();
                        if (changed5 || next4 == empty) {
                            next4 = new ControlPanelCallback(fragment, 4);
                            composer1.updateRememberedValue(next4);
                        }
                        u7.k_2 onSelect = (u7.k_2) next4;
                        composer1.endReplaceGroup();
                        DisplayComposables.PanelContent(value, onLoad, onSave, onSubmit, packageNameId, onToggle, labelId, onSelect, ((b0_2) extra2).g(), composer1, 0);
                    }
                    return unit;
                }
            case 1:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    int flags = ((Number) changed).intValue();
                    c0.f_2 arrangement = c0.c_2.o;
                    if ((3 & flags) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        FillElement fillModifier = androidx.compose.foundation.layout.b_2.a;
                        float padding = 16;
                        c0.n_2 paddedModifier = androidx.compose.foundation.layout.a_2.b(fillModifier, padding, 14);
                        c0.e alignment = c0.c_2.u;
                        j0.d_2 bitmapHolder = (j0.d_2) captured;
                        String title = (String) extra;
                        String initial = (String) extra2;
                        F.a_2 defaults = F.b_2.a;
                        y_2 rowMeasure = w_2.a(alignment, composer1, 48);
                        // Long.hashCode folds the value as (int)(v ^ (v >>> 32)), so 0x100000002
                        // gives 3.
                        int hashCode = Long.hashCode(composer1.Q_3);
                        i0_2 rowScope = composer1.getCurrentCompositionLocalMap();
                        c0.n_2 rowModifier = c4.a_2.z(composer1, paddedModifier);
                        y0.e.j_2.getClass();
                        v_2 constructor = y0.d_2.b;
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
                        y0.c_2 setMeasure = y0.d_2.e;
                        Q.b_2.o(composer1, rowMeasure, setMeasure);
                        y0.c_2 setScope = y0.d_2.d;
                        Q.b_2.o(composer1, rowScope, setScope);
                        y0.c_2 setHash = y0.d_2.f;
                        // setHash is written only when composer1.getInserting() is set or the stored value
                        // differs from hashCode.
                        if (composer1.getInserting() || !v7.i_2.a(composer1.rememberedValue(), hashCode)) {
                            s7.a_2.l(hashCode, composer1, hashCode, setHash);
                        }
                        y0.c_2 setModifier = y0.d_2.c;
                        Q.b_2.o(composer1, rowModifier, setModifier);
                        c0.k_2 rowBox = c0.k_2.a;
                        // With a bitmap, a 48-unit image is shown; without one, a box of the same
                        // size holding a letter.
                        if (bitmapHolder != null) {
                            Bitmap bitmap = bitmapHolder.a;
                            composer1.startReplaceGroup(666439858);
                            c0.n_2 iconModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.e(rowBox, 48), j0.l_2.f, s6.a_2.a(12));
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
                            c0.n_2 fallbackModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.b_2.e(rowBox, 48), j0.y_2.c(4284194815L), s6.a_2.a(12));
                            w0.q_2 fallbackPainter = F.e.d(arrangement, false);
                            int hashCode1 = Long.hashCode(composer1.Q_3);
                            i0_2 fallbackScope = composer1.getCurrentCompositionLocalMap();
                            c0.n_2 fallbackRowModifier = c4.a_2.z(composer1, fallbackModifier);
                            composer1.startReusableNode();
                            if (composer1.getInserting()) {
                                composer1.createNode(constructor);
                            } else {
                                composer1.useNode();
                            }
                            Q.b_2.o(composer1, fallbackPainter, setMeasure);
                            Q.b_2.o(composer1, fallbackScope, setScope);
                            if (composer1.getInserting() || !v7.i_2.a(composer1.rememberedValue(), hashCode1)) {
                                s7.a_2.l(hashCode1, composer1, hashCode1, setHash);
                            }
                            Q.b_2.o(composer1, fallbackRowModifier, setModifier);
                            v7.i_2.e(initial, "<this>");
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
                            long letterSize = O4.b_2.x(24);
                            L0.u_2 letterWeight = L0.u_2.r;
                            z_2.b(letter, null, j0.l_2.c, letterSize, letterWeight, 0L, 0L, 0, false, 0, 0, null, composer1, 1597824, 0, 262058);
                            // The first q(true) closes the box group opened above, then q(false)
                            // closes S(666827544).
                            composer1.endNode();
                            composer1.endReplaceGroup();
                        }
                        c0.n_2 textModifier = androidx.compose.foundation.layout.a_2.e(F.z_2.a(), padding, 0.0f, 0.0f, 0.0f, 14);
                        F.k_2 textMeasure = F.i_2.a(c0.c_2.v, composer1, 0);
                        int hashCode2 = Long.hashCode(composer1.Q_3);
                        i0_2 textScope = composer1.getCurrentCompositionLocalMap();
                        c0.n_2 textRowModifier = c4.a_2.z(composer1, textModifier);
                        composer1.startReusableNode();
                        if (composer1.getInserting()) {
                            composer1.createNode(constructor);
                        } else {
                            composer1.useNode();
                        }
                        Q.b_2.o(composer1, textMeasure, setMeasure);
                        Q.b_2.o(composer1, textScope, setScope);
                        if (composer1.getInserting() || !v7.i_2.a(composer1.rememberedValue(), hashCode2)) {
                            s7.a_2.l(hashCode2, composer1, hashCode2, setHash);
                        }
                        Q.b_2.o(composer1, textRowModifier, setModifier);
                        composer1.startReplaceGroup(-1461043694);
                        // An empty title skips the title text and drops the top padding of the
                        // line below from 4 to 0.
                        if (title.length() > 0) {
                            long titleSize = O4.b_2.x(16);
                            L0.u_2 titleWeight = L0.u_2.q;
                            z_2.b(title, null, Z8.k_2.j(2131099676, composer1), titleSize, titleWeight, 0L, 0L, 2, false, 1, 0, null, composer1, 1597440, 24960, 241578);
                        }
                        composer1.endReplaceGroup();
                        long subSize = O4.b_2.x(12);
                        L0.u_2 subWeight = L0.u_2.o;
                        long subColor = Z8.k_2.j(2131099679, composer1);
                        z_2.b(initial, androidx.compose.foundation.layout.a_2.e(rowBox, 0.0f, title.length() > 0 ? (float) 4 : 0, 0.0f, 0.0f, 13), subColor, subSize, subWeight, 0L, 0L, 2, false, 1, 0, null, composer1, 1597440, 24960, 241576);
                        // These close the text column first, then the row.
                        composer1.endNode();
                        composer1.endNode();
                    }
                    return unit;
                }
            default:
                {
                    androidx.compose.runtime.Composer composer1 = (androidx.compose.runtime.Composer) composer;
                    if ((((Number) changed).intValue() & 3) == 2 && composer1.getSkipping()) {
                        composer1.skipToGroupEnd();
                    } else {
                        // config is created once, when the slot is empty; later values of
                        // defaultColor never replace it.
                        long defaultColor = q6.v_2.a(composer1);
                        composer1.startReplaceGroup(1849434622);
                        Object next = composer1.rememberedValue();
                        if (next == empty) {
                            next = new q6.z_2(defaultColor, q6.v_2.c);
                            composer1.updateRememberedValue(next);
                        }
                        // All four providers wrap the content. The content is ControlPanelScreen
                        // branch 3, which calls extra2 with 0.
                        m0_2[] providers = new m0_2[4];
                        q6.z_2 config = (q6.z_2) next;
                        composer1.endReplaceGroup();
                        providers[0] = L_2.a.a(com.samsung.sesl.compose.foundation.b_2.b(null, null, 7));
                        providers[1] = W_2.l.a((p0.a_2) captured);
                        providers[2] = A6.b_2.a.a(new B6.a_2((View) extra));
                        providers[3] = com.samsung.sesl.compose.foundation.b_2.a.a(config);
                        Q.b_2.b(providers, Y.j.d(-845878905, new ControlPanelScreen(3, (Y.d_2) extra2), composer1), composer1, 56);
                    }
                    return unit;
                }
        }
    }
}
