/*
 * Holds final public references to the onboarding dialog's views, each stored as given by the
 * constructor and never reassigned. The check boxes and rows carry only index names, so which
 * option each one stands for is fixed entirely by the order in which OnBoardingBinderFactory
 * passes them.
 */
package app.binding;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import android.widget.CheckBox;

/**
 * View binding of the performance onboarding dialog: its five
 * option check boxes, the seven option rows and the frame-rate and summary texts.
 * OnBoardingBinderFactory inflates the layout and finds the views.
 */
public final class OnBoardingBinding {
    public final ConstraintLayout root;
    /**
     * There are five boxes and seven rows, so the index of a box does not have to match the index
     * of a row.
     */
    public final CheckBox box;
    public final CheckBox box1;
    public final CheckBox box2;
    public final CheckBox box3;
    public final CheckBox box4;
    public final ConstraintLayout layout;
    public final ConstraintLayout layout1;
    public final ConstraintLayout layout2;
    public final ConstraintLayout layout3;
    public final ConstraintLayout layout4;
    public final ConstraintLayout layout5;
    public final ConstraintLayout layout6;
    public final AppCompatTextView frameRateText;
    public final AppCompatTextView summaryText;

    /**
     * The arguments run root, five check boxes, seven rows, then the frame-rate and summary texts;
     * mixing up same-typed arguments compiles without notice.
     */
    public OnBoardingBinding(ConstraintLayout root, CheckBox box, CheckBox box1, CheckBox box2, CheckBox box3,
            CheckBox box4, ConstraintLayout layout, ConstraintLayout layout1, ConstraintLayout layout2,
            ConstraintLayout layout3, ConstraintLayout layout4, ConstraintLayout layout5, ConstraintLayout layout6,
            AppCompatTextView frameRateText, AppCompatTextView summaryText) {
        this.root = root;
        this.box = box;
        this.box1 = box1;
        this.box2 = box2;
        this.box3 = box3;
        this.box4 = box4;
        this.layout = layout;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.layout4 = layout4;
        this.layout5 = layout5;
        this.layout6 = layout6;
        this.frameRateText = frameRateText;
        this.summaryText = summaryText;
    }
}
