/*
 * Shows one switch row for power saving while locked. inflateContents finds the row, its title and
 * its switch. bindListener wires only the row tap, while the switch's change listener is attached
 * in invalidateLayout, so switch changes are heard only after updateStatus has run once.
 * updateStatus reads the state from SettingData. A tap flips the switch, and onCheckedChanged
 * writes the value through AltaNorMenuUtil and then redraws the row.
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
 * Submenu with one on/off row for power saving while locked. The state is read from SettingData
 * and written through AltaNorMenuUtil.
 */
public class LockScreenFPSControlMenu extends AltaNorSubMenu implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    /**
     * Row container; a click on it toggles mSwitch.
     */
    private RelativeLayout mTextSwitch = null;
    private TextView mSwitchTitle = null;
    private Switch mSwitch = null;


    public LockScreenFPSControlMenu(AltaNorEventMgr eventMgr, AltaNorMenu parent, int type_submenu) {
        super(eventMgr, parent, type_submenu);
    }

    @Override
    protected LinearLayout inflateContents() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(pContext).inflate(R.layout.layout_submenu_lock_screen_fps_control, null);

        // A null layout returns before any lookup, leaving the view fields null.
        if (null == layout) {
            return layout;
        }

        mTextSwitch = (RelativeLayout) layout.findViewById(R.id.rl_switch);
        mSwitchTitle = (TextView) mTextSwitch.findViewById(R.id.tv_title);
        mSwitch = (Switch) mTextSwitch.findViewById(R.id.sw_switch);

        return layout;
    }

    @Override
    protected void bindListener() {
        super.bindListener();

        // Only the row is wired here; the switch's listener is attached by invalidateLayout.
        mTextSwitch.setOnClickListener(this);
    }

    @Override
    protected void updateStatus() {
        ((TextView)pLayout.findViewById(R.id.tv_submenu_title)).setText(R.string.DREAM_GH_TMBODY_POWER_SAVING_WHILE_LOCKED);

        // The stored value drives both the label and the switch through invalidateLayout.
        invalidateLayout(SettingData.isLockScreenFPSControlEnabled(pContext));
    }

    /**
     * Redraws the label and the switch for b. The listener is removed around setChecked so that
     * showing a state does not reach onCheckedChanged and write the setting again. It is put back
     * afterwards, which is also where it is first attached.
     */
    private void invalidateLayout(boolean b) {
        mSwitchTitle.setText((b) ? R.string.MIDS_GH_SBODY_ON : R.string.MIDS_GH_SBODY_OFF);

        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(b);
        mSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Publisher notifications are ignored here.
     */
    @Override
    public void subscribe(Publisher p, Object arg) {

    }

    @Override
    public void onClick(View view) {
        // This reaches onCheckedChanged only once invalidateLayout has attached the listener.
        mSwitch.setChecked(!mSwitch.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AltaNorMenuUtil.setLockScreenFPSControl(this, isChecked);
        // Here setChecked receives the value the switch already holds, so no second change event
        // follows.
        invalidateLayout(isChecked);
    }
}
