/*
 * Lets the user choose whether game icons are hidden from the apps screen and shown only in the
 * game launcher, or shown in both places. onCreate seeds mCurrentSetting from the stored flag.
 * initializeLayout binds the views for the current orientation, and setLayout, run after every
 * resume and rotation, fills in the texts and checks the radio that matches mCurrentSetting. Row
 * clicks change only the in-memory choice; Done saves it, and a switch to launcher-only first asks
 * for confirmation.
 */
package com.samsung.android.game.dalrovel.setting.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toolbar;

import com.samsung.android.game.dalrovel.R;
import com.sec.game.gamecast.common.constant.BigData;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;

public class GameIconDisplayOptionActivity extends Activity implements View.OnClickListener{
	LinearLayout mNotHidden;
	LinearLayout mHidden;
	
	/**
	 * True means icons are hidden (launcher only). setRadioOption keeps it in step with the
	 * checked radio, and it is written to SettingData only on Done or on the dialog's OK.
	 */
	boolean mCurrentSetting;
	boolean mDefaultSetting;

	private ImageView mImage;
	
	private Handler mHandler;
    
	LinearLayout mActionModeLayout;
	TextView mCancel;
	TextView mDone;
	private boolean imageSeq;    
    private ActionBar mActionBar;
    private Runnable mImageChangeRunnable;

    protected int mCurrentOrientation = Configuration.ORIENTATION_UNDEFINED;
    protected View mCurrentOrientationRootView = null;
    protected View mRootView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mDefaultSetting = SettingData.isGameIconsHidden(getApplicationContext());
		mCurrentSetting = mDefaultSetting;
		mCurrentOrientation = getResources().getConfiguration().orientation;
		setContentView(R.layout.activity_game_icon_display_option_header);
		mRootView = findViewById(R.id.activity_root_view);
		// initializeLayout must run before setLayout, which onPostResume calls, because setLayout
		// uses the row and button views bound here.
		initializeLayout();
		CommonUtil.sendSALog("802");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	
	@Override
	protected void onPostResume() {
		super.onPostResume();	
		// Rechecks the radio from mCurrentSetting rather than from the stored value, so an unsaved
		// choice is kept when the activity resumes.
		setLayout();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Changes that keep the same orientation skip the rebuild. On a switch, setLayout restores
		// the radio from mCurrentSetting in the newly bound rows.
		if (mCurrentOrientation != newConfig.orientation) {
			mCurrentOrientation = newConfig.orientation;
			initializeLayout();
			setLayout();
		}
	}
	
	/**
	 * Both orientation layouts live in one content view. This shows the copy for
	 * mCurrentOrientation, hides the other, and rebinds every field to the visible copy so that
	 * clicks and updates act on what is on screen. Landscape hides the status bar with
	 * FLAG_FULLSCREEN, and portrait restores it.
	 */
	private void initializeLayout() {
		if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
			mCurrentOrientationRootView = mRootView.findViewById(R.id.layout_portrait);
			mRootView.findViewById(R.id.layout_landscape).setVisibility(View.GONE);
			mCurrentOrientationRootView.setVisibility(View.VISIBLE);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else { //landscape
			mCurrentOrientationRootView = mRootView.findViewById(R.id.layout_landscape);
			mRootView.findViewById(R.id.layout_portrait).setVisibility(View.GONE);
			mCurrentOrientationRootView.setVisibility(View.VISIBLE);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}			
		mNotHidden = (LinearLayout) mCurrentOrientationRootView.findViewById(R.id.linear_not_hidden);
		mHidden = (LinearLayout) mCurrentOrientationRootView.findViewById(R.id.linear_hidden);
		mNotHidden.setOnClickListener(this);
		mHidden.setOnClickListener(this);
		mImage = (ImageView) mCurrentOrientationRootView.findViewById(R.id.image);
		// Hidden icons show img_01 and visible icons show img_02, the same pairing onClick uses.
		if(mCurrentSetting)	{
			mImage.setImageResource(R.drawable.gamehome_display_img_01);			
		}	else {
			mImage.setImageResource(R.drawable.gamehome_display_img_02);
		}
		
        mActionBar = getActionBar();
    	mActionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        mActionBar.setCustomView(R.layout.actionmode_layout);
        
        Toolbar parent = (Toolbar) mActionBar.getCustomView().getParent();
        // remove the left insets 
        parent.setContentInsetsAbsolute(0,0);
        
    	mCancel = (TextView) mActionBar.getCustomView().findViewById(R.id.cancel);
        CommonUiUtil.setMaxFontScale(getApplicationContext(), mCancel);
        mCancel.setOnClickListener(this);
    	mDone = (TextView) mActionBar.getCustomView().findViewById(R.id.done);
        CommonUiUtil.setMaxFontScale(getApplicationContext(), mDone);
		mDone.setOnClickListener(this);
	}
	
