/*
 * Shows a full-screen floating guide that offers to enable game tools, held as one shared instance
 * bound to the application context. show() rebuilds everything each time: inflate() wraps a layout
 * for the current rotation in a KeyDispatchLinearLayout, setParams() builds overlay window
 * parameters, and FloatingWindowHelper adds the wrapper to the window. While the guide is shown,
 * AltaNor status is marked as showing a guide and the guide listens to the AltaNor event manager;
 * hide() undoes both and removes the layout. The enable button posts event 3501, the back key
 * closes the guide, and event 6010 triggers refresh().
 */
package com.samsung.android.game.gametools.floatingui.altanor.guide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sec.game.gamecast.common.constant.BigData;
import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.model.SettingData;
import com.sec.game.gamecast.common.utility.CommonUtil;
import com.sec.game.gamecast.common.utility.ContextProviderUtil;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;

public class DalroVelGuide implements Subscriber, KeyDispatchLinearLayout.DispatchKeyListener  {
    /**
     * Instance field, so the tag follows the runtime class name.
     */
    final String TAG = getClass().getSimpleName();
    /**
     * Created lazily in getInstance(); access goes through that method's class-level lock.
     */
    private static DalroVelGuide instance = null;
    private Context mContext;
    private View mView;
    private KeyDispatchLinearLayout mLayout;
    private LayoutInflater mInflater;
    private WindowManager.LayoutParams mGuideParams;
    private Button mTextEnable;
    private LinearLayout mDetail;
    private TextView mDetailTextView;

    /**
     * Only the enable button is bound to this handler. Any exception raised while handling a click
     * is logged and not passed on to the view system.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            if (null == v) return;

            try {
                int id = v.getId();

                TLog.i(TAG, "onClick : " + id);

                if (id == R.id.tv_enable) {
                    // enable game tools
                    AltaNor.getAltaNorEventMgr().addEvent(3501);
                }
            } catch (Exception e) {
                TLog.e(TAG, e);
            }
        }
    };

    /**
     * Creates the instance on the first call. Later calls swap in the caller's application context
     * and a new inflater, so views inflated after that use the latest context.
     */
    public static synchronized DalroVelGuide getInstance(Context _context) {

        if(instance == null) {
            instance = new DalroVelGuide(_context.getApplicationContext());
        } else {
            // Context is changed. refresh.
            if(_context != null)
                instance.refreshContext(_context.getApplicationContext());
        }

        return instance;
    }

    /**
     * The inflater comes from the context, so both are replaced together; getInstance() always
     * passes an application context.
     */
    private void refreshContext(Context _context) {
        mContext = _context;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public DalroVelGuide(Context _context) {
        refreshContext(_context);
    }

    /**
     * Order matters: bindListener() reads mTextEnable, which only inflate() sets, and adding to
     * the window needs both mLayout and mGuideParams.
     */
    public void initialize() {
        inflate();
        setParams();
        bindListener();
    }

    public void show() {
        // Each show() builds a new layout and new params, so nothing from an earlier showing is
        // reused.
        initialize();
        bindListener();
        AltaNor dt = AltaNor.getInstance();

        addLayoutToWindow();
        FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mGuideParams);
        // Key events from the new wrapper reach onDispatchKeyEvent(), which is how the back key
        // closes the guide.
        mLayout.setDispatchKeyListener(this);

        // The status flag and the subscription are set only after the layout is in the window;
        // hide() clears the same pair.
        dt.getStatus().setShowingGuide(true);
        dt.getEventMgr().addSubscriber(this);
        SAToolsUtil.sendEventToSA("400");
        TLog.i(TAG, "show");
    }

    public void hide() {
        AltaNor dt = AltaNor.getInstance();

        dt.getStatus().setShowingGuide(false);
        dt.getEventMgr().removeSubscriber(this);
        removeLayoutFromWindow();
        TLog.i(TAG, "hide");
    }

    /**
     * Does nothing until a layout has been inflated. After that it hides and shows again, which
     * reads the rotation anew and subscribes again.
     */
    public void refresh() {
        if(mLayout!=null) {
            hide();
            show();
        }
    }

    public KeyDispatchLinearLayout getLayout() {
        return mLayout;
    }

    public View getView() {
        return mView;
    }

    public void inflate() {
        TLog.i(TAG, "inflate");
        // A new wrapper is created on each call, so earlier wrappers are never reused.
        mLayout = new KeyDispatchLinearLayout(mContext);
        switch (AltaNor.getInstance().getDisplayInfo().getRotation()) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                TLog.i(TAG, "inflate : landscape");
                mView = mInflater.inflate(R.layout.layout_dalrovel_guide_land, null);
                break;
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
            default:
                TLog.i(TAG, "inflate : portrait");
                mView = mInflater.inflate(R.layout.layout_dalrovel_guide_port, null);
                break;
        }


