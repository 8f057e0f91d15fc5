/*
 * Function0 tied to an OnBoardingPerformanceSettingActivity that produces, by mode, either a
 * dialog builder or a view binding. The binding path inflates one layout and then looks up each
 * required child by ID in a fixed order. The first lookup that returns null ends the chain, and
 * the method throws a NullPointerException naming that ID's resource entry. An OnBoardingBinding
 * is built only when every lookup succeeds, from the root, five check boxes, seven constraint
 * layouts and two text views.
 */
package app.onboarding;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.OnBoardingBinding;

import com.samsung.android.game.dalrovel.solradex.activity.OnBoardingPerformanceSettingActivity;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.functions.Function0;

/**
 * Mode 0 builds an AlertDialog.Builder from the activity and a fixed theme. Any other mode inflates the onboarding
 * layout and binds its views into an OnBoardingBinding.
 */
public final class OnBoardingBinderFactory implements Function0 {
    public final int mode;
    public final OnBoardingPerformanceSettingActivity activity;

    public OnBoardingBinderFactory(OnBoardingPerformanceSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        // The activity is held as a plain Activity, since only its layout inflater and its role as
        // a builder context are used.
        Activity activity = this.activity;
        switch (mode) {
            case 0: {
                // This is the androidx appcompat builder, not the android.app one that
                // DialogSupplier creates, and a new one is made on every call.
                return new androidx.appcompat.app.AlertDialog.Builder(activity, 2132083701);
            }
            default: {
                // Inflating with a null parent and attachToRoot set to false returns the layout's
                // own root view, detached from any parent.
                View view = activity.getLayoutInflater().inflate(2131558429, null, false);
                // missingId is set to the ID about to be looked up before each lookup, so when a
                // check fails the throw at the end reports exactly the absent view. For example, a
                // missing fourth check box leaves missingId at the ID passed to the box3 lookup.
                int missingId = 2131361959;
                // ViewBindings.findChildViewById searches the inflated tree for that ID. If the
                // view exists but has another type, the cast throws ClassCastException instead of
                // yielding null.
                CheckBox box = (CheckBox) ViewBindings.findChildViewById(view, 2131361959);
                // The nested ifs stand in for early returns: a null at any depth falls through all
                // the closing braces to the shared throw below.
                if (box != null) {
                    missingId = 2131361960;
                    CheckBox box1 = (CheckBox) ViewBindings.findChildViewById(view, 2131361960);
                    if (box1 != null) {
                        missingId = 2131361961;
                        CheckBox box2 = (CheckBox) ViewBindings.findChildViewById(view, 2131361961);
                        if (box2 != null) {
                            missingId = 2131361964;
                            CheckBox box3 = (CheckBox) ViewBindings.findChildViewById(view, 2131361964);
                            if (box3 != null) {
                                missingId = 2131361965;
                                CheckBox box4 = (CheckBox) ViewBindings.findChildViewById(view, 2131361965);
                                if (box4 != null) {
                                    missingId = 2131362040;
                                    // Eleven ConstraintLayout lookups follow. Seven are kept as
                                    // layout through layout6, and the four tested inline without a
                                    // local only have to exist.
                                    ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362040);
                                    if (layout != null) {
                                        missingId = 2131362041;
                                        ConstraintLayout layout1 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362041);
                                        if (layout1 != null) {
                                            missingId = 2131362042;
                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362042) != null) {
                                                missingId = 2131362043;
                                                ConstraintLayout layout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362043);
                                                if (layout2 != null) {
                                                    missingId = 2131362044;
                                                    // If this lookup fails, control skips every later
                                                    // block and reaches the throw with missingId still
                                                    // holding 2131362044.
                                                    if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362044) != null) {
                                                        missingId = 2131362045;
                                                        ConstraintLayout layout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362045);
                                                        if (layout3 != null) {
                                                            missingId = 2131362046;
                                                            ConstraintLayout layout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362046);
                                                            if (layout4 != null) {
                                                                missingId = 2131362047;
                                                                ConstraintLayout layout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362047);
                                                                if (layout5 != null) {
                                                                    missingId = 2131362048;
                                                                    ConstraintLayout layout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, 2131362048);
                                                                    if (layout6 != null) {
                                                                        missingId = 2131362101;
                                                                        if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362101) != null) {
                                                                            missingId = 2131362105;
                                                                            if ((ConstraintLayout) ViewBindings.findChildViewById(view, 2131362105) != null) {
                                                                                // The root itself is cast to ConstraintLayout here,
                                                                                // in the middle of the chain, so a root of another
                                                                                // type throws ClassCastException only after the
                                                                                // earlier children have been found.
                                                                                ConstraintLayout layout7 = (ConstraintLayout) view;
                                                                                missingId = 2131362957;
                                                                                // Nine AppCompatTextView lookups follow in the same
                                                                                // pattern. Only the ones kept as view1 and view2
                                                                                // reach the binding.
                                                                                if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362957) != null) {
                                                                                    missingId = 2131362972;
                                                                                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362972) != null) {
                                                                                        missingId = 2131362973;
                                                                                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131362973) != null) {
                                                                                            missingId = 2131362992;
                                                                                            // view1 is the first result of this group that is
                                                                                            // kept; the three text views before it are required
                                                                                            // but then discarded.
                                                                                            AppCompatTextView view1 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131362992);
                                                                                            if (view1 != null) {
                                                                                            missingId = 2131363006;
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363006) != null) {
                                                                                            missingId = 2131363008;
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363008) != null) {
                                                                                            missingId = 2131363021;
                                                                                            // view2 is the second and last kept text view; the
                                                                                            // two lookups after it only check that the views
                                                                                            // exist.
                                                                                            AppCompatTextView view2 = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363021);
                                                                                            if (view2 != null) {
                                                                                            missingId = 2131363046;
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363046) != null) {
                                                                                            missingId = 2131363048;
                                                                                            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131363048) != null) {
                                                                                                // The arguments run in this order: the root, the
                                                                                                // five check boxes in lookup order, layout through
                                                                                                // layout6, then view1 and view2.
                                                                                                return new OnBoardingBinding(layout7, box, box1, box2,
                                                                                                        box3, box4, layout, layout1, layout2,
                                                                                                        layout3, layout4, layout5, layout6,
                                                                                                        view1, view2);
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
                // This line is reached only by falling out of the chain. getResourceName turns the
                // ID into its package:type/name entry, and it would itself throw
                // Resources.NotFoundException for an unknown ID.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
        }
    }
}
