/*
 * Builds the auto screen lock submenu: an on/off row, a description shown while the feature is
 * off, and a radio list of timeout choices shown while it is on. inflateContents fills the list
 * with one label per entry of SettingData.AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES, so a list position
 * indexes that array directly. invalidateLayout is where the description and list swap places and
 * the switch is synced, and both updateStatus and onCheckedChanged call it. Switch changes and
 * timeout picks are saved through AltaNorMenuUtil and also reported as analytics events.
 */
package com.samsung.android.game.gametools.floatingui.altanor.menu.submenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenu;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorMenuUtil;
import com.samsung.android.game.gametools.floatingui.altanor.menu.AltaNorSubMenu;

public class AutoScreenTouchLockMenu extends AltaNorSubMenu implements CompoundButton.OnCheckedChangeListener,
	View.OnClickListener, AdapterView.OnItemClickListener
{
    private RelativeLayout mTextSwitch = null;
    private TextView mSwitchTitle = null;
    private TextView mDescription = null;
    private Switch mSwitch = null;
    private ListView mRadioList = null;

    /**
     * getView casts the inflated list_item_with_radiobox root to TextView, so that root must be a
     * TextView. The text style is applied once when a row is first created, and recycled rows keep
     * it.
     */
    public static class RadioAdapter extends ArrayAdapter<String> {
        Context mContext;
        public RadioAdapter(Context context, int resource, String[] objects) {
            super(context, resource, objects);
            mContext = context;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent){
            if(convertView==null){
                LayoutInflater li = LayoutInflater.from(mContext);
                convertView = li.inflate(R.layout.list_item_with_radiobox, parent, false);
                ((TextView)convertView).setTextAppearance(R.style.floating_dream_tools_radio_list_text);
            }
            // Because convertView is now non-null, ArrayAdapter reuses it and only sets the item
            // text, so the styled view inflated above is the one shown.
            return super.getView(position, convertView, parent);
        }
    }
	public AutoScreenTouchLockMenu(AltaNorEventMgr eventmanager, AltaNorMenu parent, int type_submenu) {
		super(eventmanager, parent, type_submenu);
	}

	@Override
	protected LinearLayout inflateContents() {
		LinearLayout view = (LinearLayout)LayoutInflater.from(pContext).inflate(R.layout.layout_submenu_auto_screen_touch_lock, null);
		if(view!=null){
			mTextSwitch = (RelativeLayout)view.findViewById(R.id.rl_switch);
			// The rl_switch row must exist in the layout, because it is dereferenced here without
			// a null check.
			mSwitchTitle = (TextView)mTextSwitch.findViewById(R.id.tv_title);
			mSwitch = (Switch)mTextSwitch.findViewById(R.id.sw_switch);
			mDescription = (TextView)view.findViewById(R.id.tv_description);
			mRadioList = (ListView)view.findViewById(R.id.list);


			// Labels are built in array order, so list position i stands for
			// AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES[i]. Both onItemClick and invalidateLayout rely
			// on this order.
			final String[] items = new String[SettingData.AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES.length];
			for(int i=0 ; i<items.length ; i++){
				items[i] = getOptionString(SettingData.AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES[i]);
			}
			RadioAdapter adapter = new RadioAdapter(pContext,R.layout.list_item_with_radiobox, items);
			mRadioList.setAdapter(adapter);
			mRadioList.setItemsCanFocus(false);
			mRadioList.setOnItemClickListener(this);
			mRadioList.setOverScrollMode(View.OVER_SCROLL_NEVER);
			mRadioList.setDivider(null);
		}
		return view;
	}

	/**
	 * value is a number of seconds. A whole number of minutes uses the minute plural: 120 passes
	 * both tests and gives minutes = 2. Any other value, such as 30 or 90 (where 90 % 60 is 30),
	 * uses the second plural with the raw count.
	 */
	private String getOptionString(int value){
		String result;
        if(value>=60 && value%60==0){
        	int minutes = value/60;
            result = pContext.getResources().getQuantityString(R.plurals.auto_screen_lock_timeout_minute,minutes , minutes);
        }
        else{
            result = pContext.getResources().getQuantityString(R.plurals.auto_screen_lock_timeout_second, value , value);
        }
        return result;
	}


    @Override
    protected void bindListener() {
        super.bindListener();
        // Makes the whole switch row a click target on top of the base class bindings, and onClick
        // toggles the switch from that row.
        mTextSwitch.setOnClickListener(this);
    }

	@Override
	protected void updateStatus() {
		final TextView title = (TextView) pLayout.findViewById(R.id.tv_submenu_title);
		title.setText(R.string.DREAM_GH_TMBODY_AUTO_SCREEN_LOCK);

		boolean isAutoScreenTouchLockOn = SettingData.isAutoScreenTouchLockOn(pContext);
		invalidateLayout(isAutoScreenTouchLockOn);
	}

    /**
     * value is the on/off state to display. The listener is detached around setChecked so the sync
     * does not call onCheckedChanged, which would save the setting and re-enter this method.
     */
    private void invalidateLayout(boolean value){
    	mSwitchTitle.setText( value ? R.string.MIDS_GH_SBODY_ON:R.string.MIDS_GH_SBODY_OFF );
    	mSwitch.setOnCheckedChangeListener(null);
		mSwitch.setChecked(value);
		mSwitch.setOnCheckedChangeListener(this);
        if(value){
        	mDescription.setVisibility(View.GONE);
        	// Alpha is reset to 0 before the view is shown, so every switch into this state fades
        	// in over 150 ms instead of appearing at its old alpha.
        	mRadioList.setAlpha(0);
            mRadioList.setVisibility(View.VISIBLE);
            mRadioList.animate().alpha(1.0f).setDuration(150).setInterpolator(pAccelerateDecelerateInterpolator);

			// Checks the radio item whose value equals the stored time. If the stored time matches
			// no option, the loop checks no item.
			int time = SettingData.getAutoScreenTouchLockTime(pContext);
			for (int i=0; i < SettingData.AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES.length; i++) {
				if (SettingData.AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES[i] == time) {
					mRadioList.setItemChecked(i, true);
					break;
				}
			}
        }else{
        	mDescription.setAlpha(0);
            mDescription.setVisibility(View.VISIBLE);
            mDescription.animate().alpha(1.0f).setDuration(150).setInterpolator(pAccelerateDecelerateInterpolator);
            mRadioList.setVisibility(View.GONE);
        }
    }

	@Override
	public void subscribe(Publisher p, Object message) {}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		// pos indexes the option array directly, which relies on the order built in
		// inflateContents.
		AltaNorMenuUtil.setAutoScreenTouchLockTime(this, SettingData.AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES[pos]);
        String detail = "";
        // The analytics detail label stays empty for any option value other than 30, 60, 120 or
        // 180.
        switch(SettingData.AUTO_SCREEN_TOUCH_LOCK_OPTION_VALUES[pos]){
            case 30 : detail = "1) 30sec";break;
            case 60 : detail = "2) 1min";break;
            case 120 : detail = "3) 2min";break;
            case 180 : detail = "4) 3min";break;
        }
		SAToolsUtil.sendEventToSA("540","5405",detail );
	}

	@Override
	public void onClick(View view) {
		// setChecked runs first, and with the listener attached it saves and redraws through
		// onCheckedChanged. The event then reports the new state as 1 for on and 0 for off.
		mSwitch.setChecked(!mSwitch.isChecked());
		SAToolsUtil.sendEventToSA("540","5404",mSwitch.isChecked()?1L:0L);
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Saves the new state, then redraws from isChecked instead of re-reading the on/off value
		// from SettingData.
		AltaNorMenuUtil.setAutoScreenTouchLock(this, isChecked);
		invalidateLayout(isChecked);
	}
}
