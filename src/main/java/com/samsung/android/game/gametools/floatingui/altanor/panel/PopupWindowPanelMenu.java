/*
 * Shows a floating overlay panel with up to four app shortcut icons and an edit button, laid out
 * from the saved popup component list and placed according to the display rotation. show inflates
 * the views, builds the window parameters, adds the layout to the window, fades it in and binds
 * click handlers. It then marks the panel open in the shared AltaNor status and subscribes to its
 * event manager. hide reverses these steps and drops the view references, so every show inflates
 * again from the current settings. A shortcut or edit click, a background click, the back key or a
 * display-change event closes the panel.
 */
package com.samsung.android.game.gametools.floatingui.altanor.panel;

import android.content.ComponentName;
import android.content.Context;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.utility.CommonUiUtil;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.FoldableDeviceUtil;
import com.samsung.android.game.gametools.common.utility.MultiWindowUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;

import java.util.ArrayList;

/**
 * Singleton floating panel of popup-app shortcuts. Its open state lives in AltaNor status, not
 * here, and it listens to the event manager only while open.
 */
public class PopupWindowPanelMenu implements Subscriber, KeyDispatchLinearLayout.DispatchKeyListener {
    /**
     * Created with the first caller's context; later calls to getInstance ignore their argument.
     */
    private static PopupWindowPanelMenu instance;

    final String TAG = getClass().getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * Flattened component names read at inflate time; index i matches mPopupMenuButton[i] and
     * mPopupIDs[i], which lets the click handler find the app to launch.
     */
    private ArrayList<String> mPopupList;

    private int mRotation = 0;
    private WindowManager.LayoutParams mParams;
    private View mView;

    private KeyDispatchLinearLayout mLayout;
    private LinearLayout mPopupWindowPanelMenuLayout;
    private ImageView[] mPopupMenuButton = new ImageView[4];
    private ImageView mPopupMenuMoreButton;
    /**
     * Order must match the button array filled in inflate, because onClick maps a clicked id back
     * to a list index by its position here.
     */
    public static final int[] mPopupIDs = { R.id.popup1, R.id.popup2, R.id.popup3, R.id.popup4 };

    private int mOffsetX;
    private int mOffsetY;

