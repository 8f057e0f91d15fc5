/*
 * Shows the full text of either the Terms of Service or the privacy notice in a plain scrolling
 * screen. The launching intent's "isTOS" extra picks the text. In the non-TOS case, the Korea
 * category from TncUtil picks which privacy title is used. onCreate inflates the layout, then
 * initialize fills the text view and configures the action bar. The Up arrow closes the screen.
 */
package com.samsung.android.game.gametools.common.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.R;
import com.samsung.android.game.gametools.common.utility.TncUtil;

public class DreamTNCDetailsActivity extends Activity {
	protected ActionBar mActionBar;
	protected TextView mDetails;
	private boolean isTOS = true;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// The launching intent must carry an extras bundle. If the "isTOS" key is absent,
		// getBoolean returns false, so the privacy content is shown.
		isTOS = getIntent().getExtras().getBoolean("isTOS");

		// The layout has to be set before initialize, because initialize looks up tv_content with
		// findViewById.
		setContentView(R.layout.layout_dream_tnc_details);
		initialize();
    }

	@Override
	protected void onResume() {
		super.onResume();
		// The window title repeats the choice made in setActionBar, so both titles name the same
		// document.
		if (isTOS) {
			setTitle(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
		} else {
			if (TncUtil.getTncCategory() == TncUtil.TNC_CATEGORY.TNC_TYPE_KOREA) {
				setTitle(R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P1);
			} else {
				setTitle(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
			}
		}
	}
	
	protected void setActionBar() {
		mActionBar = getActionBar();
		if (mActionBar != null){
			mActionBar.setDisplayHomeAsUpEnabled(true);
			if (isTOS) {
				mActionBar.setTitle(getString(R.string.MIDS_GH_BODY_TERMS_OF_SERVICE));
			} else {
				if (TncUtil.getTncCategory() == TncUtil.TNC_CATEGORY.TNC_TYPE_KOREA) {
					mActionBar.setTitle(R.string.LDS_GB_BODY_GAME_LAUNCHER_PRIVACY_POLICY_LEGALHPRASE_KOR_P1);
				} else {
					mActionBar.setTitle(R.string.DREAM_GH_BODY_PRIVACY_NOTICE);
				}
			}
		}
	}

    protected void initialize() {
    	mDetails = (TextView) findViewById(R.id.tv_content);
    	if (isTOS) {
    		String strTOS = TncUtil.getTosContent(getApplicationContext(), false);
    		mDetails.setText(strTOS);
    		mDetails.setContentDescription(strTOS);
    	} else {
    		// The same string is also set as the content description, so accessibility services
    		// read out the full text.
    		String strPrivacy = TncUtil.getPrivacyContent(getApplicationContext(), false);
    		mDetails.setText(strPrivacy);
    		mDetails.setContentDescription(strPrivacy);
    	}
    	setActionBar();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The Up arrow enabled in setActionBar arrives as android.R.id.home, and it only finishes
		// this screen.
		case android.R.id.home:
			finish();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}
}
