/*
 * Builds, shows and tears down a floating popup menu in its own window, with one row per entry of
 * AltaNorPopUpMenuInfo. show first inflates the background and the list. It then picks the picker
 * view, padding and gravity from the current display rotation, adds the layout to the floating
 * window manager, widens every row to the widest one and fades it in. Clicks on the background and
 * on every row go to the AltaNor event manager, which also holds this object as a subscriber while
 * the menu is open. hide undoes those steps, and both methods read and set the shared popup flag
 * in the AltaNor status.
 */
package com.samsung.android.game.gametools.floatingui.altanor;

import android.content.Context;
import android.content.res.Configuration;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.dalrovel.solradex.altanor.FloatingWindowManager;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;

import java.util.ArrayList;

/**
 * Singleton floating popup menu shown in its own window. Whether it is open is tracked by the
 * AltaNor status popup flag, not by this object, so show and hide do nothing when that flag
 * already matches.
 */
public class AltaNorPopUpMenu implements Subscriber {
    final String TAG = this.getClass().getSimpleName();

    private static AltaNorPopUpMenu instance;

    private Context mContext;
    private LayoutInflater mInflater;
    private AltaNorPopUpMenuInfo mMenuInfo;
    private ArrayList<RelativeLayout> mItemArrayList;

    /**
     * Offsets passed to show; inflate turns them into padding, so show must store them before it
     * calls inflate.
     */
    private int mOffsetX;
    private int mOffsetY;

    /**
     * Row height and spacer height in pixels, set in inflate before any addItem call reads them.
     */
    private int dp24px;
    private int dp7px;

    private KeyDispatchLinearLayout mLayout;
    private View mView;
    private LinearLayout mPopupList;
    /**
     * Rotation read once per inflate; it chooses the picker view, the padding sides and the
     * gravity corner.
     */
    private int mRotation = 0;

    /**
     * Widest row measured, in pixels; every row's minimum width is set to it.
     */
    private int max_width = 0;

    private WindowManager.LayoutParams mParams;

    private View.OnClickListener mListener = null;

