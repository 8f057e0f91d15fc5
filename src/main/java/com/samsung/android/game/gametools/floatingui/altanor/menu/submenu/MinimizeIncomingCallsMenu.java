/*
 * Shows a switch for minimized caller notifications and, below it, a guide image and a two-item
 * radio list that picks how a minimized call is shown. updateStatus reads the on/off state and the
 * chosen type from SettingData; the switch enables or disables the list, and the type picks both
 * the checked item and the image. Turning the switch on first passes a permission and notification
 * check, and afterwards the switch is redrawn from the stored setting rather than from the tap.
 * The switch's change listener is attached only inside invalidateSwitchText, so it is live once
 * updateStatus has run.
 */
package com.samsung.android.game.gametools.floatingui.altanor.menu.submenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.samsung.android.game.gametools.floatingui.util.FloatingPermissionUtil;

public class MinimizeIncomingCallsMenu extends AltaNorSubMenu implements
        AdapterView.OnItemClickListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private RelativeLayout mTextSwitch = null;
    private TextView mSwitchTitle = null;
    private Switch mSwitch = null;
    /**
     * Preview image that matches the selected toast type; see invalidateImage.
     */
    private ImageView mGuideImage = null;
    /**
     * Radio list whose item position is used directly as the toast type value.
     */
    private ListView mRadioList = null;


    public MinimizeIncomingCallsMenu(AltaNorEventMgr eventMgr, AltaNorMenu parent, int type_submenu) {
        super(eventMgr, parent, type_submenu);
    }

    @Override
    protected LinearLayout inflateContents() {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(pContext).inflate(R.layout.layout_submenu_minimize_incoming_calls, null);

        if (null == layout) {
            return layout;
        }

        mTextSwitch = (RelativeLayout) layout.findViewById(R.id.rl_switch);
        mSwitchTitle = (TextView) mTextSwitch.findViewById(R.id.tv_title);
        mSwitch = (Switch) mTextSwitch.findViewById(R.id.sw_switch);

        mGuideImage = (ImageView)layout.findViewById(R.id.iv_noalert_guide);

        mRadioList = (ListView)layout.findViewById(R.id.list);
        // Item order is the type order: position 0 is floating popup and 1 is notification only,
        // which matches invalidateImage and the value that onItemClick stores.
        String[] items = new String[] {pContext.getString(R.string.DREAM_GH_OPT_IN_FLOATING_POPUP_ABB),
                                        pContext.getString(R.string.DREAM_GH_OPT_IN_NOTIFICATION_ONLY_ABB)};
        RadioAdapter adapter = new RadioAdapter(pContext, R.layout.list_item_with_radiobox, items);
        mRadioList.setAdapter(adapter);
        mRadioList.setItemsCanFocus(false);
        mRadioList.setOnItemClickListener(this);
        mRadioList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRadioList.setDivider(null);

        return layout;
    }

    @Override
    protected void bindListener() {
        super.bindListener();

        // Only the row tap is wired here; invalidateSwitchText attaches the switch listener.
        mTextSwitch.setOnClickListener(this);
    }

    @Override
    protected void updateStatus() {
        ((TextView)pLayout.findViewById(R.id.tv_submenu_title)).setText(R.string.DREAM_GH_TMBODY_MINIMIZED_CALLER_NOTIFICATIONS);

        invalidateLayout(SettingData.isCallUIBlockOnSystemSettings(pContext));
    }

    /**
     * Redraws the switch and its label, then the guide image and the list, for the on/off state b.
     */
    private void invalidateLayout(boolean b) {
        invalidateSwitchText(b);
        invalidateGuideAndList(b);
    }

    private void invalidateSwitchText(boolean b) {
        mSwitchTitle.setText((b) ? R.string.MIDS_GH_SBODY_ON : R.string.MIDS_GH_SBODY_OFF);

        // The listener is detached around setChecked so that redrawing does not call
        // onCheckedChanged and write the setting back.
        mSwitch.setOnCheckedChangeListener(null);
        mSwitch.setChecked(b);
        mSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Enables or disables the list and its item views. The item views are set in a task posted to
     * the list, so the child count is read after the current UI work rather than at once; any
     * exception in that loop is swallowed.
     */
    private void changeListItemsEnableState(boolean enable) {
        mRadioList.post(() -> {
            try {
                for(int i = 0; i < mRadioList.getChildCount(); ++i){
                    mRadioList.getChildAt(i).setEnabled(enable);
                }
            } catch (Exception e) {
            }
        });
        mRadioList.setEnabled(enable);
    }

    private void invalidateGuideAndList(boolean b) {
        // Each call fades the guide image and the list in from fully transparent to opaque over
        // 150 ms.
        final float alpha = 1.0f;
        mGuideImage.setAlpha(0.0f);
        mGuideImage.setVisibility(View.VISIBLE);
        mGuideImage.animate()
                .alpha(alpha)
                .setDuration(150L)
                .setInterpolator(pAccelerateDecelerateInterpolator);
        mRadioList.setAlpha(0.0f);
        mRadioList.setVisibility(View.VISIBLE);
        mRadioList.animate()
                .alpha(alpha)
                .setDuration(150L)
                .setInterpolator(pAccelerateDecelerateInterpolator);

        // The stored type doubles as the list position: 0 shows the popup image and checks item 0,
        // while any other value shows the mini image and checks that position.
        int type = SettingData.getCallToastType(pContext);

        invalidateImage(type);
        mRadioList.setItemChecked(type, true);
        changeListItemsEnableState(b);
    }




    /**
     * Publisher notifications are ignored.
     */
    @Override
    public void subscribe(Publisher p, Object arg) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Updates the preview before storing position as the new toast type; tapping item 1, for
        // example, shows the mini image and stores 1.
        invalidateImage(position);
        AltaNorMenuUtil.setIncomingCallToastType(this, position);
    }

    @Override
    public void onClick(View v) {
        // This reaches onCheckedChanged only after invalidateSwitchText has attached the listener.
        mSwitch.setChecked(!mSwitch.isChecked());
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Turning on writes only when the check returns true; turning off always writes.
        if (isChecked) {
            if (FloatingPermissionUtil.checkPermissionAndNotificationForNoAlert(pEventMgr.getContext(), true)) {
                AltaNorMenuUtil.setCallUIBlock(this, isChecked);
            }
        } else {
            AltaNorMenuUtil.setCallUIBlock(this, isChecked);
        }

        // The stored setting, not isChecked, decides what is shown: if the check fails and nothing
        // is written, the switch and the list follow whatever SettingData still reports.
        boolean bOnOff = SettingData.isCallUIBlockOnSystemSettings(pContext);
        invalidateSwitchText(bOnOff);
        changeListItemsEnableState(bOnOff);
    }

    private void invalidateImage(int type) {
        // Any type other than 0 gets the mini image.
        if (0 == type) {
            mGuideImage.setImageResource(R.drawable.noalert_popup_img);
        } else {
            mGuideImage.setImageResource(R.drawable.noalert_mini_img);
        }
    }


    /**
     * Adapter for the radio list; each row is a TextView inflated from list_item_with_radiobox and
     * styled when it is first created.
     */
    public static class RadioAdapter extends ArrayAdapter<String> {
        Context mContext;

        public RadioAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
            mContext = context;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (null == convertView) {
                LayoutInflater li = LayoutInflater.from(mContext);
                // The layout's root must be a TextView, since it is cast to one here and
                // ArrayAdapter fills it with text; the style is set only on newly inflated rows,
                // and recycled rows keep it.
                convertView = li.inflate(R.layout.list_item_with_radiobox, parent, false);
                ((TextView) convertView).setTextAppearance(R.style.floating_dream_tools_radio_list_text);
            }

            // With a non-null convertView, ArrayAdapter reuses it and sets the item text for
            // position.
            return super.getView(position, convertView, parent);
        }
    }
}