        // The inflated content fills the wrapper in both directions.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mTextEnable = mView.findViewById(R.id.tv_enable);
        mDetail = mView.findViewById(R.id.lin_detail);
        // The spoken description starts as three fixed strings joined by ", "; the steps below
        // append to it.
        mDetail.setContentDescription(mContext.getResources().getString(R.string.MIDS_GH_TBOPT_OVERLAY_SCREEN)+", " +
                mContext.getResources().getString(R.string.MIDS_GH_TBBODY_TAP_TO_CLOSE) +", " +
                mContext.getResources().getString(R.string.MIDS_GH_BODY_GAME_TOOLS_PROVIDES_OPTIONS_AND_FEATURES_THAT_ARE_USEFUL_FOR_PLAYING_GAMES));

        mDetailTextView = mView.findViewById(R.id.tv_detail);
        // Only when CommonUtil reports the game home app as COMPONENT_ENABLED_STATE_DISABLED do
        // the visible detail text and the description both gain the extra sentence.
        if(CommonUtil.getGameHomeAppStatus(mContext) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED) {
            mDetailTextView.setText(mDetailTextView.getText() + "\n" + mContext.getResources().getString(R.string.DREAM_GH_BODY_GAME_LAUNCHER_WILL_ALSO_BE_ENABLED));
            mDetail.setContentDescription(mDetail.getContentDescription()+ ", " + mContext.getResources().getString(R.string.DREAM_GH_BODY_GAME_LAUNCHER_WILL_ALSO_BE_ENABLED));
        }

        // Appended last, so the description always ends with this tip: five comma-separated parts
        // when the branch above ran, four when it did not.
        mDetail.setContentDescription(mDetail.getContentDescription()+ ", " + mContext.getResources().getString(R.string.DREAM_GH_BODY_TIP_C_TOUCH_AND_HOLD_THE_SHORTCUT_BUTTON_ON_THE_NAVIGATION_BAR_TO_SWITCH_TO_OTHER_FEATURES_YOU_CAN_CHANGE_THE_FUNCTION_OF_THE_SHORTCUT_BUTTON_IN_GAME_TOOLS_SETTINGS));

        mLayout.addView(mView, layoutParams);

    }

    private void bindListener() {
        mTextEnable.setOnClickListener(mOnClickListener);
    }

    public WindowManager.LayoutParams getParams() {
        return mGuideParams;
    }

    /**
     * The window type and the extra flag are raw numbers passed to the builder. The window is
     * anchored top-left, with translucent navigation and inset decor flags added to the defaults.
     */
    public void setParams() {
        mGuideParams = new WindowLayoutParams.Builder()
                .defaultFlag()
                .type(2431)
                .addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION |
                        WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
                .addSamsungFlag(65536)
                .gravity(Gravity.LEFT | Gravity.TOP)
                .build();
    }

    /**
     * Reads the wrapper created by inflate().
     */
    public int getVisibility() {
        return mLayout.getVisibility();
    }

    /**
     * Ignored until inflate() has created the layout.
     */
    public void setVisibility(int _visible) {
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

    public void addLayoutToWindow(){

        FloatingWindowHelper.getInstance(mContext).addView(mLayout,mGuideParams,"DalroVel Guide", true);
    }

    public void removeLayoutFromWindow(){
        // Any exception from removal is logged and swallowed. hide() has already cleared the
        // status and the subscription by then, so it still completes.
        try {
            FloatingWindowHelper.getInstance(mContext).removeView(mLayout);

        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    public void subscribe(Publisher publisher, Object o) {
        if (o instanceof Integer) {
            // display changed
            if ((int) o == 6010) {
                // refresh() inflates again for the new rotation and subscribes again through
                // show().
                refresh();
            }
        }
    }

    @Override
    public boolean onDispatchKeyEvent(KeyEvent event) {
        // The back key clears the display setting, hides the guide, marks the guide as shown, and
        // records the cancel both in the feature log and as an SA event.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            TLog.u(TAG, "KEYCODE_BACK : Close Main Guide");
            SettingData.setDisplayDalroVel(mContext, false);
            hide();
            SettingData.setGuideShown(mContext, true);
            ContextProviderUtil.getinstance(mContext).insertFeatureLog(mContext.getPackageName(), "GT15", BigData.BIGDATA_DALROVEL_GUIDE_CANCLE_LIST[0], 0L);
            SAToolsUtil.sendEventToSA("400", "4001", 0L);
        }

        // Every key event is reported as consumed, including keys other than back, which are
        // otherwise ignored.
        return true;
    }
}
