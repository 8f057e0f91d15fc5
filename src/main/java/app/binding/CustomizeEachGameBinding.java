/*
 * Holds final public references to the per-game feature settings views, each set once by the
 * constructor and never reassigned. The constructor takes its arguments in the same order as the
 * fields are declared and stores each one without a check, so a null or misplaced view ends up in
 * the field exactly as passed. As a ViewBinding, the object reports rootLayout as its root through
 * getRoot, and code that attaches the bound layout to a parent or window goes through that.
 */
package app.binding;

import android.view.View;
import android.widget.CheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SeslSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the per-game feature settings (layout customize_each_game), built by
 * gamemode.ui.ViewBindingSupplier case 0 in its constructor order: the four feature check boxes, the
 * rows, sections and option layouts of performance mode, max fps, screen resolution and frame booster,
 * the mode and frame-booster tabs with their marks, and the fps and resolution seek bars with their values.
 */
public final class CustomizeEachGameBinding implements ViewBinding {
    /**
     * The root of the bound layout, and the view getRoot returns, so it must be the top view the
     * other views were found under.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The four feature check boxes, in the order frame booster, max fps, performance, screen
     * resolution; the clUsing rows and the layout...Options containers below keep this same
     * feature order.
     */
    public final CheckBox cbFrameBooster;
    public final CheckBox cbMaxFps;
    public final CheckBox cbPerformance;
    public final CheckBox cbScreenResolution;
    public final ConstraintLayout clUsingFrameBooster;
    public final ConstraintLayout clUsingMaxFps;
    public final ConstraintLayout clUsingPerformance;
    public final ConstraintLayout clUsingScreenResolution;
    /**
     * The custom sections: only fps and resolution have a seek bar and a value text further down,
     * while the frame-booster and performance sections have none in this binding.
     */
    public final ConstraintLayout customFpsLayout;
    public final ConstraintLayout customFrameBoosterLayout;
    public final ConstraintLayout customPerformanceLayout;
    public final ConstraintLayout customResolutionLayout;
    public final ConstraintLayout layoutFrameBoosterOptions;
    public final ConstraintLayout layoutMaxFpsOptions;
    public final ConstraintLayout layoutPerformanceOptions;
    public final ConstraintLayout layoutScreenResolutionOptions;
    /**
     * Tab rows; llBtnCustomizeEach and llBtnPerformance pair by name with a rootLayoutBtn image
     * and a tvBtn text below.
     */
    public final ConstraintLayout llBtnBoostLevel;
    public final ConstraintLayout llBtnCustomizeEach;
    public final ConstraintLayout llBtnMulticlockboosterLabel;
    public final ConstraintLayout llBtnPerformance;
    public final ConstraintLayout llBtnTouchBoostLabel;
    public final ConstraintLayout rippleContainerLayout;
    /**
     * The dividers follow a different feature order from the groups above (max fps, screen
     * resolution, frame booster), and the constructor takes them in this order too, so positional
     * arguments must follow it.
     */
    public final View dividerMaxFps;
    public final View dividerScreenResolution;
    public final View dividerFrameBooster;
    /**
     * Tab marks pair with the tvBtn texts by suffix: CustomizeEach, Performance, HighPerformance,
     * MgVrs and PowerSaving, with one image and one text each.
     */
    public final AppCompatImageView rootLayoutBtnCustomizeEach;
    public final AppCompatImageView rootLayoutBtnPerformance;
    public final AppCompatImageView rootLayoutBtnHighPerformance;
    public final AppCompatImageView rootLayoutBtnMgVrs;
    public final AppCompatImageView rootLayoutBtnPowerSaving;
    /**
     * Seek bars in the order fps, then resolution; the two value texts that follow keep the same
     * order.
     */
    public final SeslSeekBar customFpsSeekBar;
    public final SeslSeekBar customResolutionSeekBar;
    public final AppCompatTextView customFpsValue;
    public final AppCompatTextView customResolutionValue;
    public final AppCompatTextView tvBtnCustomizeEach;
    public final AppCompatTextView tvBtnHighPerformance;
    public final AppCompatTextView tvBtnMgVrs;
    public final AppCompatTextView tvBtnPerformance;
    public final AppCompatTextView tvBtnPowerSaving;