	private void setLayout() {

		((TextView) mNotHidden.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_OPT_DISPLAY_GAME_ICONS_ON_BOTH_APPS_AND_GAME_LAUNCHER);
		mNotHidden.findViewById(R.id.tv_summary).setVisibility(View.GONE);
		((TextView) mNotHidden.findViewById(R.id.tv_title)).setMaxLines(2);
		((TextView) mHidden.findViewById(R.id.tv_title)).setText(R.string.MIDS_GH_OPT_DISPLAY_GAME_ICONS_ON_GAME_LAUNCHER_ONLY);
		mHidden.findViewById(R.id.tv_summary).setVisibility(View.GONE);
		((TextView) mHidden.findViewById(R.id.tv_title)).setMaxLines(2);

		// The buttons get either a rounded ripple background or the borderless selectable
		// background, depending on CommonUiUtil.isShowButtonBackground.
		if (CommonUiUtil.isShowButtonBackground(GameIconDisplayOptionActivity.this)) {
			mCancel.setBackgroundResource(R.drawable.setting_round_ripple_buttonbackground);
			mDone.setBackgroundResource(R.drawable.setting_round_ripple_buttonbackground);
		} else {
			mCancel.setBackground(CommonUiUtil.getSelectableItemBackgroundBorderless(this));
			mDone.setBackground(CommonUiUtil.getSelectableItemBackgroundBorderless(this));
		}
		
		if(mCurrentSetting)	{
			setRadioOption(DISPLAY_OPTION.LAUNCHER_ONLY);			
		}	else {
			setRadioOption(DISPLAY_OPTION.BOTH);
		}
	}

	@Override
	public void onClick(View v) {
		// Row clicks switch the radio and the preview image immediately. The choice stays in
		// memory until Done.
		if (v.equals(mNotHidden)) {
			setRadioOption(DISPLAY_OPTION.BOTH);
			mImage.setImageResource(R.drawable.gamehome_display_img_02);
		} else if (v.equals(mHidden)) {
			setRadioOption(DISPLAY_OPTION.LAUNCHER_ONLY);
			mImage.setImageResource(R.drawable.gamehome_display_img_01);
		} else if (v.equals(mCancel)) {
			CommonUtil.sendSALog("802", "8021");
			finish();
		} else if (v.equals(mDone)) {
			// The last log value is "2" when the pending choice is hidden and "1" when icons stay
			// on both screens.
			CommonUtil.sendSALog("802", "8022", (mCurrentSetting?"2":"1"));
			RadioButton radio_Hidden = (RadioButton) mHidden.findViewById(R.id.radio);
			// Launcher-only chosen: if it differs from the stored value, the dialog saves it on
			// OK; if it is already stored, nothing is written. Example: stored false and pending
			// true opens the dialog; stored true and pending true just finishes.
			if (radio_Hidden.isChecked()) {
				if (mCurrentSetting!=SettingData.isGameIconsHidden(getApplicationContext())) {
					createGameIconDisplayOptionDialog(GameIconDisplayOptionActivity.this);
				} else {
					finish();
				}
			} else {
				// The "both" choice is written as mCurrentSetting (false here) and logged without
				// a dialog, whatever the stored value was.
				SettingData.setGameIconsHidden(getApplicationContext(), mCurrentSetting);
				insertGameIconDisplayOptionStatusLog();
				finish();
			}
		}			
	}
	
	/**
	 * Records the choice under key GL46, using index 1 of the BigData feature array for hidden and
	 * index 0 for both.
	 */
	private void insertGameIconDisplayOptionStatusLog() {
		String extra = "";
		if(mCurrentSetting) {
			extra = BigData.BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY_FEATURE[1];
		} else {
			extra = BigData.BIGDATA_GAMEHOME_SETTINGS_ICON_DISPLAY_FEATURE[0];
		}
		ContextProviderUtil.getinstance(getApplicationContext()).insertStatusLog("com.samsung.android.game.gamehome", "GL46", extra, 0L);
	}

	/**
	 * OK saves mCurrentSetting, logs it and finishes the given activity. Cancel only dismisses the
	 * dialog, so the activity stays open with the pending choice still selected.
	 */
	private void createGameIconDisplayOptionDialog(Activity mActivity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.MIDS_GH_POP_CHANGING_THE_OPTION_WILL_AFFECT_THE_POSITION_OF_APPS_ON_THE_APPS_SCREEN_MSG);
		builder.setPositiveButton(R.string.MIDS_GH_BUTTON_OK, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				SettingData.setGameIconsHidden(getApplicationContext(), mCurrentSetting);
				insertGameIconDisplayOptionStatusLog();
				dialog.dismiss();
				mActivity.finish();
			}
		});
		builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		AlertDialog dialog = builder.create();
		dialog.show();
	}
	
	/**
	 * Keeps the two radios mutually exclusive and sets mCurrentSetting to match: BOTH gives false
	 * and LAUNCHER_ONLY gives true. Each radio is looked up under its own row, because both rows
	 * use the id radio.
	 */
	void setRadioOption(DISPLAY_OPTION option){
		switch (option)
		{
		case BOTH:
			RadioButton radio_AppsAndLauncher = (RadioButton) mNotHidden.findViewById(R.id.radio);
			radio_AppsAndLauncher.setChecked(true);
			RadioButton radio_GameLauncherOnly = (RadioButton) mHidden.findViewById(R.id.radio);
			radio_GameLauncherOnly.setChecked(false);
			mCurrentSetting = false;
			break;
		case LAUNCHER_ONLY:
			radio_AppsAndLauncher = (RadioButton) mNotHidden.findViewById(R.id.radio);
			radio_AppsAndLauncher.setChecked(false);
			radio_GameLauncherOnly = (RadioButton) mHidden.findViewById(R.id.radio);
			radio_GameLauncherOnly.setChecked(true);
			mCurrentSetting = true;
			break;
		default :
			break;
		}
	}

	enum DISPLAY_OPTION {
		BOTH,
		LAUNCHER_ONLY,
	}
}
