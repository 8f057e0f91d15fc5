/*
 * Holds final public references to the per-game GPU option views, stored once by the constructor
 * in the order it receives them. It implements no ViewBinding and has no getRoot, so whoever
 * inflates the layout has to keep the root view themselves.
 */
package app.binding;

import android.view.View;
import android.widget.RadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * View binding of the per-game GPU options (layout extra_options), built by
 * gamemode.ui.ViewBindingSupplier case 1 in its constructor order, which passes no root: the
 * pre-transform row and switch, the three texture sampling filter rows with their radio buttons and
 * texts, and the seek bar with its value.
 */
public final class ExtraOptionsBinding {
    /**
     * The filter section row, then its three mode rows in the order bilinear, trilinear, aniso16x;
     * the radio buttons and mode texts below keep this same order.
     */
    public final ConstraintLayout llTextureSamplingFilter;
    public final ConstraintLayout llTSFModeBilinear;
    public final ConstraintLayout llTSFModeTrilinear;
    public final ConstraintLayout llTSFModeAniso16x;
    /**
     * Four dividers named only by number; nothing in this binding ties any of them to a particular
     * row.
     */
    public final View divider1;
    public final View divider2;
    public final View divider3;
    public final View divider4;
    public final RadioButton cbTSFModeBilinear;
    public final RadioButton cbTSFModeTrilinear;
    public final RadioButton cbTSFModeAniso16x;
    /**
     * The resolution-scale seek bar; tvResolutionScaleValue, the last field, is the text that
     * shows its value.
     */
    public final SeslSeekBar seekBarResolutionScale;
    public final SwitchCompat preTransformSwitch;
    public final AppCompatTextView tvTSFModeBilinear;
    public final AppCompatTextView tvTSFModeTrilinear;
    public final AppCompatTextView tvTSFModeAniso16x;
    public final AppCompatTextView tvResolutionScaleValue;

    /**
     * Positional arguments in field order; seven are ConstraintLayout or View and several others
     * share a type, so swapping two still compiles and binds the wrong view.
     */
    public ExtraOptionsBinding(ConstraintLayout llTextureSamplingFilter, ConstraintLayout llTSFModeBilinear,
            ConstraintLayout llTSFModeTrilinear, ConstraintLayout llTSFModeAniso16x, View divider1, View divider2,
            View divider3, View divider4, RadioButton cbTSFModeBilinear, RadioButton cbTSFModeTrilinear,
            RadioButton cbTSFModeAniso16x, SeslSeekBar seekBarResolutionScale, SwitchCompat preTransformSwitch,
            AppCompatTextView tvTSFModeBilinear, AppCompatTextView tvTSFModeTrilinear,
            AppCompatTextView tvTSFModeAniso16x, AppCompatTextView tvResolutionScaleValue) {
        // Each argument is stored as given, with no null or type checks.
        this.llTextureSamplingFilter = llTextureSamplingFilter;
        this.llTSFModeBilinear = llTSFModeBilinear;
        this.llTSFModeTrilinear = llTSFModeTrilinear;
        this.llTSFModeAniso16x = llTSFModeAniso16x;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.divider3 = divider3;
        this.divider4 = divider4;
        this.cbTSFModeBilinear = cbTSFModeBilinear;
        this.cbTSFModeTrilinear = cbTSFModeTrilinear;
        this.cbTSFModeAniso16x = cbTSFModeAniso16x;
        this.seekBarResolutionScale = seekBarResolutionScale;
        this.preTransformSwitch = preTransformSwitch;
        this.tvTSFModeBilinear = tvTSFModeBilinear;
        this.tvTSFModeTrilinear = tvTSFModeTrilinear;
        this.tvTSFModeAniso16x = tvTSFModeAniso16x;
        this.tvResolutionScaleValue = tvResolutionScaleValue;
    }
}
