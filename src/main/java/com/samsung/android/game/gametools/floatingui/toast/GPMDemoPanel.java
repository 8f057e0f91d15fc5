/*
 * Shows a small draggable floating panel with four buttons that switch the demo state kept by
 * GPPDemoUtil. Three of the buttons also turn temperature control on or off, both in the settings
 * and in the event manager's status. One shared instance is built from an AltaNorEventMgr. Calling
 * initialize() inflates the layout, builds the window parameters, adds the view through
 * FloatingWindowHelper and then subscribes to the manager. A display-change event removes the
 * view, rebuilds its parameters (so the vertical position returns to the top padding) and adds it
 * again.
 */
package com.samsung.android.game.gametools.floatingui.toast;

import android.content.Context;
import android.graphics.Point;
import androidx.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.samsung.android.game.gametools.common.monitor.GPPDemoUtil;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNorEventMgr;

public class GPMDemoPanel implements Subscriber {

    /**
     * Taken from the runtime class, so a subclass logs under its own name; it is also passed as
     * the window tag when the view is added.
     */
    protected final String TAG = getClass().getSimpleName();

    /**
     * Created on the first getInstance call; the manager passed to any later call is ignored.
     */
    private static GPMDemoPanel instance;
    private Context mContext;
    private FrameLayout mLayout;
    private View mView;
    private LayoutInflater mInflater;

    private AltaNorEventMgr mEventMgr;

    /**
     * Indexes 0 to 3 hold the buttons popup1 to popup4, and the click listener matches against
     * these slots to pick a request.
     */
    private ImageView[] mPopupMenuButton = new ImageView[4];
    private ImageView mMoreOptionButton;
    private int mHeight;

    /**
     * Set by initialize and cleared by destroy; it keeps onDisplayChanged and destroy from
     * removing a view that was never added.
     */
    private boolean mIsShown;
    private WindowManager.LayoutParams mToastParams = null;
    /**
     * Holds the last raw touch position, not the first one, so each move event adds only the
     * distance since the previous event.
     */
    private Point mTouchDownPoint;

    private GPMDemoPanel(@NonNull AltaNorEventMgr eventMgr) {
        mEventMgr = eventMgr;
        mContext = eventMgr.getContext();
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mIsShown = false;
        mHeight = mContext.getResources().getDimensionPixelSize(R.dimen.popup_window_panel_height);
        mTouchDownPoint = new Point();
    }

    public static synchronized GPMDemoPanel getInstance(AltaNorEventMgr mgr) {
        if (instance == null) {
            instance = new GPMDemoPanel(mgr);
        }
        return instance;
    }

    /**
     * The order matters: the old view is removed before the fresh parameters are built, and the
     * view is then added again with them.
     */
    public synchronized void onDisplayChanged() {
        if (mIsShown) {
            removeViewFromWindow();
            initWindowParam();
            addViewToWindow();
        }
    }

    public synchronized void destroy() {
        if (mIsShown) {
            TLog.u(TAG, "destroy");
            removeViewFromWindow();
            mIsShown = false;
        }
    }

    /**
     * inflate must run first because it creates mLayout, which addViewToWindow and
     * invalidateLayout both use.
     */
    public void initialize() {
        inflate();
        initWindowParam();
        addViewToWindow();
        mIsShown = true;

        invalidateLayout();

        // Subscribing last means display-change events reach the panel only once it is on screen.
        mEventMgr.addSubscriber(this);
    }

