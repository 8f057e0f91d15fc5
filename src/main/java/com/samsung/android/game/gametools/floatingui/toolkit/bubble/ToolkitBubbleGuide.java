/*
 * Builds a floating guide bubble that sits beside the toolkit handle and shows one of two hint
 * texts, chosen by the type given at construction. The constructor reads the handle side,
 * orientation and handle height, then calls inflateView and setParams in that order, because
 * setParams toggles the picker views that inflateView looks up. show attaches the bubble through
 * FloatingWindowManager only while the handle is visible and the status reports resume, and it
 * subscribes to the event manager. remove and the close button detach it again, with the added
 * flag kept under this object's lock.
 */
package com.samsung.android.game.gametools.floatingui.toolkit.bubble;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.toolkit.FloatingWindowManager;

public class ToolkitBubbleGuide implements View.OnTouchListener, View.OnClickListener, Subscriber {

    private final String TAG = this.getClass().getSimpleName();
    protected WindowManager.LayoutParams mBubbleGuideParams;
    protected Context mContext;
    protected AltaNor mAltaNor;
    private View mView;
    private int mHandleHeight;
    private TextView mBubbleText;
    /**
     * Type 1 selects the drag-to-side hint and close record 1; any other value selects the
     * drag-to-top hint and close record 2.
     */
    private int mBubbleGuideType = 1;
    protected LinearLayout mLayout;
    /**
     * Read and written only through the synchronized accessors, so show, remove and close clicks
     * agree on whether the layout is attached.
     */
    protected boolean mIsViewAdded;
    private int mCurrentOrientation;
    private int mHandleSide;
    private ImageView topPicker;
    private ImageView bottomPicker;
    private ImageView closeButton;

    public ToolkitBubbleGuide(AltaNor altaNor, int type) {
        this.mAltaNor = altaNor;
        this.mContext = mAltaNor.getThemeContext();
        this.mBubbleGuideType = type;
        initialize();
    }

