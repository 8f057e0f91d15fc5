/*
 * Measures whether the status bar takes screen space by adding a 1-pixel-wide, full-height
 * invisible overlay window and watching its layout. On each layout pass, the listener compares the
 * window's height with the display height and records status bar on or off in the AltaNor status.
 * It then passes the resolution and the effective status bar height to the ToolkitHandle, and
 * repositions the handle if it is attached and visible. createHelperWindow() registers the
 * listener and removeHelperWindow() unregisters it, so the two are meant to be paired.
 */
package com.samsung.android.game.gametools.floatingui.toolkit;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.sec.game.gamecast.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;

/**
 * 헬퍼윈도우를 이용해 상태별 높이를 구한다.
 */
public class HeightWindowHelper {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;
    private LinearLayout mHeightLayout;
    /**
     * Volatile so the value written by create or remove is seen by the layout listener without
     * taking the lock.
     */
    private volatile boolean isHelperWndAdded = false;

    /**
     * Created lazily by getInstance(). The constructor is public, so other instances can still be
     * made directly.
     */
    private static HeightWindowHelper instance;

    public HeightWindowHelper(Context context) {
        mContext = context;
    }

    /**
     * The first caller's context is kept; contexts passed on later calls are ignored.
     */
    public static synchronized HeightWindowHelper getInstance(Context context) {

        if (instance == null) {
            instance = new HeightWindowHelper(context);
        }

        return instance;
    }

    /*
        헬퍼 윈도우를 작게 만들어서 OnGlobalLayoutListener 를 받도록 한다.
     */
    public synchronized void createHelperWindow() {

        if (!isHelperWndAdded) {

            TLog.u(TAG, "createHelperHeightWnd");

            // One pixel wide so it is practically invisible; only its height matters, and it
            // shrinks when the status bar takes space. Touches outside it go to the windows
            // behind.
            WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                    1,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.TYPE_PHONE,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    PixelFormat.TRANSLUCENT);

            params.gravity = Gravity.LEFT | Gravity.TOP;

           mHeightLayout = new LinearLayout(mContext);

            FloatingWindowHelper.getInstance(mContext).addView(
                    mHeightLayout, params, "ToolkitHandle Height Helper Window", true);

            // Set only after addView returns. If addView throws, the flag stays false and no
            // listener is registered.
            isHelperWndAdded = true;

            // Registered right after adding the window, so the window's first layout pass already
            // reports a height.
            ViewTreeObserver vto = mHeightLayout.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(mGlobalListener);

            AltaNor.getAltaNorStatus().setHelperWndAdded(true);
        }

    }

    /**
     * Not synchronized and no flag check. If the window was never created, mHeightLayout is null
     * and the catch branch runs. That branch clears only the local flag, not the AltaNor status
     * flag.
     */
    public void removeHelperWindow() {

        TLog.u(TAG, "removeHelperHeightWnd");

        try {

            ViewTreeObserver vto = mHeightLayout.getViewTreeObserver();
            vto.removeOnGlobalLayoutListener(mGlobalListener);

            FloatingWindowHelper.getInstance(mContext).removeView(mHeightLayout);

            isHelperWndAdded = false;

            AltaNor.getAltaNorStatus().setHelperWndAdded(false);
        } catch (Exception e) {
            TLog.u(TAG, "removeHelperHeightWnd layout already removed ~!!");
            isHelperWndAdded = false;
        }

    }


    private android.view.ViewTreeObserver.OnGlobalLayoutListener mGlobalListener = new ViewTreeObserver.OnGlobalLayoutListener() {

        @Override
        public void onGlobalLayout() {

            try {

                // Layout passes arriving after removal are ignored through the flag.
                if (mHeightLayout != null && isHelperWndAdded) {
                    TLog.d(TAG, "OnGlobalLayoutListener - Height : " + mHeightLayout.getHeight());
                    ToolkitHandle handle = AltaNor.getInstance(mContext).getEventMgr().getHandle();
                    Point resolution = CommonUiUtil.getDisplaySize(mContext);
                    /*
                        Status bar 를 나타내야 하는 경우
                        LandScape Mode 인 경우 Status bar 가 숨겨질때가 있다.. 이와 같은 경우 false 값을 사용해야 함.
                     */
                    if (handle != null) {
                        // For example, with a 1920 px display height, a measured height of 1848
                        // marks the status bar as on, and a measured height of 1920 marks it as
                        // off. That second case includes landscape modes where the bar is hidden.
                        if (mHeightLayout.getHeight() != resolution.y) {
                            AltaNor.getAltaNorStatus().setStatusBarOn(true);
                        } else {
                            AltaNor.getAltaNorStatus().setStatusBarOn(false);
                        }

                        TLog.d(TAG,"OnGlobalLayoutListener - isStatusBarOn: "+AltaNor.getAltaNorStatus().isStatusBarOn());
                        handle.setResolution(resolution, getStatusBarHeight());
                    }

                    // Repositioning is skipped while the handle is detached or not visible; only
                    // the resolution is updated then.
                    if (handle != null && handle.isViewAdded() && handle.getVisibility() == View.VISIBLE) {
                        handle.setHandlePosition();
                    }
                }
            } catch (Exception e) {
                TLog.e(e);
            }

        }
    };

    /*
                시스템 바가 없어진경우 0으로 설정하고 있는경우 해당 정보를 반환한다.
             */
    public int getStatusBarHeight() {
        // Returns 0 whenever the last layout pass recorded the status bar as off, so callers can
        // subtract it unconditionally.
        int statusBarHeight = 0;
        if (AltaNor.getAltaNorStatus().isStatusBarOn()) {
            statusBarHeight = CommonUiUtil.getStatusBarHeight(mContext);
        }
        return statusBarHeight;
    }

    /**
     * 현재 해상도와 상태바 높이를 핸들에 전달한다.
     */
    public void setResolution() {
        // Uses the last recorded status bar state without measuring again, and assumes the event
        // manager already holds a handle.
        ToolkitHandle  handle = AltaNor.getInstance(mContext).getEventMgr().getHandle();
        Point resolution= CommonUiUtil.getDisplaySize(mContext);
        handle.setResolution(resolution,
                AltaNor.getAltaNorStatus().isStatusBarOn() ? CommonUiUtil.getStatusBarHeight(mContext) : 0);
    }

}
