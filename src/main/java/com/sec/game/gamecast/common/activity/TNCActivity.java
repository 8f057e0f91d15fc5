/*
 * Shows terms of service, privacy and permission texts and lets the user continue only after
 * ticking an agreement checkbox; pressing the next button then stores the confirmation in
 * SettingData and returns RESULT_OK. If a confirmation is already stored, onCreate sets RESULT_OK
 * and finishes at once. The checkbox is the one piece of state: setLayoutButtonEnable copies it
 * onto the next button from onCreate, onResume and onClick, and a checked-change listener keeps
 * its spoken description in step. onTouch lets each inner text box scroll inside the outer scroll
 * view. onDestroy picks the result and usage logs from a separate SettingData agreement flag.
 */
package com.sec.game.gamecast.common.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sec.game.gamecast.common.R;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.sec.game.gamecast.common.utility.UserDataCollector;

public class TNCActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

	static final String TAG = "TNCActivity";

	private CheckBox mCheckBoxAgree;
	private LinearLayout mLayoutCheckBoxAgree;
	private Button mButtonNext;

	private TextView mTvTitleTos, mTvTitlePrivacy, mTvTitlePermission;
	private TextView mTvDescTos, mTvDescPrivacy, mTvDescPermission;
	private ScrollView mSvScroll_Tos, mSvScroll_Privacy, mSvScroll_Scroll;
	private ScrollView mSvParentScroll;

	/**
	 * Cached from the system setting show_button_background in onCreate; when true,
	 * setLayoutButtonEnable also swaps the button's background drawable, not just its alpha.
	 */
	private boolean isEnabledShowBtnBg = false;

	/**
	 * Inner scroll views ask their parent not to intercept the gesture, so dragging inside one
	 * text box scrolls that box and not the whole page. Touching the outer scroll view clears the
	 * request again. Returning false leaves the event to the view's own scrolling.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int viewId = v.getId();

		if (viewId == R.id.tnc_parent_scroll) {
			mSvScroll_Tos.getParent().requestDisallowInterceptTouchEvent(false);
			mSvScroll_Privacy.getParent().requestDisallowInterceptTouchEvent(false);
			mSvScroll_Scroll.getParent().requestDisallowInterceptTouchEvent(false);
		} else if (viewId == R.id.tnc_scroll_Tos) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		} else if (viewId == R.id.tnc_scroll_Privacy) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		} else if (viewId == R.id.tnc_scroll_Permission) {
			v.getParent().requestDisallowInterceptTouchEvent(true);
		}
		return false;
	}

	/**
	 * Loads the three texts from TncUtil with the application context and sets each as both text
	 * and content description, so screen readers read the full text. It runs from onCreate and
	 * again from onResume.
	 */
	private void updateTncDescTexts() {
		String strTOS = com.sec.game.gamecast.common.utility.TncUtil.getTosContent(getApplicationContext());
		String strPrivacy = com.sec.game.gamecast.common.utility.TncUtil.getPrivacyContent(getApplicationContext());

		mTvDescTos.setText(strTOS);
		mTvDescTos.setContentDescription(strTOS);
		mTvDescPrivacy.setText(strPrivacy);
		mTvDescPrivacy.setContentDescription(strPrivacy);
		mTvDescPermission.setText(com.sec.game.gamecast.common.utility.TncUtil.getToolsPermissionContent(getApplicationContext()));
		mTvDescPermission.setContentDescription(com.sec.game.gamecast.common.utility.TncUtil.getToolsPermissionContent(getApplicationContext()));
	}

	/**
	 * The TargetApi annotation covers setScrollIndicators below, which needs API 23.
	 */
	@Override
	@TargetApi(Build.VERSION_CODES.M)
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// finish() only schedules the close and does not return from onCreate, so the layout setup
		// below still runs before the activity goes away.
		if (SettingData.isDisclaimerConfirm(getApplicationContext())) {
			SettingData.setDisplayDalroVel(getApplicationContext(), true);

			setResult(Activity.RESULT_OK);

			finish();
		}
		// Either layout must define every view id looked up below. tnc_parent_scroll is the only
		// id checked for null.
		if (CommonUiUtil.isEnabledMobileKeyboard(getApplicationContext())) {
			setContentView(R.layout.activity_tnc_mk);
		} else {
			setContentView(R.layout.activity_tnc);
		}

		android.app.ActionBar abar = getActionBar();
		if(abar != null){
			abar.setDisplayHomeAsUpEnabled(false);
			abar.setDisplayShowTitleEnabled(true);
			abar.setDisplayUseLogoEnabled(false);
			abar.setTitle(R.string.DREAM_GH_BUTTON_GAME_TOOLS_22);
		}

		mSvScroll_Tos = (ScrollView) findViewById(R.id.tnc_scroll_Tos);
		mSvScroll_Privacy = (ScrollView) findViewById(R.id.tnc_scroll_Privacy);
		mSvScroll_Scroll = (ScrollView) findViewById(R.id.tnc_scroll_Permission);
		mSvParentScroll = (ScrollView) findViewById(R.id.tnc_parent_scroll);

		if (mSvParentScroll != null) {
			mSvParentScroll.setOnTouchListener(this);
		}
		mSvScroll_Scroll.setOnTouchListener(this);
		mSvScroll_Privacy.setOnTouchListener(this);
		mSvScroll_Tos.setOnTouchListener(this);
		
		mSvScroll_Tos.setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);
		mSvScroll_Privacy.setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);
		mSvScroll_Scroll.setScrollIndicators(View.SCROLL_INDICATOR_TOP | View.SCROLL_INDICATOR_BOTTOM);
		
		mTvTitleTos = (TextView) findViewById(R.id.tv_title_1);
		mTvTitleTos.setText(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
		mTvTitlePrivacy = (TextView) findViewById(R.id.tv_title_2);
		mTvTitlePrivacy.setText(getString(R.string.MIDS_GH_HEADER_PRIVACY_POLICY));
		mTvTitlePermission = (TextView) findViewById(R.id.tv_title_3);
		mTvTitlePermission.setText(getString(R.string.MIDS_GH_HEADER_PERMISSIONS));

		mTvDescTos = (TextView) findViewById(R.id.tv_description_1);
		mTvDescPrivacy = (TextView) findViewById(R.id.tv_description_2);
		mTvDescPermission = (TextView) findViewById(R.id.tv_description_3);

		this.updateTncDescTexts();

		mLayoutCheckBoxAgree = (LinearLayout) findViewById(R.id.layout_check);
		mCheckBoxAgree = (CheckBox) findViewById(R.id.checkbox_all);
		mButtonNext = (Button) findViewById(R.id.button_next);
		// Index 2 of the relative compound drawables is the end drawable. Auto-mirroring flips it
		// in right-to-left locales.
		mButtonNext.getCompoundDrawablesRelative()[2].setAutoMirrored(true);

		// Starts with the not-selected wording to match the checkbox's initial unchecked state.
		// The listener below switches it whenever the checked state changes.
		mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE) + " " + getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
		mCheckBoxAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE) + " " + getString(R.string.MIDS_GH_TBOPT_SELECTED));
				} else {
					mLayoutCheckBoxAgree.setContentDescription(getString(R.string.MIDS_GH_BODY_I_HAVE_READ_AND_AGREE_TO_ALL_THE_TERMS_OF_SERVICE_ABOVE) + " " + getString(R.string.MIDS_GH_TBOPT_NOT_SELECTED));
				}
			}
		});

		mCheckBoxAgree.setOnClickListener(this);
		mLayoutCheckBoxAgree.setOnClickListener(this);
		mButtonNext.setOnClickListener(this);

		// A missing setting reads as 0, which leaves the background swap off.
		isEnabledShowBtnBg = (Settings.System.getInt(this.getContentResolver(),
				"show_button_background", 0) != 0);

		// The button starts disabled until the checkbox is ticked.
		setLayoutButtonEnable(false);

		CommonUtil.sendSALog("002");
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onBackPressed() {
		TLog.u(TAG, "onBackPressed : all options except no_alerts_during_game to false");
		
		// Clears this flag before the default back handling closes the screen without agreement.
		SettingData.setDisplayDalroVel(getApplicationContext(), false);

		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		this.updateTncDescTexts();
		// Reapplies the button state from the checkbox, for example after the checkbox state was
		// restored.
		setLayoutButtonEnable(mCheckBoxAgree.isChecked());
		mCheckBoxAgree.setChecked(mCheckBoxAgree.isChecked());
	}

	private void setLayoutButtonEnable(boolean enabled) {
		mButtonNext.setEnabled(enabled);

		if (enabled == true) {
			mButtonNext.setAlpha(0.8f);
		} else {
			mButtonNext.setAlpha(0.28f);
		}

		if (isEnabledShowBtnBg) {
			if (mButtonNext.isEnabled()) {
				mButtonNext.setBackgroundResource(R.drawable.tc_button_backgound);
			} else {
				mButtonNext.setBackgroundResource(R.drawable.tc_button_backgound_dim);
			}
		}
	}

	@Override
	public void onClick(View v) {
		int viewId = v.getId();

		// A CompoundButton toggles itself before its click listener runs, so isChecked already
		// holds the new value here.
		if (viewId == R.id.checkbox_all) {
			if (mCheckBoxAgree.isChecked()) {
				setLayoutButtonEnable(true);
			} else {
				setLayoutButtonEnable(false);
			}
		} else if (viewId == R.id.layout_check) {
			// A click on the surrounding layout toggles the checkbox by hand. setChecked fires the
			// checked-change listener, which refreshes the layout's content description.
			if (mCheckBoxAgree.isChecked()) {
				mCheckBoxAgree.setChecked(false);
			} else {
				mCheckBoxAgree.setChecked(true);
			}

			if (mCheckBoxAgree.isChecked()) {
				setLayoutButtonEnable(true);
			} else {
				setLayoutButtonEnable(false);
			}
		} else if (viewId == R.id.button_next) {

			// save tnc end on here
			if (mCheckBoxAgree.isChecked()) {
				TLog.u(TAG, "onNextPressed : TNC agreed");

				SettingData.setDisclaimerConfirm(getApplicationContext(), true);

				SettingData.setDisplayDalroVel(getApplicationContext(), true);

				setResult(Activity.RESULT_OK);

				finish();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		String value = "";
		String logFlag = "";

		Context mContext = getApplicationContext();

		// The result and logs depend on isGameLauncherTermsAndConditionAgreed, not on the
		// isDisclaimerConfirm flag that the next button sets. For example, if that flag is false,
		// the result is RESULT_CANCELED, "Disagree" is logged and "cancel" is broadcast.
		if (SettingData.isGameLauncherTermsAndConditionAgreed(mContext)) {
			setResult(RESULT_OK);
			value = "Agree";
			logFlag = "start";
		} else {
			setResult(RESULT_CANCELED);
			value = "Disagree";
			logFlag = "cancel";
		}
		// Writes the Agree or Disagree value under feature key GL22 through ContextProviderUtil,
		// then broadcasts the start or cancel flag as a JSON value under GLTNCS.
		ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GL22", value, 0L);
		UserDataCollector.sendBroadIntent(mContext, mContext.getPackageName(), "GLTNCS", UserDataCollector.makeJsonObj("value", logFlag), null, null);
	}

}