    /**
     * All 40 arguments are positional and mirror the field order: 19 are ConstraintLayout, 7 are
     * AppCompatTextView and 5 are AppCompatImageView, so swapping two of the same type still
     * compiles and silently binds the wrong view.
     */
    public CustomizeEachGameBinding(ConstraintLayout rootLayout, CheckBox cbFrameBooster, CheckBox cbMaxFps,
            CheckBox cbPerformance, CheckBox cbScreenResolution, ConstraintLayout clUsingFrameBooster,
            ConstraintLayout clUsingMaxFps, ConstraintLayout clUsingPerformance,
            ConstraintLayout clUsingScreenResolution, ConstraintLayout customFpsLayout,
            ConstraintLayout customFrameBoosterLayout, ConstraintLayout customPerformanceLayout,
            ConstraintLayout customResolutionLayout, ConstraintLayout layoutFrameBoosterOptions,
            ConstraintLayout layoutMaxFpsOptions, ConstraintLayout layoutPerformanceOptions,
            ConstraintLayout layoutScreenResolutionOptions, ConstraintLayout llBtnBoostLevel,
            ConstraintLayout llBtnCustomizeEach, ConstraintLayout llBtnMulticlockboosterLabel,
            ConstraintLayout llBtnPerformance, ConstraintLayout llBtnTouchBoostLabel,
            ConstraintLayout rippleContainerLayout, View dividerMaxFps, View dividerScreenResolution,
            View dividerFrameBooster, AppCompatImageView rootLayoutBtnCustomizeEach,
            AppCompatImageView rootLayoutBtnPerformance, AppCompatImageView rootLayoutBtnHighPerformance,
            AppCompatImageView rootLayoutBtnMgVrs, AppCompatImageView rootLayoutBtnPowerSaving,
            SeslSeekBar customFpsSeekBar, SeslSeekBar customResolutionSeekBar, AppCompatTextView customFpsValue,
            AppCompatTextView customResolutionValue, AppCompatTextView tvBtnCustomizeEach,
            AppCompatTextView tvBtnHighPerformance, AppCompatTextView tvBtnMgVrs, AppCompatTextView tvBtnPerformance,
            AppCompatTextView tvBtnPowerSaving) {
        // Plain assignments with no null or type checks; each field holds exactly the value that
        // was passed.
        this.rootLayout = rootLayout;
        this.cbFrameBooster = cbFrameBooster;
        this.cbMaxFps = cbMaxFps;
        this.cbPerformance = cbPerformance;
        this.cbScreenResolution = cbScreenResolution;
        this.clUsingFrameBooster = clUsingFrameBooster;
        this.clUsingMaxFps = clUsingMaxFps;
        this.clUsingPerformance = clUsingPerformance;
        this.clUsingScreenResolution = clUsingScreenResolution;
        this.customFpsLayout = customFpsLayout;
        this.customFrameBoosterLayout = customFrameBoosterLayout;
        this.customPerformanceLayout = customPerformanceLayout;
        this.customResolutionLayout = customResolutionLayout;
        this.layoutFrameBoosterOptions = layoutFrameBoosterOptions;
        this.layoutMaxFpsOptions = layoutMaxFpsOptions;
        this.layoutPerformanceOptions = layoutPerformanceOptions;
        this.layoutScreenResolutionOptions = layoutScreenResolutionOptions;
        this.llBtnBoostLevel = llBtnBoostLevel;
        this.llBtnCustomizeEach = llBtnCustomizeEach;
        this.llBtnMulticlockboosterLabel = llBtnMulticlockboosterLabel;
        this.llBtnPerformance = llBtnPerformance;
        this.llBtnTouchBoostLabel = llBtnTouchBoostLabel;
        this.rippleContainerLayout = rippleContainerLayout;
        this.dividerMaxFps = dividerMaxFps;
        this.dividerScreenResolution = dividerScreenResolution;
        this.dividerFrameBooster = dividerFrameBooster;
        this.rootLayoutBtnCustomizeEach = rootLayoutBtnCustomizeEach;
        this.rootLayoutBtnPerformance = rootLayoutBtnPerformance;
        this.rootLayoutBtnHighPerformance = rootLayoutBtnHighPerformance;
        this.rootLayoutBtnMgVrs = rootLayoutBtnMgVrs;
        this.rootLayoutBtnPowerSaving = rootLayoutBtnPowerSaving;
        this.customFpsSeekBar = customFpsSeekBar;
        this.customResolutionSeekBar = customResolutionSeekBar;
        this.customFpsValue = customFpsValue;
        this.customResolutionValue = customResolutionValue;
        this.tvBtnCustomizeEach = tvBtnCustomizeEach;
        this.tvBtnHighPerformance = tvBtnHighPerformance;
        this.tvBtnMgVrs = tvBtnMgVrs;
        this.tvBtnPerformance = tvBtnPerformance;
        this.tvBtnPowerSaving = tvBtnPowerSaving;
    }

    /**
     * The return type is narrowed to ConstraintLayout, so callers get the layout type without a
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
