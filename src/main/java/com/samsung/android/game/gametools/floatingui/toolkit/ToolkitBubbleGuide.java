/*
 * Shows a speech-bubble hint beside the toolkit handle, placed on the handle's side of the screen
 * and above or below it according to where the handle sits. The constructor reads the handle side,
 * orientation and handle height from the controller. It then calls inflateView, which picks a left
 * or right layout (mirrored under RTL) and the hint text, and setParams, which sizes and positions
 * the params inherited from BubbleGuide. Tapping the close button records the dismissal and
 * removes the bubble, while showing and removing go through BubbleGuide.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.view.module.BubbleGuide;
import com.sec.game.gamecast.common.logger.TLog;
import com.sec.game.gamecast.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;

public class ToolkitBubbleGuide extends BubbleGuide {

	private final String TAG = getClass().getSimpleName();

	private static int HEIGHT_CORRECTION = 10;

	private View mView = null;
	private int pxWidth;
	private int dp4;
	private TextView mBubbleText = null;
	private ImageView topPicker;
	private ImageView bottomPicker;
	private ImageView closeButton;

	private int mHandleSide;
	private int mHandleHeight;
	private int mCurrentOrientation;

	private boolean mIsRTL = false;

	public ToolkitBubbleGuide(ToolkitController controller) {
		mController = controller;
		mContext = mController.mThemeContext;
		initialize();
	}

	/**
	 * Removes an existing bubble before rebuilding. The handle fields must be read before
	 * inflateView, and inflateView must run before setParams because setParams toggles the pickers
	 * found during inflation.
	 */
	private void initialize() {
		if (mView != null) {
			remove();
		}

		mHandleSide = SettingData.getToolkitHandleSide(mContext, mController.getCurrentPackageName());
		mCurrentOrientation = mController.getOrientation();
		mHandleHeight = mController.getHandle().getHandleHeight();

		inflateView();
		setParams();
	}

	public void inflateView() {
		mLayout = new LinearLayout(mController.mThemeContext);
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// handle side 2 is the left side
		if (mHandleSide == 2) {
			TLog.u(TAG, "inflateView - LEFT_SIDE : ");
			// Under RTL the opposite-side layout is inflated, and both of its picker images are
			// replaced with the drawables for this handle side.
			if (CommonUtil.isRTL(mContext)) {
				mView = inflater.inflate(R.layout.layout_right_bubble_guide, null);
				((ImageView) mView.findViewById(R.id.bubble_top_picker)).setImageDrawable(mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_left));
				((ImageView) mView.findViewById(R.id.bubble_bottom_picker)).setImageDrawable(mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_left));
			} else {
				mView = inflater.inflate(R.layout.layout_left_bubble_guide, null);
			}
		} else {
			TLog.u(TAG, "inflateView - RIGHT_SIDE : ");
			if (CommonUtil.isRTL(mContext)) {
				mView = inflater.inflate(R.layout.layout_left_bubble_guide, null);
				((ImageView) mView.findViewById(R.id.bubble_top_picker)).setImageDrawable(mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_right));
				((ImageView) mView.findViewById(R.id.bubble_bottom_picker)).setImageDrawable(mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_right));
			} else {
				mView = inflater.inflate(R.layout.layout_right_bubble_guide, null);
			}
		}
		topPicker = (ImageView) mView.findViewById(R.id.bubble_top_picker);
		bottomPicker = (ImageView) mView.findViewById(R.id.bubble_bottom_picker);
		closeButton = (ImageView) mView.findViewById(R.id.bubble_close_button);
		closeButton.setOnClickListener(this);
		mBubbleText = (TextView) mView.findViewById(R.id.bubble_text_view);

		// Shows the drag-to-position hint until the first bubble has been closed, then the
		// drag-to-top-to-hide hint.
		boolean isClose1stBubble = CommonUtil.isClose1stBubble(mContext);
		if (!isClose1stBubble) {
			mBubbleText
					.setText(mContext.getString(R.string.DREAM_GH_POP_DRAG_THE_GAME_TOOLS_ICON_TO_THE_DESIRED_LOCATION_ON_THE_LEFT_OR_RIGHT_SIDE_OF_THE_SCREEN));
		} else {
			mBubbleText.setText(mContext.getString(R.string.DREAM_GH_BODY_TO_HIDE_THE_GAME_TOOLS_ICON_DRAG_IT_TO_THE_TOP_OF_THE_SCREEN));
		}

		mLayout.addView(mView);
	}

	public void setParams() {
		Point resolution = CommonUiUtil.getDisplaySize(mContext);
		// An orientation value of 1 gives 88% of the display width and any other value gives 50%,
		// e.g. 1080 px becomes 950 or 540.
		if (mCurrentOrientation == 1) {
			pxWidth = (int) (resolution.x * 0.88);
		} else {
			pxWidth = (int) (resolution.x * 0.5);
		}

		TLog.u(TAG, "setParams - Screen Pixel Resolution : " + resolution.x + ", " + resolution.y);

		Point handlePosition = mController.getHandle().getHandlePosition();

		mBubbleGuideParams = getmBubbleGuideParams(pxWidth, ViewGroup.LayoutParams.WRAP_CONTENT);

		// The bubble goes below or above by screen half: with a display height of 2340, a handle
		// at y 1170 or lower counts as the bottom side.
		boolean isBottomSide = (resolution.y / 2 <= handlePosition.y);
		boolean isLeftSide = (mHandleSide == 2);

		dp4 = CommonUiUtil.getDpToPix(mContext, 4.0);

		// The horizontal offset from the chosen left or right edge is half the handle height.
		mBubbleGuideParams.x = mHandleHeight / 2;

		if (isBottomSide) {
			topPicker.setVisibility(View.GONE);
			bottomPicker.setVisibility(View.VISIBLE);
			mBubbleGuideParams.gravity = Gravity.BOTTOM | (isLeftSide ? Gravity.LEFT : Gravity.RIGHT);
			// With bottom gravity, y is measured up from the screen bottom. For example, height
			// 2340, handle y 1500, handle height 100 and dp4 of 12 give 2340 - 1500 - 100 + 12 =
			// 752.
			mBubbleGuideParams.y = resolution.y - handlePosition.y - mHandleHeight + dp4;
		} else {
			topPicker.setVisibility(View.VISIBLE);
			bottomPicker.setVisibility(View.GONE);
			mBubbleGuideParams.gravity = Gravity.TOP | (isLeftSide ? Gravity.LEFT : Gravity.RIGHT);
			// With top gravity, the bubble sits dp4 below the handle's y position, and only the
			// top picker shows.
			mBubbleGuideParams.y = handlePosition.y + dp4;
		}

		TLog.u(TAG, "setParams - isBottomSide : " + isBottomSide + ", isLeftSide : " + isLeftSide);
		TLog.u(TAG, "setParams - handlePosition.y : " + handlePosition.y + ", mBubbleGuideParams.y : "
				+ mBubbleGuideParams.y);
		TLog.u(TAG, "setParams - mHandleHeight : " + mHandleHeight + ", mBubbleGuideParams.x : "
				+ mBubbleGuideParams.x);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		super.onTouch(v, event);

		return false;
	}

	@Override
	public void onClick(View v) {
		// Only the close button reacts; it records the dismissal through CommonUtil before
		// removing the bubble.
		if (v.getId() == R.id.bubble_close_button) {
			CommonUtil.setCloseBubbleGuide(mContext);
			remove();
		}
	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void remove() {
		super.remove();
	}
}