    private AltaNorPopUpMenu(Context context) {
        refreshContext(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance
     * whatever context they pass.
     */
    public synchronized static AltaNorPopUpMenu getInstance(Context context) {
        if (instance == null) {
            instance = new AltaNorPopUpMenu(context);
        }
        return instance;
    }

    private void refreshContext(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each call builds a new menu table, read again on every inflate.
        mMenuInfo = new AltaNorPopUpMenuInfo();
    }

    public void show() {
        // With zero offsets the menu sits at its gravity corner, kept off the edge only by the
        // fixed dp12 or dp7 padding.
        show(0, 0);
    }

    public synchronized void show(int x, int y) {
        mOffsetX = x;
        mOffsetY = y;

        AltaNor dt = AltaNor.getInstance();
        if (dt.getStatus().isPopUpOpen() == false) {
            // A new list on each show, because addItem appends to it and both bindListener and the
            // width pass walk it.
            mItemArrayList = new ArrayList<>();
            inflate();
            // Order matters: addLayoutToWindow needs mParams from setParams, and the width pass
            // measures rows that inflate created.
            setParams();
            addLayoutToWindow();
            setMeasuredLargestChildWidthAsMinWidth();
            // inflate set alpha to 0, so this fades the menu in over 200 ms.
            mLayout.animate().alpha(1f).setDuration(200);
            // The event manager acts as the click listener for the background and every row.
            setListener(dt.getEventMgr());
            dt.getStatus().setPopUpOpen(true);
            dt.getEventMgr().addSubscriber(this);
            TLog.i(TAG, "SHOW");
        }
    }

    public synchronized void hide() {
        AltaNor dt = AltaNor.getInstance();
        if (dt.getStatus().isPopUpOpen() == true) {
            // Stop the fade before the view leaves the window.
            mLayout.animate().cancel();
            mLayout.setDispatchKeyListener(null);
            removeLayoutFromWindow();
            mLayout = null;
            mView = null;
            mListener = null;
            dt.getStatus().setPopUpOpen(false);
            dt.getEventMgr().removeSubscriber(this);
            TLog.i(TAG, "HIDE");
        }
    }

    public KeyDispatchLinearLayout getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }

    private void inflate() {
        boolean isRTL = false;
        Configuration config = mContext.getResources().getConfiguration();
        if (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            isRTL = true;
        }

        // dp24px is derived as dp12 times two, so rows are 24 dp tall.
        final int dp12 = CommonUiUtil.getDpToPix(mContext, 12.0);
        dp7px = CommonUiUtil.getDpToPix(mContext, 7.0);
        dp24px = dp12 * 2;

        mLayout = (KeyDispatchLinearLayout) mInflater.inflate(R.layout.layout_altanor_popupmenu_bg, null);
        // The background is forced to LTR so the padding sides and gravity below mean the same in
        // RTL locales; only the list is flipped.
        mLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        mRotation = AltaNor.getInstance().getDisplayInfo().getRotation();

        mView = mInflater.inflate(R.layout.layout_altanor_popupmenu, null);

        mPopupList = (LinearLayout) mView.findViewById(R.id.ll_popupmenu);
        if (isRTL) mPopupList.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // addItem needs mPopupList, dp7px, dp24px and the new mItemArrayList, all ready by this
        // point.
        int contentSize = mMenuInfo.getMenuCnt();
        for (int i = 0; i < contentSize; i++) {
            addItem(mMenuInfo.getMenuDrawableID(i), mMenuInfo.getMenuStringID(i), mMenuInfo.getMenuTag(i));
        }
        mPopupList.invalidate();
        View picker0 = mView.findViewById(R.id.iv_picker_0);
        View picker90 = mView.findViewById(R.id.iv_picker_90);
        View picker270 = mView.findViewById(R.id.iv_picker_270);
        mLayout.addView(mView);
        mLayout.setAlpha(0f);
        mLayout.setDispatchKeyListener(AltaNor.getAltaNorEventMgr());

        // Example: in ROTATION_0 with show(30, 50) the right padding is 30 + dp12 and the bottom
        // padding 50, moving the menu in from the bottom-right corner. In ROTATION_90 the same
        // offsets become top and right padding, and in ROTATION_270 bottom and left.
        switch (mRotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                picker0.setVisibility(View.VISIBLE);
                picker90.setVisibility(View.GONE);
                picker270.setVisibility(View.GONE);
                mLayout.setPadding(dp12, 0, mOffsetX + dp12, mOffsetY);
                break;
            case Surface.ROTATION_90:
                picker0.setVisibility(View.GONE);
                picker90.setVisibility(View.VISIBLE);
                picker270.setVisibility(View.GONE);
                mLayout.setPadding(0, mOffsetX + dp7px, mOffsetY, 0);
                // Caps every TextView in the tree; this reaches the rows because mView was already
                // added to mLayout above.
                changeAllTextMaxWidthOnLandscapeCase(mLayout, getMaxTextWidthOnLandscape());
                break;
            case Surface.ROTATION_270:
                picker0.setVisibility(View.GONE);
                picker90.setVisibility(View.GONE);
                picker270.setVisibility(View.VISIBLE);
                mLayout.setPadding(mOffsetY, 0, 0, mOffsetX + dp7px);
                changeAllTextMaxWidthOnLandscapeCase(mLayout, getMaxTextWidthOnLandscape());
                break;
        }

        // Each gravity corner matches the sides padded in the switch above.
        switch (mRotation) {
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
                mLayout.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
                break;
            case Surface.ROTATION_90:
                mLayout.setGravity(Gravity.TOP | Gravity.RIGHT);
                break;
            case Surface.ROTATION_270:
                mLayout.setGravity(Gravity.BOTTOM | Gravity.LEFT);
                break;
        }
    }

    public void setListener(View.OnClickListener mListener) {
        this.mListener = mListener;
        bindListener();
    }

    /**
     * Needs mLayout and mItemArrayList, so it only works after inflate.
     */
    void bindListener() {
        mLayout.setOnClickListener(mListener);
        for (ViewGroup vg : mItemArrayList) {
            vg.setOnClickListener(mListener);
        }
    }

    public WindowManager.LayoutParams getParams() {
        return mParams;
    }

    public void setParams() {
        mParams = new WindowLayoutParams.Builder()
                .defaultFlag()
                .type(2430)
                .addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                .addSamsungFlag(65536)
                .build();
    }

    /**
     * Only valid while shown, because hide sets mLayout to null; setVisibility checks for that
     * case and this method does not.
     */
    public int getVisibility() {
        return mLayout.getVisibility();
    }

    public void setVisibility(int _visible) {
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

    private void addLayoutToWindow() {
        FloatingWindowManager.getInstance(mContext).addView(mLayout, mParams, "DalroVel PopUp Menu", true);
    }

    private void removeLayoutFromWindow() {
        try {
            // Failures are logged and swallowed, so hide still clears its fields and the popup
            // flag.
            FloatingWindowManager.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    private void setMeasuredLargestChildWidthAsMinWidth() {
        if (mPopupList != null) {
            // Measured without size limits, so each row reports its natural width.
            mPopupList.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

            for (ViewGroup vg : mItemArrayList) {
                int width = vg.getMeasuredWidth();
                if (width > max_width) {
                    max_width = width;
                }
            }

            TLog.i(TAG, "setMeasuredLargestChildWidthAsMinWidth : " + max_width);

            // Example: rows measuring 180, 240 and 200 px all get a minimum width of 240, so the
            // list lines up.
            for (ViewGroup vg : mItemArrayList) {
                vg.setMinimumWidth(max_width);
            }
        }
    }

    /**
     * Depth-first walk: every TextView gets the cap, and any other ViewGroup is searched in turn.
     */
    private void changeAllTextMaxWidthOnLandscapeCase(ViewGroup v, int maxPixel) {
        View c;
        int childCnt = v.getChildCount();
        for (int i = 0; i < childCnt; i++) {
            c = v.getChildAt(i);
            if (c instanceof TextView) {
                ((TextView) c).setMaxWidth(maxPixel);
                TLog.i(TAG, "changeAllTextMaxWidthOnLandscapeCase : " + ((TextView) c).getText());
            } else if (c instanceof ViewGroup) {
                changeAllTextMaxWidthOnLandscapeCase((ViewGroup) c, maxPixel);
            }
        }
    }

    private int getMaxTextWidthOnLandscape() {
        DisplayInfo info = AltaNor.getInstance().getDisplayInfo();
        // Example: a width of 2220 px at density 3.0 gives dpWidth 740 and max 657 dp, which is
        // converted to pixels and then reduced by mOffsetY.
        int dpWidth = (int) (info.getWidth() / info.getDensity());
        int max = dpWidth - 56 - 12 - 15;
        int maxPixel = CommonUiUtil.getDpToPix(mContext, max) - mOffsetY;
        TLog.i(TAG, "getMaxTextWidthOnLandscape : " + maxPixel);
        return maxPixel;
    }

    @Override
    public void subscribe(Publisher publisher, Object data) {
        // Only the Integer 6010 is acted on, and it is turned into event 2020. This happens only
        // between show and hide, while the menu is subscribed.
        if (data instanceof Integer && (int) data == 6010) {
            AltaNor.getAltaNorEventMgr().addEvent(2020);
        }
    }

    private void addItem(@DrawableRes int drawableID, @StringRes int textID, String tag) {
        int listSize = mItemArrayList.size();
        if (mPopupList != null) {
            // A 1 px wide, dp7px tall spacer goes before every row except the first.
            if (listSize != 0) {
                View emptyView = new View(mContext);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(1, dp7px);
                mPopupList.addView(emptyView, params);
            }

            View view = mInflater.inflate(R.layout.layout_popupitem, null);
            view.setTag(tag);
            view.findViewById(R.id.iv_icon).setBackgroundResource(drawableID);
            ((TextView) view.findViewById(R.id.tv_text)).setText(textID);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp24px);
            mPopupList.addView(view, params);
            // The cast needs the item layout's root to be a RelativeLayout. This list is what
            // bindListener and the width pass iterate.
            mItemArrayList.add((RelativeLayout) view);
        }
    }
}
