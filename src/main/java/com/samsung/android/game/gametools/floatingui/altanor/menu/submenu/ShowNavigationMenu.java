/*
 * Builds a sub-menu with one on/off switch row that mirrors and changes the setting for showing
 * navigation buttons during a game. inflateContents looks up the row views, bindListener wires
 * them, and updateStatus loads the stored value into the switch and its label. A click on the row
 * and a change of the switch both end in onCheckedChanged, which passes the new value to
 * AltaNorMenuUtil and refreshes the label.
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
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenuUtil;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorSubMenu;
import com.samsung.android.game.gametools.floatingui.altanor.util.ShowNavigationButtonsHelper;

public class ShowNavigationMenu extends AltaNorSubMenu implements
        View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

    /**
     * The views of the switch row are null until inflateContents runs, so bindListener and
     * updateStatus rely on inflation having happened first.
     */
    private RelativeLayout mTextSwitch;
    private TextView mSwitchTitle;
    private Switch mSwitch;

    public ShowNavigationMenu(AltaNorEventMgr eMgr, AltaNorMenu parent, int type_submenu) {
        super(eMgr, parent, type_submenu);
        mTextSwitch = null;
        mSwitchTitle = null;
        mSwitch = null;
    }

    @Override
    protected LinearLayout inflateContents() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(pContext).inflate(R.layout.layout_submenu_show_navigation, null);
        if (layout != null) {
            mTextSwitch = (RelativeLayout) layout.findViewById(R.id.rl_switch);
            mSwitchTitle = (TextView) mTextSwitch.findViewById(R.id.tv_title);
            mSwitch = (Switch) mTextSwitch.findViewById(R.id.sw_switch);
            // The whole layout, switch included, is greyed out unless ShowNavigationButtonsHelper
            // has a package stored for reverting the gesture key, which means the gesture key was
            // in use when the game resumed.
            if (!ShowNavigationButtonsHelper.isGestureKeyUsedOnResume(pContext)) {
                CommonUiUtil.enableViewRecursively(layout, false);
            }
        }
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
        ((TextView) pLayout.findViewById(R.id.tv_submenu_title)).setText(R.string.DREAM_GH_TMBODY_SHOW_NAVIGATION_BUTTONS);

        boolean buttonsOn = SettingData.getShowNavigationBarDuringGame(pContext);

        // The label is set from the same stored value as the switch, so the On/Off text always
        // matches the switch position after a refresh.
        mSwitch.setChecked(buttonsOn);
        invalidateSwitchText(buttonsOn);
    }

    private void invalidateSwitchText(boolean isChecked) {
        mSwitchTitle.setText(isChecked ? R.string.MIDS_GH_SBODY_ON : R.string.MIDS_GH_SBODY_OFF);
    }

    /**
     * Publisher notifications are ignored; the switch changes only through updateStatus or user
     * input.
     */
    @Override
    public void subscribe(Publisher publisher, Object status) {
    }

    @Override
    public void onClick(View view) {
        // A click anywhere on the row flips the switch, and the switch's own change listener does
        // the saving, so both paths share onCheckedChanged.
        mSwitch.setChecked(!mSwitch.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        AltaNorMenuUtil.setShowNavigationBarButtons(this, checked);
        invalidateSwitchText(checked);
    }
}
