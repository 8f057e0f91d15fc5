/*
 * Shows the game tools guide overlay through one shared instance. show inflates a
 * rotation-dependent layout, builds window parameters, binds the stored click listener to the
 * enable button and adds the layout to the floating window. It then marks the guide as showing in
 * the AltaNor status and subscribes to the event manager. hide clears the status, unsubscribes and
 * removes the layout. refresh runs hide and then show. When display-change event 6010 arrives,
 * subscribe posts event 2041 back to the event manager. Unlike the BaseGuide overlays, this class
 * handles its own window setup.
 */
package com.samsung.android.game.gametools.floatingui.view.guideview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.dalrovel.common.utility.SAToolsUtil;
import com.samsung.android.game.gametools.common.utility.Subscriber;
import com.samsung.android.game.dalrovel.common.utility.WindowLayoutParams;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.util.FloatingWindowHelper;
import com.samsung.android.game.gametools.floatingui.view.customview.KeyDispatchLinearLayout;

public class DalroVelGuide implements Subscriber {
    private static DalroVelGuide mInstance;

    final String TAG = this.getClass().getSimpleName();

    private Context mContext;
    private LayoutInflater mInflater;

    private View mView;
    private LinearLayout mDetail;
    private KeyDispatchLinearLayout mLayout;
    private Button mTextEnable;
    private WindowManager.LayoutParams mGuideParams;

    private View.OnClickListener mListener = null;

    /**
     * The constructor is public, so callers can also build separate instances outside getInstance.
     */
    public DalroVelGuide(Context _context) {
        refreshContext(_context);
    }

    /**
     * The first call dereferences context without a check, so it must not be null then; a later
     * null context keeps the existing one, and a non-null one replaces it with its application
     * context.
     */
    public synchronized static DalroVelGuide getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DalroVelGuide(context.getApplicationContext());
        } else if (context != null) {
            mInstance.refreshContext(context.getApplicationContext());
        }
        return mInstance;
    }

    private void refreshContext(Context applicationContext) {
        mContext = applicationContext;
        // The inflater is rebuilt from each new context, so layouts inflated later use the latest
        // context.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public void initialize() {
        inflate();
        setParams();
    }

    public void show() {
        // Every show inflates a new view, so bindListener has to come after initialize to reach
        // the new enable button.
        initialize();
        bindListener();
        AltaNor dt = AltaNor.getInstance();
        addLayoutToWindow();
        // Applies mGuideParams once more to the layout that was just added.
        FloatingWindowHelper.getInstance(mContext).updateViewLayout(mLayout, mGuideParams);
        mLayout.setDispatchKeyListener(dt.getEventMgr());

        dt.getStatus().setShowingGuide(true);
        // Subscribing is what lets subscribe receive event 6010 while the guide is shown.
        dt.getEventMgr().addSubscriber(this);
        // Reports event "400" through SAToolsUtil each time the guide is shown.
        SAToolsUtil.sendEventToSA("400");

        TLog.i(TAG, "show");
    }

    /**
     * mLayout is not cleared here, so refresh can still run hide and show after a hide.
     */
    public void hide() {
        AltaNor dt = AltaNor.getInstance();
        dt.getStatus().setShowingGuide(false);
        dt.getEventMgr().removeSubscriber(this);
        removeLayoutFromWindow();

        TLog.i(TAG, "hide");
    }

    public void refresh() {
        // Only does anything once inflate has run at least once; it then rebuilds the guide for
        // the current rotation.
        if (mLayout != null) {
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
        mLayout = new KeyDispatchLinearLayout(mContext);
        int currentOrientation = AltaNor.getInstance().getDisplayInfo().getRotation();
        // ROTATION_90 and ROTATION_270 pick the landscape layout; ROTATION_0 and ROTATION_180 fall
        // through to portrait.
        switch (currentOrientation) {
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                TLog.i(TAG, "inflate : landscape");
                mView = mInflater.inflate(R.layout.layout_dalrovel_guide_land, null);
                break;
            default:
                TLog.i(TAG, "inflate : portrait");
                mView = mInflater.inflate(R.layout.layout_dalrovel_guide_port, null);
                break;
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        mTextEnable = (Button) mView.findViewById(R.id.tv_enable );
        mDetail = (LinearLayout) mView.findViewById(R.id.lin_detail);
        // The accessibility text joins four strings with ", " so the whole guide is read as one
        // item.
        mDetail.setContentDescription(mContext.getResources().getString(R.string.MIDS_GH_TBOPT_OVERLAY_SCREEN) + ", "
                + mContext.getResources().getString(R.string.MIDS_GH_TBBODY_TAP_TO_CLOSE) + ", "
                + mContext.getResources().getString(R.string.MIDS_GH_BODY_GAME_TOOLS_PROVIDES_OPTIONS_AND_FEATURES_THAT_ARE_USEFUL_FOR_PLAYING_GAMES) + ", "
                + mContext.getResources().getString(R.string.DREAM_GH_BODY_TIP_C_PRESS_AND_HOLD_THE_SHORTCUT_OR_CHANGE_THE_SHORTCUT_IN_GAME_TOOLS_SETTINGS));
        //Add View
        mLayout.addView(mView, params);
    }

    public void setListener(View.OnClickListener listener) {
        mListener = listener;
        // bindListener uses mTextEnable, which is null until inflate has run; the listener is also
        // stored so the next show binds it again.
        bindListener();
    }

    void bindListener() {
        mTextEnable.setOnClickListener(mListener);
    }

    public WindowManager.LayoutParams getParams() {
        return mGuideParams;
    }

    public void setParams() {
        mGuideParams =  new WindowLayoutParams.Builder()
				.defaultFlag()
                .addFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                .addSamsungFlag(65536)
				.gravity(51)
				.build();
    }

    public int getVisibility() {
        // Reads mLayout directly, so inflate must have run first.
        return mLayout.getVisibility();
    }

    public void setVisibility(int _visible) {
        // Does nothing before the first inflate.
        if (mLayout != null) {
            mLayout.setVisibility(_visible);
        }
    }

    public void addLayoutToWindow() {
        // Registered with the tag "DalroVel Guide", unlike BaseGuide subclasses, which pass their
        // guide constants.
        FloatingWindowHelper.getInstance(mContext).addView(mLayout, mGuideParams, "DalroVel Guide", true);
    }

    public void removeLayoutFromWindow() {
        try {
            FloatingWindowHelper.getInstance(mContext).removeView(mLayout);
        } catch (Exception e) {
            TLog.e(TAG, e);
        }
    }

    @Override
    public void subscribe(Publisher publisher, Object data) {
        // Data that is not an Integer, and any other event number, is ignored.
        if ( data instanceof Integer ) {
            int eventType = (int) data;
            switch (eventType) {
                // display changed: rebuild the game tools guide
                case 6010:
                    AltaNor.getAltaNorEventMgr().addEvent(2041);
                    break;
            }
        }
    }
}
