/*
 * Builds a landscape guide panel about keeping the navigation bar shown. The constructor and
 * update both inflate layout_guide_land and then run initialize. initialize passes that view and a
 * label to the base class, then finds the title, preview image, detail text and OK button in
 * mLayout and fills the three texts from string resources.
 */
package com.samsung.android.game.gametools.floatingui.view.guideview;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;

import com.samsung.android.game.gametools.common.utility.Publisher;

public class ShowNavigationBarGuide extends BaseGuide {

	Button mButton;
	TextView mTitle;
	TextView mDetail;
	ImageView mImage;

	public ShowNavigationBarGuide(Context context) {
		super(context);
		mView = mInflater.inflate(R.layout.layout_guide_land, null);
		initialize();
	}

	@Override
	public void subscribe(Publisher publisher, Object data) {
	}

	public void initialize() {
		super.initialize(mView, "Show Navigation Bar");

		mTitle = mLayout.findViewById(R.id.tv_title);
		mImage = mLayout.findViewById(R.id.iv_preview);
		mDetail = mLayout.findViewById(R.id.tv_detail);
		mButton = mLayout.findViewById(R.id.btn_ok);

		mTitle.setText(mContext.getString(R.string.MIDS_GH_OPT_SHOW_NAVIGATION_BAR));
		mDetail.setText(mContext.getString(R.string.DREAM_GH_BODY_THE_NAVIGATION_BAR_DOESNT_AUTO_HIDE_DURING_GAMES_THIS_ISNT_RECOMMENDED_WITH_FULL_SCREEN_MODE));
		mButton.setText(mContext.getResources().getText(R.string.DREAM_GH_BUTTON_OK_8));
	}

	/**
	 * Each call inflates a fresh view and rebinds every field, so a listener given earlier stays
	 * on the old button; call setOnClickListener again after update.
	 */
	@Override
	public void update() {
		mView = mInflater.inflate(R.layout.layout_guide_land, null);
		initialize();
	}

	@Override
	public void setOnClickListener(View.OnClickListener listener) {
		if (mButton != null) {
			mButton.setOnClickListener(listener);
		}
	}
}
