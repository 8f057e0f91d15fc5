/*
 * Produces one of four layout variants for an IgniteEditMainPanelContentView as a ConstraintSet,
 * chosen by kind when invoke runs. Each call returns a new set and does not apply it to the view.
 * The same four view ids are repositioned in every variant using the ConstraintSet side constants
 * (3 top, 4 bottom, 6 start, 7 end), with 0 standing for the parent.
 */
package app.floating;

import android.content.Context;

import com.samsung.android.game.dalrovel.ui.views.IgniteEditMainPanelContentView;

import app.util.ContextUtils;

public final class ConstraintSetFactory implements kotlin.jvm.functions.Function0 {

    public final Context context;

    public final IgniteEditMainPanelContentView view;

    /**
     * Selects the variant; any value other than 0, 1 and 2 falls to the default branch.
     */
    public final int kind;

    public ConstraintSetFactory(IgniteEditMainPanelContentView instance, Context context, int kind) {
        this.kind = kind;
        this.view = instance;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        // Each branch starts by cloning the view's current constraints, then overrides margins
        // converted from dp to pixels. The two clears drop the only two
        // ids whose connected sides differ between the variants, so no side of another variant stays.
        switch (kind) {
            case 0: {
                String i = IgniteEditMainPanelContentView.TAG;
                androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                constraints.clone(view);
                constraints.clear(2131362111);
                constraints.clear(2131361996);
                // Variant 0 stacks the views vertically: the first id sits 68dp below the parent
                // top and spans the width with 20dp side margins, and 2131361996 sits 24dp below
                // it at the parent start.
                constraints.connect(2131362111, 3, 0, 3, ContextUtils.dpToPx(context, 68));
                Integer horizontalMargin = 20;
                constraints.connect(2131362111, 6, 0, 6, ContextUtils.dpToPx(context, horizontalMargin));
                constraints.connect(2131362111, 7, 0, 7, ContextUtils.dpToPx(context, horizontalMargin));
                // 2131361938 is pinned near the top-end corner, and 2131361944 is placed just
                // before it, its end tied to 2131361938's start with a 7dp gap; the other variants
                // keep this pairing with different margins.
                constraints.connect(2131361938, 7, 0, 7, ContextUtils.dpToPx(context, 26));
                Integer topMargin = 12;
                constraints.connect(2131361938, 3, 0, 3, ContextUtils.dpToPx(context, topMargin));
                constraints.connect(2131361944, 3, 0, 3, ContextUtils.dpToPx(context, topMargin));
                constraints.connect(2131361944, 7, 2131361938, 6, ContextUtils.dpToPx(context, 7));
                constraints.connect(2131361996, 3, 2131362111, 4, ContextUtils.dpToPx(context, 24));
                constraints.connect(2131361996, 6, 0, 6, ContextUtils.dpToPx(context, 0));
                return constraints;
            }

            case 1: {
                String i = IgniteEditMainPanelContentView.TAG;
                androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                constraints.clone(view);
                constraints.clear(2131362111);
                constraints.clear(2131361996);
                // Variant 1 anchors the first id to the top, start and bottom of the parent and
                // gives it no end constraint.
                constraints.connect(2131362111, 3, 0, 3, ContextUtils.dpToPx(context, 40));
                constraints.connect(2131362111, 6, 0, 6, ContextUtils.dpToPx(context, 20));
                Integer spacing = 10;
                constraints.connect(2131362111, 4, 0, 4, ContextUtils.dpToPx(context, spacing));
                constraints.connect(2131361938, 7, 0, 7, ContextUtils.dpToPx(context, 31));
                constraints.connect(2131361938, 3, 0, 3, ContextUtils.dpToPx(context, spacing));
                constraints.connect(2131361944, 3, 0, 3, ContextUtils.dpToPx(context, spacing));
                constraints.connect(2131361944, 7, 2131361938, 6, ContextUtils.dpToPx(context, 18));
                // Here 2131361996 is placed beside the first id rather than below it, with tops
                // aligned at a 10dp offset and its start 10dp past the first id's end.
                constraints.connect(2131361996, 3, 2131362111, 3, ContextUtils.dpToPx(context, spacing));
                constraints.connect(2131361996, 6, 2131362111, 7, ContextUtils.dpToPx(context, spacing));
                return constraints;
            }

            case 2: {
                String i = IgniteEditMainPanelContentView.TAG;
                androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                constraints.clone(view);
                constraints.clear(2131362111);
                constraints.clear(2131361996);
                // Variant 2 drops the top constraint and pins the first id to the parent's
                // bottom-start corner, 24dp in and 10dp up.
                constraints.connect(2131362111, 6, 0, 6, ContextUtils.dpToPx(context, 24));
                Integer bottomMargin = 10;
                constraints.connect(2131362111, 4, 0, 4, ContextUtils.dpToPx(context, bottomMargin));
                Integer edgeMargin = 50;
                constraints.connect(2131361938, 7, 0, 7, ContextUtils.dpToPx(context, edgeMargin));
                constraints.connect(2131361938, 3, 0, 3, ContextUtils.dpToPx(context, edgeMargin));
                constraints.connect(2131361944, 3, 0, 3, ContextUtils.dpToPx(context, edgeMargin));
                constraints.connect(2131361944, 7, 2131361938, 6, ContextUtils.dpToPx(context, 18));
                constraints.connect(2131361996, 3, 2131362111, 3, ContextUtils.dpToPx(context, 2));
                // This side has no margin, so 2131361996 starts right at the first id's end; the
                // next line also pins it to the parent bottom, giving it both a top and a bottom
                // constraint.
                constraints.connect(2131361996, 6, 2131362111, 7);
                constraints.connect(2131361996, 4, 0, 4, ContextUtils.dpToPx(context, bottomMargin));
                return constraints;
            }

            // Same as variant 2 except that the first id is 30dp from the parent start instead of
            // 24dp.
            default: {
                String i = IgniteEditMainPanelContentView.TAG;
                androidx.constraintlayout.widget.ConstraintSet constraints = new androidx.constraintlayout.widget.ConstraintSet();
                constraints.clone(view);
                constraints.clear(2131362111);
                constraints.clear(2131361996);
                constraints.connect(2131362111, 6, 0, 6, ContextUtils.dpToPx(context, 30));
                Integer bottomMargin = 10;
                constraints.connect(2131362111, 4, 0, 4, ContextUtils.dpToPx(context, bottomMargin));
                Integer edgeMargin = 50;
                constraints.connect(2131361938, 7, 0, 7, ContextUtils.dpToPx(context, edgeMargin));
                constraints.connect(2131361938, 3, 0, 3, ContextUtils.dpToPx(context, edgeMargin));
                constraints.connect(2131361944, 3, 0, 3, ContextUtils.dpToPx(context, edgeMargin));
                constraints.connect(2131361944, 7, 2131361938, 6, ContextUtils.dpToPx(context, 18));
                constraints.connect(2131361996, 3, 2131362111, 3, ContextUtils.dpToPx(context, 2));
                constraints.connect(2131361996, 6, 2131362111, 7);
                constraints.connect(2131361996, 4, 0, 4, ContextUtils.dpToPx(context, bottomMargin));
                return constraints;
            }
        }
    }
}
