package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the default frame rate fragment (R.layout.frame_rate_fragment, built in its onCreateView):
 * the two option rows, each with its radio button and title, and the divider between them.
 */
public final class FrameRateFragmentBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout topLayout;
    public final ConstraintLayout bottomLayout;
    public final View divider;
    public final RadioButton firstRadioButton;
    public final RadioButton secondRadioButton;
    public final TextView firstTitle;
    public final TextView secondTitle;

    public FrameRateFragmentBinding(ConstraintLayout root, ConstraintLayout topLayout, ConstraintLayout bottomLayout,
            View divider, RadioButton firstRadioButton, RadioButton secondRadioButton, TextView firstTitle,
            TextView secondTitle) {
        this.root = root;
        this.topLayout = topLayout;
        this.bottomLayout = bottomLayout;
        this.divider = divider;
        this.firstRadioButton = firstRadioButton;
        this.secondRadioButton = secondRadioButton;
        this.firstTitle = firstTitle;
        this.secondTitle = secondTitle;
    }
}
