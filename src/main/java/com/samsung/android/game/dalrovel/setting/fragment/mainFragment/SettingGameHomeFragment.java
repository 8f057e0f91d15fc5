/*
 * Shows one switch row that turns the game launcher on or off, with the value stored through
 * SettingData. Tapping the row flips the switch, and the switch callback writes the new value only
 * when it differs from the stored one, logs it, and refreshes the label and accessibility text.
 * onResume and each orientation change re-read the stored value into the views. On an orientation
 * change the layout is re-inflated into the fragment's own view group, after which
 * initializeLayout looks up every view again and rebinds the listeners.
 */
package com.samsung.android.game.dalrovel.setting.fragment.mainFragment;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.samsung.android.game.dalrovel.R;
import com.samsung.android.game.dalrovel.setting.fragment.BaseFragment;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

public class SettingGameHomeFragment extends BaseFragment implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    private ImageView mImage;
	private Switch mSwitch;
	private TextView mText;
	private LinearLayout mTextSwitchLayout;
    private int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;
    boolean isRTL = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mCurrentOrientation = getResources().getConfiguration().orientation;
        mRootView = inflater.inflate(R.layout.setting_game_launcher_guide, container , false);
		initializeLayout();

        Configuration config = getResources().getConfiguration();
        if(config.getLayoutDirection()== View.LAYOUT_DIRECTION_RTL)
            isRTL = true;

		return mRootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        // The switch takes initial focus once the hosting activity is created.
        mSwitch.requestFocus(); // switch widget focus
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        //Saving the current window and focused control.
        super.onConfigurationChanged(newConfig);
        if (mCurrentOrientation != newConfig.orientation) {
            mCurrentOrientation = newConfig.orientation;

            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The new layout replaces all children of the fragment's view before the fields are
            // looked up again.
            populateViewForOrientation(inflater, (ViewGroup)getView());

            if (mRootView != null) {
                if (mRootView.findFocus() != null)
                    saveCurrentFocus(mRootView.findFocus());

                initializeLayout();
                updateCurrentStatusFromSharedPreference();
                // get saved focus and set focus
                loadPrevFocus();
            }
        }
    }

    private void populateViewForOrientation(LayoutInflater inflater, ViewGroup viewGroup) {
        viewGroup.removeAllViewsInLayout();
        // Inflating with a root attaches the layout to viewGroup and returns viewGroup itself, so
        // mRootView becomes the fragment's container and later lookups search its new children.
        mRootView = inflater.inflate(R.layout.setting_game_launcher_guide, viewGroup);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
	    // The activity is kept in the inherited mActivity field.
	    mActivity = activity;
    }

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	void initializeLayout() {
        mTextSwitchLayout = mRootView.findViewById(R.id.linear_switch);
        mText = mTextSwitchLayout.findViewById(R.id.tv_title);
        CommonUiUtil.setMaxFontScale(getmActivity().getApplicationContext(), mText);
        mImage = mRootView.findViewById(R.id.image);
		// The switch and its title are looked up inside the row layout, not the whole root.
		mSwitch = mTextSwitchLayout.findViewById(R.id.switch_object);
        final TextView mDetails = mRootView.findViewById(R.id.details);
        mDetails.setText(R.string.MIDS_GH_BODY_GAME_LAUNCHER_AUTOMATICALLY_ARRANGES_ALL_YOUR_GAMES_IN_ONE_PLACE_MSG);
        setTextColorToColorSecondary(mDetails);
        mImage.setImageResource(R.drawable.gamehome_settings_img_01);

        // Listeners are bound last so they attach to the views just looked up.
        bindListener();
	}

	/***
	 * Updates current status from shared preference
	 */
	private void updateCurrentStatusFromSharedPreference() {
        // A detached fragment has no activity, so nothing is refreshed.
        if(getmActivity()!=null) {
            boolean setting = SettingData.isGameHomeEnableSync(getmActivity().getApplicationContext());
            mText.setText(setting ? R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED : R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED);
            Switch switchobj = mTextSwitchLayout.findViewById(R.id.switch_object);
            // Setting the switch here fires onCheckedChanged, which does nothing because the value
            // already matches the stored one.
            switchobj.setChecked(setting);
            updateMenuDimStatus();
        }
	}

	/***
	 * Binds listener
	 */
	private void bindListener() {
        mSwitch.setOnCheckedChangeListener(this);
        mTextSwitchLayout.setOnClickListener(this);
    }


	@Override
	public void onResume() {
		super.onResume();
		getmActivity().setTitle(R.string.MIDS_GH_HEADER_GAME_LAUNCHER_ABB);
		CommonUtil.sendSALog("801");
        updateCurrentStatusFromSharedPreference();
	}

    /***
     * Updates the Game Launcher enable setting
     * if user changes value in preference
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The guard skips writing and logging when the switch was set from the stored value rather
        // than changed by the user.
        if (SettingData.isGameHomeEnableSync(getmContext()) != isChecked) {
            doSetGameHomeEnableSync(isChecked);
            updateCurrentStatusFromSharedPreference();
            updateMenuDimStatus();
        }
    }

    @Override
    public void onClick(View v) {
        // A tap on the row flips the switch, which in turn fires onCheckedChanged to store the
        // value.
        if(v.equals(mTextSwitchLayout)) {
            if(mSwitch.isChecked())
                mSwitch.setChecked(false);
            else
                mSwitch.setChecked(true);
        }
    }

    /**
     * Enabling writes a feature log entry and an analytics value of 1. Disabling sends 0 and sets
     * the launcher's fresh-start flag.
     */
    public void doSetGameHomeEnableSync(boolean newVal) {
        SettingData.setGameHomeEnableSync(getmActivity(), newVal);
        if (newVal == true) {
            ContextProviderUtil.getinstance(getmActivity().getApplicationContext()).insertFeatureLog(getmActivity().getApplicationContext().getPackageName(), "GT16", null, 0L);
            CommonUtil.sendSALog("801", "8002", 1L);
        }
        else {
            CommonUtil.sendSALog("801", "8002", 0L);
            SettingData.setGameLauncherNeedFreshStart(getmActivity().getApplicationContext(), true);
        }
    }

    /**
     * Sets only the row's accessibility description, pairing the on or off label with the switch
     * role text.
     */
    public void updateMenuDimStatus() {
        boolean switchValue = mSwitch.isChecked();
        if (switchValue)
            mTextSwitchLayout.setContentDescription(getString(R.string.IDS_ST_BUTTON_ON_ABB_M_ENABLED) + ", " + getString(R.string.MIDS_GH_TBOPT_SWITCH));
        else
            mTextSwitchLayout.setContentDescription(getString(R.string.IDS_ST_BUTTON_OFF_ABB_M_DISABLED) + ", " + getString(R.string.MIDS_GH_TBOPT_SWITCH));
    }

}
