/*
 * Shows one switch row for the hard-press home button setting. inflateContents finds the row, its
 * title and its switch, and bindListener wires a tap on the row and a change of the switch.
 * updateStatus reads the runtime value from SettingData into the switch and its label. A tap on
 * the row flips the switch, and the switch's change listener writes the value through
 * AltaNorMenuUtil and then relabels the row. bindListener uses the fields set by inflateContents,
 * so a layout must have been inflated before it runs.
 */
package com.samsung.android.game.gametools.floatingui.altanor.menu.submenu;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenuUtil;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorSubMenu;

/**
 * Submenu with one on/off row for the hard-press home button setting. The state is read from
 * SettingData at runtime and written through AltaNorMenuUtil.
 */
public class HomeButtonBlockMenu extends AltaNorSubMenu implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Row container; a click on it toggles mSwitch.
     */
    private RelativeLayout mTextSwitch = null;
    private TextView mSwitchTitle = null;
    private Switch mSwitch = null;


    public HomeButtonBlockMenu(AltaNorEventMgr eventMgr, AltaNorMenu parent, int type_submenu) {
        super(eventMgr, parent, type_submenu);
    }

    @Override
    protected LinearLayout inflateContents() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(pContext).inflate(R.layout.layout_submenu_home_button_block, null);

        // A null layout returns before the lookups, so the view fields stay null.
        if (null == layout) {
            return layout;
        }

        mTextSwitch = (RelativeLayout) layout.findViewById(R.id.rl_switch);
        // The title and switch are searched for inside the row only.
        mSwitchTitle = (TextView) mTextSwitch.findViewById(R.id.tv_title);
        mSwitch = (Switch) mTextSwitch.findViewById(R.id.sw_switch);

        return layout;
    }

    @Override
    protected void bindListener() {
        super.bindListener();

        mTextSwitch.setOnClickListener(this);
        mSwitch.setOnCheckedChangeListener(this);
    }

    @Override
    protected void updateStatus() {
        ((TextView)pLayout.findViewById(R.id.tv_submenu_title)).setText(R.string.DREAM_GH_TMBODY_HARD_PRESS_HOME_BUTTON);
        // If value differs from the switch's current state, setChecked also notifies the listener
        // that bindListener attached.
        boolean value = SettingData.isPressureTouchLockOnRuntime(pContext);
        mSwitch.setChecked(value);
        invalidateSwitchText(value);
    }

    /**
     * Chooses the On or Off label for b; it does not touch the switch.
     */
    private void invalidateSwitchText(boolean b) {
        mSwitchTitle.setText((b) ? R.string.MIDS_GH_SBODY_ON : R.string.MIDS_GH_SBODY_OFF);
    }

    /**
     * Notifications from a Publisher are ignored; the row changes only through updateStatus and
     * its own listeners.
     */
    @Override
    public void subscribe(Publisher p, Object arg) {

    }

    @Override
    public void onClick(View v) {
        // Toggling the switch routes row taps through onCheckedChanged, the same path a direct
        // switch tap takes.
        mSwitch.setChecked(!mSwitch.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The setting is written before the label changes, using the state the switch now holds.
        AltaNorMenuUtil.setPressureTouchLock(this, isChecked);
        invalidateSwitchText(isChecked);
    }
}