    private PopupWindowPanelMenu(Context context) {
        mContext = context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static synchronized PopupWindowPanelMenu getInstance(Context context) {
        if (instance == null) {
            instance = new PopupWindowPanelMenu(context);
        }
        return instance;
    }

    public void show() {
        show(0, 0);
    }

    /**
     * Offsets are stored even when the panel is already open; the guard below reads the flag in
     * AltaNor status, so a second call while open does nothing else.
     */
    public synchronized void show(int offsetX, int offsetY) {
        mOffsetX = offsetX;
        mOffsetY = offsetY;

        AltaNor dt = AltaNor.get();

        if (!dt.status().isPopUpWindowPanelOpen()) {
            inflate();
            setParams();
            addLayoutToWindow();

            // Fades from the zero alpha set in inflate to fully opaque over 200 ms.
            mLayout.animate().alpha(1).setDuration(200);
            bindListener();

            // The open flag and the subscription are set only after the layout is in the window,
            // so hide, which checks this flag, always has a view to remove.
            dt.status().setPopUpWindowPanelOpen(true);
            dt.eventMgr().addSubscriber(this);
            TLog.i(TAG, "SHOW");
        }
    }

    public synchronized void hide() {
        AltaNor dt = AltaNor.get();

        if (dt.status().isPopUpWindowPanelOpen()) {
            // Cancels a running fade and detaches the key listener before removal, so no late
            // callback reaches a removed view.
            mLayout.animate().cancel();
            mLayout.setDispatchKeyListener(null);
            removeLayoutFromWindow();

            // Dropping the references makes getLayout and getView return null while the panel is
            // closed, and forces the next show to inflate fresh views.
            mLayout = null;
            mView = null;

            dt.status().setPopUpWindowPanelOpen(false);
            dt.eventMgr().removeSubscriber(this);
            TLog.i(TAG, "HIDE");
        }
    }

    public void inflate() {
        mLayout = (KeyDispatchLinearLayout) mInflater.inflate(R.layout.layout_dt_popup_window_panel_background, null);
        mLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);

        mView = mInflater.inflate(R.layout.layout_popup_window_panel_menu, null);

        int padding = CommonUiUtil.getDpToPix(mContext, 12.0);
        mView.setPaddingRelative(mView.getPaddingStart(), padding, mView.getPaddingEnd(), padding);

        mLayout.addView(mView);

        mLayout.setAlpha(0);
        mLayout.setDispatchKeyListener(this);

        mPopupWindowPanelMenuLayout = mLayout.findViewById(R.id.popup_menu_layout);
        if (mPopupWindowPanelMenuLayout != null) {
            mPopupMenuButton[0] = mPopupWindowPanelMenuLayout.findViewById(R.id.popup1);
            mPopupMenuButton[1] = mPopupWindowPanelMenuLayout.findViewById(R.id.popup2);
            mPopupMenuButton[2] = mPopupWindowPanelMenuLayout.findViewById(R.id.popup3);
            mPopupMenuButton[3] = mPopupWindowPanelMenuLayout.findViewById(R.id.popup4);
            mPopupMenuMoreButton = mPopupWindowPanelMenuLayout.findViewById(R.id.more_option);
        }

        mPopupMenuMoreButton.setTooltipText(mContext.getString(R.string.MIDS_GH_BUTTON_EDIT));

        // Example: with two saved components, buttons 0 and 1 get icons, button 1 gets the
        // last-icon end margin and button 0 the normal one, buttons 2 and 3 are hidden, and
        // space19 stays visible; with none saved, all four buttons and space19 are hidden.
        mPopupList = SettingData.getPopupSelectedComponentArray(mContext);
        for (int i = 0; i < mPopupList.size(); i++) {
            CommonUiUtil.setPopupWindowIcon(mContext, mPopupList.get(i), mPopupMenuButton[i]);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mPopupMenuButton[i].getLayoutParams();
            if (mPopupList.size() - 1 == i) {
                params.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.popup_window_panel_last_icon_margin_end));
            } else {
                params.setMarginEnd(mContext.getResources().getDimensionPixelSize(R.dimen.popup_window_panel_icon_margin_end));
            }
            mPopupMenuButton[i].setLayoutParams(params);
        }
        for (int i = mPopupList.size(); i < 4; i++) {
            mPopupMenuButton[i].setVisibility(View.GONE);
        }
        if (mPopupList.size() == 0) {
            mPopupWindowPanelMenuLayout.findViewById(R.id.space19).setVisibility(View.GONE);
        } else {
            mPopupWindowPanelMenuLayout.findViewById(R.id.space19).setVisibility(View.VISIBLE);
        }

        // If the layout leaves the menu hidden, it is made visible but fully transparent.
        if (mPopupWindowPanelMenuLayout.getVisibility() != View.VISIBLE) {
            mPopupWindowPanelMenuLayout.setAlpha(0);
            mPopupWindowPanelMenuLayout.setVisibility(View.VISIBLE);
        }

        // On a foldable device using its main display the rotation is taken as 0, so the panel
        // gets the bottom-right placement.
        mRotation = FoldableDeviceUtil.foldableDeviceAndUsingMainDisplay(mContext) ? 0 :
                AltaNor.get().displayInfo().getRotation();

        int margin_y = mContext.getResources()
                .getDimensionPixelSize(R.dimen.popup_window_panel_vertical_margin_end);
        int margin_x = mContext.getResources()
                .getDimensionPixelSize(R.dimen.popup_window_panel_horizontal_margin_end);
        // At 90 degrees the panel is anchored top-right with vertical padding on top; at 270 it is
        // anchored bottom-left, and at 0 or 180 bottom-right, both with vertical padding at the
        // bottom. Any other value keeps the inflated padding and gravity.
        switch (mRotation) {
            case Surface.ROTATION_90: {
                mLayout.setPadding(margin_x, margin_y, margin_x, 0);
                mLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
                break;
            }

            case Surface.ROTATION_270: {
                mLayout.setPadding(margin_x, 0, margin_x, margin_y);
                mLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
                break;
            }

            case Surface.ROTATION_0:
            case Surface.ROTATION_180: {
                mLayout.setPadding(margin_x, 0, margin_x, margin_y);
                mLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
                break;
            }
        }
    }

    /**
     * Rebuilt on every show with the same fixed values; placement inside the window comes from the
     * gravity and padding set in inflate.
     */
    public void setParams() {
        mParams = new WindowLayoutParams.Builder()
                .title(TAG)
                .defaultFlag()
                .type(2430)
                .addFlag(134217984)
                .addSamsungFlag(65536)
                .setLayoutInDisplayCutoutMode(2)
                .build();
    }

    private void bindListener() {
        mLayout.setOnClickListener(mOnClickListener);

        // All four buttons get the handler, including those hidden because fewer components are
        // saved.
        for (int i = 0; i < 4; i++) {
            mPopupMenuButton[i].setOnClickListener(mOnClickListener);
        }
        mPopupMenuMoreButton.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v != null) {
                final int id = v.getId();
                TLog.u(TAG, "onClick : " + id);
                try {
                    AltaNorEventMgr eventMgr = AltaNor.get().eventMgr();

                    // Every branch closes the panel first; hide keeps mPopupList, so the shortcut
                    // branch can still read it afterwards.
                    if (id == R.id.popup_bg) {
                        hide();
                    } else if (id == R.id.more_option) {
                        hide();
                        eventMgr.addEvent(3106);
                    } else {
                        for (int i = 0; i < 4; i++) {
                            if (id == mPopupIDs[i]) {
                                hide();
                                // A malformed entry makes unflattenFromString return null; the
                                // exception that follows is caught and logged below, after the
                                // panel has already closed.
                                ComponentName componentName = ComponentName.unflattenFromString(mPopupList.get(i));
                                MultiWindowUtil.startActivityAsFreeForm(mContext, componentName);
                                TLog.u(TAG, "Click popup button : " + componentName.getPackageName());
                                SAToolsUtil.sendEventToSA("500", "5005", componentName.getPackageName());
                                break;
                            }
                        }
                    }
                } catch (Exception e) {
                    TLog.e(TAG, e);
                }
            }
        }
    };

    private void addLayoutToWindow() {
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mParams,
                "DalroVel PopUp Window panel Menu", true);
    }

    private void removeLayoutFromWindow() {
        // Removal failures are only logged, so hide still clears its references and the open flag.
        try {
            FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    public KeyDispatchLinearLayout getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void subscribe(Publisher publisher, Object data) {
        // Received only while the panel is open, because show subscribes and hide unsubscribes; a
        // display change closes the panel since its placement was computed for the old rotation.
        if (data instanceof Integer) {
            int status = (int) data;
            // 5010: display changed event
            if (status == 5010) {
                TLog.u(TAG, "EVENT_PUBLISH_DISPLAY_CHANGED");
                hide();
            }
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // Returns true for every key, so the panel consumes every key event it receives; only back
        // closes it.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            TLog.u(TAG, "KEYCODE_BACK : Close Menu");
            hide();
        }
        return true;
    }
}
