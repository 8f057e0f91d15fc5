package com.samsung.android.game.dalrovel.solradex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelLazy;

import app.binding.OnBoardingBinding;
import app.model.SettingIntent;
import app.onboarding.BindingClickListener;
import app.onboarding.DialogCancelListener;
import app.onboarding.DialogDismissListener;
import app.onboarding.OnBoardingBinderFactory;
import app.onboarding.OnBoardingClickListener;
import app.onboarding.OnBoardingDialogClickListener;
import app.onboarding.OnBoardingValueSupplier;
import app.settings.OnBoardingPerformanceViewModel;

import com.samsung.android.game.gametools.floatingui.activity.Hilt_OnBoardingPerformanceSettingActivity;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Reflection;

/**
 * The performance onboarding dialog that FloatingPresenterModel starts once: the player picks a
 * performance level (rows of the binding, levels 1 to 3) and whether the default frame rate is
 * turned off; OK hands both to the view model, "not now" only closes.
 */
public final class OnBoardingPerformanceSettingActivity extends Hilt_OnBoardingPerformanceSettingActivity {
    /** The performance mode chosen before the player picks one: PerformanceMode standard. */
    public static final int DEFAULT_MODE = 1;

    public final Lazy viewModel = new ViewModelLazy(Reflection.getOrCreateKotlinClass(OnBoardingPerformanceViewModel.class),
            new OnBoardingValueSupplier(this, 1), new OnBoardingValueSupplier(this, 0), new OnBoardingValueSupplier(this, 2));
    public final Lazy binding = LazyKt.lazy(new OnBoardingBinderFactory(this, 1));
    private final Lazy dialogBuilder = LazyKt.lazy(new OnBoardingBinderFactory(this, 0));
    /** Whether the default frame rate is to be turned off. */
    public boolean primarySetting;
    /** The chosen performance mode (PerformanceMode value). */
    public int secondarySetting = DEFAULT_MODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnBoardingBinding b = (OnBoardingBinding) binding.getValue();
        // Row i forwards its tap to its box (BindingClickListener i), and box i acts as
        // OnBoardingClickListener i: box1 level 3, box3 frame rate off, box2 on, box4 level 2, box level 1.
        View[] rows = {b.layout, b.layout1, b.layout2, b.layout3, b.layout4};
        CheckBox[] boxes = {b.box1, b.box3, b.box2, b.box4, b.box};
        for (int mode = 0; mode < rows.length; mode++) {
            rows[mode].setOnClickListener(new BindingClickListener(b, mode));
            boxes[mode].setOnClickListener(new OnBoardingClickListener(this, mode));
        }
        applyPerformanceMode(secondarySetting);
        confirm(primarySetting);
        OnBoardingPerformanceViewModel model = (OnBoardingPerformanceViewModel) viewModel.getValue();
        model.handleIntent(SettingIntent.OnStart.INSTANCE);
        // Shown once: the session does not start this screen again.
        model.handleIntent(SettingIntent.HideOnBoardingPerformanceSetting.INSTANCE);
        AlertDialog dialog = ((AlertDialog.Builder) dialogBuilder.getValue()).setView(b.root)
                .setPositiveButton(android.R.string.ok, new OnBoardingDialogClickListener(this, 1))
                .setNegativeButton(android.R.string.cancel, new OnBoardingDialogClickListener(this, 0))
                .setOnCancelListener(new DialogCancelListener(1))
                .setOnDismissListener(new DialogDismissListener(this, 1))
                .create();
        dialog.show();
    }

    /** Level 1 to 3 (power saving, standard, high) becomes the PerformanceMode value 2, 1, 0. */
    public final void selectLevel(int level) {
        applyPerformanceMode(3 - level);
    }

    public final void applyPerformanceMode(int performanceMode) {
        secondarySetting = performanceMode;
        OnBoardingBinding b = (OnBoardingBinding) binding.getValue();
        b.box1.setChecked(performanceMode == 0);
        b.box4.setChecked(performanceMode == 1);
        b.box.setChecked(performanceMode == 2);
    }

    /** true: the default frame rate is turned off. */
    public final void confirm(boolean disableDefaultFrameRate) {
        primarySetting = disableDefaultFrameRate;
        OnBoardingBinding b = (OnBoardingBinding) binding.getValue();
        b.box3.setChecked(disableDefaultFrameRate);
        b.box2.setChecked(!disableDefaultFrameRate);
    }

    public final void applyAutoEnabled(boolean autoEnabled) {
        confirm(!autoEnabled);
    }

    /** The device keeps its default frame rate: the two frame-rate rows are not offered. */
    public final void showDefaultFrameRate(OnBoardingBinding b) {
        b.layout1.setVisibility(View.GONE);
        b.layout2.setVisibility(View.GONE);
    }
}
