/*
 * Edits the vibration settings of one button: an on/off switch, left and right motor time and
 * strength bars, and a loop switch with an interval bar. setBtn must be called before onShown,
 * which reads the stored enabled flag and Vibrate values from ConfigUtil, fills the controls and
 * then attaches the check listeners. The two switches depend on each other: turning vibration off
 * clears looping, and looping cannot be turned on while vibration is off. The OK button writes a
 * fresh Vibrate and the enabled flag back through ConfigUtil and closes; the close button closes
 * without saving.
 */
package com.zenverex.gtouch.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.zenverex.gtouch.sdk.AppResources;
import com.zenverex.gtouch.ui.em.ButtonProvider;
import com.zenverex.gtouch.ui.model.BtnParams;
import com.zenverex.gtouch.ui.util.ConfigUtil;
import com.zenverex.gwlibrary.utils.HLToast;

public class DialogVibrateSetting extends DialogBaseImp implements View.OnClickListener {

    ImageView iconView;
    View okBtn;
    CheckBox openCheckBox;
    SeekBarRelativeLayout seekLeftTime;
    SeekBarRelativeLayout seekRightTime;
    SeekBarRelativeLayout seekLeftRank;
    SeekBarRelativeLayout seekRightRank;
    CheckBox loopCheckBox;

    /**
     * Holds the settings below the vibration switch; it is visible only while vibration is on.
     */
    private View contentPanel;

    /**
     * Button whose settings are edited; set by setBtn and read in onShown and onClick.
     */
    ButtonProvider selectedBtn;
    ViewGroup seekBarsPanel;
    ViewGroup loopSeekBarsPanel;
    SeekBarRelativeLayout seekLoopInterval;

    public DialogVibrateSetting(Context context) {
        super(context);
    }

    public DialogVibrateSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogVibrateSetting(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initViews() {
        //点击时关闭
        findViewById(AppResources.id.close_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick(view);
            }
        });

        contentPanel = (View) findViewById(AppResources.id.contentPanel);
        //震动频率和震动强度调节面板
        seekBarsPanel = (ViewGroup) findViewById(AppResources.id.vg_vib_seekbars);
        //震动确定按钮
        okBtn = findViewById(AppResources.id.ok_btn);
        okBtn.setOnClickListener(this);

        iconView = (ImageView) findViewById(AppResources.id.iv_vib_icon); //按钮图标
        //震动开关
        openCheckBox = (CheckBox) findViewById(AppResources.id.cb_vib_open);
        //左马达频率
        seekLeftTime = (SeekBarRelativeLayout) findViewById(AppResources.id.seek_l_time);
        //右马达频率
        seekRightTime = (SeekBarRelativeLayout) findViewById(AppResources.id.seek_r_time);

        //左马达强度
        seekLeftRank = (SeekBarRelativeLayout) findViewById(AppResources.id.seek_l_rank);
        //右马达强度
        seekRightRank = (SeekBarRelativeLayout) findViewById(AppResources.id.seek_r_rank);

        //循环开关
        loopCheckBox = (CheckBox) findViewById(AppResources.id.cb_vib_loop_open);
        loopSeekBarsPanel = (ViewGroup) findViewById(AppResources.id.vg_vib_loop_seekbars);
        seekLoopInterval = (SeekBarRelativeLayout) findViewById(AppResources.id.seek_interval_time_loop);

        // Time and interval bars take 1 to 10 and strength bars 0 to 255; onClick stores these
        // progress values as they are.
        seekLeftTime.setRange(1, 10);
        seekRightTime.setRange(1, 10);
        seekLeftRank.setRange(0, 255);
        seekRightRank.setRange(0, 255);

        seekLoopInterval.setRange(1, 10);