    /**
     * The window is not focusable and not touch-modal, so touches outside the bubble reach the
     * windows behind it. Being translucent lets its drawables keep their alpha.
     */
    public WindowManager.LayoutParams getmBubbleGuideParams(int width, int height) {

        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                PixelFormat.TRANSLUCENT);
        return params;
    }

    private void initialize() {

        // Detaches any earlier bubble before new views replace mView, so an attached layout is not
        // left orphaned.
        if (mView != null) {
            remove();
        }

        mHandleSide = SettingData.getToolkitHandleSide(mContext,
                this.mAltaNor.getAppInfo().packageName);

        mCurrentOrientation = mContext.getResources().getConfiguration().orientation;
        // Cached here because setParams uses it for both the horizontal inset and the bottom-side
        // offset.
        mHandleHeight = this.mAltaNor.getEventMgr().getHandle().getHandleHeight();

        inflateView();
        setParams();
    }

    public void inflateView() {

        mLayout = new LinearLayout(mContext);
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // handle side 2 is the left side
        if (mHandleSide == 2) {
            TLog.u(TAG, "inflateView - LEFT_SIDE : ");
            // In right-to-left layouts the mirrored layout is inflated, and both pickers get the
            // drawable for the real handle side so the arrow still points at the handle.
            if (CommonUtil.isRTL(mContext)) {
                mView = inflater.inflate(R.layout.layout_bubble_guide_right, null);
                ImageView icon = (ImageView) mView.findViewById(R.id.bubble_top_picker);
                icon.setImageDrawable(
                        mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_left));
                ImageView icon2 = (ImageView) mView.findViewById(R.id.bubble_bottom_picker);
                icon2.setImageDrawable(
                        mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_left));
            } else {
                mView = inflater.inflate(R.layout.layout_bubble_guide_left, null);
            }
        } else {
            TLog.u(TAG, "inflateView - RIGHT_SIDE : ");
            if (CommonUtil.isRTL(mContext)) {
                mView = inflater.inflate(R.layout.layout_bubble_guide_left, null);
                ImageView icon = (ImageView) mView.findViewById(R.id.bubble_top_picker);
                icon.setImageDrawable(
                        mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_right));
                ImageView icon2 = (ImageView) mView.findViewById(R.id.bubble_bottom_picker);
                icon2.setImageDrawable(
                        mContext.getDrawable(R.drawable.gamehome_launcher_bubble_picker_right));
            } else {
                mView = inflater.inflate(R.layout.layout_bubble_guide_right, null);
            }
        }

        // These lookups run on whichever layout was inflated, so both layout files must define the
        // pickers, the close button and the text view.
        topPicker = (ImageView) mView.findViewById(R.id.bubble_top_picker);
        bottomPicker = (ImageView) mView.findViewById(R.id.bubble_bottom_picker);
        closeButton = (ImageView) mView.findViewById(R.id.bubble_close_button);
        closeButton.setOnClickListener(this);
        mBubbleText = (TextView) mView.findViewById(R.id.bubble_text_view);

        if (mBubbleGuideType == 1) {
            mBubbleText.setText(mContext.getString(
                    R.string.DREAM_GH_POP_DRAG_THE_GAME_TOOLS_ICON_TO_THE_DESIRED_LOCATION_ON_THE_LEFT_OR_RIGHT_SIDE_OF_THE_SCREEN));
        } else {
            mBubbleText.setText(mContext.getString(
                    R.string.DREAM_GH_BODY_TO_HIDE_THE_GAME_TOOLS_ICON_DRAG_IT_TO_THE_TOP_OF_THE_SCREEN));
        }
        // mLayout, not mView, is the view added to and removed from the window.
        mLayout.addView(mView);

    }

    public void setParams() {

        int paramWidth;
        Point resolution = CommonUiUtil.getDisplaySize(mContext);

        if (mCurrentOrientation == Configuration.ORIENTATION_PORTRAIT) {
            // Width is a share of the display width, 88% in portrait and 50% otherwise. For
            // example, 1080 px in portrait gives (int)950.4 = 950, and 2220 px in landscape gives
            // 1110.
            paramWidth = (int) ((double) resolution.x * 0.88);
        } else {
            paramWidth = (int) ((double) resolution.x * 0.5);
        }

        TLog.u(TAG,
                "setParams - Screen Pixel Resolution : " + resolution.x + ", " + resolution.y
                + ", Orientation: " + mCurrentOrientation);

        Point handlePosition = mAltaNor.getEventMgr().getHandle().getHandlePosition();
        mBubbleGuideParams = getmBubbleGuideParams(
                paramWidth, WindowManager.LayoutParams.WRAP_CONTENT);

        boolean isBottomSide = false;
        boolean isLeftSide = false;

        // The handle counts as bottom side when it sits at or below mid-height. For example, with
        // a height of 2220 and a handle y of 1500, 1110 <= 1500, so the bubble opens upward.
        if (resolution.y / 2 <= handlePosition.y) {
            isBottomSide = true;
        }

        if (mHandleSide == 2) {
            isLeftSide = true;
        }

        int offset = CommonUiUtil.getDpToPix(mContext, 4.0);

        // Half the handle height is the inset from the left or right edge, whichever the gravity
        // picks.
        mBubbleGuideParams.x = mHandleHeight / 2;

        if (isBottomSide) {
            topPicker.setVisibility(View.GONE);
            bottomPicker.setVisibility(View.VISIBLE);
            mBubbleGuideParams.gravity = (isLeftSide ? Gravity.LEFT : Gravity.RIGHT) | Gravity.BOTTOM;
            // With bottom gravity, y is the distance up from the bottom edge. For example, 2220 -
            // 1500 - 200 (handle height) + 12 (offset) = 532, which places the bubble above the
            // handle.
            mBubbleGuideParams.y = resolution.y - handlePosition.y - mHandleHeight + offset;
            if(mAltaNor.getStatus().isStatusBarOn()){
                // When the status bar is on, its height is subtracted from that distance.
                mBubbleGuideParams.y = mBubbleGuideParams.y - CommonUiUtil.getStatusBarHeight(mContext);
            }
        } else {
            topPicker.setVisibility(View.VISIBLE);
            bottomPicker.setVisibility(View.GONE);
            mBubbleGuideParams.gravity = (isLeftSide ? Gravity.LEFT : Gravity.RIGHT) | Gravity.TOP;
            // With top gravity, y is measured down from the top. For example, a handle y of 400
            // and an offset of 12 give 412.
            mBubbleGuideParams.y = handlePosition.y + offset;
        }

        TLog.u(TAG,
                "setParams - isBottomSide : " + isBottomSide + ", isLeftSide : " + isLeftSide);
        TLog.u(TAG,
                "setParams - handlePosition.y : " + handlePosition.y + ", mBubbleGuideParams.y : "
                + mBubbleGuideParams.y);
        TLog.u(TAG, "setParams - mHandleHeight : " + mHandleHeight + ", mBubbleGuideParams.x : "
                + mBubbleGuideParams.x);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns false, so the event is not consumed.
        boolean isTouch = false;
        return isTouch;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bubble_close_button) {
            // The dismissal is recorded per type before the event is sent, so each hint can be
            // closed separately.
            if (mBubbleGuideType == 1) {
                CommonUtil.setCloseBubbleGuide(mContext, 1);
                SAToolsUtil.sendEventToSA("4210", null, 0L);
            } else {
                CommonUtil.setCloseBubbleGuide(mContext, 2);
                SAToolsUtil.sendEventToSA("4212", null, 0L);
            }
            // remove also drops the subscription taken in show.
            remove();
        }
    }

    public void show() {
        try {
            boolean isVisible = this.mAltaNor.getEventMgr().getHandle().getVisibility() == View.VISIBLE;
            boolean isOnResume = AltaNor.getAltaNorStatus().isOnResume();
            // If the handle is hidden or the status does not report resume, nothing is added and
            // the flag stays false.
            if (isVisible && isOnResume) {
                mLayout.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                FloatingWindowManager.getInstance(mContext).addView(mLayout, mBubbleGuideParams, "Toolkit Bubble");
                setViewAdded(true);
                // The subscription begins only after the view is attached, so subscribe runs only
                // while the bubble is on screen.
                this.mAltaNor.getEventMgr().addSubscriber(this);
            }

            TLog.d("BubbleGuide : show");
        } catch (Exception e) {
        }
    }

    public synchronized void remove() {
        try {
            // Calling remove when nothing is attached only logs, so repeated calls are harmless.
            if (isViewAdded()) {
                FloatingWindowManager.getInstance(mContext).removeView(mLayout);
                setViewAdded(false);
                this.mAltaNor.getEventMgr().removeSubscriber(this);
            }
            TLog.d("BubbleGuide : removeViewFromWindow");
        } catch (Exception e) {
            // On an exception the flag is still cleared, so isViewAdded reports false even if the
            // window removal did not finish.
            setViewAdded(false);
            TLog.d("BubbleGuide : removeViewFromWindow exception");
        }
    }

    public synchronized boolean isViewAdded() {
        return mIsViewAdded;
    }

    public synchronized void setViewAdded(boolean isViewAdded) {
        mIsViewAdded = isViewAdded;
    }

    @Override
    public void subscribe(Publisher which, Object what) {
        // Only Integer payloads are checked; other objects are ignored.
        if (what instanceof Integer) {
            int id = ((Integer) what).intValue();
            if (id == 6010) {
                TLog.d("BubbleGuide : subscribe");
                // Event 6010 is answered by queuing event 2045 on the same event manager. The
                // bubble does not remove itself here.
                this.mAltaNor.getEventMgr().addEvent(2045);
            }
        }
    }

    /**
     * Callers can use this to tell the two hint variants apart.
     */
    public int getBubbleGuideType() {
        return mBubbleGuideType;
    }
}
