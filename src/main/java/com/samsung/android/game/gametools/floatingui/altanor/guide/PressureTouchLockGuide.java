/*
 * Builds a guide card for the hard press home button lock on top of BaseGuide. Each rebuild runs
 * setLayout() to inflate a portrait or landscape layout, then initialize() to pass that view to
 * the base class and fill the title, preview image, detail text and OK button. This order holds in
 * the constructor and in update(), since initialize() reads mView. mListener keeps the caller's
 * click handler across rebuilds, and event 6010 from a publisher detaches the layout and rebuilds
 * it.
 */
package com.samsung.android.game.gametools.floatingui.altanor.guide;

import android.content.Context;
import android.view.Surface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.samsung.android.game.gametools.common.logger.TLog;
import com.samsung.android.game.gametools.common.utility.Publisher;
import com.samsung.android.game.gametools.floatingui.R;
import com.samsung.android.game.gametools.floatingui.altanor.AltaNor;
import com.samsung.android.game.gametools.floatingui.view.guideview.BaseGuide;

public class PressureTouchLockGuide extends BaseGuide {
    private static final String TAG = "PressureTouchLockGuide";
    ImageView mImage;
    TextView mTitle;
    TextView mDetail;
    Button mButton;
    /**
     * Survives re-inflation: initialize() binds it again to each new button. It stays null until
     * setOnClickListener() is called.
     */
    View.OnClickListener mListener= null;

    public PressureTouchLockGuide(Context context) {
        super(context);
        setLayout();
        initialize();
    }

    public void initialize() {
        // Receives the view setLayout() just produced; the base class makes it reachable through
        // mLayout for the lookups below.
        super.initialize(mView,"pressure_touch_lock_guide");
        mTitle  = mLayout.findViewById(R.id.tv_title);
        mImage  = mLayout.findViewById(R.id.iv_preview);
        mDetail = mLayout.findViewById(R.id.tv_detail);

        mButton = mLayout.findViewById(R.id.btn_ok);

        mTitle.setText(mContext.getResources().getText(R.string.DREAM_GH_TMBODY_HARD_PRESS_HOME_BUTTON_LOCK));

        mImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.gamehome_preesure_img_lock, null));

        mDetail.setText(mContext.getString(R.string.DREAM_GH_BODY_THE_HARD_PRESS_HOME_BUTTON_LOCK_PREVENTS_ACCIDENTAL_SCREEN_CONTACT_DURING_GAMEPLAY_YOU_CAN_TURN_THIS_ON_OR_OFF_IN_GAME_TOOLS));
        // The spoken description is the base default string followed by ", " and the same text
        // shown in the detail view.
        mDetail.setContentDescription(mDetailDefaultString +", "+mContext.getResources().getText(R.string.DREAM_GH_BODY_THE_HARD_PRESS_HOME_BUTTON_LOCK_PREVENTS_ACCIDENTAL_SCREEN_CONTACT_DURING_GAMEPLAY_YOU_CAN_TURN_THIS_ON_OR_OFF_IN_GAME_TOOLS));
        mButton.setText(mContext.getResources().getText(R.string.DREAM_GH_BUTTON_OK_8));
        mButton.setOnClickListener(mListener);
    }

    @Override
    public void update() {
        setLayout();
        initialize();
    }

    public void setLayout(){
        // Rotations 90 and 270 select the landscape layout; 0, 180 and any unexpected value select
        // portrait.
        switch (AltaNor.getInstance().getDisplayInfo().getRotation()){
            case Surface.ROTATION_90:
            case Surface.ROTATION_270:
                TLog.i(TAG, "inflate : landscape");
                mView = mInflater.inflate(R.layout.layout_guide_land, null);
                break;
            case Surface.ROTATION_0:
            case Surface.ROTATION_180:
            default:
                TLog.i(TAG, "inflate : portrait");
                mView = mInflater.inflate(R.layout.layout_guide_port, null);
                break;
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener listener){
        mListener=listener;
        // Before initialize() has run there is no button, so only the field is set and
        // initialize() binds it later.
        if(mButton!=null)
            mButton.setOnClickListener(mListener);
    }

    @Override
    public void subscribe(Publisher publisher, Object o) {
        if(o instanceof Integer) {
            // display changed
            if ((int) o == 6010) {
                // The layout is removed before update() swaps in a newly inflated view for the new
                // rotation.
                removeLayoutFromWindow();
                update();
            }
        }
    }
}