    /**
     * Pushes the current mToastParams, including any drag offset, to the window; nothing happens
     * before inflate and initWindowParam have both run.
     */
    private void invalidateLayout() {
        if (mLayout != null && mToastParams != null) {
            FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mToastParams);
        }
    }

    /**
     * Popup menu button click listener.
     */
    private View.OnClickListener mButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Button 0 sets all-good and turns temperature control off; buttons 1 and 3 turn it
            // on; button 2 changes only the request.
            if (v.equals(mPopupMenuButton[0])) {
                GPPDemoUtil.INSTANCE.setRequest(GPPDemoUtil.REQUEST.ALL_GOOD);
                setTemperatureControlOn(mContext, false);

            } else if (v.equals(mPopupMenuButton[1])) {
                GPPDemoUtil.INSTANCE.setRequest(GPPDemoUtil.REQUEST.TEMPERATURE_BAD);
                setTemperatureControlOn(mContext, true);

            } else if (v.equals(mPopupMenuButton[2])) {
                GPPDemoUtil.INSTANCE.setRequest(GPPDemoUtil.REQUEST.MEMORY_BAD);

            } else if (v.equals(mPopupMenuButton[3])) {
                GPPDemoUtil.INSTANCE.setRequest(GPPDemoUtil.REQUEST.BATTERY_BAD);
                setTemperatureControlOn(mContext, true);
            }
        }
    };

    private void inflate() {
        mLayout = new FrameLayout(mContext);
        // Inflated with no parent, so the size comes from the params given to addView below.
        mView = mInflater.inflate(R.layout.layout_performance_demo_panel, null);
        // The width wraps the content and the height is fixed to the popup_window_panel_height
        // dimension in pixels.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                mHeight);


        mPopupMenuButton[0] = mView.findViewById(R.id.popup1);
        mPopupMenuButton[1] = mView.findViewById(R.id.popup2);
        mPopupMenuButton[2] = mView.findViewById(R.id.popup3);
        mPopupMenuButton[3] = mView.findViewById(R.id.popup4);

        mMoreOptionButton =  mView.findViewById(R.id.more_option);

        // Only the four popup buttons get the click handler; the more-option button gets the drag
        // touch handler instead.
        enableOnClickListeners(mPopupMenuButton[0],mPopupMenuButton[1],mPopupMenuButton[2],mPopupMenuButton[3]);

        mLayout.addView(mView, params);

        mLayout.setOnTouchListener(mToastTouchListener);
        mMoreOptionButton.setOnTouchListener(mToastTouchListener);
    }

    /**
     * Writes one flag to three places: GB auto control, the runtime temperature-control setting
     * and the event manager's status.
     */
    private void setTemperatureControlOn(@NonNull Context context, @NonNull boolean isOn) {

        TLog.u(TAG, "setPerformanceTemperatureControl:" + isOn);

        SettingData.setGBAutoControlOn(context, isOn);
        SettingData.setTemperatureControlOnRuntime(context, isOn);
        mEventMgr.getStatus().setTemperatureControl(isOn);
    }

    private void initWindowParam() {
        WindowLayoutParams.Builder builder = new WindowLayoutParams.Builder()
                .width(WindowManager.LayoutParams.WRAP_CONTENT)
                .height(WindowManager.LayoutParams.WRAP_CONTENT)
                .defaultFlag()
                .setLayoutInDisplayCutoutMode(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER)
                .gravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

        mToastParams = builder.build();
        // With TOP gravity, y is measured downward from the top edge, so the panel starts one
        // padding below it.
        mToastParams.y = mContext.getResources().getDimensionPixelSize(R.dimen.popup_menu_top_padding);
    }


    private synchronized void addViewToWindow() {
        TLog.u(TAG, "addViewToWindow");
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mToastParams, TAG, true);
    }

    private synchronized void removeViewFromWindow() {
        TLog.u(TAG, "removeViewFromWindow");
        FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
    }

    private void enableOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(mButtonClickListener);
        }
    }

    private void disableOnClickListeners(View... views) {
        for (View view : views) {
            view.setOnClickListener(null);
        }
    }
    /**
     * Panel touch listener.
     */
    private View.OnTouchListener mToastTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            try {
                // Touches that arrive before initWindowParam has built the params are ignored.
                if (mToastParams != null) {
                    int x, y;

                    int action = event.getAction();
                    switch (action) {
                        case MotionEvent.ACTION_DOWN: {
                            mTouchDownPoint.x = (int) event.getRawX();
                            mTouchDownPoint.y = (int) event.getRawY();

                            break;
                        }
                        case MotionEvent.ACTION_MOVE: {
                            x = (int) event.getRawX();
                            y = (int) event.getRawY();

                            // Example: a down event at rawX 100 followed by a move to 130 adds 30
                            // to x; the stored point becomes 130, so a next move to 140 adds only
                            // 10.
                            mToastParams.x = mToastParams.x + (x - mTouchDownPoint.x);

                            mToastParams.y = mToastParams.y + (y - mTouchDownPoint.y);

                            mTouchDownPoint.x = x;
                            mTouchDownPoint.y = y;

                            invalidateLayout();

                            break;
                        }
                    }
                }
            } catch (Exception ex) {
                // nothing to do.
            }

            // Returning false does not consume the event, so the view's own touch handling still
            // runs after this listener.
            return false;
        }
    };

    @Override
    public void subscribe(Publisher publisher, Object o) {
        // Payloads that are not Integers, and any other subject values, are ignored.
        if (o instanceof Integer) {
            int subject = (Integer) o;
            // 5010: display/orientation change event
            if(subject == 5010) {
                onDisplayChanged();
            }
        }
    }
}