        // Only the time and interval bars get the 0.1 display factor; the strength bars get none.
        seekLeftTime.setScaleDisplayProcess(0.1f);
        seekRightTime.setScaleDisplayProcess(0.1f);
        seekLoopInterval.setScaleDisplayProcess(0.1f);
    }

    /**
     * Closes without writing anything to ConfigUtil, so edits made since onShown are dropped.
     */
    private void onCloseClick(View view) {
        dismiss3();
    }

    @Override
    public void onShown() {

        boolean vibrateEnabled = ConfigUtil.isVibrateEnabled(selectedBtn);
        BtnParams.Vibrate vibrate = ConfigUtil.getVibrate(selectedBtn);

        openCheckBox.setChecked(vibrateEnabled);
        if (vibrateEnabled) {
            contentPanel.setVisibility(View.VISIBLE);
        } else {
            contentPanel.setVisibility(View.GONE);
        }

        // With no stored Vibrate, a default-constructed one is used to fill the controls.
        if (vibrate == null) {
            vibrate = new BtnParams.Vibrate();
        }

        loopCheckBox.setChecked(vibrate.getLoopStatus()); //开关状态

        loopSeekBarsPanel.setVisibility(vibrate.getLoopStatus() ? View.VISIBLE : View.GONE);

        seekLeftTime.setProgress(vibrate.getL_t());
        seekRightTime.setProgress(vibrate.getR_t());
        seekLeftRank.setProgress(vibrate.getL_rank());
        seekRightRank.setProgress(vibrate.getR_rank());
        // An interval of 0 or below is shown as 1, the lowest value the bar allows; for example a
        // stored 0 displays as 1, and pressing OK then saves 1.
        seekLoopInterval.setProgress(vibrate.getLoop_t() > 0 ? vibrate.getLoop_t() : 1);

        iconView.setImageDrawable(selectedBtn.getIcon(getContext())); //设置按钮图标

        // The listeners are attached after the initial setChecked calls, so on the first show
        // filling the switches does not run onOpenChanged or onLoopChanged; on later shows the
        // listeners from the previous show are still attached and do run when a state changes.
        openCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onOpenChanged(compoundButton, isChecked);
            }
        });

        loopCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                onLoopChanged(compoundButton, isChecked);
            }
        });
    }

    /**
     * Enables or disables all four motor bars together with the vibration switch.
     */
    private void onOpenChanged(CompoundButton compoundButton, boolean isChecked) {
        seekLeftTime.setEnabled(isChecked);
        seekLeftRank.setEnabled(isChecked);
        seekRightTime.setEnabled(isChecked);
        seekRightRank.setEnabled(isChecked);

        if (isChecked) {
            contentPanel.setVisibility(View.VISIBLE);
        } else {
            contentPanel.setVisibility(View.GONE);
        }
        // Turning vibration off also clears the loop switch; that runs onLoopChanged while the
        // vibration switch is already off, so its else branch shows the disabled tip as well.
        if (!isChecked) {
            loopCheckBox.setChecked(false); //取消循环
        }

        // While vibration is off, a touch listener on the bars panel shows the tip; turning
        // vibration on removes it by passing null.
        seekBarsPanel.setOnTouchListener(isChecked ? null : new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return onDisabledTouch(view, motionEvent);
            }
        });
    }

    private boolean onDisabledTouch(View view, MotionEvent motionEvent) {
        // Returning true consumes the touch, so it is not handled any further.
        HLToast.makeText(getContext(), AppResources.string.gtouch_vib_disabled_tip, 3000L).show();
        return true;
    }

    /**
     * Looping may only be turned on while vibration is on; otherwise the tip is shown and the box
     * is unchecked again.
     */
    private void onLoopChanged(CompoundButton compoundButton, boolean isChecked) {
        if (openCheckBox.isChecked()) {
            loopSeekBarsPanel.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        } else {
            HLToast.makeText(getContext(), AppResources.string.gtouch_vib_disabled_tip, 3000L).show();
            loopCheckBox.setChecked(false);
        }
    }

    @Override
    public int getLayoutID() {
        return AppResources.layout.gtouch_dialog_vibrate_settings;
    }

    @Override
    public void onClick(View view) {
        // A new Vibrate is built from the current bars and loop switch even when vibration is off,
        // so the values are kept while the on/off state is stored separately through
        // setVibrateEnabled.
        final BtnParams.Vibrate v = new BtnParams.Vibrate();
        v.setL_t(seekLeftTime.getProgress());
        v.setR_t(seekRightTime.getProgress());

        v.setL_rank(seekLeftRank.getProgress());
        v.setR_rank(seekRightRank.getProgress());

        v.setLoopStatus(loopCheckBox.isChecked());
        v.setLoop_t(seekLoopInterval.getProgress());

        ConfigUtil.setVibrate(selectedBtn, v);
        ConfigUtil.setVibrateEnabled(selectedBtn, openCheckBox.isChecked());
        dismiss3();
    }


    /**
     * Must be called before the dialog is shown, because onShown reads this button's settings.
     */
    public void setBtn(ButtonProvider button) {
        selectedBtn = button;
    }
}
