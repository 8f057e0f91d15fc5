/*
 * Builds one of four values for the per-game customization activity on each invoke call, chosen by
 * a fixed caseIndex. Index 0 gives a CustomizeEachGameBinding, 1 an ExtraOptionsBinding, 2 the
 * package name from the launching intent, and any other index a ScrollContentBinding. Each binding
 * case inflates a layout with no parent, then looks up its required child views one by one in a
 * fixed order. If all are found, they are packed into a binding, and cases 0 and the default also
 * adjust a view before returning. If one is missing, a NullPointerException naming that view's
 * resource is thrown instead.
 */
package gamemode.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import app.binding.CustomizeEachGameBinding;
import app.binding.ExtraOptionsBinding;
import app.binding.ScrollContentBinding;
import app.ui.style.ViewTreeStyler;

import com.samsung.android.game.dalrovel.ui.gamemode.CustomizeEachGameActivity;

import kotlin.jvm.functions.Function0;
import kotlin.math.MathKt;
import androidx.viewbinding.ViewBindings;

/**
 * Implements Kotlin's Function0, so invoke takes no arguments and returns Object. That lets one
 * class hand back three different binding types or a String. A caller must cast the result to the
 * type that its caseIndex produces.
 */
public final class ViewBindingSupplier implements Function0 {
    /**
     * Chooses the branch in invoke. Because it is final, one instance always yields the same kind
     * of value. Indexes 0, 1 and 2 have their own cases, and every other value, negatives
     * included, gives the ScrollContentBinding.
     */
    public final int caseIndex;
    /**
     * Supplies the layout inflater, the launching intent and the resources for the dimension
     * lookup. It is also passed as an argument to the rounded-corner styling in case 0.
     */
    public final CustomizeEachGameActivity activity;

    /**
     * Takes the activity first and the index second, the same order as CustomizeClickListener and
     * the reverse of MenuItemEnabler.
     */
    public ViewBindingSupplier(CustomizeEachGameActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * Nothing is cached between calls. Each binding call inflates a new view tree, and the
     * package-name case rereads the intent. Two calls on an instance with a binding index
     * therefore return two separate bindings over two separate view trees.
     */
    @Override
    public final Object invoke() {
        // Every branch either returns or throws, so invoke never falls out of the switch. The
        // three binding cases share one pattern: inflate, run ordered lookups, then either build
        // the binding or reach a shared failure tail.
        switch (caseIndex) {
            // Case 0 runs 45 child lookups, the longest chain here; 39 of the views found are kept
            // in the binding.
            case 0: {
                // Inflates with a null parent and attachToRoot false, so the returned tree belongs
                // to no parent. Its root has to be attached elsewhere before it can appear on
                // screen.
                View root = activity.getLayoutInflater().inflate(2131558463, null, false);
                // viewId tracks the required child view being looked up, for the error message
                int viewId = 2131361967;
                // Lookups run strictly in chain order, and each success only leads on to the next
                // one. When several views are missing, only the first in the chain is reported. If
                // 2131361968 and 2131362010 were both absent, the error would name the resource
                // for 2131361968, and 2131362010 would never be looked up.
                CheckBox checkBox1 = (CheckBox) ViewBindings.findChildViewById(root, 2131361967);
                if (checkBox1 != null) {
                    viewId = 2131361968;
                    CheckBox checkBox2 = (CheckBox) ViewBindings.findChildViewById(root, 2131361968);
                    if (checkBox2 != null) {
                        viewId = 2131361969;
                        CheckBox checkBox3 = (CheckBox) ViewBindings.findChildViewById(root, 2131361969);
                        if (checkBox3 != null) {
                            viewId = 2131361970;
                            CheckBox checkBox4 = (CheckBox) ViewBindings.findChildViewById(root, 2131361970);
                            if (checkBox4 != null) {
                                viewId = 2131362010;
                                // Twenty ConstraintLayout lookups follow, from 2131362010 to
                                // 2131362137. Eighteen are kept as container1 to container18, and
                                // the two at 2131362081 and 2131362108 are only checked for
                                // presence.
                                ConstraintLayout container1 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362010);
                                if (container1 != null) {
                                    viewId = 2131362011;
                                    ConstraintLayout container2 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362011);
                                    if (container2 != null) {
                                        viewId = 2131362012;
                                        ConstraintLayout container3 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362012);
                                        if (container3 != null) {
                                            viewId = 2131362013;
                                            ConstraintLayout container4 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362013);
                                            if (container4 != null) {
                                                viewId = 2131362014;
                                                ConstraintLayout container5 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362014);
                                                if (container5 != null) {
                                                    viewId = 2131362031;
                                                    ConstraintLayout container6 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362031);
                                                    if (container6 != null) {
                                                        viewId = 2131362032;
                                                        ConstraintLayout container7 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362032);
                                                        if (container7 != null) {
                                                            // The root is cast only after eleven lookups have
                                                            // succeeded: four checkboxes and seven containers. A
                                                            // layout whose root is not a ConstraintLayout
                                                            // therefore throws ClassCastException here. A
                                                            // missing child among those first eleven is reported
                                                            // first, as a missing view.
                                                            ConstraintLayout rootLayout = (ConstraintLayout) root;
                                                            viewId = 2131362081;
                                                            // A presence-only check: the view is never stored or
                                                            // passed to the binding. If it is absent, the whole
                                                            // case still fails with the missing-view error, so
                                                            // it cannot be removed from the layout without also
                                                            // changing this chain.
                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362081)) != null) {
                                                                viewId = 2131362094;
                                                                ConstraintLayout container8 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362094);
                                                                if (container8 != null) {
                                                                    viewId = 2131362095;
                                                                    ConstraintLayout container9 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362095);
                                                                    if (container9 != null) {
                                                                        viewId = 2131362096;
                                                                        ConstraintLayout container10 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362096);
                                                                        if (container10 != null) {
                                                                            viewId = 2131362108;
                                                                            // The second presence-only ConstraintLayout. viewId
                                                                            // is set before the test, so its absence is reported
                                                                            // by its own resource name, just like a kept view.
                                                                            if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362108)) != null) {
                                                                                viewId = 2131362113;
                                                                                ConstraintLayout container11 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362113);
                                                                                if (container11 != null) {
                                                                                    viewId = 2131362114;
                                                                                    ConstraintLayout container12 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362114);
                                                                                    if (container12 != null) {
                                                                                        viewId = 2131362116;
                                                                                        ConstraintLayout container13 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362116);
                                                                                        if (container13 != null) {
                                                                                            viewId = 2131362118;
                                                                                            ConstraintLayout container14 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362118);
                                                                                            if (container14 != null) {
                                                                                                viewId = 2131362134;
                                                                                                ConstraintLayout container15 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362134);
                                                                                                if (container15 != null) {
                                                                                                    viewId = 2131362135;
                                                                                                    ConstraintLayout container16 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362135);
                                                                                                    if (container16 != null) {
                                                                                                        viewId = 2131362136;
                                                                                                        ConstraintLayout container17 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362136);
                                                                                                        if (container17 != null) {
                                                                                                            viewId = 2131362137;
                                                                                                            ConstraintLayout container18 = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362137);
                                                                                                            if (container18 != null) {
                                                                                                                viewId = 2131362218;
                                                                                                                // The three dividers are taken as plain View with no
                                                                                                                // cast, so any view class with these IDs passes. The
                                                                                                                // typed lookups around them would instead throw
                                                                                                                // ClassCastException on a view of another class,
                                                                                                                // rather than produce the missing-view error.
                                                                                                                View divider1 = ViewBindings.findChildViewById(root, 2131362218);
                                                                                                                if (divider1 != null) {
                                                                                                                    viewId = 2131362223;
                                                                                                                    View divider2 = ViewBindings.findChildViewById(root, 2131362223);
                                                                                                                    if (divider2 != null) {
                                                                                                                        viewId = 2131362229;
                                                                                                                        View divider3 = ViewBindings.findChildViewById(root, 2131362229);
                                                                                                                        if (divider3 != null) {
                                                                                                                            viewId = 2131362404;
                                                                                                                            // Five image views follow, at 2131362404,
                                                                                                                            // 2131362405, 2131362437, 2131362438 and 2131362440.
                                                                                                                            // All are kept, in that order, as imageView1 to
                                                                                                                            // imageView5.
                                                                                                                            AppCompatImageView imageView1 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362404);
                                                                                                                            if (imageView1 != null) {
                                                                                                                                viewId = 2131362405;
                                                                                                                                AppCompatImageView imageView2 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362405);
                                                                                                                                if (imageView2 != null) {
                                                                                                                                    viewId = 2131362437;
                                                                                                                                    AppCompatImageView imageView3 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362437);
                                                                                                                                    if (imageView3 != null) {
                                                                                                                                        viewId = 2131362438;
                                                                                                                                        AppCompatImageView imageView4 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362438);
                                                                                                                                        if (imageView4 != null) {
                                                                                                                                            viewId = 2131362440;
                                                                                                                                            AppCompatImageView imageView5 = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362440);
                                                                                                                                            if (imageView5 != null) {
                                                                                                                                                viewId = 2131362784;
                                                                                                                                                // The two seek bars are cast to SeslSeekBar. A view
                                                                                                                                                // of a different class at these IDs throws
                                                                                                                                                // ClassCastException instead of being reported
                                                                                                                                                // missing.
                                                                                                                                                SeslSeekBar seekBar1 = (SeslSeekBar) ViewBindings.findChildViewById(root, 2131362784);
                                                                                                                                                if (seekBar1 != null) {
                                                                                                                                                    viewId = 2131362787;
                                                                                                                                                    SeslSeekBar seekBar2 = (SeslSeekBar) ViewBindings.findChildViewById(root, 2131362787);
                                                                                                                                                    if (seekBar2 != null) {
                                                                                                                                                        viewId = 2131363000;
                                                                                                                                                        // Seven text views are kept from here, as textView1
                                                                                                                                                        // to textView7, before four more text views are only
                                                                                                                                                        // checked.
                                                                                                                                                        AppCompatTextView textView1 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363000);
                                                                                                                                                        if (textView1 != null) {
                                                                                                                                                            viewId = 2131363001;
                                                                                                                                                            AppCompatTextView textView2 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363001);
                                                                                                                                                            if (textView2 != null) {
                                                                                                                                                                viewId = 2131363020;
                                                                                                                                                                AppCompatTextView textView3 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363020);
                                                                                                                                                                if (textView3 != null) {
                                                                                                                                                                    viewId = 2131363049;
                                                                                                                                                                    AppCompatTextView textView4 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363049);
                                                                                                                                                                    if (textView4 != null) {
                                                                                                                                                                        viewId = 2131363050;
                                                                                                                                                                        AppCompatTextView textView5 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363050);
                                                                                                                                                                        if (textView5 != null) {
                                                                                                                                                                            viewId = 2131363053;
                                                                                                                                                                            AppCompatTextView textView6 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363053);
                                                                                                                                                                            if (textView6 != null) {
                                                                                                                                                                                viewId = 2131363067;
                                                                                                                                                                                AppCompatTextView textView7 = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363067);
                                                                                                                                                                                if (textView7 != null) {
                                                                                                                                                                                    viewId = 2131363094;
                                                                                                                                                                                    // The last four lookups, 2131363094, 2131363095,
                                                                                                                                                                                    // 2131363098 and 2131363099, are presence-only. The
                                                                                                                                                                                    // binding is built only when all four exist.
                                                                                                                                                                                    if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363094)) != null) {
                                                                                                                                                                                        viewId = 2131363095;
                                                                                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363095)) != null) {
                                                                                                                                                                                            viewId = 2131363098;
                                                                                                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363098)) != null) {
                                                                                                                                                                                                viewId = 2131363099;
                                                                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363099)) != null) {
                                                                                                                                                                                                    // The binding receives the root layout and the 39
                                                                                                                                                                                                    // kept views in lookup order: 4 checkboxes, 18
                                                                                                                                                                                                    // containers, 3 dividers, 5 image views, 2 seek bars
                                                                                                                                                                                                    // and 7 text views. The six presence-only views
                                                                                                                                                                                                    // among the 45 looked up are left out. Adding or
                                                                                                                                                                                                    // removing a kept view means changing both the chain
                                                                                                                                                                                                    // and this argument list, in matching order.
                                                                                                                                                                                                    CustomizeEachGameBinding binding = new CustomizeEachGameBinding(rootLayout, checkBox1, checkBox2, checkBox3, checkBox4, container1, container2, container3, container4, container5, container6, container7, container8, container9, container10, container11, container12, container13, container14, container15, container16, container17, container18, divider1, divider2, divider3, imageView1, imageView2, imageView3, imageView4, imageView5, seekBar1, seekBar2, textView1, textView2, textView3, textView4, textView5, textView6, textView7);
                                                                                                                                                                                                    // Styling runs only after every required view has
                                                                                                                                                                                                    // been found, so a failed lookup throws before
                                                                                                                                                                                                    // anything is styled. Only container2, the layout at
                                                                                                                                                                                                    // 2131362011, is passed, together with the activity
                                                                                                                                                                                                    // and the value 15.
                                                                                                                                                                                                    ViewTreeStyler.applyRoundedCorners(container2, activity, 15);
                                                                                                                                                                                                    // The return sits inside the innermost check, so
                                                                                                                                                                                                    // this is the only way out of case 0 other than the
                                                                                                                                                                                                    // throw below.
                                                                                                                                                                                                    return binding;
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when some lookup returned null, since every success path returns
                // inside the chain. viewId then holds the ID of the first missing view, and
                // getResourceName turns it into a full resource name. getResourceName throws
                // Resources.NotFoundException if the ID is unknown to the resources.
                String resourceName = root.getResources().getResourceName(viewId);
                // The exception is a plain NullPointerException whose message is the fixed prefix
                // plus that resource name. Nothing is caught here, so it reaches whoever called
                // invoke.
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Case 1 builds the ExtraOptionsBinding from 33 lookups, 17 of which are kept.
            case 1: {
                // Inflates a second layout in the same way, with no parent and not attached.
                View root = activity.getLayoutInflater().inflate(2131558465, null, false);
                // Unlike case 0, the root is cast before any lookup. A root of another class
                // therefore throws ClassCastException at once, and no child is checked.
                ConstraintLayout rootLayout = (ConstraintLayout) root;
                // viewId tracks the required child view being looked up, for the error message
                int viewId = 2131362051;
                // Thirteen ConstraintLayout IDs are checked in this chain, but only four are kept
                // (llTextureSamplingFilter to llTSFModeAniso16x). The other nine only have to exist.
                if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362051)) != null) {
                    // Each presence-only layout still sets viewId before its test, so if it is
                    // absent the error names that layout's own resource.
                    viewId = 2131362086;
                    if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362086)) != null) {
                        viewId = 2131362087;
                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362087)) != null) {
                            viewId = 2131362088;
                            if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362088)) != null) {
                                viewId = 2131362103;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362103)) != null) {
                                    viewId = 2131362115;
                                    if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362115)) != null) {
                                        viewId = 2131362117;
                                        // The seventh ConstraintLayout lookup is the first kept
                                        // one; all six before it are presence-only.
                                        ConstraintLayout llTextureSamplingFilter = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362117);
                                        if (llTextureSamplingFilter != null) {
                                            viewId = 2131362119;
                                            if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362119)) != null) {
                                                viewId = 2131362125;
                                                if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362125)) != null) {
                                                    viewId = 2131362126;
                                                    // The three layouts at 2131362126, 2131362127 and
                                                    // 2131362128 are kept in that order. The same order
                                                    // is used for the radio buttons and text views found
                                                    // later and for the binding's arguments.
                                                    ConstraintLayout llTSFModeBilinear = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362126);
                                                    if (llTSFModeBilinear != null) {
                                                        viewId = 2131362127;
                                                        ConstraintLayout llTSFModeTrilinear = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362127);
                                                        if (llTSFModeTrilinear != null) {
                                                            viewId = 2131362128;
                                                            ConstraintLayout llTSFModeAniso16x = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362128);
                                                            if (llTSFModeAniso16x != null) {
                                                                viewId = 2131362129;
                                                                if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362129)) != null) {
                                                                    viewId = 2131362227;
                                                                    // Four dividers follow as plain View with no cast,
                                                                    // at 2131362227, 2131362231, 2131362232 and
                                                                    // 2131362233, and all four are kept. Only their
                                                                    // presence is tested, not their class.
                                                                    View divider1 = ViewBindings.findChildViewById(root, 2131362227);
                                                                    if (divider1 != null) {
                                                                        viewId = 2131362231;
                                                                        View divider2 = ViewBindings.findChildViewById(root, 2131362231);
                                                                        if (divider2 != null) {
                                                                            viewId = 2131362232;
                                                                            View divider3 = ViewBindings.findChildViewById(root, 2131362232);
                                                                            if (divider3 != null) {
                                                                                viewId = 2131362233;
                                                                                View divider4 = ViewBindings.findChildViewById(root, 2131362233);
                                                                                if (divider4 != null) {
                                                                                    viewId = 2131362691;
                                                                                    // The three mode buttons are cast to RadioButton. A
                                                                                    // view of another class with these IDs throws
                                                                                    // ClassCastException instead of the missing-view
                                                                                    // error.
                                                                                    RadioButton cbTSFModeBilinear = (RadioButton) ViewBindings.findChildViewById(root, 2131362691);
                                                                                    if (cbTSFModeBilinear != null) {
                                                                                        viewId = 2131362692;
                                                                                        RadioButton cbTSFModeTrilinear = (RadioButton) ViewBindings.findChildViewById(root, 2131362692);
                                                                                        if (cbTSFModeTrilinear != null) {
                                                                                            viewId = 2131362693;
                                                                                            RadioButton cbTSFModeAniso16x = (RadioButton) ViewBindings.findChildViewById(root, 2131362693);
                                                                                            if (cbTSFModeAniso16x != null) {
                                                                                                viewId = 2131362785;
                                                                                                // The seek bar and then the SwitchCompat are kept.
                                                                                                // After them, only text views remain to be checked.
                                                                                                SeslSeekBar seekBarResolutionScale = (SeslSeekBar) ViewBindings.findChildViewById(root, 2131362785);
                                                                                                if (seekBarResolutionScale != null) {
                                                                                                    viewId = 2131362886;
                                                                                                    SwitchCompat preTransformSwitch = (SwitchCompat) ViewBindings.findChildViewById(root, 2131362886);
                                                                                                    if (preTransformSwitch != null) {
                                                                                                        viewId = 2131363010;
                                                                                                        // This lookup casts to TextView while the other text
                                                                                                        // lookups use AppCompatTextView. Since
                                                                                                        // AppCompatTextView extends TextView, either class
                                                                                                        // at this ID passes.
                                                                                                        if (((TextView) ViewBindings.findChildViewById(root, 2131363010)) != null) {
                                                                                                            viewId = 2131363034;
                                                                                                            // Two presence-only text views come before the first
                                                                                                            // kept text view, tvTSFModeBilinear.
                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363034)) != null) {
                                                                                                                viewId = 2131363035;
                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363035)) != null) {
                                                                                                                    viewId = 2131363036;
                                                                                                                    AppCompatTextView tvTSFModeBilinear = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363036);
                                                                                                                    if (tvTSFModeBilinear != null) {
                                                                                                                        viewId = 2131363058;
                                                                                                                        // Three more presence-only text views, 2131363058,
                                                                                                                        // 2131363059 and 2131363080, sit between the
                                                                                                                        // bilinear text and the trilinear one.
                                                                                                                        if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363058)) != null) {
                                                                                                                            viewId = 2131363059;
                                                                                                                            if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363059)) != null) {
                                                                                                                                viewId = 2131363080;
                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363080)) != null) {
                                                                                                                                    viewId = 2131363081;
                                                                                                                                    // The trilinear, aniso16x and resolution-scale text
                                                                                                                                    // views are kept from three consecutive lookups,
                                                                                                                                    // 2131363081 to 2131363083.
                                                                                                                                    AppCompatTextView tvTSFModeTrilinear = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363081);
                                                                                                                                    if (tvTSFModeTrilinear != null) {
                                                                                                                                        viewId = 2131363082;
                                                                                                                                        AppCompatTextView tvTSFModeAniso16x = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363082);
                                                                                                                                        if (tvTSFModeAniso16x != null) {
                                                                                                                                            viewId = 2131363083;
                                                                                                                                            AppCompatTextView tvResolutionScaleValue = (AppCompatTextView) ViewBindings.findChildViewById(root, 2131363083);
                                                                                                                                            if (tvResolutionScaleValue != null) {
                                                                                                                                                viewId = 2131363084;
                                                                                                                                                // The eleventh text lookup, and the last of 33 in
                                                                                                                                                // this case, is presence-only. 17 of the 33 views
                                                                                                                                                // are kept.
                                                                                                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131363084)) != null) {
                                                                                                                                                    // The binding gets the 17 kept views in lookup
                                                                                                                                                    // order: four layouts, four dividers, three radio
                                                                                                                                                    // buttons, the seek bar, the switch and four text
                                                                                                                                                    // views. Unlike case 0 and the default, nothing is
                                                                                                                                                    // adjusted before the return.
                                                                                                                                                    return new ExtraOptionsBinding(llTextureSamplingFilter, llTSFModeBilinear, llTSFModeTrilinear, llTSFModeAniso16x, divider1, divider2, divider3, divider4, cbTSFModeBilinear, cbTSFModeTrilinear, cbTSFModeAniso16x, seekBarResolutionScale, preTransformSwitch, tvTSFModeBilinear, tvTSFModeTrilinear, tvTSFModeAniso16x, tvResolutionScaleValue);
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Same failure path as case 0: viewId names the first missing view in this chain,
                // and the NullPointerException carries its resource name.
                String resourceName = root.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            // Case 2 inflates nothing and looks up no views; it only reads the activity's
            // launching intent.
            case 2: {
                activity.getIntent().hasExtra("package_name");
                // getStringExtra returns null when the extra is absent, and String.valueOf then
                // gives the four-letter string "null". This case therefore never returns a null
                // reference, and a present extra comes back as the same text.
                return String.valueOf(activity.getIntent().getStringExtra("package_name"));
            }
            // The default case builds the ScrollContentBinding. It serves caseIndex 3 and every
            // other value not handled above.
            default: {
                // Inflates the third layout with no parent. Its root must be a NestedScrollView,
                // but that is checked only partway through the chain.
                View root = activity.getLayoutInflater().inflate(2131558427, null, false);
                // viewId tracks the required child view being looked up, for the error message
                int viewId = 2131361925;
                // The spacer is taken as plain View with no cast, so only its presence matters.
                View bottomSpacer = ViewBindings.findChildViewById(root, 2131361925);
                if (bottomSpacer != null) {
                    viewId = 2131361991;
                    // Presence-only. The ConstraintLayouts at 2131361991, 2131362037 and
                    // 2131362050 are checked but never kept, while those at 2131362018, 2131362036
                    // and 2131362038 are kept.
                    if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131361991)) != null) {
                        viewId = 2131362018;
                        ConstraintLayout llExtraSettings = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362018);
                        if (llExtraSettings != null) {
                            viewId = 2131362036;
                            ConstraintLayout llSettingsContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362036);
                            if (llSettingsContainer != null) {
                                viewId = 2131362037;
                                if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362037)) != null) {
                                    viewId = 2131362038;
                                    ConstraintLayout svBodyContainer = (ConstraintLayout) ViewBindings.findChildViewById(root, 2131362038);
                                    if (svBodyContainer != null) {
                                        viewId = 2131362050;
                                        if (((ConstraintLayout) ViewBindings.findChildViewById(root, 2131362050)) != null) {
                                            viewId = 2131362388;
                                            AppCompatImageView ivGameselectIcon = (AppCompatImageView) ViewBindings.findChildViewById(root, 2131362388);
                                            if (ivGameselectIcon != null) {
                                                // The root is cast only after the first eight
                                                // lookups succeed. A root that is not a
                                                // NestedScrollView therefore throws
                                                // ClassCastException only once those children have
                                                // been found.
                                                NestedScrollView scrollView = (NestedScrollView) root;
                                                viewId = 2131362731;
                                                // The divider is again a plain View lookup with no
                                                // cast.
                                                View divider = ViewBindings.findChildViewById(root, 2131362731);
                                                if (divider != null) {
                                                    viewId = 2131362967;
                                                    // The name is cast to plain TextView, so a TextView
                                                    // or any subclass at this ID passes.
                                                    TextView tvGameselectName = (TextView) ViewBindings.findChildViewById(root, 2131362967);
                                                    if (tvGameselectName != null) {
                                                        viewId = 2131362969;
                                                        // The button is cast to AppCompatButton. A different
                                                        // class at this ID throws ClassCastException rather
                                                        // than the missing-view error.
                                                        AppCompatButton tvGameAppsListButton = (AppCompatButton) ViewBindings.findChildViewById(root, 2131362969);
                                                        if (tvGameAppsListButton != null) {
                                                            viewId = 2131362970;
                                                            // The last two lookups, one as TextView and one as
                                                            // AppCompatTextView, are presence-only. That makes
                                                            // 13 lookups in all: 5 presence-only and 8 kept,
                                                            // besides the root.
                                                            if (((TextView) ViewBindings.findChildViewById(root, 2131362970)) != null) {
                                                                viewId = 2131362998;
                                                                if (((AppCompatTextView) ViewBindings.findChildViewById(root, 2131362998)) != null) {
                                                                    // The same NestedScrollView is passed twice, first
                                                                    // as the binding's root and again as a separate
                                                                    // field, so both refer to one object. The second
                                                                    // copy sits where the root cast falls in the chain,
                                                                    // between the icon and the divider.
                                                                    ScrollContentBinding binding = new ScrollContentBinding(scrollView, bottomSpacer, llExtraSettings, llSettingsContainer, svBodyContainer, ivGameselectIcon, scrollView, divider, tvGameselectName, tvGameAppsListButton);
                                                                    // getDimension returns pixels for the current
                                                                    // display as a float. roundToInt rounds to the
                                                                    // nearest int with ties going up, so 12.4 gives 12
                                                                    // and 12.5 gives 13. It throws
                                                                    // IllegalArgumentException if the value is NaN.
                                                                    int padding = MathKt.roundToInt(activity.getResources().getDimension(2131165347));
                                                                    // The same rounded value is passed for both padding
                                                                    // arguments. This runs only after every required
                                                                    // view was found, so a failed lookup leaves the
                                                                    // scroll view untouched.
                                                                    sem.NestedScrollViewSem.seslSetScrollbarVerticalPadding(scrollView, padding, padding);
                                                                    // Returned only after the padding call, so every
                                                                    // binding from this case comes back with its
                                                                    // scrollbar padding already set.
                                                                    return binding;
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only if a lookup returned null. As in the other binding cases, the
                // message names the resource for the ID held in viewId.
                String resourceName = root.getResources().getResourceName(viewId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
